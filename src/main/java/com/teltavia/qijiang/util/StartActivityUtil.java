/*
 * Sends a news list item either to the short-video detail screen or to the web view.
 * startVideoRelatedActivity makes the choice from videoFormat, which is treated as "0" when null.
 * Only "2" serializes the item to JSON and passes it to startTikTok. startTikTok parses the JSON,
 * fills defaults through exChangeInfo, converts it to NewsEntity with a Gson round-trip and sets
 * the synopsis before starting TikTokDetailActivity. Every other format opens intentToX5WebView
 * with the top and bottom bars shown and the column id attached.
 */
package com.teltavia.qijiang.util;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.teltavia.basecomponet.entity.NewsEntity;
import com.teltavia.dyvideobusiness.activity.TikTokDetailActivity;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.webview.model.IntentManager;
import com.teltavia.qijiang.webview.model.WebViewIntentParam;

public class StartActivityUtil {


    public static void startTikTok(Context mContext, String item) {
        // item is expected to be JSON of NewListInfo, so exChangeInfo can set defaults before the
        // type change.
        NewListItemDataClass.NewListInfo mNewsEntity = GsonUtils.fromJson(item, NewListItemDataClass.NewListInfo.class);
        NewsEntity newsEntity = null;
        try {
            NewListItemDataClass.NewListInfo newListInfo = exChangeInfo(mNewsEntity);
            // Serializing to JSON and parsing back copies every field whose JSON name matches
            // between NewListInfo and NewsEntity.
            newsEntity = GsonUtils.fromJson(GsonUtils.toJson(newListInfo
            ), NewsEntity.class);
            // The synopsis is set only when detailTitle is non-null: an empty detailTitle falls
            // back to title, and a null one leaves the synopsis unchanged.
            if (newsEntity.getDetailTitle()!=null){
                newsEntity.setSynopsis(TextUtils.isEmpty(newsEntity.getDetailTitle()) ? newsEntity.getTitle() : newsEntity.getDetailTitle());
            }
        } catch (Exception e) {
            LogUtils.e("Data conversion error!!!");
            // If conversion throws, a bare NewsEntity carrying only the id is passed on, so the
            // detail screen still opens.
            newsEntity = new NewsEntity();
            newsEntity.setId(mNewsEntity.getId());
        }

        TikTokDetailActivity.Companion.start(mContext, newsEntity);
    }


    public static void startTikTok(Context mContext, String item, int tiktokListType) {
        NewsEntity newsEntity = GsonUtils.fromJson(item, NewsEntity.class);
        // Unlike the other overload, the synopsis is always set here: title is used whenever
        // detailTitle is null or empty.
        newsEntity.setSynopsis(TextUtils.isEmpty(newsEntity.getDetailTitle()) ? newsEntity.getTitle() : newsEntity.getDetailTitle());
        TikTokDetailActivity.Companion.start(mContext, newsEntity, tiktokListType);
    }


    /**
     * 启动一条新闻详情，若为短视频则直接进入短视频页面
     *
     * @param mContext  上下文
     * @param entity    点击条目实体类
     * @param columnsId 栏目ID
     */
    public static void startVideoRelatedActivity(Context mContext, NewListItemDataClass.NewListInfo entity, String columnsId) {
        if (entity.videoFormat == null) {
            entity.videoFormat = "0";
        }
        // Only the exact value "2" opens the short-video screen; "0", "" and any other value go to
        // the web view.
        if (!entity.videoFormat.isEmpty() && entity.videoFormat.equals("2")) {
            String item = GsonUtils.toJson(entity);
            startTikTok(mContext, item);
        } else {
            WebViewIntentParam param = new WebViewIntentParam();
            param.setHideTop(false);
            param.setHideBottom(false);
            param.setHideTopMore(false);
            param.columnsId = columnsId;
            IntentManager.intentToX5WebView(mContext, param, entity);
        }
    }

    /**
     * 兼容短视频部分字段
     */
    private static NewListItemDataClass.NewListInfo exChangeInfo(NewListItemDataClass.NewListInfo geted) {
        // Mutates the object passed in and returns that same object; sourceType becomes "1" only
        // when it is null.
        geted.sourceType = geted.sourceType == null ? "1" : geted.sourceType;
        return geted;
    }
}
