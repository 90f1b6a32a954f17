/*
 * Shows the user read from row 1 of the user table and opens ChangeNameActivity or
 * ChangeEmailActivity for edits. showUser reads the row again on every call, so the screen shows
 * what the table holds at that moment. onActivityResult calls it after any edit that returns
 * RESULT_OK. The phone row has no click handler and is display only.
 */
package com.teltavia.qijiang.activity.firstpage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.view.CircleImageView;

/**
 * The signed-in user's profile: avatar, nickname, phone and email; the nickname and the email
 * open their edit screens, and the rows show the new values when those come back.
 */
public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for the two edit screens; onActivityResult does not tell them apart.
     */
    private static final int REQUEST_NAME = 1;
    private static final int REQUEST_EMAIL = 2;

    private CircleImageView iv_headPic;
    private TextView tv_nickName;
    private TextView tv_phone;
    private TextView tv_email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_info_act);
        findViewById(R.id.iv_back).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_top_title)).setText("个人资料");
        iv_headPic = (CircleImageView) findViewById(R.id.iv_headPic);
        tv_nickName = (TextView) findViewById(R.id.tv_nickName);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        findViewById(R.id.liner_nickName).setOnClickListener(this);
        findViewById(R.id.liner_email).setOnClickListener(this);
        showUser();
    }

    private void showUser() {
        UserClass uc = new UserDao(this).queryForId(1);
        // With no row, the views keep their layout defaults.
        if (uc == null) {
            return;
        }
        // An empty URL skips loading, so the layout's image stays.
        if (!TextUtils.isEmpty(uc.getImg_url())) {
            GlideImageLoader.getInstance().loadImage(uc.getImg_url(), iv_headPic);
        }
        tv_nickName.setText(uc.getNickname());
        tv_phone.setText(uc.getTelephone());
        tv_email.setText(uc.getEmail());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                // Going back slides out to the right, the opposite of the forward transitions
                // below.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.liner_nickName:
                startActivityForResult(new Intent(this, ChangeNameActivity.class), REQUEST_NAME);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            case R.id.liner_email:
                startActivityForResult(new Intent(this, ChangeEmailActivity.class), REQUEST_EMAIL);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that ends with RESULT_OK re-reads the row; a cancelled edit changes nothing.
        if (resultCode == RESULT_OK) {
            showUser();
        }
    }
}
