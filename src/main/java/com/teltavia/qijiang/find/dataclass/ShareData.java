/*
 * Carries what the share dialog needs: the activity, a web view, callbacks, share items, a list
 * fragment, the item position and the share bean. These match the transient share fields of a
 * moment item. None of the fields here are annotated, so Gson handles them only when it is not set
 * to require @Expose.
 */
package com.teltavia.qijiang.find.dataclass;

import android.app.Activity;

import com.tencent.smtt.sdk.WebView;
import com.teltavia.qijiang.activity.ShareDialog;
import com.teltavia.qijiang.dataclass.DataClass;
import com.teltavia.qijiang.dataclass.ShareDialogBean;
import com.teltavia.qijiang.fragement.NewListFragement;

public class ShareData extends DataClass {
    // 分享弹框所需参数

    public Activity context; // 上下文

    public WebView webView; // 分享

    public ShareDialog.OnBottomItemCallBcak onBottomItemCallBcak;

    public ShareDialog.MyDialogListener listener;// 分享更新frament

    public String[] shareItem;// 新闻item

    public NewListFragement mNewListFragement;

    /**
     * Position of the item in the list that the share came from.
     */
    public int backPosition; // item 的位置

    public ShareDialogBean shareDialogBean;
}
