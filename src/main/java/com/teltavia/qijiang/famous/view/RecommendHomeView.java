/*
 * Shows a strip of recommended author records inside a header layout, with follow and unfollow
 * buttons and a button that fetches a new random set from the server. The constructor inflates the
 * layout and looks up the header views, but the strip is only built when setRecommendHomeData
 * supplies the list, the screen width and the three flags. The list object belongs to the caller
 * and is changed in place: the random refresh replaces its contents, and the follow callbacks set
 * each record's isSubscribe. After either change the caller's adapter is notified. The strip
 * itself is rebuilt only when setRecommendHomeData is called again.
 */
package com.teltavia.qijiang.famous.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.famous.controller.activity.FamousMyConcernedActivity;
import com.teltavia.qijiang.famous.controller.activity.FamousSpecialColumnActivity;
import com.teltavia.qijiang.famous.dataclass.RecommendDataClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.view.CircleImageView;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RecommendHomeView extends LinearLayout implements View.OnClickListener {


    /**
     * Header parts that initControl shows or hides together, depending on isHidden.
     */
    private View viewheaddivision;
    private LinearLayout famous_home_change;
    private RelativeLayout rl_head;

    /**
     * Credentials cached by getSessionIdAndToken; they become empty strings when the stored values
     * are null. The follow click treats an empty token as logged out.
     */
    private String sessionId = "";
    private String token = "";

    /**
     * Root of the inflated layout, added by initView as this view's child; every later
     * findViewById searches inside it.
     */
    private View mRecommendHomeView;

    private Context mContext;
    /**
     * Each strip item is made a quarter of this width wide. For example, 1080 gives items 270
     * pixels wide.
     */
    private int screenWidth;

    /**
     * The caller's list, kept by reference so that the refresh and follow callbacks change the
     * same records the caller's adapter reads.
     */
    private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass;

    /**
     * May be null; each callback checks for null before calling notifyDataSetChanged.
     */
    private BaseAdapter mRefreshAdapter;
    /**
     * These flags are boxed Booleans that initControl unboxes in conditions, so
     * setRecommendHomeData must be given non-null values.
     */
    private Boolean isHidden;
    private Boolean isLogin;
    private Boolean isLoginedAddRecommend;

    /**
     * Row last loaded by getSessionIdAndToken; it keeps its old value when the query fails.
     */
    private UserClass user;


    /**
     * 显示所有头字段
     *
     */
    public void setRlHeadVisible() {
        rl_head.setVisibility(VISIBLE);
    }

    /**
     * 隐藏多余头字段
     *
     */
    public void setRlHeadGone() {
        rl_head.setVisibility(GONE);
    }

    /**
     * Only inflates and wires the header here; no items exist until setRecommendHomeData runs.
     */
    public RecommendHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     * 传递数据到控件里
     */
    public void setRecommendHomeData(Context context, int ScreenWidth, ArrayList<RecommendDataClass.RecommendDataListInfo> recommendDataClass, BaseAdapter refreshAdapter, Boolean isHidden, Boolean isLogin, Boolean isLoginedAddRecommend ){
        // Replaces the constructor's context, which is later used to inflate items and start
        // activities.
        this.mContext = context;
        this.screenWidth = ScreenWidth;
        this.mRecommendDataClass = recommendDataClass;
        this.mRefreshAdapter =refreshAdapter;
        this.isHidden = isHidden;
        this.isLogin=isLogin;
        this.isLoginedAddRecommend=isLoginedAddRecommend;
        // Rebuilds the whole strip on every call, so calling it again is how refreshed list
        // contents reach the screen.
        initControl();
    }

    /**
     * 根据传入的数据，填充到控件里
     */
    private View viewmjLine;
    /**
     * Reassigned on every initControl call.
     */
    private LinearLayout famous_ll_hiddenhead_scroll;
    private  LinearLayout famous_author;

    /**
     * First decides how many slots to draw, then inflates one item per slot. With the header
     * hidden, a stored user with is_login 1, five records and isLoginedAddRecommend false, count
     * is 6, and the sixth slot is the trailing "my follows" entry. With the header shown, count is
     * simply the list size.
     */
    private void  initControl(){

        int count = 0;  //count记录有多少个蛮君
        if (isHidden){  //  如果是需要隐藏头字段那就隐藏
            viewmjLine.setVisibility(GONE);
            viewheaddivision.setVisibility(GONE);
            rl_head.setVisibility(GONE);
            // Reads the stored user row with id 1 into a local variable. This is separate from the
            // user field and from the isLogin argument.
            UserDao ua = new UserDao(mContext);
            UserClass user = ua.queryForId(1);
            if (user != null && user.is_login == 1){
                // The extra trailing slot is only added when the list has records and
                // isLoginedAddRecommend is false.
                if (mRecommendDataClass != null && mRecommendDataClass.size() > 0 && !isLoginedAddRecommend) {
                    count = mRecommendDataClass.size() + 1;
                }else{
                    count =  mRecommendDataClass == null ? 0 : mRecommendDataClass.size();
                }
            }else{
                count=  mRecommendDataClass == null ? 0 : mRecommendDataClass.size();
            }
        }else{
            viewmjLine.setVisibility(VISIBLE);
            viewheaddivision.setVisibility(VISIBLE);
            rl_head.setVisibility(VISIBLE);
            if (mRecommendDataClass != null && mRecommendDataClass.size() > 0) {
                count = mRecommendDataClass.size();
            }
        }

        //获取每个control的长度
        famous_ll_hiddenhead_scroll = mRecommendHomeView.findViewById(R.id.famous_ll_hiddenhead_scroll);
        FrameLayout.LayoutParams cd = (FrameLayout.LayoutParams)famous_ll_hiddenhead_scroll.getLayoutParams();

        // Clears the items from any earlier call so that a rebuild does not append duplicates.
        famous_ll_hiddenhead_scroll.removeAllViews();


        // A null or empty list leaves the strip empty, whatever count was computed.
        if (mRecommendDataClass != null && mRecommendDataClass.size() > 0) {
            for (int i = 0; i < count; i++) {
                View view;
                view = LayoutInflater.from(mContext).inflate(R.layout.famous_item_home_hiddendead_activity, null);
                // Captured for the click listeners. They read the list when clicked, so after a
                // random refresh the index refers to the new contents.
                final int position = i;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Indexes inside the list open the column screen with that record; the
                        // trailing slot's index equals the size and opens the followed-authors
                        // screen instead.
                        if (position < mRecommendDataClass.size()){
                            Intent specaillyactivity = new Intent(mContext, FamousSpecialColumnActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("recommendData", (Serializable) mRecommendDataClass.get(position));  //传送数据键值
                            specaillyactivity.putExtras(bundle);  //bundle传到Intent中
                            mContext.startActivity(specaillyactivity);
                        } else {
                            Intent myfocuseractivity = new Intent(mContext, FamousMyConcernedActivity.class);
                            mContext.startActivity(myfocuseractivity);
                        }

                    }
                });

                famous_author = view.findViewById(R.id.famous_author);
                LayoutParams cd1 = (LayoutParams) famous_author.getLayoutParams();
                // The item root is cast to LinearLayout params, so the item layout's famous_author
                // must sit inside a LinearLayout.
                cd1.width = screenWidth / 4;
                famous_author.setLayoutParams(cd1);

                TextView authorname = view.findViewById(R.id.author_name);
                TextView famoushiddentag = view.findViewById(R.id.famous_hidden_tag);
                CircleImageView authoricon = view.findViewById(R.id.author_icon);
                ImageView focus = view.findViewById(R.id.famous_hidden_focus);
                ImageView focused = view.findViewById(R.id.famous_hidden_focused);

                focus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reloads the credentials from storage on every click, so a login
                        // completed after the strip was built is picked up. An empty token sends
                        // the user to the login screen.
                        getSessionIdAndToken();
                        if (TextUtils.isEmpty(token)) {
                            Intent myfocuseractivity = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(myfocuseractivity);
                        } else {
                            getsubscribeData(position, mRecommendDataClass, focus, focused);
                        }
                    }
                });

                // Unfollow has no token check; getunsubscribeData sends empty credentials when no
                // user row exists.
                focused.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getunsubscribeData(position, mRecommendDataClass, focus, focused);
                    }
                });

                // In this state both buttons are hidden on every slot, including the trailing one.
                // Otherwise isSubscribe "1" shows the followed button, and any other or empty
                // value shows the follow button.
                if (isLogin && !isLoginedAddRecommend) {
                    focus.setVisibility(View.GONE);
                    focused.setVisibility(View.GONE);
                } else {
                    if (!TextUtils.isEmpty(mRecommendDataClass.get(i).isSubscribe)) {
                        String subscribe = mRecommendDataClass.get(i).isSubscribe;
                        if (subscribe.equals("1")) {
                            focus.setVisibility(View.GONE);
                            focused.setVisibility(View.VISIBLE);
                        } else {
                            focus.setVisibility(View.VISIBLE);
                            focused.setVisibility(View.GONE);
                        }
                    } else {
                        focus.setVisibility(View.VISIBLE);
                        focused.setVisibility(View.GONE);
                    }
                }


                // When isLogin is true and isLoginedAddRecommend is false, the extra trailing slot
                // is labelled "我的关注" and has no tag.
                if (isLogin && !isLoginedAddRecommend && i >= mRecommendDataClass.size()) {
                    famoushiddentag.setVisibility(GONE);
                    authorname.setText("我的关注");
                } else {
                    famoushiddentag.setText(mRecommendDataClass.get(i).categoryName);
                    authorname.setText(mRecommendDataClass.get(i).nickname);
                }

                // Only real records load an avatar. An empty avatar leaves the image the layout
                // gives it.
                if (i< mRecommendDataClass.size()) {
                    if (!TextUtils.isEmpty(mRecommendDataClass.get(i).avatar)) {
                        ImageLoader.getInstance().displayImage(mRecommendDataClass.get(i).avatar, authoricon, new ImageLoadingListener() {
                            @Override
                            public void onLoadingStarted(String s, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String s, View view, FailReason failReason) {
                                // Uses Universal Image Loader's drawable scheme to show the
                                // bundled default head icon when the download fails or returns no
                                // bitmap.
                                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, authoricon);
                            }

                            @Override
                            public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                if (bitmap == null) {
                                    ImageLoader.getInstance().displayImage("drawable://" + R.drawable.icon_head, authoricon);
                                } else {
                                    authoricon.setImageBitmap(bitmap);

                                }
                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {
                            }
                        });
                    }
                }

                if (i < mRecommendDataClass.size()) {
                    ImageView imgBigV = view.findViewById(R.id.iv_BigV);
                    // Type "2" shows the iv_BigV badge; any other or empty type hides it.
                    if (!TextUtils.isEmpty(mRecommendDataClass.get(i).type)) {
                        String authorType = mRecommendDataClass.get(i).type;
                        if (authorType.equals("2")) {
                            imgBigV.setVisibility(View.VISIBLE);
                        } else {
                            imgBigV.setVisibility(View.GONE);
                        }
                    } else {
                        imgBigV.setVisibility(View.GONE);
                    }
                }
                // Items are appended in list order, so slot i matches record i.
                famous_ll_hiddenhead_scroll.addView(view);
            }
        }
    }

    //获取sessionId and token
    private void getSessionIdAndToken() {
        // Loads the user row with id 1. If there is no row or the query throws, sessionId and
        // token keep their previous values.
        try {
            UserDao ua = new UserDao(mContext);

            user = ua.queryForId(1);
            if (user == null) {
                return;
            }

            sessionId = user.getSessionId() == null ? "" : user.getSessionId();
            token = user.getToken() == null ? "" : user.getToken();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Inflates with a null parent and then adds the result as a child. The header views are looked
     * up once here, and initControl relies on them being set.
     */
    private void initView() {
        LayoutInflater factory = LayoutInflater.from(mContext);
        mRecommendHomeView = factory.inflate(R.layout.famous_layout_recommendhome_view, null);
        viewmjLine = mRecommendHomeView.findViewById(R.id.viewmjLine);
        viewheaddivision =  mRecommendHomeView.findViewById(R.id.viewheaddivision);

        famous_home_change = (LinearLayout)mRecommendHomeView.findViewById(R.id.famous_home_change);
        rl_head=(RelativeLayout)mRecommendHomeView.findViewById(R.id.rl_head);
        famous_home_change.setOnClickListener(this);
        // Loads credentials early so that a refresh tapped before any follow click still sends the
        // stored session.
        getSessionIdAndToken();
        addView(mRecommendHomeView);
    }

    @Override
    public void onClick(View v) {
        // Only the change button is registered with this listener.
        switch (v.getId()) {
            case R.id.famous_home_change://换一批
                getRandomFromBackstage(mRefreshAdapter);
                break;
        }
    }

    /**
     * 从后台随机取蛮君数据
     *
     */
    private void getRandomFromBackstage(final BaseAdapter mRefreshAdapter){
        // Reads fresh credentials and posts them with the app id and version "1". The response
        // goes to CallRandomCallBack, which is given the adapter passed in.
        getSessionIdAndToken();

        RequestParams params = new RequestParams(Net.URL + "mj/random.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token",token);
        params.addBodyParameter("v", "1");

        // The request is passed through HttpsUtils before it is posted.
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        x.http().post(requestParams, new CallRandomCallBack(mRefreshAdapter));
    }

    /**
     * Holds its own reference to the adapter it was given, so it notifies that adapter even if
     * setRecommendHomeData has since replaced the field.
     */
    private class CallRandomCallBack extends MainCallBack {

        private BaseAdapter mRefreshAdapter;

        public CallRandomCallBack (final BaseAdapter mRefreshAdapter){
            this.mRefreshAdapter=mRefreshAdapter;
        }

        @Override
        public void onMySuccess(String result) {
            // The list is cleared before the response is checked. A response with no records
            // leaves the caller's list empty, and the adapter is not notified.
            mRecommendDataClass.clear();

            RecommendDataClass recommend = new RecommendDataClass();
            recommend.getDataClassFromStr(result);

            if (recommend.data != null && recommend.data.dataList != null && recommend.data.dataList.size() > 0) {
                // Adds into the same list object rather than assigning a new one, so the caller
                // sees the new records.
                mRecommendDataClass.addAll(recommend.data.dataList);
                if(mRefreshAdapter!=null){
                    mRefreshAdapter.notifyDataSetChanged();
                }
            }
        }
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onFinished() {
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
    }

    /**
     * 蛮君点关注
     */
    private void getsubscribeData(int position, ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass,
                                  ImageView focus, ImageView focused) {
        // Reads credentials straight from the stored row instead of the cached fields; a missing
        // row sends empty strings.
        RequestParams params = new RequestParams(Net.URL + "mj/subscribe.html");
        params.addBodyParameter("appId", Configs.appId);

        UserDao userDao = new UserDao(mContext);
        UserClass userClass = userDao.queryForId(1);

        params.addBodyParameter("v", "1");
        if (userClass == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", userClass.getSessionId());
            params.addBodyParameter("token", userClass.getToken());
        }
        // The author id comes from the record at this position, so the list must still hold that
        // index when the click happens.
        params.addBodyParameter("mjid", mRecommendDataClass.get(position).id);
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        // Type 1 tells CallBack to switch the buttons to the followed state on success.
        x.http().post(requestParams, new CallBack(false, 1, mRecommendDataClass, position, mRefreshAdapter, focus, focused));
    }


    /**
     * 解除关注
     */
    private void getunsubscribeData(int position, ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass,
                                    ImageView focus, ImageView focused) {
        // Same request shape as the follow call, but sent to the unsubscribe endpoint.
        RequestParams params = new RequestParams(Net.URL + "mj/unsubscribe.html");
        params.addBodyParameter("appId", Configs.appId);

        UserDao userDao = new UserDao(mContext);
        UserClass userClass = userDao.queryForId(1);
        params.addBodyParameter("v", "1");
        if (userClass == null) {
            params.addBodyParameter("sessionId", "");
            params.addBodyParameter("token", "");
        } else {
            params.addBodyParameter("sessionId", userClass.getSessionId());
            params.addBodyParameter("token", userClass.getToken());
        }
        params.addBodyParameter("mjid", mRecommendDataClass.get(position).id);
        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);
        // Type 2 tells CallBack to switch the buttons back to the follow state on success.
        x.http().post(requestParams, new RecommendHomeView.CallBack(false, 2, mRecommendDataClass, position, mRefreshAdapter, focus, focused));
    }


    /**
     * Handles both follow and unfollow results, using type to choose the direction. It keeps the
     * exact buttons and list index from the click, so the update applies to that item. Only the
     * success callback changes anything.
     */
    public class CallBack extends MainCallBack {

        private boolean isAdd;

        private final int type;//1是关注，2是解除关注
        private BaseAdapter mRefreshAdapter;
        private int position;
        private ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass;
        private ImageView imgfocus;
        private ImageView imgfocused;

        public CallBack(boolean isAdd, int type, ArrayList<RecommendDataClass.RecommendDataListInfo> mRecommendDataClass, int position, BaseAdapter mRefreshAdapter, ImageView imgfocus, ImageView imgfocused) {
            this.isAdd = isAdd;
            this.type = type;
            this.position = position;
            this.mRefreshAdapter = mRefreshAdapter;
            this.imgfocus = imgfocus;
            this.imgfocused = imgfocused;
            this.mRecommendDataClass = mRecommendDataClass;
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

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
        public void onMySuccess(String result) {
            try {
                Gson googleJson = new Gson();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The state is taken from type, not from the response body. Type 1 sets isSubscribe to
            // "1" and shows followed, and any other type sets "0" and shows follow.
            if (type == 1) {
                imgfocus.setVisibility(View.GONE);
                imgfocused.setVisibility(View.VISIBLE);
                mRecommendDataClass.get(position).isSubscribe = "1";
            } else {
                imgfocus.setVisibility(View.VISIBLE);
                imgfocused.setVisibility(View.GONE);
                mRecommendDataClass.get(position).isSubscribe = "0";
            }

            // Notifying the adapter lets the caller rebuild from the updated isSubscribe values;
            // the buttons above were already switched directly.
            if (mRefreshAdapter != null) {
                mRefreshAdapter.notifyDataSetChanged();
            }
        }
    }
}
