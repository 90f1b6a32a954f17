/*
 * Binds a list of PoliticsHomeVo records to rows that show title, status colours, label, synopsis,
 * counts, an optional video cover and image strip, and buttons chosen by the status string. A row
 * tap opens a web detail page and bumps the local view count. The update button posts to
 * wz/add.html and, through CallBack type 2, opens the issue screen. The delete button confirms,
 * posts to wz/del.html and, through CallBack type 1, drops the row. Video playback runs through
 * shared fields: MyOnclick records indexPostion and the tapped player, a non-Wi-Fi connection
 * routes through a note dialog whose confirm button starts playback, getView shows the player only
 * at indexPostion, and MyVideoPlayCallback resets everything when playback closes or finishes.
 */
package com.teltavia.qijiang.governance.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.FullVideoActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.PoliticsHomeVo;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.governance.controller.activity.GovernancePoliticsIssueActivity;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.bean.response.WzAdd_back;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.ControlTextSizeUtil;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.VideoSuperPlayer;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.view.LoadingDialog;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 我的问政列表adapter
 *
 */
public class GovernanaceMyPoliticsAdapter extends BaseAdapter {

    /**
     * Created lazily on the first request and reused for later ones; shown by CallBack.onStarted
     * and hidden by onFinished.
     */
    private LoadingDialog progressDialog = null;
    /**
     * Request code passed to startActivityForResult when a successful update request opens the
     * issue screen; the hosting Activity receives the result.
     */
    private final int WANTPOLIT_BACK_SUCESS = 291;
    /**
     * Request code used when the follow-up button opens the issue screen.
     */
    private final int ZHUIWEN_BACK_SUCESS = 293;

    private Context context;
    /**
     * Kept by reference, not copied. A successful delete removes items from it and row taps raise
     * viewCount on its items, so the caller's list changes as well.
     */
    private List<PoliticsHomeVo> pliticsHomeVos;//数据集
    /**
     * Inflated for every new row, so this layout must contain every view id that getView looks up.
     */
    private int layoutId;
    /**
     * Only tested for containing "GovernanceMyPolictsFragment". When it is null or any other
     * value, the cover and image section is bound.
     */
    private String controller;
    /**
     * Cached once at construction and used to size icon_layout to a third of the screen width.
     */
    private int screenWidth;

    /**
     * Reused across delete taps. Each tap sets a new positive listener, so the dialog always
     * captures the row that was tapped most recently.
     */
    private AlertDialog.Builder builder;

    /**
     * Static, so it is shared by every adapter instance. Each MyVideoPlayCallback constructor sets
     * it, and closeVideo clears it to null.
     */
    private static VideoSuperPlayer mVideoViewLayouttemp;
    /**
     * Player that the non-Wi-Fi dialog starts. The MyOnclick constructor overwrites it on every
     * bind, and MyOnclick.onClick sets it back to the tapped row's player.
     */
    private VideoSuperPlayer mSuperVideoPlayerPlay;
    /**
     * Play button handed to MyVideoPlayCallback. Only the MyOnclick constructor sets it, so it
     * belongs to the row bound most recently.
     */
    private ImageView mPlayBtnViewPlay;
    //自定义dialogview点击视屏提示
    private TextView tvstartplayvideo;
    private TextView tvstopplayvideo;
    /**
     * Content view of the non-Wi-Fi note dialog, inflated once per adapter.
     */
    private View mViewVideoNote;
    private DialogView mDialogVideoNoteView;
    /**
     * Set to true when a video is tapped and to false by closeVideo.
     */
    private boolean isPlaying;

    /**
     * Row whose video is playing, or -1 for none. getView shows the player only at this position
     * and closes it everywhere else.
     */
    private int indexPostion = -1;
    /**
     * The grade button calls this directly, so it must be set through setOnSelectListener before
     * any row with a visible grade button can be tapped.
     */
    private itemGradeOnClickListener itemOnClickListener;

    /**
     * Leaves controller null, so every row binds its cover and image strip.
     */
    public GovernanaceMyPoliticsAdapter(Context context, List<PoliticsHomeVo> pliticsHomeVos, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
        this.pliticsHomeVos = pliticsHomeVos;
        screenWidth = ScreenUtils.getScreenWidth(context);
        //构造自定义的dailogview对象
        mViewVideoNote = LayoutInflater.from(context).inflate(R.layout.item_video_netnote, null);
        tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
        tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
        tvstartplayvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming on a non-Wi-Fi connection does what MyOnclick does on Wi-Fi. It
                // releases any current media, shows the recorded player and plays the part of
                // videoUrl before the first comma from position 0. For example, "a.mp4,c.jpg"
                // plays "a.mp4".
                mDialogVideoNoteView.dismiss();
                MediaHelp.release();
                mSuperVideoPlayerPlay.setVisibility(View.VISIBLE);
                // Depends on MyOnclick having set indexPostion and mSuperVideoPlayerPlay before it
                // showed the dialog.
                mSuperVideoPlayerPlay.loadAndPlay(MediaHelp.getInstance(), pliticsHomeVos.get(indexPostion).videoUrl.split(",")[0], 0, false);
                VideoBean bean = new VideoBean(pliticsHomeVos.get(indexPostion).videoUrl.split(",")[0]);
                mSuperVideoPlayerPlay.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayerPlay, bean));
                // Rebinds the rows so getView hides the play button and shows the player at
                // indexPostion.
                notifyDataSetChanged();
            }
        });
        tvstopplayvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogVideoNoteView.dismiss();
            }
        });
        // The listeners above read this field only when clicked, so building the dialog after them
        // is fine.
        mDialogVideoNoteView = new DialogView(context, mViewVideoNote);
    }

    /**
     *
     * @param context
     * @param pliticsHomeVos
     * @param layoutId
     * @param controller 用Fragment的类名作区分
     */
    public GovernanaceMyPoliticsAdapter(Context context, List<PoliticsHomeVo> pliticsHomeVos, int layoutId, String controller) {
        this.context = context;
        this.layoutId = layoutId;
        this.pliticsHomeVos = pliticsHomeVos;
        this.controller = controller;
        screenWidth = ScreenUtils.getScreenWidth(context);
        //构造自定义的dailogview对象
        mViewVideoNote = LayoutInflater.from(context).inflate(R.layout.item_video_netnote, null);
        tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
        tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
        tvstartplayvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogVideoNoteView.dismiss();
                MediaHelp.release();
                mSuperVideoPlayerPlay.setVisibility(View.VISIBLE);
                mSuperVideoPlayerPlay.loadAndPlay(MediaHelp.getInstance(), pliticsHomeVos.get(indexPostion).videoUrl.split(",")[0], 0, false);
                VideoBean bean = new VideoBean(pliticsHomeVos.get(indexPostion).videoUrl.split(",")[0]);
                mSuperVideoPlayerPlay.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayerPlay, bean));
                notifyDataSetChanged();
            }
        });
        tvstopplayvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogVideoNoteView.dismiss();
            }
        });
        mDialogVideoNoteView = new DialogView(context, mViewVideoNote);
    }

    public void setOnSelectListener(GovernanaceMyPoliticsAdapter.itemGradeOnClickListener itemOnClickListener) {
        this.itemOnClickListener = itemOnClickListener;
    }

    @Override
    public int getCount() {
        // Reads the shared list on every call, so callers must call notifyDataSetChanged after
        // changing it.
        return pliticsHomeVos.size();
    }

    @Override
    public Object getItem(int position) {
        return pliticsHomeVos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so ids shift when a row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null root means the layout's root parameters are not taken from the ListView.
            convertView = LayoutInflater.from(context).inflate(layoutId, null);
            //getView显示的布局控件
            holder.tvTitle = (TextView) convertView.findViewById(R.id.politics_home_title);
            holder.tvStatus = (TextView) convertView.findViewById(R.id.plitics_home_status);
            holder.icon_layout = (RelativeLayout) convertView.findViewById(R.id.icon_layout);
            holder.mVideoViewLayout = (VideoSuperPlayer) convertView.findViewById(R.id.video);
            holder.mPlayBtnView = (ImageView) convertView.findViewById(R.id.play_btn);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.scrollview_linnear = (LinearLayout) convertView.findViewById(R.id.scrollview_linnear);
            holder.tv_synopsis = (TextView) convertView.findViewById(R.id.tv_synopsis);
            holder.tvReadCount = (TextView) convertView.findViewById(R.id.plitics_home_read_count);
            holder.tvComentCount = (TextView) convertView.findViewById(R.id.plitics_home_coment_count);
            holder.tvTime = (TextView) convertView.findViewById(R.id.pliticts_home_times);
            holder.tvUpdate = (TextView) convertView.findViewById(R.id.politics_update);
            holder.tvDelete = (TextView) convertView.findViewById(R.id.politics_delete);
            holder.tvZhuiWen = (TextView) convertView.findViewById(R.id.politics_zhuiwen);
            holder.tvGrade = (TextView) convertView.findViewById(R.id.politics_grade);
            holder.rlOperation = (LinearLayout) convertView.findViewById(R.id.politics_operation);
            holder.rlOperation1 = (LinearLayout) convertView.findViewById(R.id.politics_operation1);
            holder.view_status = convertView.findViewById(R.id.view_status);
            holder.politics_home_lable = (TextView) convertView.findViewById(R.id.politics_home_lable);
            holder.mImgPliticsHomeStatus = (ImageView) convertView.findViewById(R.id.img_plitics_home_status);
            convertView.setTag(holder);//将holder封装到converview之中
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Hides both operation groups on a recycled row. Only the status branches below show
            // them again, so a status matching no branch leaves them hidden.
            resetViewHolder(holder);
        }
        try {
            // Reads settings row 1 on every bind; an isNoPic of 0 shows the player. Any exception,
            // such as a missing row, is printed and the visibility is left as is. The indexPostion
            // check at the end of getView sets this visibility again in any case.
            int isNoPic = new SettingDao(context).queryForId(1).getIsNoPic();
            if (isNoPic == 0) {
                holder.mVideoViewLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mVideoViewLayout.setVisibility(View.INVISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        //数据集索引
        final PoliticsHomeVo politicsHomeVo = pliticsHomeVos.get(position);

        // Only consulted when the status is "已回复".
        final String askStatus = politicsHomeVo.getAskStatus();


        // Must not be null, because the status branches below call status.equals on it.
        final String status = politicsHomeVo.getStatus();
        holder.tvTitle.setText(politicsHomeVo.getTitle());
        holder.tvStatus.setText(status);
        // An empty label keeps its space with INVISIBLE; otherwise it is shown with a "#" prefix,
        // for example "#traffic".
        if(TextUtils.isEmpty(politicsHomeVo.getLabelStr())){
            holder.politics_home_lable.setVisibility(View.INVISIBLE);
        }else {
            holder.politics_home_lable.setVisibility(View.VISIBLE);
            holder.politics_home_lable.setText("#"+politicsHomeVo.getLabelStr());
        }

        //在GovernanceMyPolictsFragment中不显示视频封面和图片
        if(!TextUtils.isEmpty(controller)&&controller.contains("GovernanceMyPolictsFragment")){
            holder.icon_layout.setVisibility(View.GONE);
        }else {
            // videoUrl is read as "video,cover". With no video, both the cover and the image strip
            // are hidden, but the image strip can be shown again below.
            if(TextUtils.isEmpty(politicsHomeVo.videoUrl)){
                holder.icon_layout.setVisibility(View.GONE);
                holder.scrollview_linnear.setVisibility(View.GONE);
            }else {
                holder.icon_layout.setVisibility(View.VISIBLE);
                // A videoUrl without a comma leaves holder.icon untouched.
                if(pliticsHomeVos.get(position).videoUrl.contains(",")){
                    // The -1 limit keeps trailing empty strings. "a.mp4,".split(",", -1) gives
                    // ["a.mp4", ""], so the default image is chosen. A plain split would give
                    // ["a.mp4"], and index 1 would throw.
                    if(pliticsHomeVos.get(position).videoUrl!=null&&!TextUtils.isEmpty(pliticsHomeVos.get(position).videoUrl.split(",", -1)[1])){
                        try {
                            if(new SettingDao(context).queryForId(1).getIsNoPic()==0){
                                // Splitting without a limit is safe here because element 1 was
                                // just found to be non-empty.
                                ImageLoader.getInstance().displayImage(pliticsHomeVos.get(position).videoUrl.split(",")[1],holder.icon);
                            }else {
                                // The no-picture setting shows the bundled placeholder instead of
                                // the remote cover.
                                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, holder.icon);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                    }else {
                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, holder.icon);
                    }
                }
            }
            // images holds comma-separated URLs, and each one becomes its own square ImageView in
            // the strip.
            if(!TextUtils.isEmpty(politicsHomeVo.images)){
                holder.scrollview_linnear.setVisibility(View.VISIBLE);
                String[] images;
                if(politicsHomeVo.images.contains(",")){
                    images=politicsHomeVo.images.split(",");
                }else {
                    images=new String[]{politicsHomeVo.images};
                }
                if(images!=null&&images.length>0){
                    //复用的item先清掉之前添加的图片
                    holder.scrollview_linnear.removeAllViews();
                    for(int i=0;i<images.length;i++){
                        ImageView imageView=new ImageView(context);
                        // Each thumbnail is a third of the screen width square; on a 1080-pixel
                        // screen that is 360 by 360.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context) / 3, ScreenUtils.getScreenWidth(context) / 3);
                        imageView.setLayoutParams(params);
                        ImageLoader.getInstance().displayImage(images[i] , imageView);
                        holder.scrollview_linnear.addView(imageView);
                    }
                }
            }else {
                holder.scrollview_linnear.setVisibility(View.GONE);
            }

            // The cast requires icon_layout's parent to be a LinearLayout.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.icon_layout.getLayoutParams();
            linearParams.width = screenWidth / 3;
            linearParams.height = screenWidth / 3;
            holder.icon_layout.setLayoutParams(linearParams);
        }

        //正文加载
        if(!TextUtils.isEmpty(politicsHomeVo.synopsis)){
            holder.tv_synopsis.setVisibility(View.VISIBLE);
            holder.tv_synopsis.setText(politicsHomeVo.synopsis);
        }else {
            holder.tv_synopsis.setVisibility(View.GONE);
        }
        // The status string alone picks the colours, icon and buttons. "待审核" and "已拒绝" expose
        // update and delete, and "已回复" exposes follow-up and grade.
        if (status.equals("已回复")) {

            holder.rlOperation.setVisibility(View.GONE);
            holder.rlOperation1.setVisibility(View.VISIBLE);
            holder.tvGrade.setVisibility(View.VISIBLE);

            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.plitics_status_replied));
            holder.view_status.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yihuifu));
            holder.mImgPliticsHomeStatus.setImageResource(R.drawable.governance_state_green);
            // An askStatus of "2" hides follow-up and grade, and "1" or "3" shows both. Any other
            // value keeps grade visible from above and leaves follow-up as it was.
            if (!TextUtils.isEmpty(askStatus)) {
                if (askStatus.equals("2")) {
                    holder.rlOperation1.setVerticalGravity(View.GONE);
                    holder.tvZhuiWen.setVisibility(View.GONE);
                    holder.tvGrade.setVisibility(View.GONE);
                } else if (askStatus.equals("1") || askStatus.equals("3")) {
                    holder.rlOperation1.setVerticalGravity(View.VISIBLE);
                    holder.tvZhuiWen.setVisibility(View.VISIBLE);
                    holder.tvGrade.setVisibility(View.VISIBLE);
                }
            }
        } else if (status.equals("待审核")) {
            holder.rlOperation.setVisibility(View.VISIBLE);
            holder.rlOperation1.setVisibility(View.GONE);
            holder.tvZhuiWen.setVisibility(View.GONE);
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.governance_status_daishenhe));
            holder.view_status.setBackgroundColor(context.getResources().getColor(R.color.governance_status_daishenhe));
            holder.mImgPliticsHomeStatus.setImageResource(R.drawable.governance_state_blue_round);
        } else if (status.equals("已转交")) {
            holder.rlOperation.setVisibility(View.GONE);
            holder.rlOperation1.setVisibility(View.GONE);
            holder.tvZhuiWen.setVisibility(View.GONE);
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.governance_status_yizhuanjiao));
            holder.view_status.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yizhuanjiao));
            holder.mImgPliticsHomeStatus.setImageResource(R.drawable.governance_state_orange);
        } else if (status.equals("已受理")) {
            holder.view_status.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yishouli));
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.governance_status_yishouli));
            holder.mImgPliticsHomeStatus.setImageResource(R.drawable.governance_state_blue);
            holder.rlOperation.setVisibility(View.GONE);
            holder.rlOperation1.setVisibility(View.GONE);
            holder.tvZhuiWen.setVisibility(View.GONE);
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        } else if (status.equals("已解决")) {
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.governance_status_yijiejue));
            holder.view_status.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yijiejue));
            holder.mImgPliticsHomeStatus.setImageResource(R.drawable.governance_state_gray);
            holder.rlOperation.setVisibility(View.GONE);
            holder.rlOperation1.setVisibility(View.GONE);
            holder.tvZhuiWen.setVisibility(View.GONE);
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.GONE);
            holder.tvDelete.setVisibility(View.GONE);
        } else if (status.equals("已拒绝")) {
            holder.view_status.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yijujue));
            holder.tvStatus.setTextColor(context.getResources().getColor(R.color.governance_status_yijujue));
            holder.mImgPliticsHomeStatus.setImageResource(R.drawable.governance_delete_red);
            holder.rlOperation.setVisibility(View.VISIBLE);
            holder.rlOperation1.setVisibility(View.GONE);
            holder.tvZhuiWen.setVisibility(View.GONE);
            holder.tvGrade.setVisibility(View.GONE);
            holder.tvUpdate.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        }
        // Concatenating with "" turns the count into a String. TextView.setText(int) would treat
        // the number as a resource id.
        holder.tvReadCount.setText("" + politicsHomeVo.getViewCount());
        holder.tvComentCount.setText("" + politicsHomeVo.getReplyCount());
        holder.tvTime.setText(politicsHomeVo.getCreateTime());
        ControlTextSizeUtil.INSTANCE.controlSize(holder.tvTitle);
        //再修改按钮
        holder.tvUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Credentials come from user row 1. When that row is missing, empty sessionId and
                // token are sent.
                UserDao userDao = new UserDao(context);
                UserClass uc = userDao.queryForId(1);
                RequestParams params = new RequestParams(Net.URL + "wz/add.html");
                params.addBodyParameter("appId", Configs.appId);
                if(uc == null){
                    params.addBodyParameter("sessionId", "");
                    params.addBodyParameter("token", "");
                }else{
                    params.addBodyParameter("sessionId", uc.getSessionId());
                    params.addBodyParameter("token", uc.getToken());
                }
                // The request goes through HttpsUtils before posting.
                RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
                // Type 2 carries the row's id, label and video URL, so the callback can open the
                // edit screen prefilled.
                x.http().post(requestParams,new CallBack(2,politicsHomeVo.getId(),politicsHomeVo.getLabelStr(),politicsHomeVo.getVideoUrl()));
            }
        });
        //删除按钮
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Every setter below runs on each tap, so the reused builder never keeps the
                    // previous row's listener.
                    if(builder == null){
                        builder = new AlertDialog.Builder(context);
                    }
                    builder.setIcon(R.drawable.icon_alert);
                    builder.setTitle("提示");
                    builder.setMessage("是否删除该问政信息?");
                    builder.setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The row is removed from the list by its id once the server
                            // reports the deletion succeeded.
                            deleteMyPolitics(String.valueOf(politicsHomeVo.getId()));
                            dialog.dismiss();
                        }
                    });
                    // Not cancelable, so only the two buttons close the dialog.
                    builder.setCancelable(false);
                    builder.create();
                    builder.show();
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
        //追问按钮
        holder.tvZhuiWen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole record to the issue screen, and the second extra marks that the
                // request comes from this list. The cast requires the adapter's context to be an
                // Activity.
                Intent mIntent = new Intent(context, GovernancePoliticsIssueActivity.class);
                mIntent.putExtra("politicsHomeVo", politicsHomeVo);
                mIntent.putExtra("GovernanaceMyPoliticsAdapter", "GovernanaceMyPoliticsAdapter");
                ((Activity) context).startActivityForResult(mIntent, ZHUIWEN_BACK_SUCESS);
            }
        });
        holder.tvGrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Grading is left to the host; this adapter only passes the tapped record.
                itemOnClickListener.onClick(politicsHomeVo);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the record into the NewListInfo shape the web view screen expects,
                // turning numeric fields into strings.
                NewListItemDataClass.NewListInfo newListInfo = new NewListItemDataClass.NewListInfo();
                newListInfo.id = politicsHomeVo.getId() + "";
                newListInfo.informationId = politicsHomeVo.getId() + "";
                newListInfo.title = politicsHomeVo.getTitle();
                newListInfo.status = politicsHomeVo.getStatus();
                newListInfo.viewCount = politicsHomeVo.getViewCount() + "";
                newListInfo.replyCount = politicsHomeVo.getReplyCount() + "";
                newListInfo.createTime = politicsHomeVo.getCreateTime();
                newListInfo.url = politicsHomeVo.getUrl();
                newListInfo.shareUrl = politicsHomeVo.getShareUrl();
                newListInfo.shareTitle = politicsHomeVo.getTitle();
                newListInfo.detailViewType = politicsHomeVo.getDetailViewType() + "";
                newListInfo.sourceType = politicsHomeVo.getSourceType() + "";
                newListInfo.shareImgUrl=politicsHomeVo.shareImgUrl;
                newListInfo.synopsis=politicsHomeVo.synopsis;
                // Falls back to the title when the record has no share title of its own.
                if(TextUtils.isEmpty(politicsHomeVo.shareTitle)){
                    newListInfo.shareTitle=politicsHomeVo.getTitle();
                }else {
                    newListInfo.shareTitle=politicsHomeVo.shareTitle;
                }
                // Raises the view count on the client only, and only for statuses other than "待审核"
                // and "已拒绝". For example, a count of 5 shows as 6 after the refresh.
                if (politicsHomeVo != null && !politicsHomeVo.getStatus().equals("待审核") && !politicsHomeVo.getStatus().equals("已拒绝")) {//未审核和已拒绝的帖子不增加阅读数
                    pliticsHomeVos.get(position).viewCount += 1;//前端更新阅读数
                }
                notifyDataSetChanged();
                WebViewIntentParam param = new WebViewIntentParam();
                param.setHideTop(false);
                param.setHideBottom(false);
                param.setHideBottomZan(true);
                param.titleTop = "";
                param.isBackMenu = true;
                IntentManager.intentToX5WebView(context, param, newListInfo);
            }
        });
        //视屏
        holder.mPlayBtnView.setOnClickListener(new MyOnclick(holder.mPlayBtnView, holder.mVideoViewLayout, position));
        //图片点击跳转播放
        holder.icon.setOnClickListener(new MyOnclick(holder.mPlayBtnView, holder.mVideoViewLayout, position));
        // Only the playing row shows its player. Every other row shows the play button and closes
        // its player, which stops a recycled view that was playing for an earlier position.
        if (indexPostion == position) {
            holder.mVideoViewLayout.setVisibility(View.VISIBLE);
            holder.mPlayBtnView.setVisibility(View.GONE);
        } else {
            holder.mVideoViewLayout.setVisibility(View.GONE);
            holder.mPlayBtnView.setVisibility(View.VISIBLE);
            holder.mVideoViewLayout.close();
        }
        return convertView;
    }

    /**
     * 代表每个convertView控件，一一对应 ，显示控件的地方，可以用这个封装
     */
    class ViewHolder {
        /**
         * Views looked up once when the row is inflated and reused through the row's tag.
         */
        TextView tvTitle;
        TextView tvStatus;
        VideoSuperPlayer mVideoViewLayout;
        ImageView mPlayBtnView;
        TextView tvReadCount;
        TextView tvComentCount;
        TextView tvTime;
        LinearLayout rlOperation;
        LinearLayout rlOperation1;
        TextView tvUpdate;
        TextView tvDelete;
        TextView tvZhuiWen;
        TextView tvGrade;
        /**
         * Its background colour is set per status in getView.
         */
        View view_status;

        TextView tv_synopsis;

        //添加归属类型标签
        TextView politics_home_lable;
        //添加图标
        ImageView mImgPliticsHomeStatus;

        //视频封面
        ImageView icon;
        RelativeLayout icon_layout;

        LinearLayout scrollview_linnear;
    }

    /**
     * Called only for recycled rows, before their status is applied again.
     */
    private void resetViewHolder(ViewHolder holder) {
        holder.rlOperation.setVisibility(View.GONE);
        holder.rlOperation1.setVisibility(View.GONE);
    }

    //删除自己发布的问政
    private void deleteMyPolitics(String politicsId) {
        // Reads the same user row 1 credentials as the update request; a missing row sends empty
        // values.
        UserDao userDao = new UserDao(context);
        UserClass uc = userDao.queryForId(1);
        RequestParams params = new RequestParams(Net.URL + "wz/del.html");
        params.addBodyParameter("appId", Configs.appId);
        if(uc == null){
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        }else{
            params.addBodyParameter("sessionId", uc.getSessionId());
            params.addBodyParameter("token", uc.getToken());
        }
        // The server id is sent as a string and parsed back to a long for CallBack. A non-numeric
        // id makes Long.parseLong throw before the post.
        params.addBodyParameter("id", politicsId);
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        // Delete needs the id in the callback to remove the row; no label, so "" is passed.
        x.http().post(requestParams,new CallBack(1,Long.parseLong(politicsId),""));
    }


    /**
     * A single class handles both requests; type decides whether a response removes a row (1) or
     * opens the edit screen (2).
     */
    public class CallBack extends MainCallBack {//用CallBack区分不同方法的请求返回
        private int type; // 1 删除  2 再修改
        private long politcsId;
        /**
         * Defaults to empty strings, so the three-argument constructor leaves video as "".
         */
        private String labelStr="";
        private String video="";
        public CallBack(int type, long politcsId,String labelStr) {
            this.type = type;
            this.politcsId = politcsId;
            this.labelStr=labelStr;
        }
        public CallBack(int type, long politcsId,String labelStr,String video) {
            this.type = type;
            this.politcsId = politcsId;
            this.labelStr=labelStr;
            this.video=video;
        }
        @Override
        public void onStarted() {
            //加载动画启动
            showProgressDialog();
        }
        @Override
        public void onCancelled(Callback.CancelledException arg0) {
        }
        @Override
        public void onError(Throwable arg0, boolean arg1) {
        }
        @Override
        public void onWaiting() {
        }
        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {
        }
        @Override
        public void onMySuccess(String arg0) {

            // The response is parsed as WzAdd_back for both request types; malformed JSON makes
            // Gson throw here.
            WzAdd_back add_back = new Gson().fromJson(arg0, WzAdd_back.class);
            if (type == 1) {
                // A login-required or failure code keeps the row.
                if (add_back.code != 0) {
                    return;
                }
                //删除成功，刷新页面
                for (int i = 0; i < pliticsHomeVos.size(); i++) {
                    if (pliticsHomeVos.get(i).getId() == politcsId) {
                        pliticsHomeVos.remove(i);
                        break;
                    }
                }
                // Refreshes the list so the removed row disappears.
                notifyDataSetChanged();
            } else if (type == 2) {
                // Only the login-required code stops the edit flow; any other code still opens the
                // edit screen.
                if (add_back.code == Configs.WANT_LOGIN_CODE) {
                    return;
                }
                Intent updateIntent = new Intent(context, GovernancePoliticsIssueActivity.class);
                updateIntent.putExtra("politics_id", politcsId);
                updateIntent.putExtra("update_issue", "update_issue");
                updateIntent.putExtra("labelStr", labelStr);
                updateIntent.putExtra("videourl", video);

                // The raw JSON is passed on only when it carries a non-empty data list.
                if(add_back.data != null&&add_back.data.size()>0){
                    updateIntent.putExtra("collectUserString", arg0);
                }
                ((Activity) context).startActivityForResult(updateIntent, WANTPOLIT_BACK_SUCESS);
            }

        }
        @Override
        public void onFinished() {
            // Runs when the request ends, so the loading dialog is hidden whether or not
            // onMySuccess ran.
            dismissProgressDialog();
        }
    }
    /**
     * Adds the loading fragment under tag "loading" only when it is not already added, visible or
     * being removed. This prevents adding the same fragment twice during overlapping requests.
     */
    private void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog();
        }
        if (!progressDialog.isAdded() && !progressDialog.isVisible() && !progressDialog.isRemoving()) {
            FragmentTransaction ft = ((Activity) context).getFragmentManager().beginTransaction();
            // Removes any earlier fragment with the same tag in the same transaction before
            // showing this one.
            Fragment prev = ((Activity) context).getFragmentManager().findFragmentByTag("loading");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            progressDialog.show(ft, "loading");
        }
    }

    /**
     * 关闭ProgressDialog
     */
    private void dismissProgressDialog() {
        // Skips the dismiss when no dialog was ever created; exceptions from dismissing are
        // printed.
        if (progressDialog != null && !progressDialog.isHidden()) {
            try {
                progressDialog.isRemoving();
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Click handler for a row's play button and cover, tied to the player and position of the row
     * it was bound with.
     */
    class MyOnclick implements android.view.View.OnClickListener {
        int position;
        VideoSuperPlayer mSuperVideoPlayer;

        public MyOnclick(ImageView playBtnView, VideoSuperPlayer mSuperVideoPlayer, int position) {
            this.position = position;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            // Runs on every bind, so these shared fields point at the views of the row bound most
            // recently until a tap sets the player again.
            mSuperVideoPlayerPlay = mSuperVideoPlayer;
            mPlayBtnViewPlay = playBtnView;
        }

        @Override
        public void onClick(View v) {
            // Releases current playback before checking the network, so a tap stops any video that
            // is playing even when nothing new starts.
            MediaHelp.release();
            isPlaying = true;
            mSuperVideoPlayerPlay = mSuperVideoPlayer;
            // Recorded before the network checks so the non-Wi-Fi dialog knows which row to play
            // once confirmed.
            indexPostion = position;
            if (!BaseActivity.isNetworkAvailable(context)) {
                Toast.makeText(context, "当前网络不可用,请稍后重试", Toast.LENGTH_LONG).show();
                return;
            }
            // When on mobile data, the video waits for the user to confirm in the note dialog.
            if (!AppUtil.isWifiConnected(context)) {
                mDialogVideoNoteView.show();
                return;
            }
            // Plays the part of videoUrl before the first comma, the same URL the dialog path
            // uses.
            mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), pliticsHomeVos.get(position).videoUrl.split(",")[0], 0, false);
            VideoBean bean = new VideoBean(pliticsHomeVos.get(position).videoUrl.split(",")[0]);
            mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayer, bean));
            notifyDataSetChanged();
        }

    }

    /**
     * Ends playback for one row and hands off to full-screen playback.
     */
    class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {

        ImageView mPlayBtnView;           //开始播放按钮
        VideoSuperPlayer mSuperVideoPlayer;
        VideoBean info;

        public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, VideoBean info) {
            this.mPlayBtnView = mPlayBtnView;
            this.info = info;
            this.mSuperVideoPlayer = mSuperVideoPlayer;
            // Records the player in the static field until closeVideo clears it.
            mVideoViewLayouttemp = mSuperVideoPlayer;
        }

        @Override
        public void onCloseVideo() {
            closeVideo();
        }

        @Override
        public void onSwitchPageType() {

            // Only portrait mode switches to FullVideoActivity. It passes the current position and
            // uses request code 1, then pauses local playback.
            if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                //竖屏时切换到全屏播放
                Intent intent = new Intent(new Intent(context, FullVideoActivity.class));
                intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
                ((Activity) context).startActivityForResult(intent, 1);
                MediaHelp.pause();
            }

        }

        @Override
        public void onPlayFinish() {
            closeVideo();
        }

        /**
         * Resets indexPostion to -1, so the next getView shows every row's play button and closes
         * every player.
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
     * Implemented by the host to handle grade taps; the tapped row's record is passed in.
     */
    public interface itemGradeOnClickListener{
        void onClick(PoliticsHomeVo politicsHomeVo);
    }

}
