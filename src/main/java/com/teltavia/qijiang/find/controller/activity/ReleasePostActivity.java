/*
 * Lets the user compose and publish a post made of text, up to nine pictures or one video, an
 * optional place and topic ids. onCreate and initControl wire the views and seed the shared state:
 * mListPicture, sendMomentsParams and videoUrl. Child screens report back through onActivityResult
 * by request code (1001, 1008, 1009, 1010, 5050, 1014), or through the router callback for
 * recording. Each of these edits that shared state. On release, getTextOrPic batch-uploads the
 * local pictures, joins the returned URLs into sendMomentsParams.imgs and calls sendMomentsInfo.
 * Its callback closes the screen on server code "0" or "2". Video uploads end by posting message 0
 * to uiHandler, which swaps the picture grid for the video preview.
 */
package com.teltavia.qijiang.find.controller.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.Poi;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.request.RequestOptions;
import com.teltavia.basecomponet.interfacer.FileUpLoadListener;
import com.teltavia.basecomponet.permission.PermissionCallBack;
import com.teltavia.basecomponet.permission.PermissionUtils;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.basecomponet.utils.UploadFileUtils;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity2;
import com.teltavia.qijiang.activity.MyLocationActivity;
import com.teltavia.qijiang.activity.ReadLocalVideoActivity;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.dataclass.UserInfoDataClass;
import com.teltavia.qijiang.disclose.utils.UserMessageDataClass;
import com.teltavia.qijiang.find.adapter.InsertTopicAdapter;
import com.teltavia.qijiang.find.dataclass.MomentsTopicDataClass;
import com.teltavia.qijiang.find.dataclass.PictureOarameterDataClass;
import com.teltavia.qijiang.find.dataclass.SendMomentsParamsDataClass;
import com.teltavia.qijiang.find.utils.MultiImageSelector;
import com.teltavia.qijiang.interfacer.GetDataFromServerCallBackInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.RequestBuilder;
import com.teltavia.qijiang.util.RequestDataAndGetNoteMsg;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.view.BottomDiaogThreeButton;
import com.teltavia.qijiang.view.MyGridView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterRequest;
import com.xiaojinzi.component.impl.RouterResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields annotated with BaseActivity.ID are never assigned in this class, yet onCreate and
 * initControl dereference them right after setContentView, so that annotation binding must already
 * have run. The class also serves as the click listener for every view registered with
 * setOnClickListener(this).
 */
public class ReleasePostActivity extends BaseActivity implements View.OnClickListener {

    @BaseActivity.ID("im_back")
    ImageView im_back;
    @BaseActivity.ID("tv_release")
    TextView tv_release;
    @BaseActivity.ID("gvaddpicture")
    private MyGridView gvaddpicture;
    @BaseActivity.ID("etshootContent")
    private EditText etshootContent;
    @BaseActivity.ID("iv_deletepicture")
    private ImageView iv_deletepicture;
    @BaseActivity.ID("llplaceposition")
    private LinearLayout llplaceposition;
    @BaseActivity.ID("tvplaceposition")
    private TextView tvplaceposition;
    @BaseActivity.ID("im_del_location")
    ImageView im_del_location;
    @BaseActivity.ID("rldescribe")
    private RelativeLayout rldescribe;
    @BaseActivity.ID("flShowVideo")
    private FrameLayout flShowVideo;

    /**
     * This single mutable form is reused across release attempts. sendMomentsCallBack.finish
     * resets imgs, imgDescs and content so the next attempt rebuilds them, while the place, topic
     * and video fields persist.
     */
    private SendMomentsParams sendMomentsParams;

    /**
     * Local path of the recorded or picked video. It is uploaded only after its first-frame
     * thumbnail has uploaded.
     */
    private String fileUrl;

    @BaseActivity.ID("ivBgPicVertical")
    private ImageView ivBgPicVertical;
    @BaseActivity.ID("ivBgPicHorizontal")
    private ImageView ivBgPicHorizontal;
    @BaseActivity.ID("ivlocation")
    private ImageView ivlocation;
    @BaseActivity.ID("tvInsertTopic")
    private TextView tvInsertTopic;
    @BaseActivity.ID("gvInsertTopic")
    private MyGridView gvInsertTopic;
    @BaseActivity.ID("icreleasebar")
    private LinearLayout icreleasebar;
    private InsertTopicAdapter mInsertTopicAdapter;
    private String uploadPictureStr;
    private String token;
    private LocationClient mLocationClient = null;
    private CommonAdapter mCommonadapter;
    /**
     * The cap counts the trailing add tile, so ten slots hold nine pictures plus the tile.
     * Whenever mListPicture reaches size 10, the tile is dropped so at most nine pictures show.
     */
    private int choicePicNum = 10;
    /**
     * Each grid cell is sized to a third of this width minus 20 px in mHandleCallBack.
     */
    private int screentWidth;
    private String sessionId;
    private String qiniuToken;
    private String qiniudomain;
    private String videoUploadCallback;
    /**
     * Remote URL of the uploaded video. While non-empty, getTextOrPic can post without pictures
     * and sendMomentsInfo sends empty imgs and imgDescs.
     */
    private String videoUrl;
    /**
     * Topics appended through request 1010 or the gototopicdetail extra. When non-empty,
     * getTextOrPic rebuilds momentsTopicIds from them, replacing any id set through tvChooseTopic.
     */
    private ArrayList<MomentsTopicDataClass.MomentsTopicDataListInfo> mInsertTopicInfo;
    /**
     * Receives fixes from mLocationClient. It is registered once in onCreate and started on each
     * tap of the place row.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * POI names from the most recent fix. The place-row click clears it before each start so names
     * from earlier fixes are not repeated.
     */
    private ArrayList<String> mListLocation;
    ArrayList<String> mListPictureSelectorTemp = new ArrayList<>();
    private ArrayList<String> mListPicturedescribe = new ArrayList<>();

    private List<String> imagePathList;

    private ArrayList<VideoParmas> mAlVideoList;
    private RequestOptions requestOptions;
    /**
     * Backing list of the picture grid. Real entries carry a local picAddress or a server
     * imageUrl, and an entry whose picAddress is "add" is the add tile kept at the end while fewer
     * than nine pictures are present.
     */
    private ArrayList<PictureOarameterDataClass> mListPicture;

    private class VideoParmas{
        int id;
        String title;
        String path;
        String DATA;
        String DISPLAY_NAME;
        String ARTIST;
        String ALBUM;
        long SIZE;
        long DURATION;
        boolean isLastPic;
        Bitmap videoThumbnail;
        boolean isSelect;
        }
    private ArrayList<VideoParmas> mListPictureSelector;
    private UserClass user;
    private String url;
    private UserMessageDataClass mUserMessageDataClass;
    private UserInfoDataClass.UserInfo mUserInfo;


    private String key;
    private RelativeLayout rlTopicInfo;
    private TextView tv_neirong;
    private TextView tv_bottom;
    private TextView tv_biaoti;
    private TextView tv_num;
    private ImageView iv_check;
    private LinearLayout ll_bottom;
    private EditText et_title;
    private View view_line;
    private TextView tvChooseTopic;
    private ImageView ivDeleteTopic;

    /**
     * Category code read from the launching intent. It is sent as categoryCode and decides forum
     * mode in checkLuntan.
     */
    private String mFindType;
    /**
     * First frame of the chosen video. It is saved to the external cache and uploaded as the video
     * thumbnail.
     */
    private Bitmap bitmap;
    /**
     * Local picture paths queued for the batch upload. The list is final and reused, so
     * getTextOrPic clears it at the start of each release.
     */
    private final List<String> path = new ArrayList<String>();
    private String fromWhere="";
    private volatile boolean isCancelled = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release_post);
        rlTopicInfo = findViewById(R.id.rlTopicInfo);
        tvChooseTopic = findViewById(R.id.tvChooseTopic);
        ivDeleteTopic = findViewById(R.id.ivDeleteTopic);
        sendMomentsParams = new SendMomentsParams();

        // mFindType must be set before initControl, because hideOrNotLunTanView calls checkLuntan.
        mFindType = BaseTools.getInstance().getfindType(getIntent());
        String topicId = getIntent().getStringExtra("topicId");
        String topicName = getIntent().getStringExtra("topicName");
        // A topic passed in by the caller is preselected only when both its id and name are
        // present.
        if(!TextUtils.isEmpty(topicId) && !TextUtils.isEmpty(topicName)){
            rlTopicInfo.setVisibility(View.VISIBLE);
            ivDeleteTopic.setVisibility(View.VISIBLE);
            tvChooseTopic.setText(topicName);
            // Ids are sent wrapped in commas, so "12" becomes ",12,". A value already starting
            // with a comma is kept as is.
            if (!topicId.startsWith(",")) {
                topicId = ","+topicId+",";
            }
            sendMomentsParams.momentsTopicIds = topicId;
            tvChooseTopic.setTextColor(getResources().getColor(R.color.color_3f98f4));
        }
        // Clearing the topic restores the placeholder text and sends an empty momentsTopicIds.
        ivDeleteTopic.setOnClickListener(v -> {
            tvChooseTopic.setText("#选择话题#");
            tvChooseTopic.setTextColor(getResources().getColor(R.color.color_d90000));
            ivDeleteTopic.setVisibility(View.GONE);
            sendMomentsParams.momentsTopicIds = "";
        });
        // Only registration happens here. The client is started from the place-row click and
        // stopped inside the listener after the first fix.
        mLocationClient = new LocationClient(this.getApplicationContext());//声明LocationClient类
        mLocationClient.registerLocationListener(myListener);//注册监听函数
        // initControl writes appId and token into sendMomentsParams and toggles rlTopicInfo, so it
        // must follow their creation and lookup above. In non-forum mode it hides rlTopicInfo
        // again, even when an intent topic made it visible.
        initControl();
        im_back.setOnClickListener(this);
        tv_release.setOnClickListener(this);
        im_del_location.setOnClickListener(this);
        iv_deletepicture.setOnClickListener(this);
        flShowVideo.setOnClickListener(this);
    }

    private void initControl() {
        etshootContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter only works in forum mode, where tv_num is visible. The watcher is
                // attached before tv_num is looked up, which is why it tests for null.
                if (tv_num == null || !tv_num.isShown()) {
                    return;
                }
                int length = etshootContent.getText().toString().length();
                // Pasting 1005 characters cuts the text to 1000 and shows "1000/1000". The setText
                // call triggers this watcher once more with length 1000, which passes without
                // another cut.
                if (length > 1000) {
                    etshootContent.setText(etshootContent.getText().toString().substring(0, 1000));
                    length = 1000;
                }

                tv_num.setText(length + "/1000");
            }
        });
        // These views have no BaseActivity.ID annotation, so they are looked up by hand.
        iv_check=findViewById(R.id.iv_check);
        iv_check.setOnClickListener(this );
        ll_bottom=findViewById(R.id.ll_bottom);
        tv_bottom=findViewById(R.id.tv_bottom);
        tv_biaoti=findViewById(R.id.tv_biaoti);
        tv_neirong=findViewById(R.id.tv_neirong);
        tv_num=findViewById(R.id.tv_num);
        // This entry replaces the single chosen topic through request 5050. tvInsertTopic instead
        // appends to mInsertTopicInfo through request 1010.
        tvChooseTopic.setOnClickListener(view -> {
            Intent intent = new Intent(ReleasePostActivity.this, TopicListActivity.class);
            intent.putExtra("fromReleasePost",1);
            intent.putExtra("find_type", mFindType);
            startActivityForResult(intent,5050);
        });
        view_line=findViewById(R.id.view_line);
        et_title=findViewById(R.id.et_title);
        imagePathList=new ArrayList<>();

        // appId is only filled when session data exists. onResume refreshes the token but never
        // sets appId.
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(this.mContext);
        if (mUserMessageDataClass != null) {
            sendMomentsParams.appId = Configs.appId;
            sendMomentsParams.token = mUserMessageDataClass.token;
        }
        screentWidth = ScreenUtils.getScreenWidth(mContext);
        // queryForId(1) is dereferenced without a null check, so a stored user row with id 1 must
        // exist whenever this screen opens.
        UserDao userdao = new UserDao(getApplicationContext());
        user = userdao.queryForId(1);
        sessionId=user.getSessionId();
        token = user.getToken();
        // Picture cells show the add-picture drawable when a load fails.
        requestOptions = new RequestOptions()
                .error(R.drawable.addpicture_send);
        llplaceposition.setOnClickListener(this);
        tvInsertTopic.setOnClickListener(this);
        rldescribe.setOnClickListener(this);
        mListLocation=new ArrayList<>();
        mListPicture=new ArrayList<>();
        // The grid starts with just the add tile, so mListPicture is never empty at first and
        // position 0 opens the picker dialog.
        PictureOarameterDataClass podc=new PictureOarameterDataClass();
        podc.picAddress="add";
        mListPicture.add(podc);
        mInsertTopicInfo=new ArrayList<>();
        mInsertTopicAdapter=new InsertTopicAdapter(this.mContext,this.mInsertTopicInfo);
        gvInsertTopic.setAdapter(mInsertTopicAdapter);
        gvInsertTopic.setVisibility(View.GONE);
        mCommonadapter = new CommonAdapter(this.mContext, mListPicture, R.layout.item_addpicture,
                ViewHolderPic.class, mHandleCallBack);
        gvaddpicture.setAdapter(mCommonadapter);
        // The caller may preselect a topic through the gototopicdetail extra. getTopicId ignores a
        // missing extra.
        getTopicId((MomentsTopicDataClass.MomentsTopicDataListInfo) getIntent().getSerializableExtra("gototopicdetail"));
        hideOrNotLunTanView();
    }

    /**
     * Credentials are reread on every resume so that a login or phone binding started from the
     * release button takes effect without reopening the screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserDao userdao = new UserDao(getApplicationContext());
        user = userdao.queryForId(1);
        sessionId=user.getSessionId();
        token = user.getToken();
        mUserMessageDataClass = BaseTools.getInstance().getSessionIdAndToken(this.mContext);
        if (mUserMessageDataClass != null) {
            sendMomentsParams.token = mUserMessageDataClass.token;
        }
    }

    /**
     * Forum mode holds for the two named category codes or "0". mFindType must be non-null here,
     * because equals is called on it when neither code matches.
     */
    private boolean checkLuntan() {
        boolean isLunTan = false;
        if("FIND_CG_PLF".equals(mFindType) || "FIND_YNF_PLF".equals(mFindType)) {
            isLunTan = true;
        }
        return isLunTan ? isLunTan : mFindType.equals("0");
    }
    /**
     * Forum mode shows the title, character counter, topic row and rules agreement, and hides the
     * insert-topic and place controls. Other modes do the reverse.
     */
    private void hideOrNotLunTanView() {
        if(checkLuntan()) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_bottom.setVisibility(View.VISIBLE);
            tv_biaoti.setVisibility(View.VISIBLE);
            tv_neirong.setVisibility(View.VISIBLE);
            rlTopicInfo.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);
            et_title.setVisibility(View.VISIBLE);
            tvInsertTopic.setVisibility(View.GONE);
            llplaceposition.setVisibility(View.GONE);
            // Builds the agreement sentence with two clickable spans. Each span opens its rules
            // page in the in-app web view with the top bar shown and its more-menu hidden.
            SpanUtils.with(tv_bottom)
                    .append("阅读并同意")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append("版规")
                    .setForegroundColor(Color.parseColor("#3492F3"))
                    .setClickSpan(Color.parseColor("#3492F3"), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                            webViewIntentParam.isHideTop = false;
                            webViewIntentParam.titleTop = "版规";
                            webViewIntentParam.isHideTopMore = true;
                            IntentManager.intentToX5WebView(ReleasePostActivity.this, webViewIntentParam, IntentManager.setInfoUrl(Net.bangui));
                        }
                    })
                    .append("和")
                    .setForegroundColor(Color.parseColor("#999999"))
                    .append("发帖规则")
                    .setForegroundColor(Color.parseColor("#3492F3"))
                    .setClickSpan(Color.parseColor("#3492F3"), false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                            webViewIntentParam.isHideTop = false;
                            webViewIntentParam.titleTop = "发帖规则";
                            webViewIntentParam.isHideTopMore = true;
                            IntentManager.intentToX5WebView(ReleasePostActivity.this, webViewIntentParam, IntentManager.setInfoUrl(Net.fatieguize));
                        }
                    })
                    .create();

        }else {
            ll_bottom.setVisibility(View.GONE);
            tv_bottom.setVisibility(View.GONE);
            tv_biaoti.setVisibility(View.GONE);
            tv_neirong.setVisibility(View.GONE);
            rlTopicInfo.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            et_title.setVisibility(View.GONE);
            tvInsertTopic.setVisibility(View.VISIBLE);
            llplaceposition.setVisibility(View.VISIBLE);


        }
    }

    /**
     * On a GPS or network fix it stores lat, lng and address in the shared Configs fields,
     * collects POI names, and opens MyLocationActivity with request 1001 for the user to choose
     * one.
     */
    public class MyLocationListener implements BDLocationListener {
        String cityname = "";
        private String locationAddress;

        @Override
        public void onReceiveLocation(BDLocation location) {
            //Receive Location
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");
            sb.append(location.getLatitude());
            sb.append("\nlontitude : ");
            sb.append(location.getLongitude());
            sb.append("\nradius : ");
            sb.append(location.getRadius());
            if (location.getLocType() == BDLocation.TypeGpsLocation) {
                sb.append("\nspeed : ");
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                // These Configs values are copied into sendMomentsParams only when the 1001 result
                // returns.
                Configs.lat = location.getLatitude() + "";
                Configs.lng = location.getLongitude() + "";
                Configs.location = locationAddress = location.getAddrStr();
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
                cityname = location.getCity();
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\noperationers : ");
                sb.append(location.getOperators());
                Configs.lat = location.getLatitude() + "";
                Configs.lng = location.getLongitude() + "";
                sb.append("\ndescribe : ");
                Configs.location = locationAddress = location.getAddrStr();
                sb.append("网络定位成功");
                cityname = location.getCity();
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");
            sb.append(location.getLocationDescribe());
            // Every POI name is appended to mListLocation, which becomes the choice list for
            // MyLocationActivity.
            List<Poi> list = location.getPoiList();
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                    mListLocation.add(p.getName());
                }
            }
            // With no POIs, the address string is offered alone. For offline or failed fixes,
            // locationAddress keeps its value from an earlier fix, or null if there was none.
            if(mListLocation.size()==0) {
                mListLocation.add(locationAddress);
            }
            // Stopping after the first callback makes each tap yield exactly one fix and one
            // chooser screen.
            mLocationClient.stop();
            if (mListLocation.size() != 0) {
                Intent intent = new Intent(ReleasePostActivity.this.mContext, MyLocationActivity.class);
                intent.putExtra("listlocation", mListLocation);
                startActivityForResult(intent, 1001);
            } else {
                showToast("定位失败");
            }

        }
    }

    /**
     * Returns true when any entry is a real picture rather than the add tile. The picker dialog
     * uses it to hide the video option, so a post never mixes pictures and video.
     */
    private boolean isSelPic() {
        if(mListPicture != null && mListPicture.size()>0) {
            boolean is = false;
            for(int i = 0 ; i < mListPicture.size() ; i++) {
                if(!TextUtils.isEmpty(mListPicture.get(i).picAddress) && !mListPicture.get(i).picAddress.equals("add")) {
                    is = true;
                    break;
                }
            }
            return is;
        }

        return false;
    }

    /**
     * CommonAdapter calls this for each grid cell with its ViewHolderPic. It sizes the cell, binds
     * either the add tile or a picture, and wires the click and delete handlers for that position.
     */
    private CommonAdapter.HandleCallBack mHandleCallBack = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object viewHolder, Object data) {
            ViewHolderPic mViewHolder = (ViewHolderPic) viewHolder;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mViewHolder.ivsendpicture.getLayoutParams();
            // On a 1080 px wide screen each cell becomes 1080 / 3 - 20 = 340 px square.
            params.width = screentWidth / 3 - 20;
            params.height = screentWidth / 3 - 20;
            mViewHolder.ivsendpicture.setLayoutParams(params);
            // The add tile opens a bottom dialog offering video selection, recording or the album.
            if (!TextUtils.isEmpty(mListPicture.get(position).picAddress) && mListPicture.get(position).picAddress.equals("add")) {
                mViewHolder.ivdeletepicture.setVisibility(View.GONE);
                // The drawable is addressed as an android.resource URI, and the same drawable is
                // passed as the loader's placeholder.
                Uri uri = Uri.parse("android.resource://"
                        + getResources().getResourcePackageName(R.drawable.addpicture_send)
                        + "/" + getResources().getResourceTypeName(R.drawable.addpicture_send)
                        + "/" + getResources().getResourceEntryName(R.drawable.addpicture_send));
                GlideImageLoader.getInstance().loadImage(uri.getPath(), mViewHolder.ivsendpicture, R.drawable.addpicture_send);
                // Only the add tile gets this listener, so the picker dialog can only be opened
                // from the last cell.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 隐藏输入法
                        View view = ReleasePostActivity.this.getWindow().peekDecorView();
                        // The soft keyboard is hidden first so the bottom dialog is not covered.
                        if (view != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        }
                        // The three buttons are relabelled and recoloured each time, and every
                        // choice dismisses the dialog after starting its flow.
                        final BottomDiaogThreeButton dialog = new BottomDiaogThreeButton(mContext);
                        dialog.btn_cancel_Listener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        Button btn_1 = (Button) dialog.getButton1();
                        Button btn_2 = (Button) dialog.getButton2();
                        Button btn_3 = (Button) dialog.getButton3();
                        Button btn_cancel = (Button) dialog.getButtonCancel();
                        btn_1.setText("选择小视频");
                        btn_2.setText("拍摄");
                        btn_3.setText("相册");
                        btn_1.setTextColor(Color.parseColor("#666666"));
                        btn_2.setTextColor(Color.parseColor("#666666"));
                        btn_3.setTextColor(Color.parseColor("#666666"));
                        btn_cancel.setTextColor(Color.parseColor("#999999"));

                        // Once any picture is in the list, video selection is hidden.
                        if(isSelPic()) {
                            btn_1.setVisibility(View.GONE);
                        }

                        dialog.btn_1_Listener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                type = 2;
                                getCreamPermission();
                                dialog.dismiss();
                            }
                        });

                        dialog.btn_2_Listener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                type = 1;
                                getCreamPermission();
                                dialog.dismiss();
                            }
                        });
                        dialog.btn_3_Listener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                try {
                                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                                        @Override
                                        public void callBackSuccess() {
                                            // num is how many more pictures the album may return.
                                            // With 4 pictures plus the add tile (size 5), num = 10
                                            // - 5 = 5, reaching 9. With 8 pictures plus the tile
                                            // (size 9), num = 1.
                                            int num = 9;
                                            if(mListPicture != null && mListPicture.size()>0 &&  mListPicture.size()<9) {
                                                num = 10-mListPicture.size();
                                            } else if(mListPicture != null && mListPicture.size()>0 && mListPicture.size()==9 && "add".equals(mListPicture.get(8).picAddress)) {
                                                num = 1;
                                            }else if(mListPicture != null && mListPicture.size()>0 && mListPicture.size()==9 && mListPicture.get(8).equals("add")) {
                                                showToast("当前已经选择了9张照片");
                                                return;
                                            }
                                            pickImage(num);
                                            dialog.dismiss();
                                        }

                                        @Override
                                        public void callBackError() {

                                        }

                                        @Override
                                        public void callBackShowDialog() {

                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
            } else {
                // A server-side imageUrl takes priority over the local picAddress when both exist.
                if (!TextUtils.isEmpty(mListPicture.get(position).imageUrl)) {
                    GlideImageLoader.getInstance().loadImage(mListPicture.get(position).imageUrl, mViewHolder.ivsendpicture, requestOptions);
                } else {
                    GlideImageLoader.getInstance().loadImage(mListPicture.get(position).picAddress, mViewHolder.ivsendpicture, requestOptions);
                }
                mViewHolder.ivdeletepicture.setVisibility(View.VISIBLE);
                // Tapping a picture opens the full-screen viewer on all pictures. It needs at
                // least two entries, which any picture plus the add tile satisfies.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(mListPicture != null && mListPicture.size()>1) {
                            StringBuffer buffer = new StringBuffer();
                            for(int i = 0 ; i < mListPicture.size() ;i++) {
                                if("add".equals(mListPicture.get(i).picAddress) ){
                                    continue;
                                } else {
                                    // Addresses are joined with commas and the add tile is
                                    // skipped. [a, b, add] yields "a,b," and [a, b] yields "a,b".
                                    if(i<mListPicture.size()-1) {
                                        buffer.append(mListPicture.get(i).picAddress);
                                        buffer.append(",");
                                    } else {
                                        buffer.append(mListPicture.get(i).picAddress);
                                    }
                                }
                            }
                            Intent intent = new Intent(ReleasePostActivity.this, BigPicActivity2.class);
                            intent.putExtra("strImage",buffer.toString());
                            intent.putExtra("strImagedescs","");
                            // position doubles as the viewer's start index, because the add tile
                            // only ever sits after the pictures.
                            intent.putExtra("indexStart",position);
                            intent.putExtra("typeclass","0");
                            intent.putExtra("savedetail","");
                            startActivity(intent);
                        }
                    }
                });
            }

            // Each cell rebinds this delete listener with its own position, so the position
            // captured here is current after every notifyDataSetChanged.
            mViewHolder.ivdeletepicture.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // If the add tile is present, removing the picture is enough. Otherwise the
                    // list was full at nine pictures with the tile dropped, so a tile is appended
                    // back: removing one of 9 pictures leaves 8 plus the tile.
                    if (mListPicture.size() > position && !TextUtils.isEmpty(mListPicture.get(mListPicture.size() - 1).picAddress) && mListPicture.get(mListPicture.size() - 1).picAddress.equals("add")){
                        mListPicture.remove(position);
                    } else {
                        mListPicture.remove(position);
                        PictureOarameterDataClass data = new PictureOarameterDataClass();
                        data.picAddress = "add";
                        mListPicture.add(data);
                    }
                    mCommonadapter.notifyDataSetChanged();
                }
            });

        }
    };
    private String dirPath;
    private int type = 1;//默认为1 是视频拍摄 2位小视频选择
    /**
     * Type 1 records a new video through the router page. Type 2 picks a local video through
     * ReadLocalVideoActivity with request 1014. Both paths upload the thumbnail and then the
     * video.
     */
    private void getCreamPermission() {
        if (type == 1) {//直接跳转到拍摄页面
            // The router picks a random request code and only delivers the result intent to
            // onSuccess when the result code matches.
            Router.with(this)
                    .host("video")
                    .path("video.record.activity")
                    .requestCodeRandom()
                    .forwardForIntentAndResultCodeMatch(new BiCallback<Intent>() {
                        @Override
                        public void onSuccess(RouterResult result, Intent intent) {
                            Log.d("gavin","视频录制回调------success");
                            rldescribe.setVisibility(View.GONE);
                            // The recorder returns the file path and an initial thumbnail
                            // orientation. The frame check below may override that orientation.
                            fileUrl = intent.getStringExtra("filePath");
                            sendMomentsParams.videoImgDirection = intent.getIntExtra("videoImgDirection", 0);
                            // The first frame serves as the thumbnail. If no frame can be read,
                            // the flow stops silently and no video is attached.
                            MediaMetadataRetriever media = new MediaMetadataRetriever();
                            media.setDataSource(fileUrl);// videoPath 本地视频的路径
                            bitmap = media.getFrameAtTime();
                            if(bitmap == null){
                                return;
                            }
                            // A landscape frame forces orientation 1, which refreshUI shows in the
                            // horizontal preview.
                            if (bitmap.getWidth() > bitmap.getHeight()) {
                                sendMomentsParams.videoImgDirection = 1;
                            }
                            // The frame is written to a temp file in the external cache and
                            // uploaded first. Its URL lands in videoImg before the video upload
                            // starts, so the preview has it ready.
                            String nativePath = KtExtKt.bitmapToNativePath(bitmap, Utils.getApp().getExternalCacheDir().getAbsolutePath() + File.separator + "temp");
                            UploadFileUtils.uploadFileToAliOss(nativePath, new FileUpLoadListener() {
                                @Override
                                public void onProgress(long curSize, long totalSize) {

                                }

                                @Override
                                public void onSuccess(String url) {
                                    // The video itself is only uploaded after its thumbnail
                                    // succeeds. A thumbnail failure shows a toast and leaves
                                    // videoUrl unset.
                                    sendMomentsParams.videoImg = url;
                                    if(!TextUtils.isEmpty(fileUrl)) {
                                        UploadFileUtils.uploadFileToAliOss(fileUrl, new FileUpLoadListener() {
                                            @Override
                                            public void onProgress(long curSize, long totalSize) {
                                            }

                                            @Override
                                            public void onSuccess(String url) {
                                                if(!TextUtils.isEmpty(url)) {
                                                    videoUrl = url;
                                                    // uiHandler was created on the main thread, so
                                                    // refreshUI runs there whichever thread delivers the
                                                    // upload result.
                                                    uiHandler.sendEmptyMessage(0);
                                                    dismissProgressDialog();
                                                }
                                            }
                                            @Override
                                            public void onFailure(String err) {
                                                dismissProgressDialog();
                                            }
                                        });
                                    } else {
                                        showToast("视频获取失败");
                                    }
                                }

                                @Override
                                public void onFailure(String err) {
                                    showToast("图片上传失败");

                                }
                            });
                        }

                        @Override
                        public void onError(RouterErrorResult errorResult) {
                            Log.d("gavin","视频录制回调------error");
                        }

                        @Override
                        public void onCancel(RouterRequest originalRequest) {

                        }
                    }, -1);
        } else {
            // Local video selection needs storage permission. The chooser receives the
            // Configs.VIDEOTIME extra set to 10000, and its result arrives under request 1014.
            PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                @Override
                public void callBackSuccess() {
                    Intent intent = new Intent(mContext, ReadLocalVideoActivity.class);
                    intent.putExtra(Configs.VIDEOTIME,10000);
                    startActivityForResult(intent, 1014);
                }

                @Override
                public void callBackError() {

                }

                @Override
                public void callBackShowDialog() {

                }
            });
        }
    }

    //调用拍照选择图片的界面
    private void pickImage(int num) {
        // The selector opens without a camera cell, in multi-select mode, capped at num, and its
        // result arrives under request 1008.
        MultiImageSelector selector = MultiImageSelector.create(mContext);
        selector.showCamera(false);
        selector.count(num);
        selector.multi();
        selector.origin((ArrayList<String>) imagePathList);
        selector.start(mContext, 1008);

    }

    /**
     * Handles the view clicks registered with this activity. Each case either changes local state
     * or starts a screen whose result returns through onActivityResult.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                onBackPressed();
                break;
            // Removing the video brings the picture grid back.
            case R.id.iv_deletepicture:
                gvaddpicture.setVisibility(View.VISIBLE);
                flShowVideo.setVisibility(View.GONE);
                // Clearing videoUrl lets getTextOrPic treat the post as picture or text only, and
                // lets sendMomentsInfo send imgs again.
                videoUrl = "";
                break;
            case R.id.flShowVideo:
                Intent intent = new Intent(mContext,VideoPlayerActivity.class);
                intent.putExtra("fileurl",videoUrl);
                intent.putExtra("picurl",sendMomentsParams.videoImg);
                intent.putExtra("videoImgDirection",sendMomentsParams.videoImgDirection);
                startActivity(intent);
                break;
            case R.id.llplaceposition://定位
                // After location permission is granted, the POI list is cleared and one fix is
                // requested. MyLocationListener takes over from there.
                PermissionUtils.INSTANCE.getLocationPermission(new PermissionCallBack() {
                    @Override
                    public void callBackSuccess() {
                        mListLocation.clear();
                        mLocationClient.start();
                    }

                    @Override
                    public void callBackError() {

                    }

                    @Override
                    public void callBackShowDialog() {

                    }
                });
                break;
            case R.id.im_del_location:
                if (!TextUtils.isEmpty(tvplaceposition.getText().toString())) {
                    tvplaceposition.setText("");
                    sendMomentsParams.place = "";
                    im_del_location.setVisibility(View.GONE);
                }
                break;
            case R.id.rldescribe:
                // Describing pictures needs at least one real picture: an empty list, or one
                // holding only the add tile, gets a prompt instead.
                if(mListPicture == null || (mListPicture.size() == 0 || (mListPicture.size() == 1 && mListPicture.get(mListPicture.size()-1).picAddress.equals("add")))) {
                   showToast("请选择一张图片");
                    return;
                }
                // The whole list, add tile included, goes to the description editor. The edited
                // list returns under request 1009.
                Intent intent2=new Intent(mContext,TopicDescribeBigPicActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("editeimagelist",mListPicture);
                intent2.putExtras(bundle);
                startActivityForResult(intent2,1009);
                break;
            case R.id.tvInsertTopic:
                // Topics picked here are appended to mInsertTopicInfo through request 1010 and are
                // sent as a list of ids.
                Intent intent1 = new Intent(this.mContext, TopicListActivity.class);
                intent1.putExtra("fromReleasePost",1);
                intent1.putExtra("find_type", mFindType);
                startActivityForResult(intent1,1010);
                break;

            case R.id.iv_check:
                // The selected state doubles as the forum-mode agreement flag checked on release.
                iv_check.setSelected(!iv_check.isSelected());
                if(iv_check.isSelected()){
                    GlideImageLoader.getInstance().loadImage("",iv_check,R.drawable.icon_luntan_check);
                } else {
                    GlideImageLoader.getInstance().loadImage("",iv_check,R.drawable.icon_luntan_uncheck);
                }
                break;

                case R.id.tv_release:
                    // The keyboard closes after KeyBoard's 300 ms delay, while the checks below
                    // run at once.
                    KeyBoard(etshootContent, "close");
                // content is only overwritten when the box is non-blank. After a finished request
                // it stays as finish reset it, the empty string.
                if (!etshootContent.getText().toString().trim().equals("")) {

                    sendMomentsParams.content=etshootContent.getText().toString().trim();
                }
                // In forum mode a title and the rules agreement are both required before any login
                // check or upload.
                if(checkLuntan()) {
                    sendMomentsParams.title=et_title.getText().toString().trim();
                    if(TextUtils.isEmpty(sendMomentsParams.title)){
                        showToast("请输入标题");
                        return ;
                    }
                    if(!iv_check.isSelected()){
                        showToast("请阅读并同意版规和发帖规则");
                        return ;
                    }

                }

                // Checks run in order: a missing app token opens the phone login, then a missing
                // phone opens binding, then an empty stored user token opens LoginActivity. Only
                // when all three pass does the post proceed.
                if (TextUtils.isEmpty(Configs.getUserToken())) {
                    BaseTools.getInstance().gotoLoginOnlyTel(this);
                } else if (TextUtils.isEmpty(Configs.getUserPhone())) {
                    BaseTools.getInstance().commonBindTelephone(this);
                } else {
                    if (TextUtils.isEmpty(token)) {
                        Intent loginIntent = new Intent(mContext, LoginActivity.class);
                        startActivity(loginIntent);
                    } else {
                        // getTextOrPic shows the progress dialog and starts the uploads. The
                        // release button is disabled only once a request is about to go out.
                        getTextOrPic();

                    }
                }
                break;
        }
    }

    /**
     * Shows the keyboard for "open" and hides it for any other status. Each call schedules the
     * work 300 ms later on a new Timer thread.
     */
    public static void KeyBoard(final EditText txtSearchKey, final String status) {
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) txtSearchKey.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (status.equals("open")) {
                    imm.showSoftInput(txtSearchKey, InputMethodManager.SHOW_FORCED);
                } else {
                    imm.hideSoftInputFromWindow(txtSearchKey.getWindowToken(), 0);
                }
            }
        }, 300);
    }

    private void choicePhoto() {
        try {
            PermissionUtils.INSTANCE.getCameraPermission(new PermissionCallBack() {
                @Override
                public void callBackSuccess() {
                    PermissionUtils.INSTANCE.getStoragePermission(new PermissionCallBack() {
                        @Override
                        public void callBackSuccess() {
                            if (mListPicture != null && mListPicture.size() > 0 && !TextUtils.isEmpty(mListPicture.get(mListPicture.size() - 1).picAddress) && mListPicture.get(mListPicture.size() - 1).equals("add")) {
                                mListPicture.remove(mListPicture.size() - 1);
                            }
                            if (choicePicNum != -1) {
                                if (mListPicture.size() < choicePicNum) {
                                    pickImage(choicePicNum - mListPicture.size());
                                } else {
                                    showToast("最多只能选择" + (choicePicNum - 1) + "图片");
                                }
                            } else {
                                pickImage(-1);
                            }
                        }

                        @Override
                        public void callBackError() {

                        }

                        @Override
                        public void callBackShowDialog() {

                        }
                    });
                }

                @Override
                public void callBackError() {

                }

                @Override
                public void callBackShowDialog() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String mCamerPath;

    /**
     * Prepares a dated JPEG path under the external storage folder and starts the system camera
     * writing to it, with request code 0.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mCamerPath = Environment.getExternalStorageDirectory() + "/myimage/"
                + System.currentTimeMillis() + ".jpg";
        File file = new File(mCamerPath);
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        Uri fileUri;
        // From Android N on, the output URI comes from inserting a MediaStore row for the path.
        // Older versions pass a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            fileUri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        } else {
            fileUri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);

        mContext.startActivityForResult(intent, 0);
    }

    //相册图片
    public static class ViewHolderPic {
        ImageView ivsendpicture;
        ImageView ivdeletepicture;
    }

    /**
     * Collects picture paths, descriptions and topic ids into sendMomentsParams, then
     * batch-uploads the pictures. The upload callback fills imgs and calls sendMomentsInfo.
     */
    private void getTextOrPic() {
        showProgressDialogMyy();
        path.clear();
        // Each entry, add tile included, contributes its description followed by the separator
        // string, or just the separator when it has none. The last entry's description is then
        // appended once more.
        String descs = "";
        if (mListPicture != null && mListPicture.size() > 0) {
            for (int i = 0; i < mListPicture.size(); i++) {
                // Every entry except the "add" tile is queued for upload. path is cleared above,
                // so a retried post queues each picture once.
                if(!mListPicture.get(i).picAddress.equals("add")) {
                    path.add(mListPicture.get(i).picAddress);
                }
                if(!TextUtils.isEmpty(mListPicture.get(i).describe)){
                    descs+=mListPicture.get(i).describe +"фи";
                } else {
                    descs+="фи";
                }
            }
            // Only the last entry is checked here. While the add tile is last, its empty
            // description adds nothing.
            ArrayList<PictureOarameterDataClass> pictures=mListPicture;
            if(!TextUtils.isEmpty(pictures.get(pictures.size() - 1).describe)){
                descs+=mListPicture.get(mListPicture.size() - 1).describe;
            } else {
                descs+="";
            }
            sendMomentsParams.imgDescs = descs;
        }
        // Inserted topics override momentsTopicIds. Ids 3 and 7 become ",3,7,".
        if(mInsertTopicInfo != null && mInsertTopicInfo.size()>0) {
            String topicId = ",";
            for (int i = 0; i < mInsertTopicInfo.size(); i++) {
                topicId = topicId + mInsertTopicInfo.get(i).id +",";
            }
            sendMomentsParams.momentsTopicIds = topicId;
        }
        // Without local pictures, a post needs text or an uploaded video. Otherwise the progress
        // dialog closes and the user is prompted.
        if (path.size() == 0) {
            if (sendMomentsParams != null) {
                //不上传图片，直接发帖
                if (!TextUtils.isEmpty(sendMomentsParams.content) || !TextUtils.isEmpty(videoUrl)) {
                    tv_release.setEnabled(false);
                    sendMomentsInfo(sendMomentsParams);
                } else {
                    dismissProgressDialogMyy();
                    tv_release.setEnabled(true);
                    showToast("请添加图片或者说点什么");
                }
            } else {
                dismissProgressDialogMyy();
                tv_release.setEnabled(true);
                showToast("请添加图片或者说点什么");
            }
        }

        // The success callback receives the uploaded URLs in a list. ["u1", "u2"] appended with
        // commas gives "u1,u2," and the substring drops the final comma to leave "u1,u2".
        UploadFileUtils.batchUploadFilesToAliOss(strings -> {
            if (ObjectUtils.isNotEmpty(strings)) {
                for (int i = 0; i < strings.size(); i++) {
                    sendMomentsParams.imgs += strings.get(i) +",";
                }
                // imgs starts as "" and finish resets it to "", so each attempt builds the URL
                // list from scratch.
                sendMomentsParams.imgs =  sendMomentsParams.imgs.substring(0, sendMomentsParams.imgs.length() - 1);
                if (TextUtils.isEmpty(sendMomentsParams.content) && TextUtils.isEmpty(sendMomentsParams.imgs) && TextUtils.isEmpty(videoUrl)) {
                    tv_release.setEnabled(true);
                    showToast("请添加图片或者说点什么");
                } else {
                    tv_release.setEnabled(false);
                    sendMomentsInfo(sendMomentsParams);
                }
            }
            return null;
        }, s -> {
            // The failure path switches to the UI thread before touching views.
            runOnUiThread(() -> {
                dismissProgressDialogMyy();
                tv_release.setEnabled(true);
                showToast("图片上传失败");
            });
            return null;
        }, path);
    }

    /**
     * Dispatches results from the child screens by request code. Results other than RESULT_OK are
     * ignored, so cancelling any picker leaves the form unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each case reads data without a null check, relying on every child screen to attach its
        // extras along with RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001: //重新定位返回的结果
                    // An empty choice shows the plain location icon and hides the clear button.
                    String result = data.getStringExtra("location");
                    tvplaceposition.setText(result);

                    if (TextUtils.isEmpty(tvplaceposition.getText().toString())) {
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.location_bg));
                        im_del_location.setVisibility(View.GONE);
                    } else {
                        ivlocation.setBackground(getResources().getDrawable(R.drawable.comment_location));
                        im_del_location.setVisibility(View.VISIBLE);
                    }

                    sendMomentsParams.place = tvplaceposition.getText().toString().trim();
                    // lng and lat come from the shared Configs values written by
                    // MyLocationListener on the last GPS or network fix.
                    sendMomentsParams.lng = Configs.lng;
                    sendMomentsParams.lat = Configs.lat;
                    break;
                case 1008://从相册选择返回的结果
                    // New paths are merged into mListPicture. The add tile is removed first and
                    // re-added only while room remains.
                    mListPictureSelectorTemp = data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT);
                    // The merge only runs when the selector returned paths and the current list,
                    // tile included, is no larger than choicePicNum.
                    if(mListPictureSelectorTemp!=null && mListPictureSelectorTemp.size()>0&&(mListPicture.size() <= choicePicNum)){
                        if(mListPicture!=null&&mListPicture.size()>0){
                            if(!TextUtils.isEmpty(mListPicture.get(mListPicture.size() - 1).picAddress) && mListPicture.get(mListPicture.size() - 1).picAddress.equals("add")) {
                                mListPicture.remove(mListPicture.size() - 1);
                            }
                        }
                        // With 3 pictures plus the tile (size 4) and 2 picked, removing the tile
                        // gives 3, and 3 + 2 = 5 < 10. Both paths and a new tile are added, giving
                        // size 6.
                        if(mListPicture.size()+mListPictureSelectorTemp.size()<choicePicNum) {
                            addPicParameter(mListPictureSelectorTemp,mListPictureSelectorTemp.size(),false);
                            PictureOarameterDataClass picTure = new PictureOarameterDataClass();
                            picTure.picAddress = "add";
                            mListPicture.add(picTure);
                        } else if(mListPicture.size()+mListPictureSelectorTemp.size()==choicePicNum) {
                            addPicParameter(mListPictureSelectorTemp,mListPictureSelectorTemp.size(),false);
                        } else if(mListPicture.size()+mListPictureSelectorTemp.size()>choicePicNum) {
                            if(mListPicture.size() < choicePicNum) {
                                int add = choicePicNum - mListPicture.size();
                                if(mListPictureSelectorTemp.size()>add) {
                                    addPicParameter(mListPictureSelectorTemp,add,false);
                                } else if(mListPictureSelectorTemp.size()<add) {
                                    addPicParameter(mListPictureSelectorTemp,mListPictureSelectorTemp.size(),false);
                                }
                            }
                        }

                        // With 8 pictures plus the tile (size 9) and 1 picked, the list grows to 8
                        // + 1 + tile = 10. The entry at index 9, the tile, is then dropped,
                        // leaving nine pictures.
                        if (choicePicNum == mListPicture.size()) {
                            mListPicture.remove(mListPicture.get(choicePicNum - 1));
                        }
                        // The describe entry only shows outside forum mode.
                        if(!checkLuntan()) {
                            rldescribe.setVisibility(View.VISIBLE);
                        }
                        mCommonadapter.notifyDataSetChanged();
                    }
                    break;
                // The editor returns the full edited list. It replaces mListPicture and is
                // followed by a fresh add tile.
                case 1009:
                    ArrayList<PictureOarameterDataClass> result1 = (ArrayList<PictureOarameterDataClass>) data.getSerializableExtra("addnewssavesuccess");
                    if (result1!=null&&result1.size()>0){
                        mListPicture.clear();
                        mListPicture.addAll(result1);
                        PictureOarameterDataClass picTure = new PictureOarameterDataClass();
                        picTure.picAddress = "add";
                        mListPicture.add(picTure);
                        // Nine returned pictures plus the tile make 10, so the tile is removed
                        // again.
                        if (choicePicNum == mListPicture.size()) {
                            mListPicture.remove(mListPicture.get(choicePicNum - 1));
                        }
                        mCommonadapter.notifyDataSetChanged();
                    }
                    break;
                // The returned topic is appended through getTopicId. Picking the same topic twice
                // adds it twice.
                case 1010:
                    MomentsTopicDataClass.MomentsTopicDataListInfo result2 = (MomentsTopicDataClass.MomentsTopicDataListInfo) data.getSerializableExtra("gototopicdetail");
                    getTopicId(result2);
                    break;
                // This path keeps a single topic. The returned id replaces momentsTopicIds in
                // comma-wrapped form.
                case 5050:
                    rlTopicInfo.setVisibility(View.VISIBLE);
                    MomentsTopicDataClass.MomentsTopicDataListInfo result3 = (MomentsTopicDataClass.MomentsTopicDataListInfo) data.getSerializableExtra("gototopicdetail");
                    tvChooseTopic.setText(result3.name);
                    ivDeleteTopic.setVisibility(View.VISIBLE);
                    // Topic id 42 is sent as ",42,".
                    sendMomentsParams.momentsTopicIds = "," +result3.id+ ",";
                    tvChooseTopic.setTextColor(getResources().getColor(R.color.color_3f98f4));
                break;
                case 1014:
                    // The picked-video path mirrors the recording flow in getCreamPermission.
                    rldescribe.setVisibility(View.GONE);
                    fileUrl = data.getStringExtra("filePath");
                    sendMomentsParams.videoImgDirection = data.getIntExtra("videoImgDirection",0);
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    if(!TextUtils.isEmpty(fileUrl)) {
                        media.setDataSource(fileUrl);// videoPath 本地视频的路径
                        bitmap = media.getFrameAtTime();
                        if(bitmap != null) {
                            // Here the default orientation comes from the picker, and only a
                            // portrait frame overrides it, to 2.
                            if (bitmap.getWidth() < bitmap.getHeight()) {
                                sendMomentsParams.videoImgDirection = 2;
                            }
                            // The thumbnail goes to the cache temp file and is uploaded first. The
                            // video follows only after the thumbnail succeeds.
                            String nativePath = KtExtKt.bitmapToNativePath(bitmap, Utils.getApp().getExternalCacheDir().getAbsolutePath() + File.separator + "temp");
                            UploadFileUtils.uploadFileToAliOss(nativePath, new FileUpLoadListener() {
                                @Override
                                public void onProgress(long curSize, long totalSize) {
                                }

                                @Override
                                public void onSuccess(String url) {
                                    sendMomentsParams.videoImg = url;

                                    UploadFileUtils.uploadFileToAliOss(fileUrl, new FileUpLoadListener() {
                                        @Override
                                        public void onProgress(long curSize, long totalSize) {
                                        }

                                        @Override
                                        public void onSuccess(String url) {
                                            if (!TextUtils.isEmpty(url)) {
                                                videoUrl = url;
                                                // Message 0 makes uiHandler run refreshUI, which
                                                // shows the video preview.
                                                uiHandler.sendEmptyMessage(0);
                                            }
                                        }

                                        @Override
                                        public void onFailure(String err) {
                                            showToast("保存图片失败");

                                        }
                                    });
                                }

                                @Override
                                public void onFailure(String err) {

                                }
                            });
                        }
                    } else {
                        showToast("视频获取失败");
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Appends the first lenth selector paths as local pictures with an empty imageUrl. Passing is
     * as true clears mListPicture first.
     */
    private void addPicParameter(ArrayList<String> mListSelector, int lenth, boolean is) {
        if(is){
            mListPicture.clear();
        }
        for (int i = 0; i < lenth; i++) {
            PictureOarameterDataClass picParameter = new PictureOarameterDataClass();
            picParameter.picAddress = mListSelector.get(i);
            picParameter.isFromServer = false;
            picParameter.imageUrl = "";
            mListPicture.add(picParameter);
        }
    }

    /**
     * Form values gathered across the screen and copied into the request map by sendMomentsInfo.
     */
    private class SendMomentsParams {
        private String appId;
        private String token;
        private String content;
        private String lng;
        private String lat;
        private String place;
        /**
         * Starts as "" so the upload callback can append URLs with +=.
         */
        private String imgs = "";
        private String videoImg;
        private int videoImgDirection;
        private String imgDescs;
        private String momentsTopicIds;
        private String title;
    }

    /**
     * Builds the publish request from the form and videoUrl, and posts it asynchronously. Its
     * response arrives in sendMomentsCallBack as a SendMomentsParamsDataClass.
     */
    private void sendMomentsInfo(SendMomentsParams sendMomentsParams) {

        RequestBuilder.RequestObject requestBuilder = new RequestBuilder.RequestObject();
        requestBuilder.method = "moments/sendMomentsInfo.html";
        requestBuilder.map.put("appId", sendMomentsParams.appId);
        requestBuilder.map.put("token", sendMomentsParams.token);
        requestBuilder.map.put("content", sendMomentsParams.content);
        requestBuilder.map.put("lng", sendMomentsParams.lng);
        requestBuilder.map.put("lat", sendMomentsParams.lat);
        requestBuilder.map.put("place", sendMomentsParams.place);
        requestBuilder.map.put("videoImgDirection", sendMomentsParams.videoImgDirection);
        requestBuilder.map.put("momentsTopicIds", sendMomentsParams.momentsTopicIds);
        requestBuilder.map.put("videoUrl", videoUrl);
        // Only forum posts carry a title.
        if(checkLuntan()){
            requestBuilder.map.put("title", sendMomentsParams.title);
        }
        requestBuilder.map.put("videoImg", sendMomentsParams.videoImg);
        // A video post sends empty imgs and imgDescs, so pictures and a video are never published
        // together.
        if(!TextUtils.isEmpty(videoUrl)) {
            requestBuilder.map.put("imgs", "");
            requestBuilder.map.put("imgDescs","");
        } else {
            requestBuilder.map.put("imgs", sendMomentsParams.imgs);
            requestBuilder.map.put("imgDescs", sendMomentsParams.imgDescs);
         }

          // Every request carries v = "1" and the category code from the launching intent.
          requestBuilder.map.put("v", "1");
          requestBuilder.map.put("categoryCode", mFindType);
        SendMomentsParamsDataClass sendMomentsParamsDataClass = new SendMomentsParamsDataClass();
        // The empty SendMomentsParamsDataClass is passed along as the type into which the response
        // is parsed.
        RequestDataAndGetNoteMsg.getInstance().postAsynGetData(requestBuilder, new sendMomentsCallBack(), sendMomentsParamsDataClass);

    }

    /**
     * Handles the publish response. success closes the screen on accepted codes, error restores
     * the grid, and finish always re-enables the button and clears the upload fields.
     */
    private class sendMomentsCallBack implements GetDataFromServerCallBackInterface {

        @Override
        public void success(String action, DataClass obj) {
            SendMomentsParamsDataClass requestServerDataClass = (SendMomentsParamsDataClass) obj;
            dismissProgressDialogMyy();
            tv_release.setEnabled(true);
            if (requestServerDataClass != null) {
                // Code "0" with data is treated as accepted: a points dialog or a message toast is
                // shown, RESULT_OK is set and the activity finishes.
                if (!TextUtils.isEmpty(requestServerDataClass.code) && requestServerDataClass.code.equals("0") && requestServerDataClass.data != null) {
                    // A blank point, or one of "0", shows only the server message. Any other value
                    // opens the points dialog with that number.
                    if (!TextUtils.isEmpty(requestServerDataClass.data.point) && !"0".equals(requestServerDataClass.data.point.trim())) {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(), mContext, obj.msg, String.valueOf(requestServerDataClass.data.point));
                    } else {
                        showToast(obj.msg);
                    }

                    setResult(RESULT_OK);

                    ReleasePostActivity.this.mContext.finish();
                } else if(!TextUtils.isEmpty(requestServerDataClass.code) && requestServerDataClass.code.equals("2") && requestServerDataClass.data != null) {
                    if (!TextUtils.isEmpty(requestServerDataClass.data.point) && !"0".equals(requestServerDataClass.data.point.trim())) {
                        UserIntegralSystem.getInstance().createCustomDialog(mContext.getLayoutInflater(), mContext, obj.msg, String.valueOf(requestServerDataClass.data.point));
                    } else {
                        showToast(obj.msg);
                    }
                    setResult(RESULT_OK);
                    ReleasePostActivity.this.mContext.finish();

                }else {
                    // Any other response keeps the screen open and shows the server message, or a
                    // default failure text when the message is empty.
                    if (!TextUtils.isEmpty(obj.msg)) {
                        showToast(obj.msg);
                    } else {
                        showToast("发布失败");
                    }
                }
            }
        }

        /**
         * A transport failure leaves the screen open. The button is re-enabled so the user can try
         * again.
         */
        @Override
        public void error(String err) {
            showToast(err);
            tv_release.setEnabled(true);
            dismissProgressDialog();
            // The add tile is restored only when the last entry is a real picture and the list
            // holds fewer than nine entries. With 8 pictures the grid becomes 8 plus the tile.
            if (mListPicture != null && mListPicture.size() > 0 && !TextUtils.isEmpty(mListPicture.get(mListPicture.size() - 1).picAddress)
                    && !mListPicture.get(mListPicture.size() - 1).picAddress.equals("add") && mListPicture.size() < choicePicNum - 1) {
                PictureOarameterDataClass pictureOarameterDataClass = new PictureOarameterDataClass();
                pictureOarameterDataClass.picAddress = "add";
                mListPicture.add(pictureOarameterDataClass);
                mCommonadapter.notifyDataSetChanged();
            }
        }

        /**
         * The dialog and button reset is posted to the UI thread. The three upload-built fields
         * are cleared so a retry does not add URLs onto old ones.
         */
        @Override
        public void finish() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialogMyy();
                    tv_release.setEnabled(true);
                }
            });
            // These resets run on whatever thread calls finish, right after the UI work is posted.
            sendMomentsParams.imgs = "";
            sendMomentsParams.imgDescs = "";
            sendMomentsParams.content="";

        }
    }

    /**
     * Ignores null. Otherwise the topic is appended, the grid is refreshed and shown.
     */
    private void getTopicId(MomentsTopicDataClass.MomentsTopicDataListInfo result) {
        if(result != null) {
            mInsertTopicInfo.add(result);
            mInsertTopicAdapter.notifyDataSetChanged();
            gvInsertTopic.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Switches from the picture grid to the video preview and loads the uploaded thumbnail.
     */
    private void refreshUI() {
        showToast("视频上传成功");
        flShowVideo.setVisibility(View.VISIBLE);

        gvaddpicture.setVisibility(View.GONE);
        // Orientation 1 uses the horizontal image view. Every other value, including 0 and 2, uses
        // the vertical one.
        if (sendMomentsParams.videoImgDirection == 1) {
            GlideImageLoader.getInstance().loadImage(sendMomentsParams.videoImg, ivBgPicHorizontal);
            ivBgPicHorizontal.setVisibility(View.VISIBLE);
            ivBgPicVertical.setVisibility(View.GONE);
        } else {
            GlideImageLoader.getInstance().loadImage(sendMomentsParams.videoImg, ivBgPicVertical);
            ivBgPicVertical.setVisibility(View.VISIBLE);
            ivBgPicHorizontal.setVisibility(View.GONE);
        }
        dismissProgressDialog();
    }

    /**
     * Built on the main thread during field setup, so its callback runs on that thread. Only
     * message 0 is acted on.
     */
    public Handler uiHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
               refreshUI();
            }
            // Returning false lets the Handler go on to its own handleMessage, which does nothing
            // extra here.
            return false;
        }
    });
}
