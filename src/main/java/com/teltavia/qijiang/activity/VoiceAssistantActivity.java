/*
 * A chat-style assistant screen: the user picks a service mode (news or WZ) from a choice card,
 * then asks either by typing or by holding a button and speaking. Each turn is appended to one
 * shared list that the RecyclerView adapter renders by entry type. A typed query (on the IME
 * search action) and a final speech result both add a user entry and call searchInfo. searchInfo
 * posts to the endpoint chosen by chooseStatus and appends either a not-found reply or a result
 * list. chooseStatus starts at 0 and blocks voice and keyboard input until a choice callback sets
 * it; isCancelVoice and builder are shared between the touch handler and the recognizer listener.
 */
package com.teltavia.qijiang.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.adapter.VoiceAssistantAdapter;
import com.teltavia.qijiang.bean.response.VoiceAssistantInfo;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.model.Back_WzList;
import com.teltavia.qijiang.http.HttpHelper;
import com.teltavia.qijiang.http.RequestCallBack;
import com.teltavia.qijiang.interfacer.VoiceAssistantChooseClick;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JsonParser;
import com.teltavia.qijiang.util.KeyboardUtil;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.xutils.common.util.LogUtil;

/**
 * Clicks on the back button, the input field and the two mode-switch buttons all come through
 * onClick here, routed by view id.
 */
public class VoiceAssistantActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv;
    private TextView voiceSpeak;
    private RelativeLayout dialogLayout;
    private RelativeLayout cancelDialogLayout;
    private RelativeLayout errorDialogLayout;
    private LinearLayout voiceLayout;
    private LinearLayout contentLayout;
    private EditText content;
    private VoiceAssistantAdapter assistantAdapter;
    /**
     * The adapter is given this same list instance, and every append below is followed by
     * refreshAdapter and a scroll to the last row. Entry types used here: 0 is the seed row, 1 is
     * assistant text, 2 is user text, 3 is a news result list and 4 is a WZ result list.
     */
    private LinkedList<VoiceAssistantInfo> voiceAssistantInfoList=new LinkedList<>();
    private UserClass userInfo;

    /**
     * 0 means no mode has been chosen yet; both the talk button and the text field check for it
     * before accepting input.
     */
    private int chooseStatus=0;
    private final int chooseNews=1;
    private final int chooseWZ=2;

    /**
     * Set by ACTION_MOVE while the finger is held and reset in onBeginOfSpeech; onResult and
     * onError read it to decide whether to send or report.
     */
    private boolean isCancelVoice=false;
    private SpeechRecognizer speechRecognizer;

    /**
     * mPosY is the Y coordinate where the press started and mCurPosY is the latest one; their
     * difference drives the cancel gesture.
     */
    private float mCurPosY, mPosY;
    /**
     * Replaced with a new instance at the start of each utterance, then filled by successive
     * partial results.
     */
    private StringBuilder builder;

    /**
     * The seed entry is added when the object is built, before onCreate, so the adapter already
     * holds one type-0 row when it is created in initWidget.
     */
    public VoiceAssistantActivity(){
        VoiceAssistantInfo info=new VoiceAssistantInfo();
        info.setType(0);
        info.setContent("");
        voiceAssistantInfoList.add(info);
    }

    /**
     * Each choice overwrites chooseStatus, so the user can switch modes at any time; later
     * searches use whichever mode was picked last.
     */
    private VoiceAssistantChooseClick chooseClick =new VoiceAssistantChooseClick() {
        @Override
        public void chooseNews() {
            chooseStatus=chooseNews;
            VoiceAssistantInfo info=new VoiceAssistantInfo();
            info.setType(1);
            info.setContent("今天您想看点什么新闻呢，点击下方按钮告诉我吧~");
            voiceAssistantInfoList.add(info);
            assistantAdapter.refreshAdapter(voiceAssistantInfoList);
            // Scrolls to the newest row: with three entries, getItemCount()-1 gives position 2.
            rv.scrollToPosition(assistantAdapter.getItemCount()-1);
        }

        @Override
        public void chooseWZ() {
            chooseStatus=chooseWZ;
            VoiceAssistantInfo info=new VoiceAssistantInfo();
            info.setType(1);
            info.setContent("今天您想了解什么问政呢，点击下发按钮告诉我吧~");
            voiceAssistantInfoList.add(info);
            assistantAdapter.refreshAdapter(voiceAssistantInfoList);
            rv.scrollToPosition(assistantAdapter.getItemCount()-1);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice_assistant);
        // A single recognizer is created here and reused for every press of the talk button;
        // startSpeechRecognizer sets its parameters again each time.
        speechRecognizer= SpeechRecognizer.createRecognizer(VoiceAssistantActivity.this, null);


        initWidget();
        // Must run after initWidget, because the touch listener is attached to voiceSpeak, which
        // initWidget assigns.
        setEventListener();
    }

    private void initWidget() {
        voiceLayout=(LinearLayout)findViewById(R.id.voice_assistant_voice_layout);
        contentLayout=(LinearLayout)findViewById(R.id.voice_assistant_content_layout);
        voiceSpeak=(TextView)findViewById(R.id.voice_assistant_speak);
        content=(EditText)findViewById(R.id.voice_assistant_content);
        dialogLayout=(RelativeLayout)findViewById(R.id.voice_assistant_dialog_layout);
        cancelDialogLayout=(RelativeLayout)findViewById(R.id.voice_assistant_cancel_dialog_layout);
        errorDialogLayout=(RelativeLayout)findViewById(R.id.voice_assistant_error_layout);

        rv=(RecyclerView)findViewById(R.id.voice_assistant_recycler_view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        assistantAdapter=new VoiceAssistantAdapter(this,voiceAssistantInfoList);
        assistantAdapter.setChooseClick(chooseClick);
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(assistantAdapter);


        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the search action is handled. Any other action, or a query that is empty
                // after trimming, returns false and adds nothing to the list.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    String inputStr=content.getText().toString().trim();
                    if(inputStr.length()==0){
                        return false;
                    }else {
                        KeyboardUtil.hideKeyboard(content);
                        VoiceAssistantInfo info=new VoiceAssistantInfo();
                        info.setType(2);
                        info.setContent(content.getText().toString().trim());
                        voiceAssistantInfoList.add(info);
                        assistantAdapter.refreshAdapter(voiceAssistantInfoList);
                        rv.scrollToPosition(assistantAdapter.getItemCount()-1);
                        // The query was captured in inputStr before the field is cleared on the
                        // next line, so clearing does not affect the request.
                        searchInfo(inputStr);
                        content.getText().clear();
                        return true;
                    }
                }else{
                    return false;
                }
            }
        });
        content.setOnClickListener(this);
    }

    private void setEventListener() {
        findViewById(R.id.voice_assistant_back).setOnClickListener(this);
        findViewById(R.id.voice_assistant_switch_keyboard).setOnClickListener(this);
        findViewById(R.id.voice_assistant_switch_voice).setOnClickListener(this);
        voiceSpeak.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    // Returning false on ACTION_DOWN when no mode is chosen means Android stops
                    // delivering the rest of this gesture to the listener, so listening never
                    // starts.
                    case MotionEvent.ACTION_DOWN: {//按下时效果
                        if(chooseStatus==0){
                            showToast("请先选择您需要服务的类型");
                            return false;
                        }
                        voiceSpeak.setBackgroundResource(R.drawable.voice_assistant_bar_bg);
                        // 保存坐标
                        mPosY = motionEvent.getY(); // 落点Y
                        mCurPosY = motionEvent.getY();

                        voiceSpeak.setText("松开结束");
                        // Hides any error banner still showing from a previous attempt before a
                        // new recording begins.
                        if(errorDialogLayout.getVisibility()==View.VISIBLE){
                            errorDialogLayout.setVisibility(View.GONE);
                        }
                        dialogLayout.setVisibility(View.VISIBLE);
                        startSpeechRecognizer();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE:{//移动的效果
                        mCurPosY = motionEvent.getY();
                        // An upward drag of more than 50 pixels marks the turn as cancelled. For
                        // example, down at y=300 and now at 240 gives -60, which cancels; at 270
                        // the difference is only -30, so the normal state is restored.
                        if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 50)) {
                            isCancelVoice=true;
                            cancelDialogLayout.setVisibility(View.VISIBLE);
                            dialogLayout.setVisibility(View.GONE);
                            voiceSpeak.setText("松开手指，取消发送");
                        }
                        else{
                            isCancelVoice=false;
                            voiceSpeak.setText("松开结束");
                            dialogLayout.setVisibility(View.VISIBLE);
                            cancelDialogLayout.setVisibility(View.GONE);
                        }
                        break;
                    }
                    // Only stops listening here; the final text arrives later in onResult, where
                    // isCancelVoice decides whether it is sent.
                    case MotionEvent.ACTION_UP:{//抬起操作
                        speechRecognizer.stopListening();
                        voiceSpeak.setText("按住说话");
                        voiceSpeak.setBackgroundResource(R.drawable.voice_assistant_bar_bg_normal);
                        setVisibility(View.GONE,dialogLayout,cancelDialogLayout);
                        break;
                    }
                }
                // Returning true keeps MOVE and UP events coming to this listener after a
                // successful DOWN.
                return true;
            }
        });
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        // Returns false, so the fling is not consumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.voice_assistant_back:
                onBackPressed();
                break;
            case R.id.voice_assistant_content:
                // Tapping the field without a chosen mode keeps the keyboard hidden and shows the
                // same prompt as the talk button.
                if(chooseStatus==0){
                    showToast("请先选择您需要服务的类型");
                    KeyboardUtil.hideKeyboard(content);
                }else{
                    KeyboardUtil.showSoftInputFromWindow(this,content);
                }
                break;
            // Only one input area is visible at a time; switching back to voice also hides the
            // keyboard.
            case R.id.voice_assistant_switch_keyboard:
                setVisibility(View.GONE,voiceLayout);
                setVisibility(View.VISIBLE,contentLayout);
                break;
            case R.id.voice_assistant_switch_voice:
                setVisibility(View.GONE,contentLayout);
                setVisibility(View.VISIBLE,voiceLayout);
                KeyboardUtil.hideKeyboard(content);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The progress dialog opens before the mode check. If chooseStatus is neither news nor WZ, no
     * request is made and the dialog is dismissed right away.
     */
    private void searchInfo(String inputStr){
        showProgressDialogMyy();
        // The request body always carries the appId, but the key for the query text differs:
        // "title" for news and "query" for WZ.
        if(chooseStatus==chooseNews){
            Map<String,String> params=new HashMap<>();
            params.put("appId", Configs.appId);
            params.put("title",inputStr);
            HttpHelper.getInstance().post(null, Net.SEARCH_INFO_LIST, params, new RequestCallBack() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.d(s);
                    NewListItemDataClass data = new NewListItemDataClass();
                    data.getDataClassFromStr(s);
                    // The news response code is compared as a string, while the WZ branch compares
                    // an int. For any other code, no reply row is added and the dialog is still
                    // dismissed.
                    if ("0".equals(data.code)) {

                        VoiceAssistantInfo info = new VoiceAssistantInfo();

                            // A null or empty result list produces a plain not-found text reply
                            // (type 1) instead of a list row.
                            if (data.data.dataList==null||data.data.dataList.size() == 0) {
                            info.setType(1);
                            info.setContent("没有找到您查询的信息~");
                        } else {
                            info.setType(3);
                            info.setListInfos(data.data.dataList);
                        }
                        voiceAssistantInfoList.add(info);
                        assistantAdapter.refreshAdapter(voiceAssistantInfoList);
                        rv.scrollToPosition(assistantAdapter.getItemCount() - 1);
                    }


                    dismissProgressDialogMyy();
                }

                @Override
                public void onFailure(String s) {
                    // On failure the dialog is dismissed and no reply row is added, so the user's
                    // entry stays without an answer.
                    dismissProgressDialogMyy();
                }

                @Override
                public void onFinish() {

                }
            });
        }else if(chooseStatus==chooseWZ){
            Map<String,String> params=new HashMap<>();
            params.put("appId", Configs.appId);
            params.put("query",inputStr);
            HttpHelper.getInstance().post(null, Net.SEARCH_WZ_LIST, params, new RequestCallBack() {
                @Override
                public void onSuccess(String s) {
                    LogUtil.d(s);
                    Gson gson=new Gson();
                    // The WZ response is parsed directly with Gson into Back_WzList, while news
                    // uses NewListItemDataClass's own parser.
                    Back_WzList data=gson.fromJson(s,Back_WzList.class);

                    VoiceAssistantInfo info = new VoiceAssistantInfo();

                    if (data.code == 0) {
                        if (data.data.dataList == null || data.data.dataList.size() == 0) {
                            info.setType(1);
                            info.setContent("没有找到您查询的信息~");
                        } else {
                            info.setType(4);
                            info.setWzListItems(data.data.dataList);
                        }
                        voiceAssistantInfoList.add(info);
                        assistantAdapter.refreshAdapter(voiceAssistantInfoList);
                        rv.scrollToPosition(assistantAdapter.getItemCount() - 1);
                    }


                    dismissProgressDialogMyy();
                }

                @Override
                public void onFailure(String s) {
                    dismissProgressDialogMyy();
                }

                @Override
                public void onFinish() {

                }
            });
        }else{
            dismissProgressDialogMyy();
        }

    }

    private RecognizerListener mRecognizerListener=new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        @Override
        public void onBeginOfSpeech() {
            // Each utterance starts with an empty buffer and a cleared cancel flag.
            builder=new StringBuilder();
            isCancelVoice=false;
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            // Partial results are parsed from the result JSON by JsonParser and concatenated; the
            // text is only acted on when isLast is true.
            builder.append(JsonParser.parseIatResult(recognizerResult.getResultString()));

            if (isLast) {
                String inputStr = builder.toString();
                // The text is sent only if the gesture was not cancelled and strIsEmpty reports it
                // as non-empty. It then goes through BaseTools' filter, and that filtered string
                // is both displayed and searched.
                if(!isCancelVoice&&!strIsEmpty(inputStr)){
                    LogUtil.d(builder.toString());
                    KeyboardUtil.hideKeyboard(content);
                    String str= BaseTools.getInstance().filterVoiceAssistantResultSymbol(inputStr);
                    VoiceAssistantInfo info=new VoiceAssistantInfo();
                    info.setType(2);
                    info.setContent(str);
                    voiceAssistantInfoList.add(info);
                    assistantAdapter.refreshAdapter(voiceAssistantInfoList);
                    rv.scrollToPosition(assistantAdapter.getItemCount()-1);
                    searchInfo(str);
                }
            }
        }


        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }

        @Override
        public void onError(SpeechError speechError) {
            String str=speechError.toString();
            // Every error first hides all three overlays. The error banner is shown again only
            // when the error text contains 10118 and the gesture was not cancelled.
            setVisibility(View.GONE,dialogLayout,cancelDialogLayout,errorDialogLayout);
            if(str.contains("10118")&&!isCancelVoice){
                errorDialogLayout.setVisibility(View.VISIBLE);
                // Runs for 3000 ms with 1000 ms ticks that do nothing; onFinish hides the banner
                // about three seconds after it appears.
                CountDownTimer countDownTimer=new CountDownTimer(3000,1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {
                        setVisibility(View.GONE,errorDialogLayout);
                    }
                };
                countDownTimer.start();
            }
        }
    };

    private void startSpeechRecognizer(){
        // Recognition parameters are set before each startListening call: the iat domain, Chinese
        // with Mandarin accent, and ASR_PTT set to "1".
        speechRecognizer.setParameter(SpeechConstant.DOMAIN, "iat");
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "1");
        speechRecognizer.startListening(mRecognizerListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first entry of grantResults is checked; an empty array counts as a failure.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showToast("授权成功");
        } else {
            showToast("授权失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The user record with id 1 is re-read on every resume, so the avatar URL is applied to
        // the adapter only when a record exists and its URL is non-empty.
        userInfo=new UserDao(VoiceAssistantActivity.this).queryForId(1);
        if(assistantAdapter!=null){
            if(userInfo!=null){
                if(!strIsEmpty(userInfo.getImg_url()))
                assistantAdapter.setUserAvatarUrl(userInfo.getImg_url());
            }
        }
    }
}
