/*
 * Shows the content of the MessageBean handed over by the list screen, then posts
 * updateUserMessage with "1" and that message's id; both callbacks are empty, so the result is
 * ignored.
 */
package com.teltavia.usercomponent.mymessage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.dbclass.UserClass;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.utils.UserUtils;
import com.teltavia.usercomponent.R;
import com.teltavia.usercomponent.UserComponentConfigs;
import com.teltavia.usercomponent.bean.MessageBean;

import retrofit2.Response;

/**
 * 消息详情
 */
public class MyMessageDetailActivity extends BaseActivity {
    private TextView tvContent;
    private UserClass mUserMessageDataClass;
    private MessageBean mUserMessageListInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message_detail);
        initControl();
    }

    private void initControl() {
        tvContent = (TextView) findViewById(R.id.tvContent);
        mUserMessageDataClass = UserUtils.getUserInfo();
        Intent intent = this.getIntent();
        // The extra key must match the one MyMessageActivity uses with putSerializable, or no
        // message is found here.
        mUserMessageListInfo = (MessageBean) intent.getSerializableExtra("UserMessageListInfo");
        tvContent.setText(mUserMessageListInfo.content);
        updateUserMessage(mUserMessageListInfo);
    }

    private void updateUserMessage(MessageBean mUserMessageListInfo) {
        RetrofitUtil.post(UserComponentConfigs.getUserRequest().updateUserMessage("1", mUserMessageListInfo.id), new HttpCallBack() {

            @Override
            public void onSuccess(Response response) {
            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }
}
