/*
 * Loads the real-name record once on create and fills read-only views with it. It then adjusts the
 * hint texts and the bottom button according to the record's authStatus. The bottom button's label
 * is the screen's only state: it changes to 重新认证 only for a rejected record. The click handler
 * reads that label to decide whether to open AuthenticatedActivity before closing. The views are
 * looked up before the request starts because the callback writes into them.
 */
package com.teltavia.usercomponent.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.AuthenticatedResponseBean;

import retrofit2.Response;

/**
 * 查看实名认证信息: the user's real-name record (user/gov/get.html) and its review state; a
 * rejected record offers to certify again.
 */
public class FindAlterAuthenticatedActivity extends BaseActivity {

    /**
     * Held as fields because the response callback, not onCreate, fills them.
     */
    private TextView tvName, tvSex, tvNation, tvIDNum, tvPhoneNumber, tvBack, tvHintInformation, tvWrongMessage;
    private ImageView ivIDCardFront, ivIDCardReverse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_alter_authenticated);
        tvName = findViewById(R.id.tvName);
        tvSex = findViewById(R.id.tvSex);
        tvNation = findViewById(R.id.tvNation);
        tvIDNum = findViewById(R.id.tvIDNum);
        tvPhoneNumber = findViewById(R.id.tvPhoneNumber);
        ivIDCardFront = findViewById(R.id.ivIDCardFront);
        ivIDCardReverse = findViewById(R.id.ivIDCardReverse);
        tvHintInformation = findViewById(R.id.tvHintInformation);
        tvWrongMessage = findViewById(R.id.tvWrongMessage);
        tvBack = findViewById(R.id.tvBack);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label decides the action: only after status 7 has set it does a click open
                // the certification screen. Any other label just closes the screen.
                if (tvBack.getText().toString().trim().equals("重新认证")) {
                    startActivity(new Intent(FindAlterAuthenticatedActivity.this, AuthenticatedActivity.class));
                }
                finish();
            }
        });
        showLoadingProgress();
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().userGovGet(), new HttpCallBack<CustomResponse<AuthenticatedResponseBean>>() {
            @Override
            public void onSuccess(Response<CustomResponse<AuthenticatedResponseBean>> response) {
                dismissLoadingProgress();
                AuthenticatedResponseBean data = response.body().data;
                // A response without data returns early, leaving every field as the layout had it.
                if (data == null) return;
                tvName.setText(data.getName());
                // Any sex other than 1 shows 女, so a value of 0 or 2 displays it too.
                tvSex.setText(data.getSex() == 1 ? "男" : "女");
                tvNation.setText(data.getNationName());
                tvIDNum.setText(data.getIdCard());
                tvPhoneNumber.setText(data.getPhone());
                Glide.with(ivIDCardFront).load(data.getIdCardFront()).into(ivIDCardFront);
                Glide.with(ivIDCardReverse).load(data.getIdCardBack()).into(ivIDCardReverse);
                // Statuses other than 0 and 7 show neither hint and keep the button's label, so a
                // click only closes the screen.
                if (data.getAuthStatus() == 0) { //0:申请中
                    tvHintInformation.setText("您的认证信息已提交，请耐心等待审核");
                    tvHintInformation.setVisibility(View.VISIBLE);
                } else if (data.getAuthStatus() == 7) { //7：认证未通过
                    // The reason box appears only when a description came back; the rejection hint
                    // and the retry label are set either way.
                    if (data.getAuthDescr() != null) {
                        tvWrongMessage.setVisibility(View.VISIBLE);
                        tvWrongMessage.setText(data.getAuthDescr());
                    }
                    tvHintInformation.setVisibility(View.VISIBLE);
                    tvHintInformation.setText("您的认证信息未通过");
                    tvBack.setText("重新认证");
                }
            }

            @Override
            public void onFailed(String failedMsg) {
                dismissLoadingProgress();
                ToastUtils.showShort(failedMsg);
            }
        });
    }
}
