/*
 * Binds a list of video items to list rows: each row gets a player whose thumbnail fills a 16:9
 * band of the screen width, plus text from a parallel article-info list read at the same position.
 * A title tap opens the article in a web view and raises its local view count. A share-area tap
 * fetches the item's detail over HTTPS and opens a share dialog with like, collect and report
 * actions. The adapter owns a report dialog, where up to three reasons can be chosen and
 * submitted, and a network-note dialog that asks before playing off Wi-Fi. Playback state lives in
 * indexPostion and isPlaying and in static fields that the static setVideoPause/setVideoPlay use,
 * while all like, collect and report replies go through one CallBack keyed by a type flag.
 */
package com.teltavia.qijiang.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.FullVideoActivity;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.dataclass.ShareItemDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.fragement.NewListFragement;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.SPreferencesmyy;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.VideoSuperPlayer;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.MyJZVideoPlayerStandard;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 视频列表适配器
 */
public class VideoAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Row whose video was last started or is waiting on the network-note dialog; -1 means none.
     * MyOnclick sets it, and both the title tap and closeVideo reset it; the dialog's start button
     * reads it to pick the URL from mList.
     */
    private int indexPostion = -1;
    /**
     * Kept in step with indexPostion: set true by MyOnclick and false by the title tap and
     * closeVideo. The host reads or overrides it through the getter and setter.
     */
    private boolean isPlaying;
    private Activity mContext;
    LayoutInflater inflater;
    /**
     * Its size is the row count, so the two parallel lists may be shorter; getView guards every
     * read of them with a size-greater-than-position check.
     */
    private ArrayList<VideoBean> mList;
    private List<String> mListDefaultImg;
    /**
     * The player picked by the most recent MyOnclick, which the network-note dialog's start button
     * plays into once the user accepts a non-Wi-Fi connection.
     */
    private VideoSuperPlayer mSuperVideoPlayerPlay;
    /**
     * Static, so the static setVideoPause and setVideoPlay can reach the active player without an
     * adapter instance. It is set each time a MyVideoPlayCallback is built and cleared in
     * closeVideo, so it always points at the most recently started player.
     */
    private static VideoSuperPlayer mVideoViewLayouttemp;
    /**
     * Play button paired with mSuperVideoPlayerPlay; the callback built from it shows the button
     * again when the video closes.
     */
    private ImageView mPlayBtnViewPlay;
    /**
     * Both credentials are sent with every request. getSessionIdAndToken sets them to empty
     * strings when the stored values are empty.
     */
    private String sessionId;
    private String token;
    private UserClass user;
    /**
     * Row whose share area was tapped last. The like, collect and report requests all take their
     * title, ids and sourceType from this row, so those actions must follow a share-area tap.
     */
    private int indexClick = 0;
    private ArrayList<NewListItemDataClass.NewListInfo> mListArticleListInfo;
    private LinearLayout llhomeview;
    /**
     * Report reason codes currently chosen. Each reason row adds or removes its own fixed code
     * string, onClick caps the list at three entries, and a successful report clears it.
     */
    private ArrayList<String> mListrReportCode;
    private DialogView mDialogReport;
    private View mReportView;
    /**
     * Icons whose selected state mirrors the like and collect results; CallBack touches them only
     * when they are non-null.
     */
    private ImageView ivpopzan, ivcollectpop;
    /**
     * Sent as the "type" field of each collect request. CallBack flips it on every collect reply,
     * so the next request carries the other value. Starting at "0", a success reply with data true
     * sets it to "1", and the next success sets it back to "0".
     */
    private String typecollect = "0";
    private RelativeLayout rlErropointview, rlopposedfact;
    private RelativeLayout rladvertisement, rlrepeat, rlTypos;
    private RelativeLayout rlobsolete, rlObscene, rlContentformaterror;
    private RelativeLayout rlArticlequalitydifference, rlArticlesuspectedplagiarism, rlTitleexaggeration;
    private RelativeLayout rlclosedialog;
    private Button btreportsubmit;

    /**
     * Read once in the constructor and used by getView to size every row.
     */
    private int screenWidth;
    /**
     * The network-note dialog's view and its two buttons, built once and reused for every
     * non-Wi-Fi play attempt.
     */
    private View mViewVideoNote;
    private TextView tvstartplayvideo, tvstopplayvideo;
    private DialogView mDialogVideoNoteView;

    /**
     * URL of the video last sent to full screen; setVideoPlay(0) reloads it from the start.
     */
    private static String gavinsVideoUrl = "";

    /**
     * Builds the report and network-note dialogs once per adapter and registers this adapter as
     * the click listener for every reason row, the close and submit buttons, and both note
     * buttons, so they all dispatch through one switch in onClick. Credentials are loaded here as
     * well, so a login made later only takes effect where getSessionIdAndToken is called again.
     */
    public VideoAdapter(Activity mContext, ArrayList<VideoBean> list, List<String> listDefaultImg,
                        ArrayList<NewListItemDataClass.NewListInfo> listArticleListInfo, LinearLayout llhomeview) {
        this.mContext = mContext;
        this.mListDefaultImg = listDefaultImg;
        inflater = LayoutInflater.from(mContext);
        mList = list;
        this.mListArticleListInfo = listArticleListInfo;
        this.llhomeview = llhomeview;
        getSessionIdAndToken();
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
        mDialogReport = new DialogView(mContext, mReportView);

        mListrReportCode = new ArrayList<String>();

        rladvertisement = (RelativeLayout) mReportView.findViewById(R.id.rladvertisement);
        rladvertisement.setOnClickListener(this);
        rlobsolete = (RelativeLayout) mReportView.findViewById(R.id.rlobsolete);
        rlobsolete.setOnClickListener(this);
        rlrepeat = (RelativeLayout) mReportView.findViewById(R.id.rlrepeat);
        rlrepeat.setOnClickListener(this);
        rlTypos = (RelativeLayout) mReportView.findViewById(R.id.rlTypos);
        rlTypos.setOnClickListener(this);
        rlObscene = (RelativeLayout) mReportView.findViewById(R.id.rlObscene);
        rlObscene.setOnClickListener(this);
        rlTitleexaggeration = (RelativeLayout) mReportView.findViewById(R.id.rlTitleexaggeration);
        rlTitleexaggeration.setOnClickListener(this);
        rlErropointview = (RelativeLayout) mReportView.findViewById(R.id.rlErropointview);
        rlErropointview.setOnClickListener(this);
        rlopposedfact = (RelativeLayout) mReportView.findViewById(R.id.rlopposedfact);
        rlopposedfact.setOnClickListener(this);
        rlContentformaterror = (RelativeLayout) mReportView.findViewById(R.id.rlContentformaterror);
        rlContentformaterror.setOnClickListener(this);
        rlArticlesuspectedplagiarism = (RelativeLayout) mReportView.findViewById(R.id.rlArticlesuspectedplagiarism);
        rlArticlesuspectedplagiarism.setOnClickListener(this);
        rlArticlequalitydifference = (RelativeLayout) mReportView.findViewById(R.id.rlArticlequalitydifference);
        rlArticlequalitydifference.setOnClickListener(this);
        rlclosedialog = (RelativeLayout) mReportView.findViewById(R.id.rlclosedialog);
        rlclosedialog.setOnClickListener(this);
        btreportsubmit = (Button) mReportView.findViewById(R.id.btreportsubmit);
        btreportsubmit.setOnClickListener(this);

        // Cached so getView need not measure the screen for every row.
        screenWidth = ScreenUtils.getScreenWidth(this.mContext);

        mViewVideoNote = LayoutInflater.from(mContext).inflate(R.layout.item_video_netnote, null);
        tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
        tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
        tvstartplayvideo.setOnClickListener(this);
        tvstopplayvideo.setOnClickListener(this);

        mDialogVideoNoteView = new DialogView(mContext, mViewVideoNote);

    }

    /**
     * Reads the user row with id 1 from the local database and copies its session id and token,
     * turning empty values into empty strings. If anything throws, including a lookup that yields
     * no user, the trace is printed and both fields keep whatever values they had before.
     */
    private void getSessionIdAndToken() {
        try {
            user = new UserDao(mContext).queryForId(1);
            if (TextUtils.isEmpty(user.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = user.getSessionId();
            }
            if (TextUtils.isEmpty(user.getToken())) {
                token = "";
            } else {
                token = user.getToken();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets the host set or read the playing row from outside, for example to reset it to -1 so no
     * row counts as playing.
     */
    public void setindexPostion(int index) {
        indexPostion = index;
    }

    public int getindexPostion() {
        return indexPostion;
    }

    public void setisPlaying(boolean iPlaying) {
        isPlaying = iPlaying;
    }

    public boolean getisPlaying() {
        return isPlaying;
    }

    /**
     * The row count follows mList only; the parallel lists do not affect it.
     */
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public VideoBean getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the row views through a GameVideoViewHolder stored in the view's tag. Each text field
     * is set in both the found and fallback branches, so a recycled row does not keep another
     * item's text. The fallbacks are "0" for counts, a hidden label, and "无" for the date whenever
     * the info list is shorter than mList or the field is empty.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GameVideoViewHolder holder = null;
        if (convertView == null) {
            holder = new GameVideoViewHolder();
            convertView = inflater.inflate(R.layout.list_video_item, parent, false);
            holder.video = (MyJZVideoPlayerStandard) convertView.findViewById(R.id.video);
            holder.tvinfoLabel = (TextView) convertView.findViewById(R.id.tvinfoLabel);
            holder.tvcomnetcount = (TextView) convertView.findViewById(R.id.tvcomnetcount);
            holder.tvviewCount = (TextView) convertView.findViewById(R.id.tvviewCount);
            holder.tvvideotitle = (TextView) convertView.findViewById(R.id.tvvideotitle);
            holder.tvcreattime = (TextView) convertView.findViewById(R.id.tvcreattime);
            holder.llshareorreport = (LinearLayout) convertView.findViewById(R.id.llshareorreport);
            holder.llvideobottom = (LinearLayout) convertView.findViewById(R.id.llvideobottom);
            holder.ll_title = (LinearLayout) convertView.findViewById(R.id.ll_title);
            convertView.setTag(holder);
        } else {
            holder = (GameVideoViewHolder) convertView.getTag();
        }

        // Reply count falls back to "0" when the info list has no entry at this position or the
        // value is empty.
        if (mListArticleListInfo != null && mListArticleListInfo.size() > position &&
                !TextUtils.isEmpty(mListArticleListInfo.get(position).replyCount))
            holder.tvcomnetcount.setText(mListArticleListInfo.get(position).replyCount);
        else
            holder.tvcomnetcount.setText("0");

        if (mListArticleListInfo != null && mListArticleListInfo.size() > position &&
                !TextUtils.isEmpty(mListArticleListInfo.get(position).infoLabel))
        {
            // Commas are removed before display, so a label of "a,b" shows as "ab".
            holder.tvinfoLabel.setText(mListArticleListInfo.get(position).infoLabel.replace(",", ""));
            holder.tvinfoLabel.setVisibility(View.VISIBLE);
        } else
            holder.tvinfoLabel.setVisibility(View.GONE);

        if (mListArticleListInfo != null && mListArticleListInfo.size() > position &&
                !TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount))
            holder.tvviewCount.setText(mListArticleListInfo.get(position).viewCount);
        else
            holder.tvviewCount.setText("0");

        if (mListArticleListInfo != null && mListArticleListInfo.size() > position &&
                !TextUtils.isEmpty(mListArticleListInfo.get(position).onlineDate))
            holder.tvcreattime.setText(mListArticleListInfo.get(position).onlineDate);
        else
            holder.tvcreattime.setText("无");

        // Clears the play state and refreshes the rows before pausing the static player, so no row
        // is left marked as playing when the article opens.
        holder.ll_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListArticleListInfo == null || mListArticleListInfo.size() <= position) {
                    return;
                }
                indexPostion = -1;
                isPlaying = false;
                notifyDataSetChanged();
                setVideoPause();
                // Stores a reply-count flag and the tapped position in preferences, and hands the
                // whole list to NewListFragement through its static field.
                SPreferencesmyy.setData(mContext, "ischangereplycount", true);
                SPreferencesmyy.setData(mContext, "listdatatypeindex", position);
                NewListFragement.mListArticleListInfoTemp = mListArticleListInfo;

                WebViewIntentParam webViewIntentParam = new WebViewIntentParam();
                webViewIntentParam.isHideTop = false;
                webViewIntentParam.isHideBottom = false;
                webViewIntentParam.setHideTopMore(false);
                webViewIntentParam.titleTop = mListArticleListInfo.get(position).getTitle();

                // Opens the web view with the top and bottom bars shown and the row's title as the
                // page heading.
                IntentManager.intentToX5WebView(mContext, webViewIntentParam,mListArticleListInfo.get(position));


                // Releases the shared player before leaving the list.
                MediaHelp.release();
                // The view count is kept as a string, so it is parsed, incremented and stored
                // back: "41" becomes "42". A non-numeric value stays unchanged because the parse
                // exception is swallowed. The new count appears on the next bind.
                if (!TextUtils.isEmpty(mListArticleListInfo.get(position).viewCount)) {
                    try {
                        mListArticleListInfo.get(position).setViewCount(
                                Integer.parseInt(mListArticleListInfo.get(position).viewCount) + 1 + "");
                    } catch (Exception e) {
                    }
                }

            }
        });

        // Records the row in indexClick before the detail request, so the share dialog's later
        // like, collect and report actions refer to it.
        holder.llshareorreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListArticleListInfo == null || mListArticleListInfo.size() <= position) {
                    return;
                }
                indexClick = position;
                getBusinessDetail(mListArticleListInfo.get(position).id, position);
            }
        });

        if (mListArticleListInfo != null && mListArticleListInfo.size() > position
                && !TextUtils.isEmpty(mListArticleListInfo.get(position).title)) {
            holder.tvvideotitle.setText(mListArticleListInfo.get(position).title);
        } else {
            holder.tvvideotitle.setText("");
        }

        // The row's default image is loaded only when an image URL exists for this position and
        // settings row 1 reports no-pic mode off (getIsNoPic() == 0). A settings error is printed
        // and leaves the thumbnail as it was.
        if (mListDefaultImg != null && mListDefaultImg.size() > position && !TextUtils.isEmpty(mListDefaultImg.get(position))) {
            try {
                if (new SettingDao(mContext).queryForId(1).getIsNoPic() == 0) {//关闭无图模式
                    GlideUtils.loadImageView(mContext, mListDefaultImg.get(position), R.drawable.icon_default16x9, holder.video.thumbImageView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, holder.video.thumbImageView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.video.getLayoutParams();
        // The player's height is 9/16 of the screen width in integer math, minus 20. For a width
        // of 1080: 1080 * 9 / 16 = 607 (607.5 truncated), and 607 - 20 = 587.
        params.height = (screenWidth * 9 / 16) - 20;
        holder.video.setLayoutParams(params);

        // The thumbnail gets the same height, and FIT_XY stretches the image to that box whatever
        // its aspect.
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) holder.video.thumbImageView.getLayoutParams();
        params1.height = (screenWidth * 9 / 16) - 20;
        holder.video.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // 1：列表布局
        holder.video.setUp(mList.get(position).getUrl(), 1, "");
        return convertView;
    }

    /**
     * One dispatcher handles the buttons of both dialogs built in the constructor, plus the
     * collect, like and report ids. Each branch works on the row stored in indexPostion or
     * indexClick.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The user accepted playback without Wi-Fi. The video plays from position 0 in the
            // player and row that MyOnclick recorded, so this branch depends on a MyOnclick tap
            // having come first.
            case R.id.tvstartplayvideo:
                mDialogVideoNoteView.dismiss();
                MediaHelp.release();
                mSuperVideoPlayerPlay.setVisibility(View.VISIBLE);
                mSuperVideoPlayerPlay.loadAndPlay(MediaHelp.getInstance(), mList.get(indexPostion).getUrl(), 0, false);
                mSuperVideoPlayerPlay.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayerPlay, mList.get(indexPostion)));
                notifyDataSetChanged();
                break;
            case R.id.tvstopplayvideo:
                mDialogVideoNoteView.dismiss();
                break;
            // Credentials are reloaded first, so a login since construction is taken into account.
            // An empty token only shows the guest toast; otherwise a type-2 collect request goes
            // out with the id of the indexClick row.
            case R.id.llcollect:
                getSessionIdAndToken();
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(mContext, "游客不能收藏", Toast.LENGTH_LONG).show();
                    return;
                }
                getData("", 2, "", mListArticleListInfo.get(indexClick).title, mListArticleListInfo.get(indexClick).id, "", "0");
                break;
            // The like request uses the row's informationId as sourceId, not its id, and does not
            // check the token first.
            case R.id.llpopclickzan:
                getData("", 1, "", mListArticleListInfo.get(indexClick).title,
                        mListArticleListInfo.get(indexClick).informationId, "", "0");

                break;
            case R.id.llrepoetnewsdetail:
                mDialogReport.show();
                break;
            // The chosen codes are joined with a trailing comma, so ["1","5"] is sent as "1,5,".
            case R.id.btreportsubmit://提交
                if (mListrReportCode.size() == 0) {
                    Toast.makeText(mContext, "至少选择一个举报类型才可以提交", Toast.LENGTH_LONG).show();

                } else {
                    String stringReportID = "";
                    for (int i = 0; i < mListrReportCode.size(); i++) {
                        stringReportID += mListrReportCode.get(i) + ",";
                    }
                    getReportNews(stringReportID);
                }


                break;
            case R.id.rlclosedialog:
                if (mDialogReport != null) {
                    if (mDialogReport.isShowing()) {
                        mDialogReport.dismiss();
                    }

                }
                break;
            // Every reason row follows the same pattern. When three codes are already chosen, a
            // row that is not selected ignores the tap, while a selected row can still be cleared;
            // otherwise each tap toggles both the row's selected state and its code. With
            // ["1","2","3"] chosen, tapping rlTypos changes nothing, and tapping rladvertisement
            // removes "1" by string equality.
            case R.id.rladvertisement:
                if (mListrReportCode.size() == 3 && !rladvertisement.isSelected()) {
                    return;
                }
                if (rladvertisement.isSelected()) {
                    rladvertisement.setSelected(false);
                    mListrReportCode.remove("1");
                } else {
                    rladvertisement.setSelected(true);
                    mListrReportCode.add("1");
                }
                break;
            case R.id.rlobsolete:
                if (mListrReportCode.size() == 3 && !rlobsolete.isSelected()) {
                    return;
                }
                if (rlobsolete.isSelected()) {
                    rlobsolete.setSelected(false);
                    mListrReportCode.remove("2");
                } else {
                    rlobsolete.setSelected(true);
                    mListrReportCode.add("2");
                }
                break;
            case R.id.rlrepeat:
                if (mListrReportCode.size() == 3 && !rlrepeat.isSelected()) {
                    return;
                }
                if (rlrepeat.isSelected()) {
                    rlrepeat.setSelected(false);
                    mListrReportCode.remove("3");
                } else {
                    rlrepeat.setSelected(true);
                    mListrReportCode.add("3");
                }
                break;
            case R.id.rlTypos:
                if (mListrReportCode.size() == 3 && !rlTypos.isSelected()) {
                    return;
                }
                if (rlTypos.isSelected()) {
                    rlTypos.setSelected(false);
                    mListrReportCode.remove("4");
                } else {
                    rlTypos.setSelected(true);
                    mListrReportCode.add("4");
                }
                break;
            case R.id.rlObscene:
                if (mListrReportCode.size() == 3 && !rlObscene.isSelected()) {
                    return;
                }
                if (rlObscene.isSelected()) {
                    rlObscene.setSelected(false);
                    mListrReportCode.remove("5");
                } else {
                    rlObscene.setSelected(true);
                    mListrReportCode.add("5");
                }
                break;
            case R.id.rlTitleexaggeration:
                if (mListrReportCode.size() == 3 && !rlTitleexaggeration.isSelected()) {
                    return;
                }
                if (rlTitleexaggeration.isSelected()) {
                    rlTitleexaggeration.setSelected(false);
                    mListrReportCode.remove("6");
                } else {
                    rlTitleexaggeration.setSelected(true);
                    mListrReportCode.add("6");
                }
                break;
            case R.id.rlErropointview:
                if (mListrReportCode.size() == 3 && !rlErropointview.isSelected()) {
                    return;
                }
                if (rlErropointview.isSelected()) {
                    rlErropointview.setSelected(false);
                    mListrReportCode.remove("7");
                } else {
                    rlErropointview.setSelected(true);
                    mListrReportCode.add("7");
                }
                break;
            case R.id.rlopposedfact:
                if (mListrReportCode.size() == 3 && !rlopposedfact.isSelected()) {
                    return;
                }
                if (rlopposedfact.isSelected()) {
                    rlopposedfact.setSelected(false);
                    mListrReportCode.remove("8");
                } else {
                    rlopposedfact.setSelected(true);
                    mListrReportCode.add("8");
                }
                break;
            case R.id.rlContentformaterror:
                if (mListrReportCode.size() == 3 && !rlContentformaterror.isSelected()) {
                    return;
                }
                if (rlContentformaterror.isSelected()) {
                    rlContentformaterror.setSelected(false);
                    mListrReportCode.remove("9");
                } else {
                    rlContentformaterror.setSelected(true);
                    mListrReportCode.add("9");
                }
                break;
            case R.id.rlArticlesuspectedplagiarism:
                if (mListrReportCode.size() == 3 && !rlArticlesuspectedplagiarism.isSelected()) {
                    return;
                }
                if (rlArticlesuspectedplagiarism.isSelected()) {
                    rlArticlesuspectedplagiarism.setSelected(false);
                    mListrReportCode.remove("10");
                } else {
                    rlArticlesuspectedplagiarism.setSelected(true);
                    mListrReportCode.add("10");
                }
                break;
            case R.id.rlArticlequalitydifference:
                if (mListrReportCode.size() == 3 && !rlArticlequalitydifference.isSelected()) {
                    return;
                }
                if (rlArticlequalitydifference.isSelected()) {
                    rlArticlequalitydifference.setSelected(false);
                    mListrReportCode.remove("11");
                } else {
                    rlArticlequalitydifference.setSelected(true);
                    mListrReportCode.add("11");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Caches a row's child views so getView looks them up only when a row is first inflated.
     */
    class GameVideoViewHolder {
        private TextView tvinfoLabel;
        private TextView tvcomnetcount;
        private TextView tvviewCount;
        private TextView tvvideotitle;
        private TextView tvcreattime;

        private LinearLayout llshareorreport, llvideobottom, ll_title;

        private MyJZVideoPlayerStandard video;
    }

    /**
     * 播放相关的回调
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {

        /**
         * The player, play button and item this callback acts on. The constructor also stores the
         * player in the static mVideoViewLayouttemp, so static pause and play calls reach the
         * video started most recently.
         */
        VideoSuperPlayer mSuperVideoPlayer;
        ImageView mPlayBtnView;
        VideoBean info;

        public MyVideoPlayCallback(ImageView playBtn, VideoSuperPlayer superVideoPlayer, VideoBean info) {
            mPlayBtnView = playBtn;
            this.info = info;
            this.mSuperVideoPlayer = superVideoPlayer;
            mVideoViewLayouttemp = superVideoPlayer;
        }

        /**
         * Closing and finishing both end in closeVideo, so they leave the same state behind.
         */
        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {

            // Acts only while the activity is held in portrait, and does nothing otherwise. It
            // starts FullVideoActivity for a result, passing the item and the current playback
            // position, and saves the URL in gavinsVideoUrl for setVideoPlay(0). It then pauses
            // the shared player rather than releasing it.
            if (mContext.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(new Intent(mContext, FullVideoActivity.class));
                intent.putExtra("video", info);
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                gavinsVideoUrl = info.getUrl();
                mContext.startActivityForResult(intent, 1);

                MediaHelp.pause();
            }
        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        /**
         * Resets indexPostion and isPlaying, closes this player, releases the shared MediaHelp
         * instance and drops the static reference, so later static pause and play calls do
         * nothing. It then shows the play button, hides the player and refreshes the rows.
         */
        private void closeVideo() {
            isPlaying = false;
            indexPostion = -1;
            mSuperVideoPlayer.close();
            MediaHelp.release();
            mVideoViewLayouttemp = null;
            mPlayBtnView.setVisibility(View.VISIBLE);
            mSuperVideoPlayer.setVisibility(View.GONE);
            notifyDataSetChanged();
        }
    }

    /**
     * Start handler for one row's player. Its constructor already records the player and button as
     * the current ones, so the network-note dialog can use them once this handler runs.
     */
    class MyOnclick implements View.OnClickListener {
        VideoSuperPlayer mSuperVideoPlayer;
        int position;

        public MyOnclick(ImageView playBtn, VideoSuperPlayer superVideoPlayer, int position) {
            this.position = position;
            this.mSuperVideoPlayer = superVideoPlayer;
            mSuperVideoPlayerPlay = superVideoPlayer;
            mPlayBtnViewPlay = playBtn;
        }

        /**
         * Releases any previous playback, then records the row and the playing flag before the
         * network checks, so the note dialog's start button knows which row to play.
         */
        @Override
        public void onClick(View v) {
            MediaHelp.release();
            indexPostion = position;
            isPlaying = true;
            mSuperVideoPlayerPlay = mSuperVideoPlayer;
            indexPostion = position;
            // With no network at all, only a toast is shown and nothing loads.
            if (!BaseActivity.isNetworkAvailable(mContext)) {
                Toast.makeText(mContext, "当前网络不可用,请稍后重试", Toast.LENGTH_LONG).show();
                return;
            }
            // On a non-Wi-Fi connection, the note dialog shows and playback waits for its start
            // button.
            if (!AppUtil.isWifiConnected(mContext)) {
                mDialogVideoNoteView.show();
                return;
            }
            mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), mList.get(position).getUrl(), 0, false);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayer, mList.get(position)));
            notifyDataSetChanged();
        }


    }

    /**
     * Pauses whichever player was started last, if any.
     */
    public static void setVideoPause() {
        if (mVideoViewLayouttemp != null) {
            mVideoViewLayouttemp.pausePlay();
        }
    }

    /**
     * A position of 0 reloads gavinsVideoUrl from the beginning. Any other value only resumes the
     * current player with startPlayVideo, so that value is not used as a seek point.
     */
    public static void setVideoPlay(int position) {
        if (mVideoViewLayouttemp != null) {
            if (position != 0) {
                mVideoViewLayouttemp.startPlayVideo();
            } else {
                mVideoViewLayouttemp.loadAndPlay(MediaHelp.getInstance(), gavinsVideoUrl, position, false);
            }
        }
    }

    /**
     * Builds the like (type 1) or collect (type 2) request; any other type sends nothing. Both
     * versions carry the app id and credentials, take sourceType from the indexClick row, pass
     * through HttpsUtils.setXtuilsHttps, and post with a CallBack flagged with the same type.
     */
    private void getData(String url, int type, String userId, String title, String sourceId,
                         String columnsId, String sourceType) {
        RequestParams params = null;
        // For likes, the sourceType argument is sent in the "type" field, while the "sourceType"
        // field comes from the indexClick row.
        if (type == 1) {//点赞
            params = new RequestParams(Net.URL + "/doPraise.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("v", "1");
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("userId", userId);
            params.addBodyParameter("title", title);
            params.addBodyParameter("type", sourceType);
            params.addBodyParameter("sourceId", sourceId);
            params.addBodyParameter("sourceType", mListArticleListInfo.get(indexClick).sourceType);

            params = HttpsUtils.setXtuilsHttps(params);
            x.http().post(params, new CallBack(type));
        } else if (type == 2) {//收藏
            // For collects, the "type" field is typecollect, so whatever the previous reply left
            // there decides the value sent.
            params = new RequestParams(Net.URL + "collect.html");
            params.addBodyParameter("appId", Configs.appId);
            params.addBodyParameter("sessionId", sessionId);
            params.addBodyParameter("token", token);
            params.addBodyParameter("type", typecollect);
            params.addBodyParameter("columnsId", columnsId);
            params.addBodyParameter("title", title);
            params.addBodyParameter("sourceId", sourceId);
            params.addBodyParameter("sourceType", mListArticleListInfo.get(indexClick).sourceType);

            params = HttpsUtils.setXtuilsHttps(params);
            x.http().post(params, new CallBack(type));
        }
    }

    /**
     * Handles replies to the like (1), collect (2) and report (3) requests. Cancellation and
     * errors show the same generic failure toast for every flag.
     */
    private class CallBack extends MainCallBack {
        private int flag;

        public CallBack(int type) {
            this.flag = type;
        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onLoading(long total, long current, boolean isDownloading) {

        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Toast.makeText(mContext, "获取数据失败", Toast.LENGTH_LONG).show();
        }

        /**
         * A reply counts as success only when its code is exactly "0"; any other code, or an empty
         * one, shows the server message or a fallback toast.
         */
        @Override
        public void onMySuccess(String result) {
            // After a successful like, a non-empty point value other than "0" opens the points
            // dialog with that value; otherwise a plain success toast appears.
            if (flag == 1) {
                DoPraiseDataClass cdc = new DoPraiseDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    if (cdc.data != null && !TextUtils.isEmpty(cdc.data.point) && !"0".equals(cdc.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(
                                mContext.getLayoutInflater(), mContext, "点赞成功", cdc.data.point);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "点赞成功");
                    }
                    if (ivpopzan != null) {
                        ivpopzan.setSelected(true);
                    }
                } else {//显示错误信息
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        Toast.makeText(mContext, cdc.msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "获取数据异常", Toast.LENGTH_LONG).show();
                    }
                }
            } else if (flag == 2) {
                // Collect replies set typecollect. If data is true and typecollect is "0", it
                // shows the cancel toast and sets "1"; if data is true otherwise, it shows the
                // success toast and sets "0". If data is false, it shows the cancel toast and sets
                // "1".
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    if (cdc.data) {
                        if (!TextUtils.isEmpty(typecollect) && typecollect.equals("0")) {
                            if (ivcollectpop != null) ivcollectpop.setSelected(false);
                            typecollect = "1";
                            Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                        } else {
                            if (ivcollectpop != null) ivcollectpop.setSelected(true);
                            typecollect = "0";
                            Toast.makeText(mContext, "收藏成功", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        if (ivcollectpop != null) ivcollectpop.setSelected(false);
                        Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                        typecollect = "1";
                    }
                } else {
                    // A failed collect reply also sets typecollect to "1" and shows the cancel
                    // toast, followed by the server message when there is one.
                    typecollect = "1";
                    Toast.makeText(mContext, "取消收藏", Toast.LENGTH_LONG).show();
                    if (ivcollectpop != null) ivcollectpop.setSelected(false);
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        Toast.makeText(mContext, cdc.msg, Toast.LENGTH_LONG).show();
                    }
                }
            } else if (flag == 3) {//举报
                // On a successful report, the chosen codes and the row highlights are cleared
                // together and the dialog closes. On failure the selection stays, so the same
                // choice can be submitted again.
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    Toast.makeText(mContext, "举报成功", Toast.LENGTH_LONG).show();
                    mListrReportCode.clear();
                    setReportSelectFalse();
                    if (mDialogReport != null) {
                        if (mDialogReport.isShowing()) {
                            mDialogReport.dismiss();
                        }
                    }
                } else {//显示错误信息
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        Toast.makeText(mContext, cdc.msg, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mContext, "举报失败", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Posts the joined codes as a type "1" report with empty content, for the id and sourceType of
     * the indexClick row, and handles the reply as flag 3.
     */
    private void getReportNews(String reportcodes) {
        RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("content", "");
        params.addBodyParameter("type", "1");
        params.addBodyParameter("sourceId", mListArticleListInfo.get(indexClick).id);
        params.addBodyParameter("sourceType", mListArticleListInfo.get(indexClick).sourceType);
        params.addBodyParameter("reportCodes", reportcodes);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(3));
    }

    /**
     * 视频详情
     */
    private void getBusinessDetail(String sourceId, int potionback) {
        // Credentials are reloaded before each detail request. The reply goes to
        // callbackNewsDetail together with the tapped position.
        getSessionIdAndToken();
        RequestParams params = new RequestParams(Net.URL + "/getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", sourceId);
        params.addBodyParameter("sourceType", mListArticleListInfo.get(potionback).sourceType);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new callbackNewsDetail(potionback));
    }

    /**
     * Clears the highlight on all eleven reason rows. The caller clears mListrReportCode at the
     * same time, so the highlights and the code list stay in step.
     */
    private void setReportSelectFalse() {
        rladvertisement.setSelected(false);
        rlrepeat.setSelected(false);
        rlTypos.setSelected(false);
        rlObscene.setSelected(false);
        rlTitleexaggeration.setSelected(false);
        rlErropointview.setSelected(false);
        rlopposedfact.setSelected(false);
        rlContentformaterror.setSelected(false);
        rlArticlesuspectedplagiarism.setSelected(false);
        rlArticlequalitydifference.setSelected(false);
        rlobsolete.setSelected(false);
    }

    /**
     * Keeps the position passed at request time, so the dialog is built for the row that was
     * tapped even if indexClick changes before the reply arrives.
     */
    class callbackNewsDetail extends MainCallBack {

        int positionBack;

        public callbackNewsDetail(int potionback) {
            positionBack = potionback;
        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

            BaseTools.getInstance().showToast(mContext, "获取详细信息失败");
        }

        /**
         * Only a reply code of "0" opens the share dialog. Any other code does nothing, and
         * cancellation is silent too, while errors show a toast.
         */
        @Override
        public void onMySuccess(String result) {
            InfomationDetailDataClass cdc = new InfomationDetailDataClass();
            cdc.getDataClassFromStr(result);
            if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                String[] mArrayTypeName = {"赞", "收藏", "举报"};
                ShareDialogBean bean = new ShareDialogBean();

                // The share image is the first entry of the row's comma-separated images:
                // "a.jpg,b.jpg" gives "a.jpg". When the images field is empty,
                // Configs.shareImageUrl is used.
                String sharegImgUrl = Configs.shareImageUrl;
                if (!TextUtils.isEmpty(mListArticleListInfo.get(positionBack).images)) {
                    String[] arrayStr = mListArticleListInfo.get(positionBack).images.split(",");
                    sharegImgUrl = arrayStr[0];
                }

                bean.shareUrl = mListArticleListInfo.get(positionBack).shareUrl;
                bean.shareImgUrl = sharegImgUrl;
                bean.shareTitle = mListArticleListInfo.get(positionBack).title;
                bean.shareContext = mListArticleListInfo.get(positionBack).synopsis;
                bean.newsId = mListArticleListInfo.get(positionBack).id;
                bean.informationId = mListArticleListInfo.get(positionBack).informationId;
                bean.userId = mListArticleListInfo.get(positionBack).userId;
                // The praised and collected flags come from the server's detail reply, not from
                // the list entry.
                bean.setPraised(cdc.data.isPraised);
                bean.setIsCollected(cdc.data.isCollected);
                bean.sourceType = mListArticleListInfo.get(positionBack).sourceType;
                // Opens the share dialog with three action labels (like, collect, report), the
                // filled bean, this adapter's listener and the row position.
                BaseTools.getInstance().openShareDialog(mContext, null, mArrayTypeName,
                        bean, listener, positionBack, null, null, null);
            }

        }
    }

    ShareDialog.MyDialogListener listener = new ShareDialog.MyDialogListener() {

        @Override
        public void onClick(ShareItemDataClass info, Boolean autoCollect, int posion) {
            if ("收藏".equals(info.getShareName())) {
                autoCollect.booleanValue();
            }
        }
    };

}
