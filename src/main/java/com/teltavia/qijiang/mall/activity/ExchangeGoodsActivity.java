/*
 * Loads one mall item by the "goodsId" intent extra, lets the user pick how to receive it (pick up
 * in person or by post with an address), and submits the exchange. onCreate binds the views and
 * listeners, then posts the item request. Its response fills `info`, `addressId` and `receiveWay`,
 * which the click handler, the submit request and the address-picker result all read and change. A
 * successful submit opens a web page for request code 2. When that page returns RESULT_OK, this
 * screen finishes with RESULT_OK.
 */
package com.teltavia.qijiang.mall.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.common.ActContainer;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.mall.vo.AddrInfo;
import com.teltavia.qijiang.mall.vo.ExchangeGoodsInfo;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.TopBarView;
import com.teltavia.qijiang.webview.controller.X5Activity;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ExchangeGoodsActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView topBarView;

    /**
     * 未选择地址
     */
    private TextView notAddr;
    /**
     * notAddrLayout and selectAddrLayout are alternates: the first is shown when addressId is
     * empty, the second when an address is set, and both are hidden when pick-up is chosen.
     */
    private LinearLayout notAddrLayout;

    /**
     * 已选择地址
     */
    private LinearLayout selectAddrLayout;
    private TextView addrName;
    private TextView addrTel;
    private TextView addrLoaction;
    private TextView addrCode;

    /**
     * 兑换商品
     */
    private ImageView goodsImage;
    private TextView goodsName;
    private TextView goodsIntegral;

    /**
     * 领取方式
     */
    private LinearLayout postLayout;
    private LinearLayout goLayout;
    private ImageView postImg;
    private TextView postContent;
    private ImageView goImg;
    private TextView goContent;
    final int imgUnselected = R.drawable.ic_mall_exchange_check_post_false;
    final int imgSelected = R.drawable.ic_mall_exchange_check_post_true;

    /**
     * Stays null until the item request succeeds. Submitting dereferences it, so a submit that
     * arrives before the response, or after a failed one, throws a NullPointerException.
     */
    private ExchangeGoodsInfo.ExchangeInfo info = null;

    /**
     * 领取方式
     * 0 未选
     */
    private String receiveWay = "0";
    private final String receiveWayGo = "1";
    private final String receiveWayPost = "2";

    /**
     * 提交
     */
    private TextView submitExchange;

    /**
     * 邮寄地址Id
     */
    private String addressId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in the shared ActContainer; it is removed again just before finishing after a
        // confirmed exchange (request code 2 in onActivityResult).
        ActContainer.getInstance().addActivity(this);
        setContentView(R.layout.mall_exchange_goods);

        // Views must be found before listeners are attached and before the async response writes
        // into them, so this order matters.
        initWidget();
        setEventListener();
        getPromptlyConsume();
    }

    private void initWidget() {
        topBarView = (TopBarView) findViewById(R.id.exchange_goods_top_bar_view);
        topBarView.addMainTopBarView(this, ThemeSkin.MallExchangeGoods);

        notAddr = (TextView) findViewById(R.id.exchange_goods_not_addr);
        notAddrLayout = viewById(R.id.exchange_goods_not_addr_layout);
        selectAddrLayout = viewById(R.id.exchange_goods_select_addr_layout);
        addrName = viewById(R.id.exchange_goods_addr_name);
        addrTel = viewById(R.id.exchange_goods_addr_tel);
        addrLoaction = viewById(R.id.exchange_goods_addr_location);
        addrCode = viewById(R.id.exchange_goods_addr_code);
        notAddr.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        notAddr.getPaint().setAntiAlias(true);//抗锯齿

        goodsImage = viewById(R.id.exchange_goods_image);
        goodsName = viewById(R.id.exchange_goods_name);
        goodsIntegral = viewById(R.id.exchange_goods_integral);

        postLayout = viewById(R.id.mall_exchange_goods_receive_ways_post_layout);
        goLayout = viewById(R.id.mall_exchange_goods_receive_ways_go_layout);
        postImg = viewById(R.id.mall_exchange_goods_receive_ways_post_img);
        postContent = viewById(R.id.mall_exchange_goods_receive_ways_post_content);
        goImg = viewById(R.id.mall_exchange_goods_receive_ways_go_img);
        goContent = viewById(R.id.mall_exchange_goods_receive_ways_go_content);
        submitExchange = viewById(R.id.exchange_goods_submit);
    }

    private void setEventListener() {
        selectAddrLayout.setOnClickListener(this);
        notAddrLayout.setOnClickListener(this);
        postLayout.setOnClickListener(this);
        goLayout.setOnClickListener(this);
        submitExchange.setOnClickListener(this);
    }

    /**
     * 立即兑换
     * 得到的是单个物品的信息
     * 若goodsId为空，则不请求
     */
    private void getPromptlyConsume() {
        // With no "goodsId" extra, or an empty one, no request is sent, so info stays null and
        // receiveWay stays "0".
        if (getIntent().hasExtra("goodsId")) {
            if (TextUtils.isEmpty(getIntent().getStringExtra("goodsId"))) return;

            UserDao userDao = new UserDao(this);
            // Session id and token come from the stored user row with id 1; the same four base
            // parameters are built again in submitExchange.
            UserClass userInfo = userDao.queryForId(1);

            mParams = new HashMap<>();
            mParams.put("v", "1");
            mParams.put("appId", Configs.appId);
            mParams.put("sessionId", userInfo.getSessionId());
            mParams.put("token", userInfo.getToken());

            mParams.put("goodsId", getIntent().getStringExtra("goodsId"));

            HttpHelper.getInstance().post(null, Net.MALL_PROMPTLY_CONSUME, mParams, new HttpCallBack<ExchangeGoodsInfo>() {
                        @Override
                        public void onSuccess(ExchangeGoodsInfo exchangeGoodsInfo) {
                            info = exchangeGoodsInfo.getData();
                            // First picks the address row from the server's addressId; the
                            // receive-way branch below may hide or re-show these rows again.
                            if (strIsEmpty(info.getAddressId())) {
                                setVisibility(View.VISIBLE, notAddrLayout);
                                setVisibility(View.GONE, selectAddrLayout);
                            } else {
                                setVisibility(View.GONE, notAddrLayout);
                                setVisibility(View.VISIBLE, selectAddrLayout);
                            }
                            addrName.setText(info.getRecivier());
                            addrTel.setText(info.getCellphone());
                            addrLoaction.setText(info.getFullAddress());
                            addrCode.setText(info.getPostcode());

                            // An expressWay of 1 gets the free-postage label; any other value gets
                            // the freight-paid-on-delivery label.
                            if (info.getExpressWay() == 1) {
                                postContent.setText("领取方式：邮寄（包邮）");
                            } else {
                                postContent.setText("领取方式：邮寄（运费到付）");
                            }

                            ImageLoader.getInstance().displayImage(info.getGoodsImageUrl(), goodsImage);
                            goodsName.setText(info.getGoodsName());
                            goodsIntegral.setText("消耗积分：" + info.getConsumePoint());

                            // Submit and the post-option click read this field, not info, so it
                            // must mirror info's address id.
                            addressId = info.getAddressId();

                            // A receiveWaysStr of "1" allows pick-up only: the post row and both
                            // address rows are hidden and receiveWay is fixed to "1". "2" allows
                            // post only: the pick-up row is hidden. Any other value shows both
                            // rows and preselects post ("2").
                            if ("1".equals(info.getReceiveWaysStr())) {
                                receiveWay = "1";
                                setVisibility(View.GONE, selectAddrLayout, postLayout, notAddrLayout);
                                setVisibility(View.VISIBLE, goLayout);
                                goImg.setImageResource(R.drawable.ic_mall_exchange_check_post_true);
                                postImg.setImageResource(R.drawable.ic_mall_exchange_check_post_false);
                            } else if ("2".equals(info.getReceiveWaysStr())) {
                                receiveWay = "2";
                                if (strIsEmpty(info.getAddressId())) {
                                    setVisibility(View.VISIBLE, notAddrLayout, postLayout);
                                    setVisibility(View.GONE, goLayout, selectAddrLayout);
                                } else {
                                    setVisibility(View.VISIBLE, selectAddrLayout, postLayout);
                                    setVisibility(View.GONE, goLayout, notAddrLayout);
                                }
                                postImg.setImageResource(R.drawable.ic_mall_exchange_check_post_true);
                                goImg.setImageResource(R.drawable.ic_mall_exchange_check_post_false);
                            } else {
                                setVisibility(View.GONE, notAddrLayout, selectAddrLayout);
                                setVisibility(View.VISIBLE, goLayout, postLayout);

                                receiveWay = "2";
                                if (strIsEmpty(info.getAddressId())) {
                                    setVisibility(View.VISIBLE, notAddrLayout);
                                    setVisibility(View.GONE, selectAddrLayout);
                                } else {
                                    setVisibility(View.VISIBLE, selectAddrLayout);
                                    setVisibility(View.GONE, notAddrLayout);
                                }
                                postImg.setImageResource(R.drawable.ic_mall_exchange_check_post_true);
                                goImg.setImageResource(R.drawable.ic_mall_exchange_check_post_false);
                            }
                            // The pick-up address text is set in every branch, even when the
                            // pick-up row is hidden.
                            goContent.setText("上门自取地址:" + info.getReceiveAddr());
                        }

                        @Override
                        public void onFailure(String s) {

                        }
                    }
            );
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both address rows open AddrListActivity with request code 0; the picked address
            // comes back through onActivityResult.
            case R.id.exchange_goods_not_addr_layout: //选择地址
                startActivityForResult(new Intent(ExchangeGoodsActivity.this, AddrListActivity.class), 0);
                break;
            case R.id.exchange_goods_select_addr_layout: //选择地址
                startActivityForResult(new Intent(ExchangeGoodsActivity.this, AddrListActivity.class), 0);
                break;
            case R.id.mall_exchange_goods_receive_ways_post_layout: //邮寄
                // Choosing post re-shows whichever address row matches addressId. For example, an
                // empty id shows the "no address" row.
                receiveWay = "2";
                if (strIsEmpty(addressId)) {
                    setVisibility(View.VISIBLE, notAddrLayout);
                    setVisibility(View.GONE, selectAddrLayout);
                } else {
                    setVisibility(View.GONE, notAddrLayout);
                    setVisibility(View.VISIBLE, selectAddrLayout);
                }
                postImg.setImageResource(R.drawable.ic_mall_exchange_check_post_true);
                goImg.setImageResource(R.drawable.ic_mall_exchange_check_post_false);
                break;
            case R.id.mall_exchange_goods_receive_ways_go_layout: //上门自取
                // Pick-up hides both address rows but keeps addressId, so switching back to post
                // restores the chosen address.
                setVisibility(View.GONE, notAddrLayout, selectAddrLayout);

                receiveWay = "1";
                goImg.setImageResource(R.drawable.ic_mall_exchange_check_post_true);
                postImg.setImageResource(R.drawable.ic_mall_exchange_check_post_false);
                break;
            case R.id.exchange_goods_submit: //提交信息
                // Checks run in order: a receive way must be chosen, then post ("2") needs a
                // non-empty addressId; pick-up ("1") needs no address.
                if ("0".equals(receiveWay)) {
                    showToast("请选择领取方式");
                    break;
                }

                if ("2".equals(receiveWay) && strIsEmpty(addressId)) {
                    showToast("请选择收货地址");
                    break;
                }

                // Disabled to block repeat taps while the request runs; every callback of
                // submitExchange enables it again.
                submitExchange.setEnabled(false);
                // Pick-up always sends an empty addressId, even if an address was picked earlier.
                submitExchange(receiveWay, "1".equals(receiveWay) ? "" : addressId);
                break;
        }
    }

    /**
     * 确认兑换
     *
     * @param receiveWay 领取方式：1-上门自取;2-用快递方式获取
     * @param addressId  1-上门自取时为空
     */
    private void submitExchange(String receiveWay, String addressId) {
        // Posts the confirm request with the session parameters plus the item id, receive way and
        // address id.
        UserDao userDao = new UserDao(this);
        UserClass userInfo = userDao.queryForId(1);
        mParams = new HashMap<>();
        mParams.put("v", "1");
        mParams.put("appId", Configs.appId);
        mParams.put("sessionId", userInfo.getSessionId());
        mParams.put("token", userInfo.getToken());

        mParams.put("goodsId", info.getGoodsId());
        mParams.put("receiveWay", receiveWay);
        mParams.put("addressId", addressId);
        HttpHelper.getInstance().post(null, Net.MALL_CONFIRM_CONSUME, mParams, new RequestCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a present "code" of 0 counts as success. Its "data" string is
                            // used as the page URL, and the page is opened with request code 2 so
                            // its result reaches onActivityResult.
                            if (jsonObject.has("code") && jsonObject.optInt("code") == 0) {
                                WebViewIntentParam webParam = new WebViewIntentParam();
                                webParam.setHideBottom(true);
                                webParam.setHideTop(false);
                                webParam.setHideTopMore(true);
                                webParam.setBackMenu(false);

                                Intent Intent = new Intent(ExchangeGoodsActivity.this, X5Activity.class);
                                Intent.putExtra("url", jsonObject.optString("data"));
                                Intent.putExtra("source", "finish");

                                IntentManager.intentToX5WebView(mContext, webParam, IntentManager.setInfoUrl(jsonObject.optString("data")), 2, Intent);
                            } else {
                                // On a non-zero code, the server's "message" is shown as a toast.
                                showToast(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Also reached after a JSON parse failure, so the button never stays
                        // disabled after a response.
                        submitExchange.setEnabled(true);
                    }

                    @Override
                    public void onFailure(String msg) {
                        submitExchange.setEnabled(true);
                    }

                    @Override
                    public void onFinish() {
                        submitExchange.setEnabled(true);
                    }
                }
        );
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled; a cancelled address pick keeps the current address.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: //AddrListActivity
                    // Without loaded item data there is nothing to update, so the result is
                    // ignored.
                    if (info == null) break;
                    // An OK result carrying "addrInfo" copies that address into info and
                    // addressId. An OK result without it clears the address and shows the "no
                    // address" row.
                    if (data != null && data.hasExtra("addrInfo")) {
                        AddrInfo addrInfo = (AddrInfo) data.getExtras().getSerializable("addrInfo");
                        // A null payload returns early, leaving the shown address unchanged.
                        if (addrInfo == null) return;

                        setVisibility(View.GONE, notAddrLayout);
                        setVisibility(View.VISIBLE, selectAddrLayout);
                        info.setRecivier(addrInfo.getRecivier());
                        info.setCellphone(addrInfo.getCellphone());
                        info.setFullAddress(addrInfo.getFullAddress());
                        info.setPostcode(addrInfo.getPostcode());
                        info.setAddressId(addrInfo.getId());

                        addrName.setText(info.getRecivier());
                        addrTel.setText(info.getCellphone());
                        addrLoaction.setText(info.getFullAddress());
                        addrCode.setText(info.getPostcode());

                        addressId = info.getAddressId();
                    } else {
                        setVisibility(View.VISIBLE, notAddrLayout);
                        setVisibility(View.GONE, selectAddrLayout);

                        info.setRecivier("");
                        info.setCellphone("");
                        info.setFullAddress("");
                        info.setPostcode("");
                        info.setAddressId("");

                        addressId = info.getAddressId();
                    }
                    break;
                // The confirmation page returned OK: the screen leaves the container, reports
                // RESULT_OK to its caller and closes.
                case 2: //确认兑换X5
                    ActContainer.getInstance().removeActivity(this);
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    }
}
