/*
 * Shows a bottom-sliding, dimmed sheet of share actions. It takes the item list, the layout type
 * and the news data from the options held by the UMShareUtils singleton. Tapping a platform item
 * stores that platform's code and starts the share through UMShareUtils, with this activity as the
 * listener. When the share succeeds, onResult sends a share log carrying the stored code. The
 * other items call the news component service or the clipboard instead. Tapping the dim background
 * closes the sheet, and onDestroy tells UMShareUtils to clean up.
 */
package com.alrilia.umengsharecomponent.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.Slide;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrilia.umengsharecomponent.R;
import com.alrilia.umengsharecomponent.adapter.UMShareRcAdapter;
import com.alrilia.umengsharecomponent.entity.ShareItemBean;
import com.alrilia.umengsharecomponent.option.Options;
import com.alrilia.umengsharecomponent.option.UMShareUtils;
import com.alrilia.umengsharecomponent.request.ShareRequest;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.http.CustomResponse;
import com.teltavia.basecomponet.http.HttpCallBack;
import com.teltavia.basecomponet.http.RetrofitUtil;
import com.teltavia.basecomponet.service.newscomponent.NewsComponentService;
import com.teltavia.basecomponet.utils.ClipboardUtils;
import com.xiaojinzi.component.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The activity is its own click listener, item listener and share listener, so the share callbacks
 * come back to the methods below.
 */
@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
public class ShareDialogActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, UMShareListener {

    private RecyclerView shareRc;
    private UMShareRcAdapter mAdapter;

    /**
     * initRc replaces this with the list from the options, and the adapter and onItemClick then
     * use that same list object.
     */
    private List<ShareItemBean> itemBeans = new ArrayList<>();

    private String sourceType;
    private String sourceId;
    /**
     * The platform code of the last share item tapped. sendShareLogServer reads it later, when the
     * SDK calls onResult.
     */
    private String platform;
    private String shareTitle;
    private String reportCodes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "#55000000" is black with partial alpha, which dims the screen behind the sheet.
        getWindow().getDecorView().setBackgroundColor(Color.parseColor("#55000000"));
        setContentView(R.layout.share_activity_layout);
        // Slide transitions exist only from API 21. Below that the sheet shows up with no
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Slide trans = new Slide(Gravity.BOTTOM);
            trans.setDuration(500);
            getWindow().setEnterTransition(trans);
        }
        // Reads the news bean from the options once. The options must already hold a news bean
        // here, or the getter chain fails before the list is built.
        getData();


        initRc();
        findViewById(R.id.parent).setOnClickListener(this);

    }


    private void getData() {
        sourceType = UMShareUtils.getInstance().option().getNewsBean().getSourceType();
        sourceId = UMShareUtils.getInstance().option().getNewsBean().getSourceId();
        shareTitle = UMShareUtils.getInstance().option().getNewsBean().getShareTitle();
    }

    /*
     * 根据配置的布局类型选择网格或水平列表来展示分享渠道。
     */
    private void initRc() {
        shareRc = findViewById(R.id.shareRc);
        // GRID keeps this default of five columns with the grid item layout.
        LinearLayoutManager layoutManager = new GridLayoutManager(this, 5);
        int layoutRes = R.layout.item_grid_share;
        switch (UMShareUtils.getInstance().option().getItemLayoutType()) {
            case HLINEAR:
                layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                layoutRes = R.layout.item_hlinear_share;
                break;
            case GRID:
                break;
            default:
                // Any layout type other than HLINEAR or GRID throws, and onCreate stops here.
                throw new IllegalStateException("Unexpected value: " + UMShareUtils.getInstance().option().getItemLayoutType());
        }
        shareRc.setLayoutManager(layoutManager);

        itemBeans.clear();
        itemBeans = UMShareUtils.getInstance().option().getShareItems();

        mAdapter = new UMShareRcAdapter(layoutRes, itemBeans);
        mAdapter.setNewData(itemBeans);
        mAdapter.setOnItemClickListener(this);
        shareRc.setAdapter(mAdapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to UMShareAPI, so the SDK can handle results of the screens
        // it opened for sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    public void back() {
        getIntent();
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // finishAfterTransition plays the slide in reverse before closing. Older versions just
            // finish.
            finishAfterTransition();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // Only the root view with id parent uses this listener, so a tap outside the list closes
        // the sheet.
        if (view.getId() == R.id.parent) {
            back();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions that are outside the list.
        if (itemBeans != null && itemBeans.size() > position) {
            if (itemBeans.get(position).getPlatform() == Options.SharePlatform.QQ) {
                // Codes for the share log: QQ is "3", Qzone "2", WeChat "1", WeChat moments "0"
                // and Sina "4". For example, tapping WeChat stores "1", and after a successful
                // share the log is sent with platform "1".
                platform = "3";
                UMShareUtils.getInstance().doShare(SHARE_MEDIA.QQ, this);
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.Qzone) {
                platform = "2";
                UMShareUtils.getInstance().doShare(SHARE_MEDIA.QZONE, this);
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.Wechat) {
                platform = "1";
                UMShareUtils.getInstance().doShare(SHARE_MEDIA.WEIXIN, this);
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.WxCircle) {
                platform = "0";
                UMShareUtils.getInstance().doShare(SHARE_MEDIA.WEIXIN_CIRCLE, this);
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.Sina) {
                platform = "4";
                UMShareUtils.getInstance().doShare(SHARE_MEDIA.SINA, this);
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.Zan) {
                // Zan, Collect, Download, CopyLink and Report don't set platform and don't share,
                // so none of them leads to a share log.
                doComment();
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.Collect) {
                doCollect(position);
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.Download) {
                doDownload();
            } else if (itemBeans.get(position).getPlatform() == Options.SharePlatform.CopyLink) {
                doCopyLink();
            }else if(itemBeans.get(position).getPlatform() == Options.SharePlatform.Report){
                doReport();
            }
        }
    }

    private void doReport() {
        // Passes the sourceId and sourceType read in getData, with an empty third argument. Both
        // callbacks ignore the result.
        getNewsService().doReport(sourceId, sourceType, "", new HttpCallBack() {
            @Override
            public void onSuccess(retrofit2.Response response) {

            }

            @Override
            public void onFailed(String msg) {

            }
        });
    }

    private void doCopyLink() {
        // The text put on the clipboard is the share link, and the activity closes right after the
        // toast.
        ClipboardUtils.copyText(UMShareUtils.getInstance().option().getNewsBean().getUrl());
        ToastUtils.showLong("复制链接成功");
        back();
    }

    private void doDownload() {

    }

    private void doComment() {
        // The Handler is created on the main thread in the click callback, so handleMessage runs
        // on the main thread. A message with what == 0 shows a toast.
        getNewsService().doComment(1, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 0)
                    ToastUtils.showLong("123123123");
            }
        });
    }


    private void doCollect(int position) {

    }


    /**
     * Builds the share log body from the stored platform code and the news ids, plus fixed values
     * for type, v and place.
     */
    private void sendShareLogServer() {
        Map<String, Object> map = new HashMap<>();
        map.put("platform", platform);
        map.put("type", "0");
        map.put("v", "1");
        map.put("sourceId", sourceId);
        map.put("sourceType", sourceType);
        map.put("place", "重庆");
        // enqueue sends the request in the background. Both the response and a failure are
        // ignored, so the user sees nothing either way.
        RetrofitUtil.createRequest(ShareRequest.class)
                .shareLog(map).enqueue(new retrofit2.Callback<CustomResponse<Object>>() {
            @Override
            public void onResponse(@NonNull Call<CustomResponse<Object>> call, @NonNull Response<CustomResponse<Object>> response) {

            }

            @Override
            public void onFailure(@NonNull Call<CustomResponse<Object>> call, @NonNull Throwable t) {

            }
        });
    }


    private NewsComponentService getNewsService() {
        // Looks up the news component service again on each call instead of keeping a reference.
        return ServiceManager.get(NewsComponentService.class);
    }


    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Only a successful share sends the log. onStart, onError and onCancel do nothing.
        sendShareLogServer();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base class cleanup, so UMShareUtils can release what it holds for this
        // share session.
        UMShareUtils.getInstance().onDestroy();
    }
}
