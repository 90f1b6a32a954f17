/*
 * Shows one joke with its praise, despise and reply counts, and lets the user praise or despise
 * it. The SatinInfo from the intent is drawn at once. Then jokeInfo.html is asked for the same id,
 * and when it answers with a non-empty list, its first entry replaces mSatinInfo and the views are
 * drawn again. Praise and despise post to their own endpoints; on success mSatinInfo is changed in
 * place and showSatin redraws from it, so every change on screen goes through that one method.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 段子详情：the joke handed over as "SatinInfo", reloaded from jokeInfo for its current counts,
 * with praise and despise.
 */
public class SatinDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The joke on screen. onCreate, the jokeInfo callback and doPraise replace or change it, and
     * showSatin only reads it.
     */
    private SatinDataClass.SatinInfo mSatinInfo;
    private TextView tvContent, tvZanCount, tvCaiCount, tvCommentCount;
    private ImageView ivZan, ivCai;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_satin_detail);
        mSatinInfo = (SatinDataClass.SatinInfo) getIntent().getSerializableExtra("SatinInfo");
        // With no extra, an empty SatinInfo is used instead, so showSatin and the request below
        // always work on a non-null object.
        if (mSatinInfo == null) {
            mSatinInfo = new SatinDataClass.SatinInfo();
        }
        tvContent = (TextView) findViewById(R.id.item_satin_content);
        tvZanCount = (TextView) findViewById(R.id.item_satin_zan_count);
        tvCaiCount = (TextView) findViewById(R.id.item_satin_cai_count);
        tvCommentCount = (TextView) findViewById(R.id.item_satin_comment_count);
        ivZan = (ImageView) findViewById(R.id.item_satin_zan);
        ivCai = (ImageView) findViewById(R.id.item_satin_cai);
        findViewById(R.id.im_back).setOnClickListener(this);
        ivZan.setOnClickListener(this);
        ivCai.setOnClickListener(this);
        // Drawn before the request, so the handed-over data is visible while jokeInfo.html loads.
        showSatin();
        RequestParams params = new RequestParams(Net.URL + "jokeInfo.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        params.addBodyParameter("id", mSatinInfo.id);
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                SatinDataClass sdc = new SatinDataClass();
                sdc.getDataClassFromStr(result);
                // Any other answer (a non-zero code, no data or an empty list) leaves the
                // handed-over copy on screen.
                if ("0".equals(sdc.code) && sdc.data != null && sdc.data.dataList != null && sdc.data.dataList.size() > 0) {
                    mSatinInfo = sdc.data.dataList.get(0);
                    showSatin();
                }
            }
        });
    }

    private void showSatin() {
        // Falls back to the synopsis when the full content is null or empty.
        tvContent.setText(TextUtils.isEmpty(mSatinInfo.content) ? mSatinInfo.synopsis : mSatinInfo.content);
        tvZanCount.setText(mSatinInfo.praiseCount);
        tvCaiCount.setText(mSatinInfo.despiseCount);
        tvCommentCount.setText(mSatinInfo.replyCount);
        // isPraised holds "0" after a praise and "1" after a despise, so at most one icon is
        // selected; any other value selects neither.
        ivZan.setSelected("0".equals(mSatinInfo.getIsPraised()));
        ivCai.setSelected("1".equals(mSatinInfo.getIsPraised()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        } else if (v.getId() == R.id.item_satin_zan) {
            doPraise("doPraise.html", true);
        } else if (v.getId() == R.id.item_satin_cai) {
            doPraise("doDespise.html", false);
        }
    }

    /**
     * 点赞或点踩：on success the count goes up by one and the item is marked.
     */
    private void doPraise(String path, final boolean praise) {
        RequestParams params = new RequestParams(Net.URL + path);
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        // Both endpoints get the same parameters; only the path differs.
        params.addBodyParameter("type", "0");
        params.addBodyParameter("sourceId", mSatinInfo.id);
        params.addBodyParameter("sourceType", mSatinInfo.sourceType);
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                DoPraiseDataClass dpdc = new DoPraiseDataClass();
                dpdc.getDataClassFromStr(result);
                if ("0".equals(dpdc.code)) {
                    showToast(praise ? "点赞成功" : "点踩成功");
                    // The local mark and count change only after code "0", so a refused request
                    // leaves the screen as it was.
                    mSatinInfo.setIsPraised(praise ? "0" : "1");
                    try {
                        // Counts are strings, so "12" becomes "13". If a count does not parse, the
                        // exception is caught and the count stays as it was, but the mark and the
                        // redraw still happen.
                        if (praise) {
                            mSatinInfo.setPraiseCount((Integer.parseInt(mSatinInfo.praiseCount) + 1) + "");
                        } else {
                            mSatinInfo.setDespiseCount((Integer.parseInt(mSatinInfo.despiseCount) + 1) + "");
                        }
                    } catch (Exception e) {
                    }
                    showSatin();
                } else {
                    // Shows the server's msg when there is one, otherwise a generic failure text
                    // for the action.
                    showToast(TextUtils.isEmpty(dpdc.msg) ? (praise ? "点赞失败" : "点踩失败") : dpdc.msg);
                }
            }
        });
    }
}
