/*
 * Form for creating or editing a delivery address and posting it to the server. An "addrInfo"
 * extra switches to edit mode: the fields and region ids are filled from it, and a non-empty
 * addrId turns the save into an update. The region list is fetched at start, and the location
 * picker stays disabled until it arrives. A pick then sets the province, city and area ids that
 * the submit sends. A save with response code 0 sets RESULT_OK and finishes, which the address
 * list uses to fetch again.
 */
package com.teltavia.qijiang.mall.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpCallBack;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.mall.vo.AddrInfo;
import com.teltavia.qijiang.mall.vo.addr.AreaInfo;
import com.teltavia.qijiang.mall.vo.addr.Province;
import com.teltavia.qijiang.mall.widget.area.OptionsWindowHelper;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.KeyboardUtil;
import com.teltavia.qijiang.view.TopBarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增修改收货地址
 */
public class EditAddrActivity extends BaseActivity implements View.OnClickListener {
    private TopBarView topBarView;
    private LinearLayout locationLayout;
    private EditText name, tel, detailAddr, code;
    private TextView locationContent, submitAddr;
    /**
     * One watcher is shared by name, tel and detailAddr, so a change in any of them re-checks all
     * three.
     */
    private TextChangeWatcher changeWatcher;
    private List<Province> provinces = new ArrayList<>();
    /**
     * An empty string means unset. An empty addrId means create, an empty provinceId blocks the
     * submit, and an empty cityId or areaId falls back to the level above.
     */
    private String addrId = "", provinceId = "", cityId = "", areaId = "";
    private AddrInfo addrInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_addr_edit);

        initWidget();
        setEventListener();
        // Must run after initWidget, since it writes into the views found there.
        getTransmitAddrInfo();
        getAreaAddr();
    }

    /**
     * 初始化控件
     */
    private void initWidget() {
        topBarView = ((TopBarView) findViewById(R.id.mall_addr_edit_top_bar));
        if(getIntent().hasExtra("addrInfo")){
            topBarView.addMainTopBarView(this, ThemeSkin.mall_addr_edit_modify);
        }else {
            topBarView.addMainTopBarView(this, ThemeSkin.mall_addr_edit);
        }

        locationLayout = ((LinearLayout) findViewById(R.id.mall_addr_edit_location));
        locationContent = (TextView) findViewById(R.id.mall_addr_edit_location_content);
        name = ((EditText) findViewById(R.id.mall_addr_edit_name));
        tel = ((EditText) findViewById(R.id.mall_addr_edit_tel));
        detailAddr = ((EditText) findViewById(R.id.mall_addr_edit_detail_addr));
        code = ((EditText) findViewById(R.id.mall_addr_edit_code));
        submitAddr = (TextView) findViewById(R.id.mall_addr_edit_submit);
    }

    private void setEventListener() {
        submitAddr.setOnClickListener(this);
        locationLayout.setOnClickListener(this);
        // Disabled until getAreaAddr succeeds, so the picker cannot open with an empty province
        // list.
        locationLayout.setEnabled(false);
        changeWatcher = new TextChangeWatcher();
        name.addTextChangedListener(changeWatcher);
        tel.addTextChangedListener(changeWatcher);
        detailAddr.addTextChangedListener(changeWatcher);
    }

    /**
     * 点击修改地址时接收参数
     */
    private void getTransmitAddrInfo() {
        //如果接受到参数，则需要显示修改收货地址
        if(getIntent().hasExtra("addrInfo")){
            // A null extra returns early and keeps the create defaults, although initWidget has
            // already chosen the modify title bar from hasExtra alone.
            addrInfo = ((AddrInfo) getIntent().getExtras().getSerializable("addrInfo"));
            if (addrInfo == null) return;
            addrId = addrInfo.getId();
            provinceId = addrInfo.getRegionLevelOneId();
            cityId = addrInfo.getRegionLevelTwoId();
            areaId = addrInfo.getRegionLevelThreeId();

            name.setText(addrInfo.getRecivier());
            // Puts the cursor at the end of the filled-in name.
            name.setSelection(name.getText().toString().length());
            tel.setText(addrInfo.getCellphone());
            // Only the label is set here; the region ids used for the submit were copied above.
            locationContent.setText(detailAddress(addrInfo));
            detailAddr.setText(addrInfo.getAddress());
            code.setText(addrInfo.getPostcode());
        }
    }

    /**
     * 赋予详细地址
     * @param addrInfo
     * @return
     */
    private String detailAddress(AddrInfo addrInfo) {
        StringBuilder builder = new StringBuilder();
        // A name for which strIsEmpty is true becomes empty, but both spaces are always added. For
        // example, "A", "B" and an empty third name give "A B ".
        builder.append(strIsEmpty(addrInfo.getRegionLevelOneName()) ? "" : addrInfo.getRegionLevelOneName());
        builder.append(" ");
        builder.append(strIsEmpty(addrInfo.getRegionLevelTwoName()) ? "" : addrInfo.getRegionLevelTwoName());
        builder.append(" ");
        builder.append(strIsEmpty(addrInfo.getRegionLevelThreeName()) ? "" : addrInfo.getRegionLevelThreeName());
        return builder.toString();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            //地址选择
            case R.id.mall_addr_edit_location:
                KeyboardUtil.hideKeyboard(v, this);
                showAreaChoose(v);
                break;

            //提交地址
            case R.id.mall_addr_edit_submit:
                // addrId is empty in create mode and holds the edited address's id in edit mode.
                submitAddr(addrId);
                break;
        }
    }

    /**
     * 提交收货地址信息
     */
    private void submitAddr(final String addressId) {
        String receiver = name.getText().toString().trim();
        String cellPhone = tel.getText().toString().trim();
        String detail = detailAddr.getText().toString().trim();
        // The postcode is not checked and is sent as entered, even if empty.
        String location = code.getText().toString().trim();

        // Checks run in order: name, phone, detail, then province. The first failure shows a toast
        // and returns before any request.
        if (strIsEmpty(receiver)) {
            showToast("\u8bf7\u8f93\u5165\u6536\u8d27\u4eba\u59d3\u540d");
            return;
        }
        // The phone passes only when BaseTools' isNotNumber returns true for it.
        if (!BaseTools.getInstance().isNotNumber(cellPhone)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
            return;
        }
        if (strIsEmpty(detail)) {
            showToast("\u8bf7\u8f93\u5165\u8be6\u7ec6\u5730\u5740");
            return;
        }
        if (strIsEmpty(provinceId)) {
            showToast("\u8bf7\u9009\u62e9\u7701\u5e02\u533a");
            return;
        }

        UserDao userDao = new UserDao(this);
        // The user with id 1 is read again here to supply the session id and token.
        UserClass userInfo = userDao.queryForId(1);

        mParams = new HashMap<>();
        mParams.put("v", "1");
        mParams.put("appId", Configs.appId);
        mParams.put("sessionId", userInfo.getSessionId());
        mParams.put("token", userInfo.getToken());
        mParams.put("cellphone", cellPhone);
        //收货人
        mParams.put("recivier", receiver);
        //省
        mParams.put("regionLevelOneId", provinceId);
        //市
        mParams.put("regionLevelTwoId", strIsEmpty(cityId) ? provinceId : cityId);
        //区
        mParams.put("regionLevelThreeId", strIsEmpty(areaId) ? (strIsEmpty(cityId) ? provinceId : cityId) : areaId);
        //详细地址
        mParams.put("address", detail);
        //邮编
        mParams.put("postcode", location);
        //地址id upd时需要带
        mParams.put("addressId", addressId);

        HttpHelper.getInstance().post(this, Net.MALL_SAVE_ADDR, mParams, new RequestCallBack() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Success needs a "code" key equal to 0; a missing key counts as failure.
                    if (jsonObject.has("code") && jsonObject.optInt("code") == 0) {
                        // The final addressId, captured when submitAddr was called, picks between
                        // the create and update messages.
                        if (strIsEmpty(addressId)) {
                            showToast("\u65b0\u589e\u5730\u5740\u6210\u529f");
                        } else {
                            showToast("\u4fee\u6539\u5730\u5740\u6210\u529f");
                        }
                        //回传数据给地址列表
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        // Uses the server's "message" when it is not empty; otherwise shows a
                        // fixed failure text chosen by create or update.
                        showToast(strIsEmpty(jsonObject.optString("message")) ? (strIsEmpty(addressId) ? "\u65b0\u589e\u5730\u5740\u5931\u8d25." : "\u4fee\u6539\u5730\u5740\u5931\u8d25.") :
                                jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // An unparsable response only prints the stack trace; the screen stays open
                    // and shows no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String reason) {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 获取区域地址编码
     */
    private void getAreaAddr(){
        // Reassigns the shared mParams field with only the version and app id; no session
        // credentials are sent.
        mParams = new HashMap<>();
        mParams.put("v", "1");
        mParams.put("appId", Configs.appId);

        HttpHelper.getInstance().post(null, Net.MALL_GET_ADDR_REGID, mParams, new HttpCallBack<AreaInfo>() {
            @Override
            public void onSuccess(AreaInfo result) {
                // Appends the provinces to the list instance that showAreaChoose hands to the
                // picker.
                provinces.addAll(result.getData().getDataList());
                locationLayout.setEnabled(true);
            }

            @Override
            public void onFailure(String reason) {
                // Keeps the location picker disabled when the region list could not be loaded.
                locationLayout.setEnabled(false);
            }
        });
    }

    /**
     * 展示选择省市区的弹框
     */
    private void showAreaChoose(View v) {
        // Each pick overwrites the label and all three ids, which are what submitAddr sends.
        OptionsWindowHelper.builder(mContext, new OptionsWindowHelper.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(String provinceName, String cityName, String areaName, String provinceId, String cityId, String areaId) {
                locationContent.setText(provinceName + " " + cityName + " " + areaName);
                EditAddrActivity.this.provinceId = provinceId;
                EditAddrActivity.this.cityId = cityId;
                EditAddrActivity.this.areaId = areaId;
            }
        }, provinces).showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    //文本改变监听
    private class TextChangeWatcher implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only changes the look: all three fields non-empty gives the red background,
            // otherwise the plain one with white text. The postcode is not watched, and submitAddr
            // validates on its own.
            if(name.length() > 0 && tel.length() > 0 && detailAddr.length() > 0){
                submitAddr.setBackgroundResource(R.drawable.shape_mall_addr_edit_red);
            }else {
                submitAddr.setBackgroundResource(R.drawable.shape_mall_addr_edit);
                submitAddr.setTextColor(getResources().getColor(R.color.white));
            }
        }
    }
}
