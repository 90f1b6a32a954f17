/*
 * Binds a list of governance items to row views, showing each item's title, author, avatar,
 * synopsis, an image strip, a video cover, view and reply counts, and a status whose text picks
 * its colors. Tapping a row or its image strip builds a NewListInfo from the item, bumps the
 * stored view count and opens a web view page through IntentManager. Inline video is tracked by
 * indexPostion: the row at that position shows its player, and every other row hides and closes
 * its player. MyOnclick plays at once on Wi-Fi and otherwise shows a confirmation dialog, whose
 * start button plays using the player and position saved in shared fields. MyVideoPlayCallback
 * clears that state when a video ends or is closed, and the static mVideoViewLayouttemp lets
 * setVideoPause and setVideoPlay reach the current player without an adapter instance.
 */
package com.teltavia.qijiang.governance.adapter;

import android.app.Activity;
import android.content.Context;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.basecomponet.utils.KtExtKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.FullVideoActivity;
import com.teltavia.qijiang.dao.SettingDao;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.governance.model.Back_WzList;
import com.teltavia.qijiang.bean.response.VideoBean;
import com.teltavia.qijiang.util.AppUtil;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.ControlTextSizeUtil;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.MediaHelp;
import com.teltavia.qijiang.util.ScreenUtils;
import com.teltavia.qijiang.util.VideoSuperPlayer;
import com.teltavia.qijiang.view.DialogView;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

import java.util.ArrayList;

public class GovernanceListAdapter extends BaseAdapter {


      /**
       * Used for inflation, resources, the settings query and toasts. It is also cast to Activity
       * in onSwitchPageType, so it must be an Activity when fullscreen is requested.
       */
      private Context context;

      /**
       * Pixel width read once in the constructor and used to size a single image. The multi-image
       * branches ask ScreenUtils for the width again.
       */
      private int screenWidth;
      /*视频 start*/
      private VideoSuperPlayer mSuperVideoPlayerPlay;
      /**
       * Play button of the row chosen for playback, handed to each MyVideoPlayCallback so that
       * closeVideo can show it again.
       */
      private ImageView mPlayBtnViewPlay;
      /**
       * Static, so it is shared by every instance of this adapter. It holds the player of the most
       * recently built MyVideoPlayCallback and is cleared in closeVideo.
       */
      private static VideoSuperPlayer mVideoViewLayouttemp;
      private DialogView mDialogVideoNoteView;
      /**
       * -1 means no row is playing. Any other value is the row whose player getView shows and
       * whose play button it hides.
       */
      private int indexPostion = -1;
      private View mViewVideoNote;
      private TextView tvstartplayvideo;
      private TextView tvstopplayvideo;

      /*视频 end*/

      private ArrayList<Back_WzList.WzListItem> datas;
      /**
       * Set true by a play click and false by closeVideo. It is only read through getisPlaying.
       */
      private boolean isPlaying;

      /**
       * The list is stored by reference, so callers that change it must call notifyDataSetChanged.
       * The dialog is created after its listeners are attached, which works because they only read
       * mDialogVideoNoteView when clicked.
       */
      public GovernanceListAdapter(Context context, ArrayList<Back_WzList.WzListItem> datas) {
            this.context = context;
            this.datas = datas;
            screenWidth = ScreenUtils.getScreenWidth(context);
            /*视频 start*/
            mViewVideoNote = LayoutInflater.from(context).inflate(R.layout.item_video_netnote, null);
            tvstartplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstartplayvideo);
            tvstopplayvideo = (TextView) mViewVideoNote.findViewById(R.id.tvstopplayvideo);
            tvstartplayvideo.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Relies on MyOnclick having already set indexPostion and
                        // mSuperVideoPlayerPlay before the dialog was shown.
                        mDialogVideoNoteView.dismiss();
                        MediaHelp.release();
                        mSuperVideoPlayerPlay.setVisibility(View.VISIBLE);
                        // videoUrl is comma-separated: part 0 is the stream and part 1 is the
                        // cover image used in getView. For "a.mp4,b.jpg" the player loads "a.mp4"
                        // from offset 0. MediaHelp.release runs first so that any earlier playback
                        // is stopped.
                        mSuperVideoPlayerPlay.loadAndPlay(MediaHelp.getInstance(), datas.get(indexPostion).videoUrl.split(",")[0], 0, false);
                        VideoBean bean = new VideoBean(datas.get(indexPostion).videoUrl.split(",")[0]);
                        mSuperVideoPlayerPlay.setVideoPlayCallback(new GovernanceListAdapter.MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayerPlay, bean));
                        // Redraws the rows so that getView's indexPostion branch shows this row's
                        // player and hides its button.
                        notifyDataSetChanged();
                  }
            });
            tvstopplayvideo.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // Cancelling only closes the dialog. The fields MyOnclick set, including
                        // indexPostion, keep their values.
                        mDialogVideoNoteView.dismiss();
                  }
            });
            mDialogVideoNoteView = new DialogView(context, mViewVideoNote);
            /*视频 end*/

      }

      @Override
      public int getCount() {
            // Row count follows the backing list. getItem and getItemId return fixed values, and
            // rows read datas directly by position.
            return datas.size();
      }

      @Override
      public Object getItem(int i) {
            return null;
      }

      @Override
      public long getItemId(int i) {
            return 0;
      }

      @Override
      public View getView(final int position, View view, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // On first use the row is inflated and its view lookups are cached in a ViewHolder
            // stored as the tag. A recycled view gets the holder back from that tag.
            if(view == null){
                  viewHolder = new ViewHolder();
                  view = LayoutInflater.from(context).inflate(R.layout.governance_listitem, null);
                  viewHolder.ll_container = (LinearLayout)view.findViewById(R.id.ll_container);
                  viewHolder.iv_header = (ImageView)view.findViewById(R.id.iv_header);
                  viewHolder.tv_name = (TextView)view.findViewById(R.id.tv_name);
                  viewHolder.left_status_bar = view.findViewById(R.id.left_status_bar);
                  viewHolder.tv_title = (TextView)view.findViewById(R.id.tv_title);
                  viewHolder.icon_layout = (RelativeLayout)view.findViewById(R.id.icon_layout);
                  viewHolder.mVideoViewLayout = (VideoSuperPlayer)view.findViewById(R.id.video);
                  viewHolder.mPlayBtnView = (ImageView)view.findViewById(R.id.play_btn);
                  viewHolder.icon = (ImageView)view.findViewById(R.id.icon);
                  viewHolder.scrollview_linnear = (LinearLayout)view.findViewById(R.id.scrollview_linnear);
                  viewHolder.tv_synopsis = (TextView)view.findViewById(R.id.tv_synopsis);
                  viewHolder.tv_label = (TextView)view.findViewById(R.id.tv_label);
                  viewHolder.iv_status = (ImageView)view.findViewById(R.id.iv_status);
                  viewHolder.tv_status = (TextView)view.findViewById(R.id.tv_status);
                  viewHolder.tv_viewCount = (TextView)view.findViewById(R.id.tv_viewCount);
                  viewHolder.tv_commentCount = (TextView)view.findViewById(R.id.tv_commentCount);
                  viewHolder.tv_time = (TextView)view.findViewById(R.id.tv_time);

                  view.setTag(viewHolder);
            }else {
                  viewHolder = (ViewHolder) view.getTag();
            }
            //是否无图模式
            try {
                  // No-picture setting, read from record id 1 on every bind. getIsNoPic() == 0
                  // allows pictures. Any exception is printed and leaves visibility unchanged, and
                  // the video block at the end of getView sets this same view's visibility again.
                  SettingDao mSettingDao = new SettingDao(context);
                  if(mSettingDao.queryForId(1).getIsNoPic()==0){
                        viewHolder.mVideoViewLayout.setVisibility(View.VISIBLE);
                  }else {
                        viewHolder.mVideoViewLayout.setVisibility(View.INVISIBLE);
                  }
            } catch (Exception e) {
                  e.printStackTrace();
            }

            viewHolder.tv_title.setText(datas.get(position).title);
            if(!TextUtils.isEmpty(datas.get(position).images)){
                  viewHolder.scrollview_linnear.setVisibility(View.VISIBLE);
                  // Clears images added for a previous item. Without this, a recycled row would
                  // pile new thumbnails on top of the old ones.
                  viewHolder.scrollview_linnear.removeAllViews();
                  String[] imgs = null;
                  // A URL list without a comma becomes a one-element array. For example,
                  // "a.jpg,b.jpg,c.jpg,d.jpg" gives four entries, which takes the more-than-three
                  // branch.
                  if(datas.get(position).images.contains(",")){
                        imgs = datas.get(position).images.split(",");
                  }else {
                        imgs = new String[]{datas.get(position).images};
                  }

                  if(imgs!=null&&imgs.length>0){
                        // Only indices 0 to 2 are drawn, each a square 30% of the screen width
                        // with 10px padding. On a 1080px screen each square is 324×324.
                        if(imgs.length>3){//>3张图片只显示前3张
                              for(int i=0;i<3;i++){
                                    ImageView image = new ImageView(context);
                                    image.setPadding(10,10,10,10);
                                    image.setLayoutParams(new LinearLayout.LayoutParams((int)(ScreenUtils.getScreenWidth(context)*0.3), (int)(ScreenUtils.getScreenWidth(context)*0.3)));

                                    GlideImageLoader.getInstance().loadImage(KtExtKt.checkImageUrl(imgs[i],datas.get(position).listSuffix),image);
                                    viewHolder.scrollview_linnear.addView(image);
                              }

                        }else if(imgs.length==1){
                              // A single image is sized from a size token in its URL. With a
                              // 1080px width, "460x340" gives 658×486 (0.61 and 0.45 of the width,
                              // truncated), "340x460" gives 486×658, and anything else gives a
                              // 324×324 square.
                              ImageView image = new ImageView(context);
                              image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                              image.setPadding(5,5,5,15);
                              if(imgs[0].contains("460x340")){
                                    //460x340
                                    image.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth*0.61),(int)(screenWidth*0.45) ));
                              }else if(imgs[0].contains("340x460")){
                                    //340x460
                                    image.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth*0.45),(int)(screenWidth*0.61) ));
                              }else {
                                    //其他尺寸
                                    image.setLayoutParams(new LinearLayout.LayoutParams((int)(screenWidth*0.3), (int)(screenWidth*0.3)));

                              }

                              GlideImageLoader.getInstance().loadImage(KtExtKt.checkImageUrl(imgs[0],datas.get(position).listSuffix),image);
                              viewHolder.scrollview_linnear.addView(image);

                        }else {
                              // Two or three images are all drawn at the same 30% square size as
                              // the more-than-three branch.
                              for(String img : imgs){
                                    ImageView image = new ImageView(context);
                                    image.setPadding(10,10,10,10);
                                    image.setLayoutParams(new LinearLayout.LayoutParams((int)(ScreenUtils.getScreenWidth(context)*0.3), (int)(ScreenUtils.getScreenWidth(context)*0.3)));

                                    GlideImageLoader.getInstance().loadImage(KtExtKt.checkImageUrl(img,datas.get(position).listSuffix),image);
                                    viewHolder.scrollview_linnear.addView(image);
                              }

                        }
                  }

            }else {
                  // GONE instead of INVISIBLE, so a row with no images takes no space for the
                  // strip.
                  viewHolder.scrollview_linnear.setVisibility(View.GONE);
            }

            if(!TextUtils.isEmpty(datas.get(position).nickname)){
                  viewHolder.tv_name.setText(datas.get(position).nickname);
            }else {
                  viewHolder.tv_name.setText("");
            }

            GlideUtils.loadImageView(context, datas.get(position).avatar,R.drawable.icon_all_header,viewHolder.iv_header);
            if(!TextUtils.isEmpty(datas.get(position).synopsis)){
                  viewHolder.tv_synopsis.setVisibility(View.VISIBLE);
                  viewHolder.tv_synopsis.setText(datas.get(position).synopsis);
            }else {
                  viewHolder.tv_synopsis.setVisibility(View.GONE);
            }

            // An empty videoUrl hides the whole video area. When videoUrl has no comma the area is
            // shown, but the cover icon is left as it was.
            if(TextUtils.isEmpty(datas.get(position).videoUrl)){
                  viewHolder.icon_layout.setVisibility(View.GONE);
            }else {
                  viewHolder.icon_layout.setVisibility(View.VISIBLE);

                  if(datas.get(position).videoUrl.contains(",")){
                        // The -1 limit keeps trailing empty strings, so "a.mp4," splits into
                        // ["a.mp4", ""] and index 1 exists. With the default split, Java drops
                        // trailing empties and index 1 would throw.
                        if(datas.get(position).videoUrl!=null&&!TextUtils.isEmpty(datas.get(position).videoUrl.split(",", -1)[1] )){
                              try {

                                    SettingDao mSettingDao = new SettingDao(context);
                                    if(mSettingDao.queryForId(1).getIsNoPic()==0){
                                          //图片地址
                                          ImageLoader.getInstance().displayImage(datas.get(position).videoUrl.split(",")[1], viewHolder.icon);

                                    }else {
                                          //显示默认icon
                                          ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3,viewHolder.icon);

                                    }
                              } catch (Exception e) {
                                    e.printStackTrace();
                              }
                        }else {
                              // An empty cover part after the comma falls back to the same default
                              // drawable.
                              ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_default_4x3, viewHolder.icon);
                        }
                  }
            }

            // status must be non-null, because equals is called on it below. Only the six exact
            // texts change colors, so any other text keeps the colors a recycled row already had.
            viewHolder.tv_status.setText(datas.get(position).status);
            // The "" + prefix turns the int into a String. Passing an int to setText would instead
            // be taken as a string resource id.
            viewHolder.tv_viewCount.setText(""+datas.get(position).viewCount);
            viewHolder.tv_commentCount.setText(""+datas.get(position).replyCount);
            viewHolder.tv_time.setText(datas.get(position).createTime);
            String status = datas.get(position).status;
            if(status.equals("已回复")){
                  viewHolder.left_status_bar.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yihuifu));
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_yihuifu));
                  viewHolder.iv_status.setBackgroundResource(R.drawable.governance_state_green);
            }else if(status.equals("待审核")){
                  viewHolder.left_status_bar.setBackgroundColor(context.getResources().getColor(R.color.governance_status_daishenhe));
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_daishenhe));
                  viewHolder.iv_status.setBackgroundResource(R.drawable.governance_state_blue_round);
            }else if(status.equals("已转交")){
                  viewHolder.left_status_bar.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yizhuanjiao));
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_yizhuanjiao));
                  viewHolder.iv_status.setBackgroundResource(R.drawable.governance_state_orange);
            }else if(status.equals("已受理")){
                  viewHolder.left_status_bar.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yishouli));
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_yishouli));
                  viewHolder.iv_status.setBackgroundResource(R.drawable.governance_state_blue);
            }else if(status.equals("已拒绝")){
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_yijujue));
                  viewHolder.left_status_bar.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yijujue));
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_yijujue));
                  viewHolder.iv_status.setBackgroundResource(R.drawable.governance_state_yijujue);
            }else if(status.equals("已解决")){
                  viewHolder.left_status_bar.setBackgroundColor(context.getResources().getColor(R.color.governance_status_yijiejue));
                  viewHolder.tv_status.setTextColor(context.getResources().getColor(R.color.governance_status_yijiejue));
                  viewHolder.iv_status.setBackgroundResource(R.drawable.governance_state_gray);
            }

            ControlTextSizeUtil.INSTANCE.controlSize(viewHolder.tv_title);
            // The cast holds only while icon_layout's parent is a LinearLayout, because
            // getLayoutParams returns the parent's params type. The 100×140 dp size is converted
            // to pixels for the current density.
            LinearLayout.LayoutParams vp = (LinearLayout.LayoutParams) viewHolder.icon_layout.getLayoutParams();
            vp.width = BaseTools.getInstance().dip2px(context, 100f);
            vp.height = BaseTools.getInstance().dip2px(context, 140f);
            viewHolder.icon_layout.setLayoutParams(vp);


            // Shows the incremented count at once, but copies the old count into data before
            // incrementing the stored item. With viewCount 5, the label shows 6, the page gets
            // "5", and later binds show 6.
            view.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        viewHolder.tv_viewCount.setText(""+(datas.get(position).viewCount+1));
                        Back_WzList.WzListItem info = datas.get(position);
                        NewListItemDataClass.NewListInfo data = new NewListItemDataClass.NewListInfo();
                        data.id = ""+info.id;
                        data.informationId = ""+info.id;
                        data.title = info.title;
                        data.status = info.status;
                        data.viewCount = ""+info.viewCount;
                        data.replyCount = ""+info.replyCount;
                        data.createTime = info.createTime;
                        data.url = info.url;
                        data.shareUrl = info.shareUrl;
                        data.detailViewType = ""+info.detailViewType;
                        data.sourceType = ""+info.sourceType;
                        data.shareTitle = info.shareTitle;
                        data.synopsis = info.synopsis;
                        data.shareImgUrl = info.shareImgUrl;
                        // An empty shareTitle falls back to the item title, replacing the value
                        // copied a few lines above.
                        if(TextUtils.isEmpty(info.shareTitle)){
                              data.shareTitle = info.title;
                        }else {
                              data.shareTitle = info.shareTitle;
                        }
                        datas.get(position).viewCount = datas.get(position).viewCount+1;
                        WebViewIntentParam param = new WebViewIntentParam();
                        param.setHideTop(false);
                        param.setHideBottom(false);
                        // Hides the like control on the opened page. The image-strip listener
                        // below does not set this, so it keeps WebViewIntentParam's default.
                        param.setHideBottomZan(true);
                        param.titleTop = "";
                        param.isBackMenu = true;
                        IntentManager.intentToX5WebView(context,param,data);

                  }
            });

            // The image strip gets its own listener, so a tap on it opens the same page as a row
            // tap, with the same view-count handling.
            viewHolder.scrollview_linnear.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                        viewHolder.tv_viewCount.setText(""+(datas.get(position).viewCount+1));
                        Back_WzList.WzListItem info = datas.get(position);
                        NewListItemDataClass.NewListInfo data = new NewListItemDataClass.NewListInfo();
                        data.id = ""+info.id;
                        data.informationId = ""+info.id;
                        data.title = info.title;
                        data.status = info.status;
                        data.viewCount = ""+info.viewCount;
                        data.replyCount = ""+info.replyCount;
                        data.createTime = info.createTime;
                        data.url = info.url;
                        data.shareUrl = info.shareUrl;
                        data.detailViewType = ""+info.detailViewType;
                        data.sourceType = ""+info.sourceType;
                        data.shareTitle = info.shareTitle;
                        data.synopsis = info.synopsis;
                        data.shareImgUrl = info.shareImgUrl;
                        if(TextUtils.isEmpty(info.shareTitle)){
                              data.shareTitle = info.title;
                        }else {
                              data.shareTitle = info.shareTitle;
                        }
                        datas.get(position).viewCount = datas.get(position).viewCount+1;
                        WebViewIntentParam param = new WebViewIntentParam();
                        param.setHideTop(false);
                        param.setHideBottom(false);
                        param.titleTop = "";
                        param.isBackMenu = true;
                        IntentManager.intentToX5WebView(context,param,data);

                  }
            });
            /*加载视频 start*/
            if (indexPostion == position) {
                  // The playing row shows its player and hides the play button. Each other row
                  // hides its player and calls close(), so a recycled view that last hosted the
                  // video is reset.
                  viewHolder.mVideoViewLayout.setVisibility(View.VISIBLE);
                  viewHolder.mPlayBtnView.setVisibility(View.GONE);
            } else {
                  viewHolder.mVideoViewLayout.setVisibility(View.GONE);
                  viewHolder.mPlayBtnView.setVisibility(View.VISIBLE);
                  viewHolder.mVideoViewLayout.close();
            }
            /*加载视频 end*/


            return view;
      }
      public void setisPlaying(boolean isPlaying) {
            this.isPlaying = isPlaying;
      }

      public boolean getisPlaying() {
            return isPlaying;
      }

      /**
       * Acts on the player saved by the latest MyVideoPlayCallback. It does nothing before any
       * playback or after closeVideo has cleared the reference.
       */
      public static void setVideoPause() {
            if (mVideoViewLayouttemp != null)
                  mVideoViewLayouttemp.pausePlay();
      }

      public static void setVideoPlay() {
            if (mVideoViewLayouttemp != null)
                  mVideoViewLayouttemp.startPlayVideo();
      }

      /**
       * Picks which row shows its player, with -1 meaning none. Rows only change after
       * notifyDataSetChanged redraws them.
       */
      public void setindexPostion(int indexPostion) {
            this.indexPostion = indexPostion;
      }

      public int getindexPostion() {
            return indexPostion;
      }

      /**
       * The constructor writes the player and button into the adapter's shared fields as soon as
       * the listener is created, before any click. onClick stores the player again but not the
       * button.
       */
      class MyOnclick implements View.OnClickListener {

            int position;
            VideoSuperPlayer mSuperVideoPlayer;

            public MyOnclick(ImageView view, VideoSuperPlayer mSuperVideoPlayer, int position) {
                  this.position = position;
                  this.mSuperVideoPlayer = mSuperVideoPlayer;
                  mSuperVideoPlayerPlay = mSuperVideoPlayer;
                  mPlayBtnViewPlay = view;
            }

            @Override
            public void onClick(View v) {
                  // Releases any current media and records this row as the playing one before
                  // checking the network. As a result, indexPostion changes even when the device
                  // is offline and only a toast is shown.
                  MediaHelp.release();
                  isPlaying = true;
                  mSuperVideoPlayerPlay = mSuperVideoPlayer;
                  indexPostion = position;
                  if(!BaseActivity.isNetworkAvailable(context)){
                        Toast.makeText(context, "当前网络不可用,请稍后重试", Toast.LENGTH_LONG).show();
                  }else {
                        // Off Wi-Fi, the dialog's start button does the play, using the
                        // indexPostion and mSuperVideoPlayerPlay just set here.
                        if (!AppUtil.isWifiConnected(context)) {
                              mDialogVideoNoteView.show();
                        } else {
                              mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), datas.get(position).videoUrl.split(",")[0], 0, false);
                              VideoBean bean = new VideoBean(datas.get(position).videoUrl.split(",")[0]);
                              mSuperVideoPlayer.setVideoPlayCallback(new GovernanceListAdapter.MyVideoPlayCallback(mPlayBtnViewPlay, mSuperVideoPlayer, bean));
                              notifyDataSetChanged();
                        }
                  }

            }
      }

      /**
       * 视频播放相关定义
       */
      class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
            /**
             * Button and player of the row that started playback. info carries the stream URL for
             * the fullscreen screen.
             */
            ImageView mPlayBtnView;
            VideoSuperPlayer mSuperVideoPlayer;
            VideoBean info;

            /**
             * Building a callback makes its player the one the static setVideoPause and
             * setVideoPlay control.
             */
            public MyVideoPlayCallback(ImageView mPlayBtnView, VideoSuperPlayer mSuperVideoPlayer, VideoBean info) {
                  this.mPlayBtnView = mPlayBtnView;
                  this.info = info;
                  this.mSuperVideoPlayer = mSuperVideoPlayer;
                  mVideoViewLayouttemp = mSuperVideoPlayer;
            }

            @Override
            public void onCloseVideo() {
                  closeVideo();
            }

            @Override
            public void onSwitchPageType() {
                  // Fullscreen is only offered from portrait. The VideoBean and the current
                  // playback position go to FullVideoActivity through the intent, and the inline
                  // media is paused after that activity starts.
                  if (((Activity) context).getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(new Intent(context, FullVideoActivity.class));
                        intent.putExtra("video", info);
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
             * Resets every piece of playback state together: flag off, index -1, player closed,
             * media released, static reference cleared, button shown, player hidden. The final
             * redraw makes getView's indexPostion branch agree with that state.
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
       * Caches a row's view lookups so that recycled rows skip findViewById.
       */
      class ViewHolder{
            TextView tv_title,tv_name, tv_synopsis, tv_label, tv_status, tv_viewCount, tv_commentCount, tv_time;
            ImageView icon,iv_header, mPlayBtnView, iv_status;
            LinearLayout ll_container, scrollview_linnear;
            private VideoSuperPlayer mVideoViewLayout;
            View left_status_bar;
            RelativeLayout icon_layout;
      }
}
