/*
 * Checks the text, disables the tapped button, then posts the text with the label id and the
 * user's session. The button is enabled again in onFinished, which runs after the reply or a
 * failure, so one tap sends at most one post.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;

import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 发布随手拍：the logged-in user writes a post (under the forum label handed over as
 * "HomePagerReadilyShootFragementSearch", if any); a saved post ends the screen with RESULT_OK so
 * the list reloads.
 */
public class ReleaseMessageActivity extends BaseActivity implements View.OnClickListener {

    private EditText etContent;
    private String labelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_message);
        // May be null when the screen opens without a label; it is then sent as an empty string.
        labelId = getIntent().getStringExtra("HomePagerReadilyShootFragementSearch");
        etContent = (EditText) findViewById(R.id.etreleasecontent);
        findViewById(R.id.im_back).setOnClickListener(this);
        findViewById(R.id.tvrelease).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.im_back) {
            finish();
        } else if (v.getId() == R.id.tvrelease) {
            String content = etContent.getText().toString().trim();
            // Empty trimmed text sends nothing and leaves the button enabled.
            if (TextUtils.isEmpty(content)) {
                showToast("请输入内容");
                return;
            }
            v.setEnabled(false);
            release(content, v);
        }
    }

    private void release(String content, final View button) {
        RequestParams params = new RequestParams(Net.URL + "shootInfoSave.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        params.addBodyParameter("content", content);
        params.addBodyParameter("labelId", labelId == null ? "" : labelId);
        x.http().post(HttpsUtils.setXtuilsHttps(params), new MainCallBack() {
            @Override
            public void onMySuccess(String result) {
                // Only the code and msg of the reply are used, and DoPraiseDataClass parses both.
                DoPraiseDataClass back = new DoPraiseDataClass();
                back.getDataClassFromStr(result);
                if ("0".equals(back.code)) {
                    showToast("发布成功");
                    // RESULT_OK without data tells the opener that a post was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A failure keeps the screen and its text so the user can try again; an empty
                    // server message falls back to "发布失败".
                    showToast(TextUtils.isEmpty(back.msg) ? "发布失败" : back.msg);
                }
            }

            @Override
            public void onFinished() {
                // Runs after success or error alike, so the button never stays disabled; after a
                // saved post the screen is already finishing.
                button.setEnabled(true);
            }
        });
    }
}
