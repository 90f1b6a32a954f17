/*
 * Handles a tap on a push notification. It pulls a JSON payload from the launching intent, reports
 * the open to JPush, turns the payload's extras into a news item and opens the detail web view for
 * it. Control runs from onCreate through handleOpenClick and jump; when the web view returns a
 * result, onActivityResult opens the main bottom-menu screen. A missing or unparsable payload, or
 * extras without a detail view type, ends in finish instead.
 */
package com.teltavia.qijiang.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu;
import com.teltavia.qijiang.dataclass.MyReceiveDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.webview.model.IntentManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushWhiteMessageActivity extends Activity {
    private static final String TAG = "lk";
    /**
     * JSON keys read from the notification payload.
     */
    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";
    /**
     * This activity itself, cast to Activity when launching the web view.
     */
    private Context context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context=this;
        setContentView(R.layout.activity_white_message);

        handleOpenClick();
    }

    /**
     * The payload is read from the intent data URI first, then from the "JMessageExtra" extra. If
     * both are empty, or the payload does not parse, the screen closes without reporting the open
     * or navigating.
     */
    private void handleOpenClick() {
        String data = null;
        if (getIntent().getData() != null) {
            data = getIntent().getData().toString();
        }
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null) {
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.e(TAG, "msg content is " + data);

        if (TextUtils.isEmpty(data)) {
            finish();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(data);
            String msgId = jsonObject.optString(KEY_MSGID);
            // optInt gives 0 when the key is missing or not a number, and getPushSDKName maps that
            // to its default name. The byte cast keeps only the low 8 bits of larger values.
            byte whichPushSDK = (byte) jsonObject.optInt(KEY_WHICH_PUSH_SDK);
            String title = jsonObject.optString(KEY_TITLE);
            String content = jsonObject.optString(KEY_CONTENT);
            String extras = jsonObject.optString(KEY_EXTRAS);


            String msg = "msgId:" + String.valueOf(msgId) + "\n" +
                    "title:" + String.valueOf(title) +
                    "\n" +
                    "content:" + String.valueOf(content) +
                    "\n" +
                    "extras:" + String.valueOf(extras) +
                    "\n" +
                    "platform:" + getPushSDKName(whichPushSDK);

            //上报统计
            JPushInterface.reportNotificationOpened(this, msgId, whichPushSDK);

            Log.e(TAG, "handleOpenClick: getPushSDKName(whichPushSDK)");

            // optString returns an empty string when n_extras is absent, which jump treats as
            // having no extras.
            jump(extras);
        } catch (JSONException e) {
            // A malformed payload closes the screen before the open is reported.
            Log.e(TAG, "parse notification error");
            finish();
        }
    }

    /**
     * Maps the push extras onto a news item and opens the detail web view only when detailViewType
     * is non-empty; otherwise the screen closes. With empty extras, the data class keeps its
     * default fields.
     */
    private void jump(String extras) {
        MyReceiveDataClass dataClass=new MyReceiveDataClass();
        if(!TextUtils.isEmpty(extras))
        {
            dataClass.getDataClassFromStr(extras);
        }
        NewListItemDataClass.NewListInfo newListInfo=new NewListItemDataClass.NewListInfo();
        // The title arrives Base64-encoded. It is decoded, then turned back into text with the
        // platform default charset.
        newListInfo.title = new String(Base64.decode(dataClass.title.getBytes(), Base64.DEFAULT));
        newListInfo.informationId = dataClass.sourceId;
        newListInfo.summary = dataClass.summary;
        newListInfo.contextType = dataClass.contextType;
        newListInfo.type = dataClass.type;
        newListInfo.images = dataClass.images;
        newListInfo.id = dataClass.id;
        newListInfo.detailViewType = dataClass.detailViewType;
        newListInfo.sourceType = dataClass.sourceType;
        newListInfo.id = dataClass.id;
        newListInfo.sourceId = dataClass.sourceId;
        newListInfo.url = dataClass.url;
        newListInfo.shareUrl = dataClass.shareUrl;
        // Decodes the same title field, so synopsis and title hold identical text.
        newListInfo.synopsis = new String(Base64.decode(dataClass.title.getBytes(),Base64.DEFAULT));
        newListInfo.shareImgUrl = dataClass.shareImgUrl;
        // 跳转详情
        if(!TextUtils.isEmpty(dataClass.detailViewType))
        {
            // The title passes through hideBottom before display. The web view's result comes back
            // through onActivityResult.
            IntentManager.intentToX5WebView((Activity) context, IntentManager.hideBottom(newListInfo.title), newListInfo, 10086);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request code and any result, including a cancelled web view, and always
        // opens the main screen.
        startActivity(new Intent(JPushWhiteMessageActivity.this,MainActicityBottomMenu.class));
    }

    /**
     * Codes 1 to 5 and 8 have their own names. Every other code, including 0 when rom_type is
     * absent, keeps the default name.
     */
    private String getPushSDKName(byte whichPushSDK) {
        String name = "jpush";
        switch (whichPushSDK) {
            case 1:
                name = "xiaomi";
                break;

            case 2:
                name = "huawei";
                break;

            case 3:
                name = "meizu";
                break;

            case 4:
                name = "oppo";
                break;

            case 5:
                name = "vivo";
                break;

            case 8:
                name = "fcm";
                break;

            default:
                break;
        }
        return name;
    }
}
