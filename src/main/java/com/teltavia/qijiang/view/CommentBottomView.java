/*
 * Bottom comment bar for a content detail screen: it shows reply and praise counts, toggles
 * collect and praise through HTTP posts, opens the share dialog, and hosts an inline editor that
 * sends a comment with an optional picture, location, anonymity flag and voice-dictated text. Each
 * request builds xUtils RequestParams from mNewListInfo plus the Configs session, and the inner
 * CallBack chooses its handling by a numeric type: 1 detail counts, 2 praise, 4 collect, 6 collect
 * state, 7 comment posting. Results update the views, the topBar flags and the shared
 * ShareDialogBean, and are reported to the page in webView through callBackJs. A reply temporarily
 * overwrites mNewListInfo's sourceId and sourceType, and restoreReplySource puts them back.
 * setData must supply mNewListInfo before any click or request, and the host Activity must pass
 * its activity results to onActivityResult here.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.MyLocationActivity;
import com.teltavia.qijiang.activity.NewCommentActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.CommentDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.PushToControllerDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.CommentInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.JsonParser;
import com.teltavia.qijiang.util.KeyboardUtil;
import com.teltavia.qijiang.util.UploadAliYunForCommentUtil;
import com.teltavia.qijiang.webview.model.BottomBarConfig;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;
import com.teltavia.qijiang.webview.view.CommonWebView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class CommentBottomView extends RelativeLayout implements View.OnClickListener {

    /**
     * TAKE_PICTURE is matched in onActivityResult, together with CHOOSEPICTURE (1008), GETLOCATION
     * (1000) and the literal codes 1004 for the comment list screen and 103 for the login screen.
     */
    private static final int TAKE_PICTURE = 0;
    private static final int ACCESS_COARSE_LOCATION_CODE = 100;
    private static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 101;
    private static final int CAMER_REQUEST_CODE = 102;

    private View view;
    private ImageView ivCommentCamera, ivCommentGallery, ivAddCommentPic;
    private TextView tvDeleteCommentPic;
    private LinearLayout llAddCommentPic, llAddCommentShowPic;
    private ArrayList<String> mListPictureAdd;
    /**
     * mCamerPathToServer holds the path of the picture currently attached; when a capture is
     * cancelled, onActivityResult falls back to it if that file still exists.
     */
    private String mUpdataPicturePath, mCamerPathToServer;
    /**
     * Rotated bitmap of the captured photo shown in the preview; it is set to null by the delete
     * button, by resetCommentShow and when a gallery picture replaces it.
     */
    private Bitmap mCamerBitmapToServer;
    /**
     * Path handed to the upload call when a comment is sent. The TAKE_PICTURE branch reads it as
     * the captured file's path, and because it is public, code outside this class can assign it.
     */
    public String mCamerPath;
    private String uploadPictureStr;
    private static final int CHOOSEPICTURE = 1008;

    private FrameLayout flZanShow, flCommentShow;// 评论
    private RelativeLayout rlmycollect, rlcommentview, dialogLayout, cancelDialogLayout;
    private TextView tvzanCount, tvreplyCount;
    private ImageView icon_zancoumnet1, ivcommentshare, ivcollect;
    private LinearLayout llwritecomment, lleditcontent, llplaceposition, lldellocation;
    private TextView tvcommentcancel, tvplaceposition;

    private Button btsendcomment;
    private ImageView ivlocation;

    /**
     * replyId, passiveReplyName and passiveReplyId describe the reply target set by
     * callbackReplyComment; starting a top-level comment resets all three to "".
     */
    private String replyId;

    private String passiveReplyName;

    private String passiveReplyId;

    /**
     * Next collect action, sent as "type" to collect.html: "1" while the item is not collected and
     * "0" while it is, as set by setBusinessDetail and flipped in the type 4 callback.
     */
    private String typecollect;
    private String valuecollect;// 1 成功 0 失败
    /**
     * "9" when the item is already praised, "1" otherwise; it becomes the second argument of the
     * praise JavaScript callback.
     */
    private String typepraise;
    private String valuepraise;// 1 成功 0 失败
    private String valuecomment;// 1 成功 0 失败

    private NewListItemDataClass.NewListInfo mNewListInfo;
    private CheckBox cbwhetheranonymous;

    /**
     * isCollect and isParice are copied into the share bean by showShare so the dialog can show
     * the current state.
     */
    private Boolean isCollect = false;//是否已收藏
    private Boolean isParice = false;//是否已点赞

    private CommentInterface mCommentInterface;

    /**
     * Sent along with the comment upload and passed as an extra to NewCommentActivity; it starts
     * out empty.
     */
    private String columnsId="";
    private InfomationDetailDataClass dc;
    private EditText etinputcommont;
    private Context context;
    private RelativeLayout comment_bg;
    private View comment_line;

    private TextView assistantSuccess,assistantVoiceDown;
    private ImageView assistantSwitchKeyboard,assistantSwitchVoice,assistantVoiceImg;
    /**
     * webView receives callBackJs calls and is passed to the share dialog, while commonWebView,
     * set through setData, is only refreshed by setBottomBarConfig; the two can be different
     * instances.
     */
    private CommonWebView webView;
    private LinearLayout assistantVoiceLayout;
    private LinearLayout assistantVoiceNotLayout;
    /**
     * mPosY is the Y where the press on the voice button began and mCurPosY the latest Y; their
     * difference decides whether releasing cancels the dictation.
     */
    private float mCurPosY;
    private float mPosY;
    /**
     * Set when the finger has slid far enough up; onResult then drops the final text and onError
     * restores the hint instead of showing the not-recognised layout.
     */
    private boolean isCancelVoice = false;
    private String location="";
    private ArrayList<String> mListLocation;
    private static final int GETLOCATION = 1000;
    private BottomBarConfig bottomBarConfig;
    private LoadingDialog progressDialog;
    /**
     * Source of the comment being replied to, copied from callbackReplyComment; when non-empty,
     * sending swaps it into mNewListInfo.
     */
    private String mReplySourceId;
    private String mReplySourceType;
    /**
     * Values saved before a reply overwrites mNewListInfo; mSourceReplaced is true while the
     * overwrite is in effect so restoreReplySource knows whether anything needs putting back.
     */
    private String mOrigSourceId, mOrigSourceType;
    private boolean mSourceReplaced;
    private CommonTopBar topBar;

    private CommonWebView commonWebView;

    /**
     * Single reusable overlay that plays the praise animation above the button; initZan detaches
     * it from any earlier parent before adding it to parent again.
     */
    private ImageView imageView;
    /**
     * Extra delay passed with handler message 1 after the animation's total frame time has
     * elapsed.
     */
    private int duration;
    private final int MESSAGE_SUCCESS = 1;

    public boolean isShowAnimatedCartoon() {
        return isShowAnimatedCartoon;
    }

    public void setShowAnimatedCartoon(boolean showAnimatedCartoon) {
        isShowAnimatedCartoon = showAnimatedCartoon;
    }

    /**
     * When true, a successful praise hides flZanShow and plays animatedCartoon through initZan;
     * when false, only the button image changes.
     */
    private boolean isShowAnimatedCartoon = true;
    public int getAnimatedCartoon() {
        return animatedCartoon;
    }

    public void setAnimatedCartoon(int animatedCartoon) {
        this.animatedCartoon = animatedCartoon;
    }

    /**
     * Drawable resource loaded into the overlay by initZan; it is treated as a GIF so its frame
     * delays can be summed.
     */
    private int animatedCartoon =  R.drawable.zan;

    public int getPraiseUnSelected() {
        return praiseUnSelected;
    }

    public void setPraiseUnSelected(int praiseUnSelected) {
        this.praiseUnSelected = praiseUnSelected;
    }

    public int getPraiseSelected() {
        return praiseSelected;
    }

    public void setPraiseSelected(int praiseSelected) {
        this.praiseSelected = praiseSelected;
    }

    /**
     * Images shown on the praise button for the not-praised and praised states, chosen by
     * setBusinessDetail and by a successful praise.
     */
    private int praiseUnSelected = R.drawable.icon_video_zan_bg;
    private int praiseSelected = R.drawable.icon_video_zan_press;
    private RelativeLayout parent;

    /**
     * 暴露底部评论的背景色，供外部使用
     * @param color
     */
    public void setBgColor(int color){
        // comment_bg is looked up in init, which the constructor runs, so this works any time
        // after construction.
        comment_bg.setBackgroundColor(color);
    }

    /**
     * 隐藏底部评论的分割线  供外部使用
     * @param isHide true 隐藏    false显示
     */
    public void hideBottomDividingLine(boolean isHide){
        // A null comment_line makes both branches do nothing.
        if(isHide){
            if(comment_line!=null)comment_line.setVisibility(GONE);
        }else{
            if(comment_line!=null)comment_line.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏点赞  供外部使用
     * @param isHide true 隐藏    false显示
     */
    public void hideBottomZan(boolean isHide){
        if(isHide){
            if(flZanShow!=null)flZanShow.setVisibility(GONE);
        }else{
            if(flZanShow!=null)flZanShow.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏"我的收藏"  供外部使用
     * @param isHide true 隐藏    false显示
     */
    public void hideBottomCollect(boolean isHide){
        if(isHide){
            if(rlmycollect!=null)rlmycollect.setVisibility(GONE);
        }else{
            if(rlmycollect!=null)rlmycollect.setVisibility(VISIBLE);
        }
    }

    /**
     * 隐藏评论  供外部使用
     * @param isHide true 隐藏    false显示
     */
    public void hideBottomComment(boolean isHide){
        if(isHide){
            if(flCommentShow!=null)flCommentShow.setVisibility(GONE);
        }else{
            if(flCommentShow!=null)flCommentShow.setVisibility(VISIBLE);
        }
    }

    /**
     * The only constructor takes an AttributeSet, so the view is created from XML. Many methods
     * cast context to Activity, so it must be an Activity context.
     */
    public CommentBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        mListLocation = new ArrayList<>();
        // The layout is inflated without a root and then added as this view's only child, so every
        // later findViewById runs against that inflated tree.
        view = View.inflate(context, R.layout.comments, null);
        tvzanCount = (TextView) view.findViewById(R.id.tvzanCount);
        icon_zancoumnet1 = (ImageView) view.findViewById(R.id.icon_zancoumnet1);
        icon_zancoumnet1.setOnClickListener(this);
        llAddCommentPic = (LinearLayout) view.findViewById(R.id.llAddCommentPic);
        ivCommentCamera = (ImageView) view.findViewById(R.id.ivCommentCamera);
        llAddCommentShowPic = (LinearLayout) view.findViewById(R.id.llAddCommentShowPic);
        ivAddCommentPic = (ImageView) view.findViewById(R.id.ivAddCommentPic);
        ivCommentGallery = (ImageView) view.findViewById(R.id.ivCommentGallery);
        tvDeleteCommentPic = (TextView) view.findViewById(R.id.tvDeleteCommentPic);
        mListPictureAdd = new ArrayList<>();
        ivCommentCamera.setOnClickListener(this);
        ivCommentGallery.setOnClickListener(this);
        tvDeleteCommentPic.setOnClickListener(this);
        llAddCommentPic.setVisibility(View.VISIBLE);
        // Several views below are looked up after addView; this works because lookups go through
        // the inflated view, not through this layout.
        this.addView(view);
        flZanShow = (FrameLayout) view.findViewById(R.id.flZanShow);
        flCommentShow = (FrameLayout) view.findViewById(R.id.flCommentShow);
        flCommentShow.setOnClickListener(this);
        tvreplyCount = (TextView) view.findViewById(R.id.tvreplyCount);
        rlmycollect = (RelativeLayout) view.findViewById(R.id.rlmycollect);
        rlmycollect.setOnClickListener(this);
        ivcollect = (ImageView) view.findViewById(R.id.ivcollect);
        ivcommentshare = (ImageView) view.findViewById(R.id.ivcommentshare);
        ivcommentshare.setOnClickListener(this);
        rlcommentview = (RelativeLayout) view.findViewById(R.id.rlcommentview);
        rlcommentview.setOnClickListener(this);
        llwritecomment = (LinearLayout) view.findViewById(R.id.llwritecomment);
        llwritecomment.setOnClickListener(this);
        llplaceposition = (LinearLayout) view.findViewById(R.id.llplaceposition);
        llplaceposition.setOnClickListener(this);
        ivlocation = (ImageView) view.findViewById(R.id.ivlocation);
        tvplaceposition = (TextView) view.findViewById(R.id.tvplaceposition);
        lldellocation = (LinearLayout) view.findViewById(R.id.lldellocation);
        lldellocation.setOnClickListener(this);
        lleditcontent = (LinearLayout) view.findViewById(R.id.lleditcontent);
        tvcommentcancel = (TextView) view.findViewById(R.id.tvcommentcancel);
        tvcommentcancel.setOnClickListener(this);
        btsendcomment = (Button) view.findViewById(R.id.btsendcomment);
        btsendcomment.setOnClickListener(this);
        btsendcomment.setEnabled(true);
        etinputcommont = (EditText) view.findViewById(R.id.etinputcommont);
        etinputcommont.setOnClickListener(this);
        cbwhetheranonymous = (CheckBox) view.findViewById(R.id.cbwhetheranonymous);
        assistantSwitchKeyboard = (ImageView) view.findViewById(R.id.comments_assistant_switch_keyboard);
        assistantSwitchVoice = (ImageView) view.findViewById(R.id.comments_assistant_switch_voice);
        assistantSuccess = (TextView) view.findViewById(R.id.comments_assistant_success);
        assistantVoiceLayout = (LinearLayout) view.findViewById(R.id.comments_assistant_voice_layout);
        assistantVoiceDown = view.findViewById(R.id.comments_assistant_voice_down);
        assistantVoiceNotLayout = view.findViewById(R.id.comments_assistant_voice_not_null);
        assistantVoiceImg = view.findViewById(R.id.comments_assistant_voice_img);
        dialogLayout = view.findViewById(R.id.voice_assistant_dialog_layout);
        cancelDialogLayout = view.findViewById(R.id.voice_assistant_cancel_dialog_layout);
        assistantSwitchKeyboard.setOnClickListener(this);
        assistantSwitchVoice.setOnClickListener(this);
        assistantSuccess.setOnClickListener(this);
        //语音助力
        // 初始化识别无UI识别对象 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        try {
            // Recognizer set up for dictation with Mandarin in simplified Chinese; asr_ptt "1"
            // asks the engine to keep punctuation. Any failure here is only printed, leaving
            // speechRecognizer null.
            speechRecognizer = SpeechRecognizer.createRecognizer(this.context, null);
            // 设置识别引擎
            speechRecognizer.setParameter("domain", "iat");
            speechRecognizer.setParameter("language", "zh_cn");
            speechRecognizer.setParameter("accent", "mandarin");
            speechRecognizer.setParameter("asr_ptt", "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Press-and-hold dictation: pressing starts listening and shows the recording dialog,
        // sliding up switches to the cancel dialog, and releasing stops listening. Returning true
        // consumes every event, so MOVE and UP reach this listener.
        assistantVoiceImg.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Both Y values start at the press point, so a MOVE with no travel gives a
                        // difference of 0 and does not cancel.
                        mPosY = event.getY();
                        mCurPosY = event.getY();
                        isCancelVoice = false;
                        if (assistantVoiceDown.getVisibility() == View.GONE) {
                            assistantVoiceDown.setVisibility(VISIBLE);
                            assistantVoiceNotLayout.setVisibility(GONE);
                        }
                        dialogLayout.setVisibility(View.VISIBLE);
                        assistantVoiceDown.setText("松开结束");
                        Glide.with(context).load(R.drawable.ic_main_bottom_voice_gif).into(assistantVoiceImg);
                        speechRecognizer.startListening(mRecognizerListener);
                        break;
                    // Listening stops whether or not the gesture was cancelled; the cancel
                    // decision is applied later in onResult and onError through isCancelVoice.
                    case MotionEvent.ACTION_UP:
                        speechRecognizer.stopListening();
                        assistantVoiceDown.setText("按住说话");
                        Glide.with(context).load(R.drawable.ic_main_bottom_voice).into(assistantVoiceImg);
                        dialogLayout.setVisibility(View.GONE);
                        cancelDialogLayout.setVisibility(View.GONE);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mCurPosY = event.getY();
                        // Cancel needs an upward slide of more than 50 px. Example: press at
                        // y=300; moving to y=240 gives -60, which cancels, while y=260 gives -40
                        // and keeps recording. Sliding back down clears the cancel again.
                        if ((mCurPosY - mPosY < 0.0f) && (Math.abs(mCurPosY - mPosY) > 50f)) {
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
                }
                return true;
            }
        });
        comment_line = view.findViewById(R.id.comment_line);
        parent  = view.findViewById(R.id.parent);
        comment_bg = (RelativeLayout)view.findViewById(R.id.comment_bg);
        imageView = new ImageView(context);
    }

    private SpeechRecognizer speechRecognizer;
    /**
     * Collects the partial recognition results of one utterance; a fresh builder is created at the
     * start of each utterance.
     */
    private StringBuilder builder ;
    private RecognizerListener mRecognizerListener = new RecognizerListener() {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {
            builder = new StringBuilder();
            isCancelVoice = false;
        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            // Each partial result is parsed and appended; only the final call (b true) moves the
            // text into the editor.
            builder.append(JsonParser.parseIatResult(recognizerResult.getResultString()));
            if (b && !isCancelVoice){
                String text = builder.toString();
                // An empty final result shows the not-recognised layout instead of the
                // hold-to-talk label.
                if (TextUtils.isEmpty(text)) {
                    assistantVoiceDown.setVisibility(GONE);
                    assistantVoiceNotLayout.setVisibility(VISIBLE);
                }else {
                    KeyboardUtil.hideKeyboard(etinputcommont);
                    text = BaseTools.getInstance().filterVoiceAssistantResultSymbol(text);
                    // Dictated text is appended rather than replacing the field. Example: with
                    // "abc" already typed and "def" recognised, the field becomes "abc，def" with a
                    // full-width comma; into an empty field it is "def".
                    if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())){
                        etinputcommont.append(text);
                    }else {
                        etinputcommont.append("，" + text);
                    }
                    // Moves the caret to the end so further typing or dictation continues after
                    // the inserted text.
                    etinputcommont.setSelection(etinputcommont.getText().toString().length());
                }
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Any recogniser error closes both dialogs; the layout shown next depends on whether
            // the user had slid up to cancel.
            assistantVoiceDown.setVisibility(GONE);
            dialogLayout.setVisibility(GONE);
            cancelDialogLayout.setVisibility(GONE);
            if (!isCancelVoice) {
                assistantVoiceNotLayout.setVisibility(VISIBLE);
            }else {
                assistantVoiceDown.setVisibility(VISIBLE);
                assistantVoiceDown.setText("按住说话");
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    };

    /**
     * Must be called before the user can tap anything, because click handlers and requests read
     * mNewListInfo and mCommentInterface without null checks. topBar receives the praised and
     * collected flags; webView here is only used for bottom-height refreshes.
     */
    public void setData(NewListItemDataClass.NewListInfo mNewListInfo, CommentInterface commentInterface,CommonTopBar topBar,CommonWebView webView) {
        this.topBar = topBar;
        this.commonWebView= webView;
        this.mNewListInfo = mNewListInfo;
        this.mCommentInterface = commentInterface;
    }

    /**
     * Sets the web view that callBackJs and the share dialog use; without it, results are not
     * reported to the page.
     */
    public void setDataWebView(CommonWebView webView){
        this.webView = webView;
    }

    /**
     * 获取评论点赞，收藏，分享数等
     */
    public void requireCommenCount() {

        // Fetches counts and state for the item; the response goes to CallBack type 1 and from
        // there to setBusinessDetail. It is also called after a praise or comment succeeds and
        // when the comment list screen returns.
        RequestParams params = new RequestParams(Net.URL + "getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        // sourceType "1" uses the item's own id as sourceId and any other type uses informationId.
        // Example: sourceType "1", id "A", informationId "B" sends sourceId "A"; sourceType "2"
        // sends "B".
        if(!TextUtils.isEmpty(mNewListInfo.getSourceType()) && mNewListInfo.getSourceType().equals("1"))
        {
            params.addBodyParameter("sourceId", mNewListInfo.getId());
        }else{
            params.addBodyParameter("sourceId", mNewListInfo.getInformationId());
        }
        params.addBodyParameter("sourceType",mNewListInfo.getSourceType());

        // columnsType falls back to sourceType when the item has none.
        if (!TextUtils.isEmpty(mNewListInfo.columnsType)){
            params.addBodyParameter("columnsType",mNewListInfo.columnsType);
        }else{
            params.addBodyParameter("columnsType",mNewListInfo.getSourceType());
        }
        // With no sourceType, the parameters are built but nothing is posted, so no callback runs.
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {

            return;
        }
        RequestParams params_https = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params_https, new CallBack(1,null,null));

    }

    /**
     * 请求收藏的接口
     */
    private void getDataCollect(String title,String id,String sourceType) {
        // Only shows a toast when the network is down; the request is still attempted.
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "collect.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        // typecollect decides whether the server collects or uncollects; it stays null until
        // setBusinessDetail or a collect response has set it.
        params.addBodyParameter("type", typecollect);
        params.addBodyParameter("title", title);
        params.addBodyParameter("sourceId",id);
        params.addBodyParameter("sourceType",sourceType);

        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {
            return;
        }
        RequestParams params_https = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params_https, new CallBack(4,null,null)); //  type 为4 表示收藏接口

    }

    /*
     点赞接口*
     */
    private void getDataDoPraise(String userId, String title,String id,ImageView ivzanview,TextView textView,String praiseType) {
        // Posts a praise and handles the reply in CallBack type 2, which receives the button and
        // count views so it can update them. The "v" parameter is fixed at "1".
        RequestParams params = new RequestParams(Net.URL+"doPraise.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("v", "1");//版本号
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        params.addBodyParameter("userId",userId);//点赞人用户id
        params.addBodyParameter("title",title); //消息标题
        // The praise button passes "0" here; typepraise is not what is sent.
        params.addBodyParameter("type", praiseType);
        params.addBodyParameter("sourceId", id);//资源id
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);//资源类型
        // Without a sourceType the request is dropped; the button disabled by the click is then
        // only re-enabled by a later callback from some other request.
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {

            return;
        }
        RequestParams params_https = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params_https, new CallBack(2,ivzanview,textView));
    }
    @Override
    public void onClick(View view) {

        // All clickable children registered in init route through this switch by view id.
        switch (view.getId()) {
            case R.id.ivCommentCamera:
                BaseTools.getInstance().closeKeyBoard(view);
                mCommentInterface.takePhoto();
                break;

            case R.id.ivCommentGallery:
                BaseTools.getInstance().closeKeyBoard(view);
                mCommentInterface.goToCommentGallery();
                break;

            // Removes the attached picture but leaves the typed text, unlike resetCommentShow,
            // which clears both.
            case R.id.tvDeleteCommentPic://删除已经选择的图片
                uploadPictureStr = "";
                mCamerPath = "";
                mCamerPathToServer = "";
                mCamerBitmapToServer = null;
                ivAddCommentPic.setImageResource(0);
                llAddCommentShowPic.setVisibility(GONE);
                break;

            case R.id.llplaceposition://点击添加位置
            {
                // The location picker only opens after location permission is granted; a refusal
                // does nothing. Its result comes back as GETLOCATION.
                PermissionUtils.INSTANCE.getLocationPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        Intent intent = new Intent(context, MyLocationActivity.class);
                        ((Activity) context).startActivityForResult(intent, GETLOCATION);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
            }
            break;

            // Resetting the label to the placeholder is what makes sending treat the comment as
            // having no location.
            case R.id.lldellocation://点击去除位置
                tvplaceposition.setText("点击获取位置");
                lldellocation.setVisibility(View.GONE);
                ivlocation.setBackgroundResource(R.drawable.location_bg);
                break;

            case R.id.ivcommentshare:// 分享
            {
                showShare();
            }
            break;

            case R.id.rlmycollect://点击收藏
            {
                // Without a token the user is sent to login with request code 103; on success
                // onActivityResult repeats this collect request.
                if (TextUtils.isEmpty(Configs.getUserToken())) {
                    Toast.makeText(context, "请登录后收藏", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    ((Activity) context).startActivityForResult(intent, 103);
                    return;
                }
                getDataCollect(mNewListInfo.getTitle(),mNewListInfo.getId(),mNewListInfo.getSourceType());
            }
            break;
            case R.id.icon_zancoumnet1://点击赞
                // The praise button stays disabled until the request's onError, onCancelled or
                // onFinished re-enables it, blocking double taps.
                BaseTools.getInstance().setClickable(icon_zancoumnet1,false);
                getDataDoPraise("", mNewListInfo.title, mNewListInfo.informationId, icon_zancoumnet1, tvzanCount, "0");
                break;

            case R.id.flCommentShow://点击评论
            {
                // If the page supplied a reply-list callback, the page opens its own list;
                // otherwise NewCommentActivity opens with request code 1004, whose result
                // refreshes the counts.
                if(bottomBarConfig!=null && !TextUtils.isEmpty(bottomBarConfig.getCallBack_replyList())){
                    callBackJs(2, "", "");
                }else{
                    Intent intent = new Intent(context, NewCommentActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("newscontent", mNewListInfo);
                    intent.putExtras(bundle);
                    intent.putExtra("columnsId",columnsId);
                    ((Activity) context).startActivityForResult(intent, 1004);
                }
            }
            break;

            case R.id.rlcommentview:
                // Tapping the editor overlay discards the draft and closes the editor.
                resetCommentShow();
                openOrCloseWriteComment();
                break;

            case R.id.llwritecomment:
                // is_login 0 means logged out, so the editor is not opened and the login screen
                // starts without a result code.
                if(Configs.getUserInfo().is_login == 0){
                    Toast.makeText(context,"请登录后评论",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);

                }else {
                    // A top-level comment clears every reply field and puts back any source a
                    // previous reply swapped into mNewListInfo.
                    replyId = "";
                    passiveReplyName = "";
                    passiveReplyId = "";
                    mReplySourceId = "";
                    mReplySourceType = "";
                    restoreReplySource();
                    rlcommentview.setVisibility(View.VISIBLE);
                    // The anonymous option is offered only when a user token exists.
                    if (TextUtils.isEmpty(Configs.getUserToken())) {
                        cbwhetheranonymous.setVisibility(GONE);
                    } else {
                        cbwhetheranonymous.setVisibility(VISIBLE);
                    }
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput shows the keyboard if it is hidden, so the editor opens
                    // ready for typing.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    etinputcommont.requestFocus();
                }
                break;

            case R.id.tvcommentcancel:
                resetCommentShow();
                openOrCloseWriteComment();
                break;

            case R.id.btsendcomment://发表评论
                // Whitespace-only input is rejected and the field is emptied.
                if (TextUtils.isEmpty(etinputcommont.getText().toString().trim())) {
                    Toast.makeText(context, "请输入评论内容", Toast.LENGTH_SHORT).show();
                    etinputcommont.setText("");
                    return;
                }
                try {
                    // The placeholder label counts as no location, so "" is sent; any other label
                    // text is sent as the location.
                    if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
                        location = "";
                    } else {
                        location = tvplaceposition.getText().toString();
                    }
                    // The anonymity flag is sent as the string "true" or "false".
                    String anonymous = "false";
                    if (cbwhetheranonymous.isChecked()) {//匿名发表评论
                        anonymous = "true";
                    } else {
                        anonymous = "false";
                    }

                    // A pending reply changes mNewListInfo's sourceId and sourceType in place. The
                    // original values are put back when the request finishes or a new top-level
                    // comment starts.
                    if (!TextUtils.isEmpty(mReplySourceId)){
                        // The originals are saved only once per swap. Example: replying twice
                        // before a response still keeps the item's own sourceId, because
                        // mSourceReplaced is already true the second time.
                        if (!mSourceReplaced) {
                            mOrigSourceId = mNewListInfo.sourceId;
                            mOrigSourceType = mNewListInfo.sourceType;
                            mSourceReplaced = true;
                        }
                        mNewListInfo.sourceId = mReplySourceId;
                        mNewListInfo.sourceType = mReplySourceType;
                    }
                    // Uploads the optional picture at mCamerPath and posts the comment with all
                    // reply fields; the result comes to CallBack type 7, which resets the editor.
                    UploadAliYunForCommentUtil.INSTANCE.uploadAliYunSingle(context, mCamerPath,mNewListInfo, location,replyId,passiveReplyName,passiveReplyId,etinputcommont.getText().toString().trim(),anonymous,columnsId,new CallBack(7,null,null));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.comments_assistant_success:
                // Hides the voice panel and swaps the switch icons back to the voice state.
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.hideKeyboard(etinputcommont);
                break;
            case R.id.comments_assistant_switch_keyboard:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInputFromWindow((Activity) context,etinputcommont);
                break;
            case R.id.comments_assistant_switch_voice:
                // The voice panel appears only after audio permission is granted; a refusal leaves
                // the keyboard mode unchanged.
                PermissionUtils.INSTANCE.getAudioPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        assistantVoiceLayout.setVisibility(View.VISIBLE);
                        assistantSwitchKeyboard.setVisibility(View.VISIBLE);
                        assistantSwitchVoice.setVisibility(View.GONE);
                        KeyboardUtil.hideKeyboard(etinputcommont);
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });

                break;
            // Tapping the text field leaves voice mode and brings up the keyboard.
            case R.id.etinputcommont:
                assistantVoiceLayout.setVisibility(View.GONE);
                assistantSwitchKeyboard.setVisibility(View.GONE);
                assistantSwitchVoice.setVisibility(View.VISIBLE);
                KeyboardUtil.showSoftInputFromWindow((Activity) context,etinputcommont);
                break;
        }
    }

    /**
     * 外部回调处理，回复评论
     */
    public void callbackReplyComment(final PushToControllerDataClass dc){
        ((Activity)context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread because it touches views and may be called from elsewhere;
                // logged-out users are sent to login instead.
                if(Configs.getUserInfo().is_login == 0){
                    Toast.makeText(context,"请登录后评论",Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else{

                    ((Activity)context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    etinputcommont.setFocusable(true);
                    etinputcommont.setFocusableInTouchMode(true);
                    etinputcommont.requestFocus();
                    // The reply target comes from dc.par; sending then writes mReplySourceId and
                    // mReplySourceType into mNewListInfo.
                    mReplySourceId = dc.par.id;
                    mReplySourceType = dc.par.sourceType;
                    replyId = dc.par.replyId;
                    passiveReplyName = dc.par.passiveReplyName;
                    passiveReplyId = dc.par.passiveReplyId;
                    rlcommentview.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(Configs.getUserToken())) {
                        cbwhetheranonymous.setVisibility(GONE);
                    }else{
                        cbwhetheranonymous.setVisibility(VISIBLE);
                    }
                    InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        });

    }

    /**
     * 发表评论后发送广播
     */
    public void sendBoradCastComment() {
        // Tells listeners for Configs.POLITICS_VIEW_DETAIL that a comment was posted on the item
        // whose id is mNewListInfo.id.
        Intent intent = new Intent(Configs.POLITICS_VIEW_DETAIL);
        intent.putExtra("politicsFlag", "BrowseComment");
        intent.putExtra("politicsId",mNewListInfo.id);
        context.sendBroadcast(intent);
    }

    public void showProgressDialog() {
        // Shows a single loading dialog under the tag "loading". The synchronized block and the
        // added, visible and removing checks keep repeated onLoading calls from showing it twice.
        synchronized (this) {
            if (progressDialog == null) {
                progressDialog =  new LoadingDialog();
            }
            // Any earlier fragment with the same tag is removed in the same transaction before the
            // new one is shown.
            if (!progressDialog.isAdded() && !progressDialog.isVisible() && !progressDialog.isRemoving()) {
                FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
                Fragment prev = ((Activity) context).getFragmentManager().findFragmentByTag("loading");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);
                progressDialog.show(ft, "loading");

            }
        }
    }

    public void dismissProgressDialog() {
        synchronized (this) {
            // Exceptions from dismiss are printed and swallowed, so callers never see them.
            if (progressDialog != null && !progressDialog.isHidden()) {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    private void noNetNote() {
        // Only warns the user; it does not stop the request that follows.
        if (!BaseActivity.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles every request this view posts, branching on type. Views passed in are the ones it
     * updates; shared fields such as typecollect and valuepraise are changed in place.
     */
    public class CallBack extends MainCallBack {
        private TextView textView;
        private ImageView imageView;
        /**
         * Example: new CallBack(2, icon, countText) updates the praise button and count, while
         * types 1, 4 and 7 pass null views.
         */
        private int type; // type =1 评论数;type=2 赞;type =3:分享数;type=4:收藏;type= 6:是否收藏;type = 7发表评论
        /**
         * Set once type 7 has fully handled a response in onMySuccess, so onFinished does not run
         * the failure cleanup a second time.
         */
        private boolean commentHandled;
        public CallBack(int type,ImageView imageView,TextView textView) {
            this.type = type;
            this.imageView = imageView;
            this.textView = textView;
        }
        @Override
        public void onWaiting() {
        }
        @Override
        public void onStarted() {
        }
        @Override
        public void onError(Throwable throwable, boolean b) {
            // Every failure re-enables the praise button, whatever the request type.
            BaseTools.getInstance().setClickable(icon_zancoumnet1,true);
        }
        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException e) {
            BaseTools.getInstance().setClickable(icon_zancoumnet1,true);
        }
        @Override
        public void onFinished() {
            // Cleanup runs on the UI thread; when context is not an Activity, this runnable never
            // runs.
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    BaseTools.getInstance().setClickable(icon_zancoumnet1,true);
                    dismissProgressDialog();
                    // A comment request that ended without onMySuccess handling it is reported to
                    // the page as failed ("0"), and the editor is closed and reset the same way as
                    // on success.
                    if(type == 7 && !commentHandled){
                        restoreReplySource();
                        valuecomment = "0";
                        callBackJs(1,valuecomment,"");
                        etinputcommont.setText("");
                        rlcommentview.setVisibility(View.GONE);
                        btsendcomment.setEnabled(true);
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
                    }
                }
            };
            if(context instanceof Activity){
                ((Activity) context).runOnUiThread(runnable);
            }
        }
        @Override
        public void onLoading(long total, long current, boolean isDownloading) {
            // Called as data transfers, so the loading dialog appears only once the request is
            // under way; onFinished dismisses it.
            showProgressDialog();
        }
        @Override
        public void onMySuccess(String result) {
            try {
                // Praise succeeds when code is "0"; a non-zero point value shows the points
                // dialog, otherwise a plain toast.
                if (type == 2) {//赞
                    DoPraiseDataClass dpdc = new DoPraiseDataClass();
                    dpdc.getDataClassFromStr(result);
                    if(!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")){
                        if(dpdc.data!=null && !TextUtils.isEmpty(dpdc.data.point) && !"0".equals(dpdc.data.point)) {
                            UserIntegralSystem.getInstance().createCustomDialog(((Activity) context).getLayoutInflater(), ((Activity)context), "点赞成功", dpdc.data.point);
                        }else{
                            Toast.makeText(context,"点赞成功",Toast.LENGTH_SHORT).show();
                        }
                        valuepraise = "1";
                        isParice = true;
                        if(topBar!=null)topBar.isPraised=true;
                        typepraise = "1";
                        // Reloads server counts so the displayed numbers match; the local
                        // increment below updates the text at once.
                        requireCommenCount();
                        // Counts containing the ten-thousand unit are left unchanged. Example:
                        // "12" becomes "13", "9999" becomes "1万", and text that is not a number
                        // becomes "1".
                        if (textView != null && !textView.getText().toString().contains("万")) {
                            if (textView.getText().toString().equals("9999")) {
                                textView.setText("1万");
                            } else {
                                try {
                                   int count = Integer.parseInt(textView.getText().toString());
                                    count = count + 1;
                                    textView.setText(count + "");
                                } catch (Exception e) {
                                    textView.setText(1 + "");
                                }
                            }
                        }
                        // The animation path hides flZanShow and posts initZan to the next loop
                        // pass; handler message 1 shows flZanShow again once the GIF has finished.
                        if (isShowAnimatedCartoon){
                            flZanShow.setVisibility(View.INVISIBLE);
                            GlideUtils.loadImageView(context,"",praiseSelected,icon_zancoumnet1);
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    initZan();
                                }
                            });
                        }else {
                            GlideUtils.loadImageView(context,"",praiseSelected,icon_zancoumnet1);
                        }

                    }else{
                        // A server message saying the item is already praised sets typepraise to
                        // "9"; every failure clears the praised flags and shows the server message
                        // or a generic error.
                        if(!TextUtils.isEmpty(dpdc.msg) && dpdc.msg.equals("已点赞")){
                            typepraise = "9";
                        }
                        isParice = false;
                        if(topBar!=null)topBar.isPraised=false;
                        valuepraise = "0";
                        if(!TextUtils.isEmpty(dpdc.msg)){
                            Toast.makeText(context,dpdc.msg,Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(context, Configs.INTENT_ERROR,Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Reports the outcome to the page for both success and failure. Example: after
                    // a success this loads javascript:cq_callBack_praise(1,1).
                    callBackJs(3, valuepraise, typepraise);
                } else if (type == 4) {//收藏
                    CollectedDataClass cdc = new CollectedDataClass();
                    cdc.getDataClassFromStr(result);
                    // Code "0" marks the call as successful; data true means the server applied
                    // the change, and typecollect is then flipped. Example: typecollect "0"
                    // (collected) unselects the icon and becomes "1".
                    if(!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")){
                        valuecollect = "1";
                        isCollect = true;
                        if(cdc.data) {
                            if (typecollect.equals("0")) {
                                ivcollect.setSelected(false);
                                if (ivcollect != null)
                                    ivcollect.setSelected(false);
                                typecollect = "1";
                                isCollect = false;
                                Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
                                if(topBar!=null)topBar.isCollected=false;
                            } else {
                                Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
                                if (ivcollect != null)
                                    ivcollect.setSelected(true);
                                if(topBar!=null)topBar.isCollected=true;
                                ivcollect.setSelected(true);
                                typecollect = "0";
                            }
                        }
                    }else{
                        isCollect = false;
                        valuecollect = "0";
                        Toast.makeText(context, "取消收藏", Toast.LENGTH_SHORT).show();
                    }

                    // Passes the updated typecollect, so the page receives the action a next tap
                    // would send.
                    callBackJs(4, valuecollect, typecollect);
                }else if(type==6){
                    CollectedDataClass cdc = new CollectedDataClass();
                    cdc.getDataClassFromStr(result);
                    // Sets the collected state only: data true selects the icon and makes the next
                    // action "0" (uncollect).
                    if(cdc.data) {
                        ivcollect.setSelected(true);
                        typecollect = "0";
                    }else{
                        ivcollect.setSelected(false);
                        typecollect = "1";
                    }
                } else if (type == 1) {//评论数
                    InfomationDetailDataClass idc = new InfomationDetailDataClass();
                    idc.getDataClassFromStr(result);
                    setBusinessDetail(idc);
                } else if (type == 7) {//发表评论
                    // The original source is restored before anything else, so the sourceType "2"
                    // check below sees the item's own type, not the reply's.
                    restoreReplySource();

                    uploadPictureStr = "";
                    mUpdataPicturePath = mCamerPath = "";
                    ivAddCommentPic.setImageResource(0);
                    llAddCommentShowPic.setVisibility(GONE);
                    resetCommentShow();
                    CommentDataClass cdc = new CommentDataClass();
                    cdc.getDataClassFromStr(result);
                    // Codes "0" and "1" both count as success; any other code shows the server
                    // message or a generic failure toast.
                    if(!TextUtils.isEmpty(cdc.code) && (cdc.code.equals("0") || cdc.code.equals("1"))) {
                        valuecomment = "1";

                        if(cdc.data!=null && !TextUtils.isEmpty(cdc.data.point) && !"0".equals(cdc.data.point)){
                            UserIntegralSystem.getInstance().createCustomDialog((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE),(Activity)context, !TextUtils.isEmpty(cdc.msg)?cdc.msg : "评论成功", cdc.data.point);
                        }else{
                            if(!TextUtils.isEmpty(cdc.msg)){
                                Toast.makeText(context,cdc.msg,Toast.LENGTH_SHORT).show();
                            }else{
                                Toast.makeText(context,"评论成功",Toast.LENGTH_SHORT).show();
                            }
                        }
                        requireCommenCount();//获取分享数，收藏数，点赞数
                        // The broadcast is sent only for items whose trimmed sourceType is "2".
                        if (!TextUtils.isEmpty(mNewListInfo.sourceType) && mNewListInfo.sourceType.trim().equals("2"))
                            sendBoradCastComment();
                    } else if(!TextUtils.isEmpty(cdc.msg)){
                        Toast.makeText(context,cdc.msg,Toast.LENGTH_SHORT).show();
                        valuecomment = "0";
                    }else{
                        Toast.makeText(context,"评论失败",Toast.LENGTH_SHORT).show();
                        valuecomment = "0";
                    }
                    callBackJs(1, valuecomment, "");
                    // Marks the response handled before the UI reset, which onFinished would
                    // otherwise repeat.
                    commentHandled = true;
                    etinputcommont.setText("");
                    rlcommentview.setVisibility(View.GONE);
                    btsendcomment.setEnabled(true);
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Activity results arrive at the host Activity, so it has to call this method for pictures,
     * locations, the comment list and the login retry to take effect.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Activity activity = (Activity)context;
        if (resultCode == activity.RESULT_OK) {

            switch (requestCode) {

                case TAKE_PICTURE://拍照 //获取原始图片
                {
                    // The captured file becomes the attached picture; its EXIF rotation is read
                    // and applied before the preview is shown.
                    mUpdataPicturePath = mCamerPathToServer = (mCamerPath);
                    llAddCommentShowPic.setVisibility(VISIBLE);
                    ivAddCommentPic.setImageResource(0);
                    Uri imageUri = Uri.parse("file://" + (mCamerPath));
                    int degree = BaseTools.getInstance().getBitmapDegree(BaseTools.getInstance().getPath(context, imageUri));
                    Bitmap bm = BaseTools.getBitMBitmap("file://"+(mCamerPath));
                    mCamerBitmapToServer = BaseTools.rotateBitmap(bm, degree);
                    ivAddCommentPic.setImageBitmap(mCamerBitmapToServer);
                    break;
                }
                case CHOOSEPICTURE://选择图片发表评论:
                    // Only the first selected path is used, and it replaces any captured bitmap.
                    mListPictureAdd = intent.getStringArrayListExtra("selectorpicture");
                    if (mListPictureAdd != null && mListPictureAdd.size() > 0) {
                        mUpdataPicturePath =mCamerPath = mCamerPathToServer = mListPictureAdd.get(0);
                        mCamerBitmapToServer = null;
                        llAddCommentShowPic.setVisibility(View.VISIBLE);
                        ivAddCommentPic.setImageResource(0);
                        ImageLoader.getInstance().displayImage("file://" + mCamerPath, ivAddCommentPic);
                    }
                    break;
                case GETLOCATION:
                    String locationAddress = intent.getStringExtra("location");
                    tvplaceposition.setText(locationAddress);
                    // If the picker returns the placeholder text, the location counts as cleared;
                    // any other text shows the remove button and the active location icon.
                    if (!TextUtils.isEmpty(tvplaceposition.getText().toString()) && tvplaceposition.getText().toString().equals("点击获取位置")) {
                        lldellocation.setVisibility(View.GONE);
                        ivlocation.setBackgroundResource(R.drawable.location_bg);
                    } else {
                        lldellocation.setVisibility(View.VISIBLE);
                        ivlocation.setBackgroundResource(R.drawable.comment_location);
                    }
                    assistantVoiceLayout.setVisibility(View.GONE);
                    assistantSwitchKeyboard.setVisibility(View.GONE);
                    assistantSwitchVoice.setVisibility(View.VISIBLE);
                    // Leaves voice mode and reopens the keyboard so the user can keep typing after
                    // choosing a place.
                    AppUtil.KeyBoard(etinputcommont, "open");
                    break;
                case 1004:
                    requireCommenCount();//在详情中返回设置评论数量
                    break;
                case 103:
                    // Back from login, the collect the user tapped before logging in is retried.
                    getDataCollect(mNewListInfo.getTitle(),mNewListInfo.getId(),mNewListInfo.getSourceType());
                    break;
            }
        }else {
            // A cancelled capture restores the path of the picture still attached, but only if
            // that file still exists. If no picture is attached, the path is cleared.
            if (requestCode == TAKE_PICTURE) {
                // Example: with a photo still attached and its file present, mCamerPath goes back
                // to that path; with none attached, mCamerPath becomes "".
                if(!TextUtils.isEmpty(mCamerPathToServer)){
                    if(BaseTools.getInstance().fileIsExists(mCamerPathToServer)){
                        this.mCamerPath = mCamerPathToServer;
                    }
                }else {
                    this.mCamerPath = "";
                }

            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the editor is showing only closes the editor and returns false. Any other
        // key, or back with the editor hidden, sets RESULT_OK and finishes the host Activity
        // before the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (rlcommentview.isShown())) {
            rlcommentview.setVisibility(View.GONE);
            return false;
        } else {
            Activity activity = (Activity)context;
            activity.setResult(activity.RESULT_OK);
            (((Activity)context)).finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void openOrCloseWriteComment() {
        // Only acts while the editor is showing, so calling it with the editor hidden does
        // nothing.
        if (rlcommentview.isShown()) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etinputcommont.getWindowToken(), 0);
            rlcommentview.setVisibility(View.GONE);
        }
    }

    private void restoreReplySource() {
        // Does nothing unless a reply swapped the source, so calling it repeatedly is harmless and
        // the saved originals are never applied twice.
        if (mSourceReplaced) {
            mNewListInfo.sourceId = mOrigSourceId;
            mNewListInfo.sourceType = mOrigSourceType;
            mSourceReplaced = false;
        }
    }

    private ShareDialogBean shareDialogBean;
    /**
     * 显示分享dialog
     */
    public void showShare() {

        // The bean is created once and kept; a bean from setShareDialogBean, setBusinessDetail or
        // ShareDataCallBack is reused as it is.
        if(shareDialogBean==null){
            shareDialogBean = new ShareDialogBean();
            BaseTools.getInstance().getShareValue(null,null,mNewListInfo,shareDialogBean);

        }
        // The state flags are refreshed on every call, unlike the URL, image and title, which are
        // filled only while empty.
        shareDialogBean.isCollected = isCollect;
        shareDialogBean.isPraised = isParice;
        if(TextUtils.isEmpty(shareDialogBean.shareUrl)){
            shareDialogBean.shareUrl = mNewListInfo.shareUrl;
        }
        // Image fallback: the item's share image, else the first entry of images, else of imgs,
        // else Configs.shareImageUrl. Example: imgs "a.jpg,b.jpg" with empty images gives "a.jpg";
        // when both are set, images wins.
        if(TextUtils.isEmpty(shareDialogBean.shareImgUrl)){
            if(!TextUtils.isEmpty(mNewListInfo.shareImgUrl)){
                shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
            }else{
                if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                    shareDialogBean.shareImgUrl = TextUtils.isEmpty(mNewListInfo.imgs)?"":mNewListInfo.imgs.split(",")[0];
                }
                if (!TextUtils.isEmpty(mNewListInfo.images)) {
                    shareDialogBean.shareImgUrl = TextUtils.isEmpty(mNewListInfo.images)?"":mNewListInfo.images.split(",")[0];
                }
                if(TextUtils.isEmpty(shareDialogBean.shareImgUrl)){
                    shareDialogBean.shareImgUrl = Configs.shareImageUrl;
                }
            }
        }

        // Title falls back from shareTitle to the item's plain title.
        if(TextUtils.isEmpty(shareDialogBean.shareTitle)){
            if(mNewListInfo!=null){
                if(!TextUtils.isEmpty(mNewListInfo.shareTitle)){
                    shareDialogBean.shareTitle = mNewListInfo.shareTitle;
                }else{
                    shareDialogBean.shareTitle = mNewListInfo.title;
                }
            }
        }
        // Ids, description and sourceType are overwritten from mNewListInfo on every call.
        shareDialogBean.newsId = mNewListInfo.id;
        shareDialogBean.id = mNewListInfo.id;
        shareDialogBean.shareDescription = mNewListInfo.synopsis;
        shareDialogBean.informationId = mNewListInfo.informationId;
        shareDialogBean.sourceType = mNewListInfo.sourceType;

        BaseTools.getInstance().openShareDialog((Activity) context,null,null,shareDialogBean,shareListener,0,null,webView,null);

    }
    /**
     * Discards the whole draft: attached picture, typed text and voice mode. It does not reset the
     * location label or reply fields.
     */
    private void resetCommentShow(){
        uploadPictureStr = "";
        mCamerPath = "";
        mCamerPathToServer = "";
        mCamerBitmapToServer = null;
        ivAddCommentPic.setImageResource(0);
        llAddCommentShowPic.setVisibility(GONE);
        etinputcommont.setText("");
        assistantVoiceLayout.setVisibility(View.GONE);
        assistantSwitchKeyboard.setVisibility(View.GONE);
        assistantSwitchVoice.setVisibility(View.VISIBLE);
    }
    /**
     * ivcommentshare分享dialog的处理
     */
    ShareDialog.MyDialogListener shareListener = new ShareDialog.MyDialogListener() {
        // Only an item named with the praise label and a true flag sets mNewListInfo.isPraised to
        // "1"; other items are ignored.
        @Override
        public void onClick(ShareItemDataClass shareItem, Boolean isCollect, int index) {

            if (!"删除".equals(shareItem.getShareName()) && "赞".equals(shareItem.getShareName()) && isCollect) {

                mNewListInfo.isPraised = "1";

            }
        }
    };
    /**
     *  设置底部栏，并且修改   cq_params 相关的页面属性字段
     * @param bottomBarConfig
     */
    public void setBottomBarConfig(BottomBarConfig bottomBarConfig) {
        // The params object is sent even when config is null or its value is neither "0" nor "1",
        // in which case comment_bg keeps its visibility.
        WebViewIntentParam  cq_params = new WebViewIntentParam();
        if( bottomBarConfig != null){

            this.bottomBarConfig  =  bottomBarConfig ;
            // A null or blank value becomes "", which matches neither branch.
            String isShowBottom = TextUtils.isEmpty(bottomBarConfig.getIsShowBottom()) ? "" : bottomBarConfig.getIsShowBottom().trim();
            // 修改评论栏
            if(isShowBottom.equals("0")){ // 不显示评论bar
                comment_bg.setVisibility(GONE);
                cq_params.setHideBottom(true);
            }else if (isShowBottom.equals("1")){ // 显示评论栏
                comment_bg.setVisibility(VISIBLE);
                cq_params.setHideBottom(false);
            }
        }
        // Lets commonWebView recompute its bottom spacing for the shown or hidden bar.
        if(commonWebView!=null){
            commonWebView.onRefreshBottomHeight(cq_params);
        }

    }

    /**
     * 统一回传结果给js页面
     * @param type  1:评论 2打开评论列表页面 3: 点赞  4： 收藏 5 :分享
     * @param result
     * @param param1
     */
    public void callBackJs(int type, String result, String param1) {

        // Without webView every call is ignored; type values other than 1 to 5 do nothing.
        if (webView != null) {
            if (type == 1) { // 回调评论参数{"type":"1"是成功，'0'是失败}
              // result is inserted without quotes. Example: result "1" loads
              // javascript:cq_callBack_reply(1); an empty result loads cq_callBack_reply().
              webView.loadUrl("javascript:cq_callBack_reply(" + result + ")");
            }else if (type == 2) { // 回调打开评论列表页面
                webView.loadUrl("javascript:cq_callback_replyList()");
            }else if (type == 3) { // 回调点赞参数
                webView.loadUrl("javascript:cq_callBack_praise(" + result + ","+ param1 +")");
            }else if (type == 4) { // 回调收藏参数
                webView.loadUrl("javascript:cq_callBack_collect(" + result + ","+ param1 +")");
            }else if (type == 5) { // 回调分享参数
                webView.loadUrl("javascript:cq_callBack_share(" + result + ","+ param1 +")");
            }

        }
    }

    /*
   * 对象分享的内容获取
   * */
    public void getShareData() {

        // Fetches the same detail endpoint as requireCommenCount, but fills only share data and
        // the praise count through ShareDataCallBack.
        RequestParams params = new RequestParams(Net.URL + "getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", Configs.getUserSession());
        params.addBodyParameter("token", Configs.getUserToken());
        // Unlike requireCommenCount, sourceId is chosen by Configs.isAdver: informationId for
        // those items, the item id for the rest.
        if(Configs.isAdver(mNewListInfo)){
            params.addBodyParameter("sourceId", mNewListInfo.informationId);
        }else{
            params.addBodyParameter("sourceId", mNewListInfo.getId());
        }
        params.addBodyParameter("sourceType", mNewListInfo.getSourceType());

        // Without a sourceType nothing is posted and the share bean keeps its current values.
        if (mNewListInfo.sourceType == null || TextUtils.isEmpty(mNewListInfo.sourceType)) {
            return;
        }

        RequestParams params_https = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params_https, new ShareDataCallBack());

    }

    /**
     * 获取分享的内容
     */
    public class ShareDataCallBack extends MainCallBack {

        @Override
        public void onWaiting() {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onError(Throwable throwable, boolean b) {

        }

        @Override
        public void onCancelled(org.xutils.common.Callback.CancelledException e) {
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onMySuccess(String result) {
            dc = new InfomationDetailDataClass();
            dc.getDataClassFromStr(result);
            // Without data the response is ignored and the bean is left untouched.
            if (dc.data == null) {
                return;
            }
            if (shareDialogBean == null) {
                shareDialogBean = new ShareDialogBean();
                BaseTools.getInstance().getShareValue(null,null,mNewListInfo,shareDialogBean);
            }
            // The server's share image takes priority. Otherwise the same fallback chain as
            // showShare is used. When shareDialogBean does not exist yet, it is created here.
            if(!TextUtils.isEmpty(dc.data.shareImgUrl)){
                shareDialogBean.shareImgUrl = dc.data.shareImgUrl;
            }else if(mNewListInfo!=null){
                if(!TextUtils.isEmpty(mNewListInfo.shareImgUrl)){
                    shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
                }else{
                    if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                        shareDialogBean.shareImgUrl = TextUtils.isEmpty(mNewListInfo.imgs)?"":mNewListInfo.imgs.split(",")[0];
                    }
                    if (!TextUtils.isEmpty(mNewListInfo.images)) {
                        shareDialogBean.shareImgUrl = TextUtils.isEmpty(mNewListInfo.images)?"":mNewListInfo.images.split(",")[0];
                    }
                    if(TextUtils.isEmpty(shareDialogBean.shareImgUrl)){
                        shareDialogBean.shareImgUrl = Configs.shareImageUrl;
                    }
                }
            }

            // Each server share field overwrites the bean only when non-empty, so earlier values
            // survive blanks.
            if(!TextUtils.isEmpty(dc.data.shareDescription)){
                shareDialogBean.shareDescription = dc.data.shareDescription;
            }
            if(!TextUtils.isEmpty(dc.data.shareTitle)){
                shareDialogBean.shareTitle = dc.data.shareTitle;
            }
            if(!TextUtils.isEmpty(dc.data.shareUrlQQ)){
                shareDialogBean.shareUrlQQ = dc.data.shareUrlQQ;
            }
            if(!TextUtils.isEmpty(dc.data.shareUrlQzone)){
                shareDialogBean.shareUrlQzone = dc.data.shareUrlQzone;
            }
            if(!TextUtils.isEmpty(dc.data.shareUrlWx)){
                shareDialogBean.shareUrlWx = dc.data.shareUrlWx;
            }
            if(!TextUtils.isEmpty(dc.data.shareUrlWxMoments)){
                shareDialogBean.shareUrlWxMoments = dc.data.shareUrlWxMoments;
            }
            if(!TextUtils.isEmpty(dc.data.shareUrlWeibo)){
                shareDialogBean.shareUrlWeibo = dc.data.shareUrlWeibo;
            }
            // Keeps mNewListInfo's praise count in step with the server; failures are printed
            // only.
            try {
                if (dc.data != null) {
                    mNewListInfo.setPriseCount(dc.data.praiseCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setShareDialogBean(ShareDialogBean shareDialogBean) {
        this.shareDialogBean = shareDialogBean;
    }

    /**
     * Applies a detail response: counts, collected and praised state, next actions and share
     * fields. A null dc or null data leaves everything unchanged.
     */
    public void setBusinessDetail(InfomationDetailDataClass dc) {
        // 更新统计的数据
        this.dc = dc;
        // 更新评论，赞，收藏的信息
        if(dc!=null){
            if(dc.data!=null){
                String replyCount = this.dc.data.replyCount;
                tvreplyCount.setText("" + replyCount);
                tvzanCount.setText(this.dc.data.praiseCount);
                mNewListInfo.setPriseCount(this.dc.data.praiseCount);
                boolean isCollected = this.dc.data.isCollected;
                boolean isPraised = this.dc.data.isPraised;
                // Collected makes the next action "0" (uncollect); not collected makes it "1".
                if(isCollected){
                    ivcollect.setSelected(true);
                    if(topBar!=null)topBar.isCollected=true;
                    this.typecollect = "0";
                }else{
                    if(topBar!=null)topBar.isCollected=false;
                    ivcollect.setSelected(false);
                    this.typecollect = "1";
                }
                // Praised sets typepraise "9" and the selected image; otherwise "1" and the
                // unselected image.
                if(isPraised){
                    this.typepraise = "9";
                    if(topBar!=null)topBar.isPraised=true;
                    GlideUtils.loadImageView(context,"",praiseSelected,icon_zancoumnet1);
                }else{
                    if(topBar!=null)topBar.isPraised=false;
                    this.typepraise = "1";
                    GlideUtils.loadImageView(context,"",praiseUnSelected,icon_zancoumnet1);
                }
                // A bean created here skips getShareValue, so it holds only the fields filled
                // below until showShare tops it up.
                if(shareDialogBean == null){
                    shareDialogBean = new ShareDialogBean();
                }
                // The image uses the same fallback chain as showShare, but the server's share
                // image comes first.
                if(!TextUtils.isEmpty(dc.data.shareImgUrl)){
                    shareDialogBean.shareImgUrl = dc.data.shareImgUrl;
                }else if(mNewListInfo!=null){
                    if(!TextUtils.isEmpty(mNewListInfo.shareImgUrl)){
                        shareDialogBean.shareImgUrl = mNewListInfo.shareImgUrl;
                    }else{
                        if (!TextUtils.isEmpty(mNewListInfo.imgs)) {
                            shareDialogBean.shareImgUrl = TextUtils.isEmpty(mNewListInfo.imgs)?"":mNewListInfo.imgs.split(",")[0];
                        }
                        if (!TextUtils.isEmpty(mNewListInfo.images)) {
                            shareDialogBean.shareImgUrl = TextUtils.isEmpty(mNewListInfo.images)?"":mNewListInfo.images.split(",")[0];
                        }
                        if(TextUtils.isEmpty(shareDialogBean.shareImgUrl)){
                            shareDialogBean.shareImgUrl = Configs.shareImageUrl;
                        }
                    }
                }

                // Server share fields overwrite the bean only when non-empty.
                if(!TextUtils.isEmpty(dc.data.shareDescription)){
                    shareDialogBean.shareDescription = dc.data.shareDescription;
                }
                if(!TextUtils.isEmpty(dc.data.shareTitle)){
                    shareDialogBean.shareTitle = dc.data.shareTitle;
                }
                if(!TextUtils.isEmpty(dc.data.shareUrlQQ)){
                    shareDialogBean.shareUrlQQ = dc.data.shareUrlQQ;
                }
                if(!TextUtils.isEmpty(dc.data.shareUrlQzone)){
                    shareDialogBean.shareUrlQzone = dc.data.shareUrlQzone;
                }
                if(!TextUtils.isEmpty(dc.data.shareUrlWx)){
                    shareDialogBean.shareUrlWx = dc.data.shareUrlWx;
                }
                if(!TextUtils.isEmpty(dc.data.shareUrlWxMoments)){
                    shareDialogBean.shareUrlWxMoments = dc.data.shareUrlWxMoments;
                }
                if(!TextUtils.isEmpty(dc.data.shareUrlWeibo)){
                    shareDialogBean.shareUrlWeibo = dc.data.shareUrlWeibo;
                }
                try {
                    if (this.dc.data != null) {
                        mNewListInfo.setPriseCount(this.dc.data.praiseCount);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

    }

    // 修改底部栏颜色
    public void setThemeConfig(boolean isDarkTheme){
        // Switches background, divider and input shape between the dark and light resources.
        if(isDarkTheme) {
            comment_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
            comment_line.setBackgroundColor(ContextCompat.getColor(context,R.color.black));
            llwritecomment.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_press_comment_black));
        }else {
            comment_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.f5));
            comment_line.setBackgroundColor(ContextCompat.getColor(context,R.color.gray_line_d));
            llwritecomment.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_press_comment));
        }
    }

    /**
     * Places the reusable overlay above the praise icon, sized from the icon's visible bounds, and
     * plays animatedCartoon once. After the GIF's total frame time, handler removes it and shows
     * flZanShow again.
     */
    private void initZan(){

        Rect src = new Rect();
        Rect dst = new Rect();
        icon_zancoumnet1.getGlobalVisibleRect(src);
        parent.getGlobalVisibleRect(dst);

        // Overlay width is 2.5 times the icon width and height is width divided by 0.6. Example: a
        // 40 px icon gives 100 by 166 px, since 166.66 is truncated.
        int arrowWidth = (int) (src.width()/0.4f);
        int arrowHeight = (int) (arrowWidth/0.6f);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(arrowWidth,arrowHeight);
        imageView.setLayoutParams(layoutParams);
        // A view can have only one parent, so the overlay is detached from the previous
        // animation's parent before being added again.
        ViewGroup viewGroup = (ViewGroup) imageView.getParent();
        if (viewGroup!=null){
            viewGroup.removeView(imageView);
        }
        parent.addView(imageView);

        // Bottom-aligns the overlay with the icon and centres it horizontally. Example: icon left
        // 600, bottom 1800, width 40, status bar 60 gives Y = 1800 - 166 - 60 = 1574 and X = 600 +
        // (40 - 100) / 2 = 570.
        imageView.setY(src.bottom-arrowHeight-BaseTools.getInstance().getStatusBarHeight(context));
        imageView.setX(src.left+ (icon_zancoumnet1.getWidth()-arrowWidth)/2);

        // Memory cache is skipped so each praise gets a fresh drawable that starts from the first
        // frame.
        Glide.with(context).load(animatedCartoon)
                .apply(new RequestOptions()
                        .skipMemoryCache(true))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 通过反射累加GIF各帧的延时，播放一遍后移除动画
                        try {
                            // Reaches the GIF decoder through private Glide fields (state,
                            // frameLoader, gifDecoder) because the public API exposes frame count
                            // but not per-frame delays.
                            Field gifstate = GifDrawable.class.getDeclaredField("state");
                            gifstate.setAccessible(true);


                            Field gifframeloader = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState").getDeclaredField("frameLoader");
                            gifframeloader.setAccessible(true);


                            Field gifdecoder = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader").getDeclaredField("gifDecoder");
                            gifdecoder.setAccessible(true);


                            Class gifdecoderclass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                            Object gifdecoderObj = gifdecoder.get(gifframeloader.get(gifstate.get(resource)));


                            Method gifgetDelay = gifdecoderclass.getDeclaredMethod("getDelay", int.class);
                            gifgetDelay.setAccessible(true);

                            ((GifDrawable)resource).setLoopCount(1);
                            int totalDuration = 0;
                            // Adds each frame's delay in milliseconds. Example: 20 frames of 50 ms
                            // give 1000 ms before the removal message is queued.
                            for (int i = 0, len = ((GifDrawable)resource).getFrameCount(); i<len; i++){
                                totalDuration += (int) gifgetDelay.invoke(gifdecoderObj, i);
                            }
                            Log.i("delay", "onResourceReady: "+totalDuration);
                            // After totalDuration, message 1 is sent with a further delay of
                            // duration. If any reflective lookup throws, the exception is printed
                            // and no removal is scheduled.
                            imageView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    handler.sendEmptyMessageDelayed(1,duration);
                                }
                            },totalDuration);
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        } catch (ClassNotFoundException e) {
                            e.printStackTrace();
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchMethodException e) {
                            e.printStackTrace();
                        } catch (InvocationTargetException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * Created on the thread that builds this view, so messages are handled there; message 1 ends
     * the praise animation.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message 1 is handled: the overlay is removed from parent and the praise area is
            // shown again.
            if (msg.what == 1){
                parent.removeView(imageView);
                flZanShow.setVisibility(VISIBLE);
            }
        }
    };

}
