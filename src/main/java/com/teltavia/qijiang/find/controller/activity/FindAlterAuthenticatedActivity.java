/*
 * Shows the identity verification the user has already submitted. On create it warns when there is
 * no network, reads the session id and token, shows a loading dialog and posts
 * "user/gov/get.html". The success callback fills name, sex, nation, ID number, phone and both
 * card images, then uses authStatus to show a pending hint or a rejection. On rejection the bottom
 * button is relabelled "重新认证", and that label is what onClick checks to start
 * AuthenticatedActivity before finishing.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.AuthenticatedActivity;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.bean.response.AuthenticatedResponseBean;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.xiasuhuei321.loadingdialog.view.LoadingDialog;

/**
 * 修改认证信息
 */
public class FindAlterAuthenticatedActivity extends BaseActivity implements View.OnClickListener {

    @ID("back")
    ImageView back;
    @ID("tvName")
    private TextView tvName;
    @ID("tvSex")
    private TextView tvSex;
    @ID("tvNation")
    private TextView tvNation;
    @ID("tvIDNum")
    private TextView tvIDNum;
    @ID("tvPhoneNumber")
    private TextView tvPhoneNumber;
    @ID("ivIDCardFront")
    private ImageView ivIDCardFront;
   @ID("ivIDCardReverse")
    private ImageView ivIDCardReverse;
    @ID("tvBack")
    private TextView tvBack;
    private UserMessageDataClass mUserMessageDataClass;
    @ID("tvHintInformation")
    private TextView tvHintInformation;
    @ID("tvWrongMessage")
    private TextView tvWrongMessage;
    LoadingDialog ld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_alter_authenticated);
        // ld has to exist before initControl, because initControl calls show on it.
        ld = new LoadingDialog(this);
        initControl();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    private void initControl() {
        // No network only produces a toast; initControl goes on and still sends the request.
        saveChangeAuthenticated();
        // The session has to be read before getData, which reads its sessionId and token fields.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(mContext);
        ld.setLoadingText("正在加载...").show();
        getData();


        tvBack.setOnClickListener(this);
    }

    //检查网络，无网络时提示
    private void saveChangeAuthenticated() {
        if (!BaseTools.getInstance().isNetworkOK(mContext)){
            showToast(Configs.NOTE_NONETWORK_MSG);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvBack) {
            // The label reads "重新认证" only after an authStatus 7 response, so only rejected users
            // are sent to AuthenticatedActivity from here.
            if (tvBack.getText().toString().trim().equals("重新认证")){
                startActivity(new Intent(mContext, AuthenticatedActivity.class));
            }
            // finish runs whatever the label, so this screen closes both after starting
            // re-verification and on a plain back tap.
            finish();
        }
    }

    private void getData() {
        RequestBuilder.RequestObject requestObject = new RequestBuilder.RequestObject();
        requestObject.method = "user/gov/get.html";
        requestObject.map.put("appId", Configs.appId);
        requestObject.map.put("sessionId", mUserMessageDataClass.sessionId);
        requestObject.map.put("token", mUserMessageDataClass.token);

        // The empty bean tells the request layer which type to parse into; success casts its data
        // argument back to AuthenticatedResponseBean.
        AuthenticatedResponseBean authenticatedResponseBean = new AuthenticatedResponseBean();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestObject, new authenticatedCallBack(), authenticatedResponseBean);
    }

    private class authenticatedCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String note, DataClass data) {
            AuthenticatedResponseBean authenticatedResponseBean=(AuthenticatedResponseBean)data;
            tvName.setText(authenticatedResponseBean.getData().getName().toString());
            // A sex code of 1 shows 男, and any other value, for example 2, shows 女.
            tvSex.setText(authenticatedResponseBean.getData().getSex()==1?"男":"女");
            tvNation.setText(authenticatedResponseBean.getData().getNationName().toString());
            String ID=authenticatedResponseBean.getData().getIdCard().toString();
            tvIDNum.setText(ID);
            String phoneNum=authenticatedResponseBean.getData().getPhone().toString();
            tvPhoneNumber.setText(phoneNum);
            GlideImageLoader.getInstance().loadImage(authenticatedResponseBean.getData().getIdCardFront(), ivIDCardFront, R.drawable.icon_default_4x3);
            GlideImageLoader.getInstance().loadImage(authenticatedResponseBean.getData().getIdCardBack(), ivIDCardReverse, R.drawable.icon_default_4x3);
            // Only status 0 and status 7 change the hint; any other status leaves the hint and the
            // button label as they are.
            if (authenticatedResponseBean.getData().getAuthStatus()==0){ //0:申请中
                tvHintInformation.setText("您的认证信息已提交，请耐心等待审核");
                tvHintInformation.setVisibility(View.VISIBLE);
            }else if (authenticatedResponseBean.getData().getAuthStatus()==7){//7：认证未通过
                // The rejection reason is shown only when it is non-null, while the rejection hint
                // and the new button label are set either way.
                if (authenticatedResponseBean.getData().getAuthDescr()!=null){
                    tvWrongMessage.setVisibility(View.VISIBLE);
                    tvWrongMessage.setText(authenticatedResponseBean.getData().getAuthDescr());
                }
                tvHintInformation.setVisibility(View.VISIBLE);
                tvHintInformation.setText("您的认证信息未通过");
                tvBack.setText("重新认证");
            }
        }

        @Override
        public void finish() {
            ld.close();
        }

        @Override
        public void error(String note) {}
    }
}
