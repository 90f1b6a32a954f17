/*
 * Shows a bottom popup for writing a comment or a reply, lets the user type or dictate text
 * through the iFlytek speech recognizer, and posts the text to the server. One shared instance
 * holds the state. showCommentEdit must run first, because it stores the context, the request
 * parameters and the result callback, and it looks up every view that onClick and the recognizer
 * listener later touch. The popup view and window are built once and reused, while listeners and
 * the recognizer are created again on each show. Text flows from the input box into
 * CommentSaveParams on send; commentSave posts it asynchronously, and CommentSaveCallBack reports
 * the outcome to CommentResult and shows a toast or points dialog.
 */
package com.teltavia.qijiang.find.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.find.dataclass.CommentSaveDataClass;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.JsonParser;
import com.teltavia.qijiang.util.KeyboardUtil;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;

public class FindCommentUtils implements View.OnClickListener {
    //这个类是对评论进行封装的

    public View mFindCommentView = null;
    /**
     * Created on the first show and reused afterwards, so later shows only reconfigure and
     * redisplay it.
     */
    public PopupWindow mFindCommentPopup = null;
    private Context context;
    public EditText etinputcommont;
    public TextView btsendcomment;
    private TextView tvcommentcancel;
    private RelativeLayout rlcommentview;
    /**
     * Parameters of the comment being written; the send path writes content and v into this object
     * before posting it.
     */
    private CommentSaveParams commentSaveParams;
    /**
     * Receives the server outcome for the current popup; it is replaced on every showCommentEdit
     * call.
     */
    public CommentResult liveCommentResult = null;
    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private static volatile FindCommentUtils instance = null;
    private TextView assistantSuccess;//成功按钮
    private LinearLayout assistantVoiceLayout;//点击语音按钮之后的布局
    private TextView assistantVoiceDown;//开始说话提示
    private LinearLayout assistantVoiceNotLayout;//未输入时的布局
    private RelativeLayout dialogLayout;
    private RelativeLayout cancelDialogLayout;
    private ImageView assistantSwitchKeyboard, assistantSwitchVoice, assistantVoiceImg;//进入语音，键盘切换
    // 语音听写对象
    private SpeechRecognizer speechRecognizer;
    /**
     * Collects the partial dictation results of one utterance; it is recreated when speech begins.
     */
    private StringBuilder builder;
    /**
     * Vertical touch positions on the voice button: mPosY is where the press started, mCurPosY is
     * the latest move, and their difference decides whether the press is a cancel gesture.
     */
    private float mCurPosY;
    private float mPosY;
    /**
     * True while the finger has slid far enough up to cancel; when it is true, final recognition
     * results are not put into the input box.
     */
    private boolean isCancelVoice = false;

    /**
     * Lazily creates the one shared instance with double-checked locking, so every caller shares
     * the same views, params and callback, and the most recent showCommentEdit call owns them.
     */
    public static FindCommentUtils getInstance() {
        if (null == instance) {
            synchronized (BaseTools.class) {
                if (null == instance) {
                    instance = new FindCommentUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Shows the popup anchored to the bottom of view's window, wires the input, send, cancel and
     * backdrop clicks to onClick, sets up a fresh speech recognizer, and makes the voice image a
     * press-and-hold record button. The params object is kept by reference and filled in on send,
     * so it must be non-null before the user presses send.
     */
    public void showCommentEdit(final Activity context, View view, CommentSaveParams commentSaveParams, CommentResult liveCommentResult) {
        // 评论窗口
        this.liveCommentResult = liveCommentResult;
        this.context = context;
        this.commentSaveParams = commentSaveParams;
        // The layout is inflated only on the first call; later calls reuse the same view tree, so
        // text left in the box can survive between shows.
        if (mFindCommentView == null) {
            mFindCommentView = context.getLayoutInflater().inflate(
                    R.layout.popu_find_comments, null);
        }
        if (mFindCommentPopup == null) {
            mFindCommentPopup = new PopupWindow(mFindCommentView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focusable lets the EditText inside the popup take keyboard input.
        mFindCommentPopup.setFocusable(true);
        mFindCommentPopup.setOutsideTouchable(false);
        mFindCommentPopup.setBackgroundDrawable(new BitmapDrawable());
        mFindCommentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        mFindCommentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mFindCommentPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        etinputcommont = (EditText) mFindCommentView.findViewById(R.id.etinputcommont);
        etinputcommont.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    assistantVoiceLayout.setVisibility(View.GONE);
                    assistantSwitchKeyboard.setVisibility(View.GONE);
                    assistantSwitchVoice.setVisibility(View.VISIBLE);
                }
            }
        });
        btsendcomment = (TextView) mFindCommentView.findViewById(R.id.btsendcomment);
        rlcommentview = (RelativeLayout) mFindCommentView.findViewById(R.id.rlcommentview);
        tvcommentcancel = (TextView) mFindCommentView.findViewById(R.id.tvcommentcancel);
        etinputcommont.setOnClickListener(this);
        mFindCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                isVoiceMode = false;
            }
        });
        rlcommentview.setOnClickListener(this);
        tvcommentcancel.setOnClickListener(this);
        btsendcomment.setOnClickListener(this);

        // When replying, the hint names the person being replied to and any existing text is kept;
        // otherwise the box is cleared and the plain comment hint is shown.
        if (commentSaveParams != null && !TextUtils.isEmpty(commentSaveParams.passiveReplyName)) {
            etinputcommont.setHint("回复" + commentSaveParams.passiveReplyName);
        } else {
            etinputcommont.setText("");
            etinputcommont.setHint("评论");
        }
        mFindCommentPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                hideSoftInput(context, etinputcommont.getWindowToken());
            }
        });

        // Asks for the keyboard 500 ms after the popup is shown rather than at once, giving the
        // popup window time to be attached before focus and the soft input are requested.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                etinputcommont.setFocusable(true);
                showKeyboard(etinputcommont);
            }
        }, 500);

        assistantSwitchKeyboard = (ImageView) mFindCommentView.findViewById(R.id.comments_assistant_switch_keyboard);
        assistantSwitchVoice = (ImageView) mFindCommentView.findViewById(R.id.comments_assistant_switch_voice);
        assistantSuccess = (TextView) mFindCommentView.findViewById(R.id.comments_assistant_success);
        assistantVoiceLayout = (LinearLayout) mFindCommentView.findViewById(R.id.comments_assistant_voice_layout);
        assistantVoiceDown = (TextView) mFindCommentView.findViewById(R.id.comments_assistant_voice_down);
        assistantVoiceNotLayout = (LinearLayout) mFindCommentView.findViewById(R.id.comments_assistant_voice_not_null);
        assistantVoiceImg = (ImageView) mFindCommentView.findViewById(R.id.comments_assistant_voice_img);
        dialogLayout = (RelativeLayout) mFindCommentView.findViewById(R.id.voice_assistant_dialog_layout);
        cancelDialogLayout = (RelativeLayout) mFindCommentView.findViewById(R.id.voice_assistant_cancel_dialog_layout);
        assistantSwitchKeyboard.setOnClickListener(this);
        assistantSwitchVoice.setOnClickListener(this);

        //初始化SpeechRecognizer对象
        speechRecognizer = SpeechRecognizer.createRecognizer(context, null);
        // 通过语法构建器来创建SpeechRecognizer识别对象，第一个参数是上下文，第二个是个InitListener对象，但是设置为null并没有什么影响
        speechRecognizer.setParameter("domain", "iat");
        // 设置语言
        speechRecognizer.setParameter("language", "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter("accent", "mandarin");
        // 设置返回结果带标点
        speechRecognizer.setParameter("asr_ptt", "1");
        assistantVoiceImg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Press starts listening, sliding up more than 50 px switches to cancel mode, and
                // release stops listening; the recognized text arrives later through
                // mRecognizerListener.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mPosY = event.getY();
                        mCurPosY = event.getY();
                        isCancelVoice = false;
                        // If an earlier attempt left the no-result layout showing, it is swapped
                        // back to the spoken-prompt text before a new recording.
                        if (assistantVoiceDown.getVisibility() == View.GONE) {
                            assistantVoiceDown.setVisibility(View.VISIBLE);
                            assistantVoiceNotLayout.setVisibility(View.GONE);
                        }
                        dialogLayout.setVisibility(View.VISIBLE);
                        assistantVoiceDown.setText("松开结束");
                        Glide.with(context).load(R.drawable.ic_main_bottom_voice_gif).into(assistantVoiceImg);
                        speechRecognizer.startListening(mRecognizerListener);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        // 上滑超过50像素视为取消
                        if (mCurPosY - mPosY < 0
                                && (Math.abs(mCurPosY - mPosY) > 50)) {
                            isCancelVoice = true;
                            cancelDialogLayout.setVisibility(View.VISIBLE);
                            dialogLayout.setVisibility(View.GONE);
                            assistantVoiceDown.setText("松开手指，取消发送");
                        } else {
                            isCancelVoice = false;
                            assistantVoiceDown.setText("松开结束");
                            dialogLayout.setVisibility(View.VISIBLE);
                            cancelDialogLayout.setVisibility(View.GONE);
                        }
                        break;
                    // Stopping only ends capture; the final result or error is still delivered,
                    // and whether it is applied depends on isCancelVoice at that moment.
                    case MotionEvent.ACTION_UP:
                        speechRecognizer.stopListening();
                        assistantVoiceDown.setText("按住说话");
                        Glide.with(context).load(R.drawable.ic_main_bottom_voice).into(assistantVoiceImg);
                        dialogLayout.setVisibility(View.GONE);
                        cancelDialogLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }

                // Consuming every event keeps the later MOVE and UP events of the gesture coming
                // to this listener.
                return true;
            }
        });
    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onBeginOfSpeech() {
            // Resets the buffer and the cancel flag at the start of each utterance, so text from
            // an earlier dictation never leaks into the next one.
            builder = new StringBuilder();
            isCancelVoice = false;
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Each callback carries one piece of the utterance, parsed from the recognizer's JSON;
            // pieces are added up until isLast marks the final one.
            String result = JsonParser.parseIatResult(results.getResultString());
            builder.append(result);
            // A cancelled gesture still fills the buffer, but nothing is written to the input box.
            if (isLast && !isCancelVoice) {
                String resultData = builder.toString();
                // An utterance that yields no text shows the no-result layout in place of the
                // spoken prompt.
                if (TextUtils.isEmpty(resultData)) {
                    assistantVoiceDown.setVisibility(View.GONE);
                    assistantVoiceNotLayout.setVisibility(View.VISIBLE);
                } else {
                    KeyboardUtil.hideKeyboard(etinputcommont);
                    String filterResult = BaseTools.getInstance().filterVoiceAssistantResultSymbol(resultData);
                    // Dictated text is joined to existing text with a full-width comma. For
                    // example, a box holding "abc" and a result "def" becomes "abc，def", while an
                    // empty or blank box simply gets "def".
                    if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                        etinputcommont.append(filterResult);
                    } else {
                        etinputcommont.append("，" + filterResult);
                    }
                    // Moves the cursor to the end so further typing continues after the dictated
                    // text.
                    etinputcommont.setSelection(etinputcommont.getText().toString().length());
                }
            }
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {
        }

        /**
         * 听写出错回调
         *
         * @param error 错误信息
         */
        @Override
        public void onError(SpeechError error) {
            // Any recognition error hides the recording dialogs; after a cancel gesture the
            // hold-to-talk prompt returns, otherwise the no-result layout is shown.
            assistantVoiceDown.setVisibility(View.GONE);
            dialogLayout.setVisibility(View.GONE);
            cancelDialogLayout.setVisibility(View.GONE);
            if (!isCancelVoice) {
                assistantVoiceNotLayout.setVisibility(View.VISIBLE);
            } else {
                assistantVoiceDown.setVisibility(View.VISIBLE);
                assistantVoiceDown.setText("按住说话");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };
    /**
     * Set true when switching to voice input and false when switching back to the keyboard or
     * closing through cancel or the backdrop.
     */
    boolean isVoiceMode = false;//是否语音输入语音模式，true：语音模式

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comments_assistant_switch_voice:
                // The voice panel appears only after the audio permission callback reports
                // success, but voice mode is flagged and the keyboard closed right away, whatever
                // the permission outcome.
                PermissionUtils.INSTANCE.getAudioPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        assistantVoiceLayout.setVisibility(View.VISIBLE);
                        assistantSwitchKeyboard.setVisibility(View.VISIBLE);
                        assistantSwitchVoice.setVisibility(View.GONE);
                        assistantVoiceImg.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void callBackError() {
                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
                isVoiceMode = true;
                BaseTools.getInstance().closeKeyBoard(etinputcommont);
                break;
            // Tapping the input box leaves voice mode on screen and brings the keyboard back.
            case R.id.etinputcommont:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInputFromWindow((Activity) context, etinputcommont);
                break;
            case R.id.comments_assistant_switch_keyboard:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                isVoiceMode = false;
                KeyboardUtil.showSoftInputFromWindow((Activity) context, etinputcommont);
                break;
            case R.id.comments_assistant_success://成功按钮
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                BaseTools.getInstance().closeKeyBoard(etinputcommont);
                break;
            // Blank or whitespace-only text is refused with a toast. Otherwise the trimmed text
            // and v = "1" are written into the shared params, and a progress dialog stays open
            // until CommentSaveCallBack closes it.
            case R.id.btsendcomment:
                if (!TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                    commentSaveParams.content = etinputcommont.getText().toString().trim();
                    commentSaveParams.v = "1";
                    BaseTools.getInstance().openProgressDialog(context, null, "正在发布...");
                    commentSave(commentSaveParams);
                } else {
                    BaseTools.getInstance().showToast(context, "请输入评论内容");
                }
                break;
            case R.id.tvcommentcancel:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                isVoiceMode = false;
                closePop();
                break;
            // Tapping the backdrop area closes the popup the same way as cancel, which also
            // discards the typed text.
            case R.id.rlcommentview:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                isVoiceMode = false;
                closePop();
                break;
        }
    }

    /**
     * Requests the soft keyboard for the given field; a null field is ignored.
     */
    public void showKeyboard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // 显示键盘
            imm.showSoftInput(editText, 0);
        }
    }


    /**
     * Hides the keyboard of the window that owns the given token; a null token does nothing.
     * HIDE_NOT_ALWAYS leaves the keyboard up if it was shown by an explicit force request.
     */
    public void hideSoftInput(Context context, IBinder view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 关闭评论框，并清空输入框
     */
    private void closePop() {
        etinputcommont.setText("");
        BaseTools.getInstance().closeKeyBoard(etinputcommont);
        if (mFindCommentPopup != null) {
            mFindCommentPopup.dismiss();
        }
    }

    /**
     * Request fields for a new comment, all strings and all sent by commentSave under keys of the
     * same names; passiveReplyName also decides the input hint.
     */
    public static class CommentSaveParams {
        public String appId;//应用标识
        public String sessionId;
        public String token;
        public String sourceId;// 投稿Id
        public String sourceType;// 投稿Id类型
        public String columnsType;// 栏目ID
        public String place;// 发布地点
        public String lng;// 经度
        public String lat;// 纬度
        public String replyId;// 回复Id
        public String passiveReplyName;// 回复的评论主人名称
        public String passiveReplyId;// 回复的评论主人名称id
        public String content;// 内容
        public String isAnonymous;// 是否匿名
        public String img;// 图像地址
        public String v;// 版本号
        public String ip;// 用户ip
    }


    /**
     * Told of the server outcome of a send: success gets the parsed response, and failure gets the
     * error text.
     */
    public interface CommentResult {
        void onResultSuccess(DataClass dataClass);

        void onResultFail(String errorMessage);
    }

    /**
     * 评论新加返回数据的接口
     */
    private class CommentSaveCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String successMessage, DataClass dc) {
            CommentSaveDataClass csdc = (CommentSaveDataClass) dc;
            etinputcommont.setText("");
            liveCommentResult.onResultSuccess(dc);
            mFindCommentPopup.dismiss();
            BaseTools.getInstance().closeProgressDialog();
            if (dc == null || TextUtils.isEmpty(dc.msg)) {
                BaseTools.getInstance().showToast(context, "发布评论失败");
            } else {
                if (dc.msg.contains("审核")) {
                    // No data, an empty point value or "0" counts as no points earned, so only a
                    // toast is shown.
                    if (csdc.data == null || TextUtils.isEmpty(csdc.data.point) || "0".equals(csdc.data.point)) {
                        BaseTools.getInstance().showToast(context, dc.msg);
                    } else {
                        UserIntegralSystem.getInstance().createCustomDialog(
                                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                (Activity) context, "发表评论成功，等待审核", csdc.data.point);
                    }
                } else {
                    if (csdc.data == null || TextUtils.isEmpty(csdc.data.point) || "0".equals(csdc.data.point)) {
                        BaseTools.getInstance().showToast(context, "评论成功");
                    } else {
                        UserIntegralSystem.getInstance().createCustomDialog(
                                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),
                                (Activity) context, "评论成功", csdc.data.point);
                    }
                }

            }
        }

        @Override
        public void error(String errorMessage) {
            // On error the popup stays open with the text kept, so the user can try again.
            BaseTools.getInstance().closeProgressDialog();
            liveCommentResult.onResultFail(errorMessage);
        }

        @Override
        public void finish() {
            BaseTools.getInstance().closeProgressDialog();
        }
    }

    /**
     * 评论的时候，添加评论
     */
    private void commentSave(CommentSaveParams commentSaveParams) {
        RequestBuilder.RequestObject mRequestObject = new RequestBuilder.RequestObject();
        mRequestObject.method = "commentSave.html";
        mRequestObject.map.put("appId", commentSaveParams.appId);
        mRequestObject.map.put("sessionId", commentSaveParams.sessionId);
        mRequestObject.map.put("token", commentSaveParams.token);
        mRequestObject.map.put("sourceId", commentSaveParams.sourceId);
        mRequestObject.map.put("sourceType", commentSaveParams.sourceType);
        mRequestObject.map.put("columnsType", commentSaveParams.columnsType);
        mRequestObject.map.put("place", commentSaveParams.place);
        mRequestObject.map.put("lng", commentSaveParams.lng);
        mRequestObject.map.put("lat", commentSaveParams.lat);
        mRequestObject.map.put("replyId", commentSaveParams.replyId);
        mRequestObject.map.put("passiveReplyName", commentSaveParams.passiveReplyName);
        mRequestObject.map.put("passiveReplyId", commentSaveParams.passiveReplyId);
        mRequestObject.map.put("content", commentSaveParams.content);
        mRequestObject.map.put("isAnonymous", commentSaveParams.isAnonymous);
        mRequestObject.map.put("img", commentSaveParams.img);
        mRequestObject.map.put("v", commentSaveParams.v);
        mRequestObject.map.put("ip", commentSaveParams.ip);
        CommentSaveDataClass csdc = new CommentSaveDataClass();
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(mRequestObject, new CommentSaveCallBack(), csdc);
    }

}
