/*
 * Shows a comment list inside a scrolling detail screen and drives it from server requests. The
 * host first calls setCommentListData to supply credentials, the viewed item and a
 * CommentListInterface, then calls getDataFromNet or sendCommentRefresh. Each request is an xUtils
 * POST whose response reaches the inner CallBack, which picks its handling by an integer flag and
 * updates shared fields such as mListMyComment, typecollect and the report selection. Rows are
 * bound by mHandleCallBackListComment through CommonAdapter and ViewHolderListComment. Tapping a
 * row opens a copy/reply/report sheet; replies go back to the host through the interface, and
 * reports go through a separate dialog that allows at most three reasons.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BigPicActivity2;
import com.teltavia.qijiang.activity.firstpage.LoginActivity;
import com.teltavia.qijiang.adapter.CommonAdapter;
import com.teltavia.qijiang.common.UserIntegralSystem;
import com.teltavia.qijiang.config.Configs;
import com.teltavia.qijiang.dao.UserDao;
import com.teltavia.qijiang.dataclass.CollectedDataClass;
import com.teltavia.qijiang.dataclass.DoPraiseDataClass;
import com.teltavia.qijiang.dataclass.GetCommentsDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.CommentListInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 评论列表- 在ScrollView 中显示的
 * 注意
 * 如果使用了该自定义view 就要注意看 ViewHolderListComment 类里面成员的id
 */
public class XlvCommentListvScrollviewView extends LinearLayout implements View.OnClickListener {

    /**
     * The context given to the constructor. ItemOnClick and the praise-points dialog cast it to
     * Activity, so this view must sit in an Activity for those paths to work.
     */
    private Context mContext;
    /**
     * The item whose comments are shown. The report, praise and collect requests read its
     * sourceType with no null check, so setCommentListData must have received a non-null item
     * before any of them run.
     */
    private NewListItemDataClass.NewListInfo mNewListInfo;
    /*来源界面类型*/
    private String fromType;
    private String title;
    /**
     * Copied from mNewListInfo.id. It is the sourceId for business detail and collect, the id for
     * joke info and the shootInfoId for shoot info.
     */
    private String newsid;
    /**
     * Sent as sourceId when the comment list is requested; it is distinct from newsid.
     */
    private String informationId;
    /**
     * Column id sent with collect requests.
     */
    private String columnsId;
    /*用户登录根据 token sessionId 点赞 收藏 回复*/
    private String sessionId;
    /**
     * Sent with every request. While it is empty, the collect clicks stop at a login toast and
     * send nothing.
     */
    private String token;
    /**
     * Filled in initView with the theme color's integer value in decimal, wrapped in single
     * quotes. It is then used as the color attribute of the font tag in a reply's quoted text.
     */
    private String replayColor = ""; //回复颜色
    /**
     * Starts as an empty string, so requests send "" as the source type until setCommentListData
     * supplies an item.
     */
    private String sourceType = "";

    private View mCommentListView;
    private XListViewScrollview xlvnewsdetailcomments; // 评论列表
    /**
     * Made visible only when a comment response holds more than five entries. A tap asks the host
     * to open the full list.
     */
    private TextView tvcommentmore; // 查看更多数据
    /**
     * Image that a collect response selects or deselects when the collect request started from the
     * pop-up collect control.
     */
    private ImageView ivcollectpop; // 弹出时收藏
    /**
     * Image that a collect response selects or deselects when the collect request started from the
     * main collect icon.
     */
    private ImageView ivcollect;// 收藏
    private CommonAdapter mCommonAdapter;
    /**
     * Backing list shared with mCommonAdapter. The flag 1 callback clears and refills it, and the
     * replyId of its last entry is the paging cursor for load-more.
     */
    private List<GetCommentsDataClass.CommentsInfo> mListMyComment; // 评论的数据源
    private CommentListInterface mCommentListInterface;

    /*评论操作弹窗*/
    private BottomDiaogThreeButton dialog;
    /*评论回复使用*/
    private String replyId; // 评论回复的replyId
    /**
     * Name of the comment author being replied to. It is set alongside replyId whenever a reply is
     * started.
     */
    private String passiveReplyName;// 被评论的人的名字
    /**
     * User id of the comment author being replied to, set together with passiveReplyName.
     */
    private String passiveReplyId;// 被回复人id
    /**
     * Passed in by the host and sent as the "position" extra of the comment-count broadcast.
     */
    private int position; // 广播刷新回复条数时使用
    /**
     * Sent in the politics refresh broadcast after a successful comment when fromType is
     * "polotocs".
     */
    private long politicsId;//  政事id
    /**
     * Raised by one after a successful comment that returned a message. Integer.parseInt throws
     * NumberFormatException for null or non-numeric text; that exception is caught, and the field
     * is then left unchanged.
     */
    private String replycount;//回复条数


    /*收藏时使用的Type*/
    private String typecollect;

    /*举报功能的相关view*/
    private View mReportView;
    /**
     * Dialog that wraps mReportView. It is built once in initView and reused for every report.
     */
    private DialogView mDialogReport;

    private RelativeLayout rladvertisement; // 广告营销
    private RelativeLayout rlopposedfact; // 有悖事实
    private RelativeLayout rlrepeat; // 内容重复
    private RelativeLayout rlContentformaterror;// 内容格式错误
    private RelativeLayout rlTypos; // 错别字
    private RelativeLayout rlObscene; // 色情低俗
    private RelativeLayout rlTitleexaggeration; // 标题夸张
    private RelativeLayout rlobsolete; // 内容过时
    private RelativeLayout rlErropointview; // 观点错误
    private RelativeLayout rlArticlequalitydifference; // 文章质量差
    private RelativeLayout rlArticlesuspectedplagiarism; // 文章涉嫌抄袭
    private Button btreportsubmit;
    private RelativeLayout rlclosedialog; // 关闭举报dialog

    /**
     * Codes "1" to "11" of the chosen report reasons, at most three at a time. On submit they are
     * joined with commas.
     */
    private ArrayList<String> mListrReportCode;

    /**
     * User record last loaded by getSessionIdAndToken. It stays null if that lookup has not yet
     * succeeded.
     */
    private UserClass user;

    /**
     * initView runs here, so the list and both dialogs exist before setCommentListData. Until that
     * call, id fields are null and requests send null values.
     */
    public XlvCommentListvScrollviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    /**
     *
     * @param fromtype     来源界面类型
     * @param id        sessionId，点赞 收藏需要的
     * @param token     登录需要的
     * @param mNewListInfo 要显示的数据源
     * @param columnsId    collect 需要的
     * @param politicsId  回复后 刷新使用的
     * @param position   回复后 刷新使用的
     * @param mCommentListInterface  使用 注册该接口
     */
    public void setCommentListData(String fromtype, String id, String token, NewListItemDataClass.NewListInfo mNewListInfo, String columnsId, long politicsId, int position, CommentListInterface mCommentListInterface) {
        // Only stores the values; no request is sent until getDataFromNet or sendCommentRefresh is
        // called.
        this.fromType = fromtype;
        this.sessionId = id;
        this.token = token;
        this.mNewListInfo = mNewListInfo;
        this.columnsId = columnsId;
        this.politicsId = politicsId;
        this.position = position;
        this.mCommentListInterface = mCommentListInterface;
        // With a null item, newsid, informationId, title and sourceType keep their earlier values.
        if (mNewListInfo != null) {
            this.newsid = mNewListInfo.id; // 用于评论参数
            this.informationId = mNewListInfo.informationId; // 用于获取评论列表参数
            this.title = mNewListInfo.title;
            this.sourceType = mNewListInfo.sourceType; // 用于评论参数
        }

    }


    /**
     * Loads the first comment page (an empty lastReplyId, replacing the list) and then the detail
     * request chosen by fromType.
     */
    public void getDataFromNet() {
        getDataComments(false, ""); // 评论列表
        // 是否来自拍摄精彩界面的评论
        if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
            getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");
        } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {//段子
            getJokeInfo(false, "", "");
        } else {
            getBusinessDetail();
        }
    }

    /**
     * Runs the same two requests as getDataFromNet, so the host can refresh the list after it
     * posts a comment itself.
     */
    public void sendCommentRefresh() {
        getDataComments(false, "");
        if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
            getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");
        } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {//段子
            getJokeInfo(false, "", "");
        } else {
            getBusinessDetail();
        }
    }

    private void initView() {

        mListMyComment = new ArrayList<>();
        // Resources.getColor returns a packed ARGB int; concatenation turns it into decimal text,
        // which Html.fromHtml later reads as a font color.
        replayColor = "'"+getResources().getColor(R.color.app_theme_color)+"'";
        mListrReportCode = new ArrayList<>();

        /*举报DIALOG*/
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view, null);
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

        // The dialog is created here but shown only from the report entry points.
        mDialogReport = new DialogView(mContext, mReportView);

        /*评论列表布局*/
        mCommentListView = LayoutInflater.from(mContext).inflate(R.layout.item_conmentviewlistscrollview, null);

        xlvnewsdetailcomments = (XListViewScrollview) mCommentListView.findViewById(R.id.xlvnewsdetailcomments);
        tvcommentmore = (TextView) mCommentListView.findViewById(R.id.tvcommentmore); // 查看更多数据
        tvcommentmore.setOnClickListener(this);
        addView(mCommentListView);

        /*评论列表数据*/
        mCommonAdapter = new CommonAdapter(mContext, mListMyComment, R.layout.item_deliciouscommentnew, ViewHolderListComment.class, mHandleCallBackListComment);

        // Both pull gestures are enabled, but load-more is stopped and the footer hidden until
        // data arrives. CallBack.onFinished repeats the stop and hide after every response.
        xlvnewsdetailcomments.setPullLoadEnable(true);
        xlvnewsdetailcomments.setPullRefreshEnable(true);
        xlvnewsdetailcomments.stopLoadMore();
        xlvnewsdetailcomments.mFooterView.hide();
        xlvnewsdetailcomments.setXListViewListener(new XListViewScrollview.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh repeats the getDataFromNet sequence: the first page of
                // comments, then the fromType detail request.
                getDataComments(false, "");
                // 是否来自拍摄精彩界面的评论
                if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
                    getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");
                } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {// 段子
                    getJokeInfo(false, "", "");
                } else {
                    getBusinessDetail(); // 新闻活动 详情的访问
                }
            }

            @Override
            public void onLoadMore() {
                // Pages by the replyId of the last loaded comment. For example, if the list ends
                // with replyId "88", the request sends lastReplyId "88" with append set, so the
                // results are added below. An empty list or an empty last replyId just stops the
                // footer.
                if (mListMyComment != null && mListMyComment.size() > 0 && !TextUtils.isEmpty(mListMyComment.get(mListMyComment.size() - 1).replyId)) {
                    getDataComments(true, mListMyComment.get(mListMyComment.size() - 1).replyId);
                } else {
                    xlvnewsdetailcomments.stopLoadMore();
                }
            }
        });

        xlvnewsdetailcomments.setAdapter(mCommonAdapter);
    }


    /**
     * One handler serves the collect controls, the more link, report opening, the eleven reason
     * rows, closing the dialog and submitting the report.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivcollect: // 收藏
                // Collecting needs a token; without one only a toast is shown.
                if (TextUtils.isEmpty(token)) {
                    BaseTools.getInstance().showToast(mContext, "请登录后收藏");
                } else {
                    getDataCollect(false, title, newsid, ivcollect, columnsId);
                }
                break;
            case R.id.llcollect: // 收藏
                if (TextUtils.isEmpty(token)) {
                    BaseTools.getInstance().showToast(mContext, "请登录后收藏");
                } else {
                    getDataCollect(false, title, newsid, ivcollectpop, columnsId);
                }
                break;
            case R.id.tvcommentmore:
                // Dereferences mCommentListInterface, so setCommentListData must have supplied one
                // before the more link is tapped.
                mCommentListInterface.goToCommentList();

                break;
            case R.id.llrepoetnewsdetail: // 新闻举报

                // Clears both the row states and the code list so a reopened dialog starts empty.
                // replyId keeps whatever value a row's reply or report action last set.
                setReportSelectFalse();
                mListrReportCode.clear();
                mDialogReport.show();
                break;
            // Each reason row follows the same rule: toggle its selected state and add or remove
            // its fixed code. With three codes chosen, an unselected row is ignored, but a
            // selected one can still be cleared. For example, with "1","4","7" chosen, tapping
            // rlobsolete changes nothing, while tapping rlTypos removes "4".
            case R.id.rladvertisement: // 广告营销
                // 最多选择3项进行举报
                if (mListrReportCode.size() == 3 && !rladvertisement.isSelected()) {
                    return;
                }
                if (rladvertisement.isSelected()) {
                    rladvertisement.setSelected(false);
                    // List.remove is called with a String here, so it removes the matching element
                    // by equals rather than by index.
                    mListrReportCode.remove("1");

                } else {
                    rladvertisement.setSelected(true);
                    mListrReportCode.add("1");

                }

                break;
            case R.id.rlobsolete: // 内容过时了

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
            case R.id.rlrepeat: // 内容重复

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
            case R.id.rlTypos: // 错别字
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
            case R.id.rlObscene: // 色情低俗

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
            case R.id.rlTitleexaggeration: // 标题夸张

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
            case R.id.rlErropointview: // 观点错误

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
            case R.id.rlopposedfact: // 有悖事实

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
            case R.id.rlContentformaterror: // 内容格式错误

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
            case R.id.rlArticlesuspectedplagiarism: // 文章涉嫌抄袭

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

            case R.id.rlArticlequalitydifference: // 文章质量差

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
            case R.id.rlclosedialog: // 关闭举报dialog
                // Only the report dialog closes here; the row action sheet stays as it was.
                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                break;
            case R.id.btreportsubmit:
                // Submitting with no reason selected only shows a toast and sends nothing.
                if (mListrReportCode.size() == 0) {
                    BaseTools.getInstance().showToast(mContext, "至少选择一个举报类型才可以提交");
                } else {
                    // Joins the codes in the order they were picked, each followed by a comma. For
                    // example, ["2","5"] becomes "2,5,".
                    String str = "";
                    for (int i = 0; i < mListrReportCode.size(); i++) {
                        str += mListrReportCode.get(i) + ",";
                    }
                    // Type "1" and the replyId stored by the last row action identify the comment
                    // being reported.
                    getReportNews(str, "1", replyId);
                }
                break;
        }
    }


    /**
     * Posts a comment report whose response is handled as flag 5, which closes both dialogs. The
     * offline check only shows a toast; the request is still sent.
     */
    private void getReportNews(String inputcontent, String reoprttype, String replyId) {
        noNetNote();

        RequestParams params = new RequestParams(Net.URL + "/commentReport.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("content", ""); // 备注
        params.addBodyParameter("sourceId", replyId); // 来源Id
        // Reads mNewListInfo directly, so a report needs setCommentListData to have been given a
        // non-null item.
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);// 来源类型
        params.addBodyParameter("type", reoprttype); // 举报方式
        params.addBodyParameter("reportCodes", inputcontent); // 举报code
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 5, null,null,null));
    }

    /**
     * Requests the joke detail; its response is handled as flag 9, which only reports a failure
     * message.
     */
    private void getJokeInfo(boolean isadd, String lastOnlineTime, String lastId) {
        noNetNote();

        RequestParams params = new RequestParams(Net.URL + "jokeInfo.html");

        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", newsid);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        params.addBodyParameter("lastId", lastId);

        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 9, null,null,null));
    }


    /**
     * Requests the news or activity detail for newsid. Its response is flag 8, which the callback
     * leaves unhandled.
     */
    private void getBusinessDetail() {
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "/getBusinessDetail.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", newsid);
        params.addBodyParameter("sourceType", sourceType);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(false, 8, null,null,null));
    }

    /**
     * 获取评论数据
     *
     * @param flag true 追加  false 原始数据
     */
    private void getDataComments(boolean flag, String replyId) {
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "comments.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("sourceId", informationId);
        params.addBodyParameter("sourceType", sourceType);
        params.addBodyParameter("lastReplyId", replyId);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(flag, 1, null,null,null));
    }


    /**
     * Broadcasts a new comment count together with the host-supplied list position, under the
     * Configs.UPDATE_COMMENT_NUM action.
     */
    private void sendBroadcastComment(String commentNumber) {
        Intent mIntent = new Intent(Configs.UPDATE_COMMENT_NUM);
        mIntent.putExtra("commoentNum", commentNumber);
        mIntent.putExtra("position", position);
        mContext.sendBroadcast(mIntent);
    }

    /**
     * Only warns when the network is down; callers go on to send their request either way.
     */
    private void noNetNote() {
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            BaseTools.getInstance().showToast(mContext, "网络不可用");
        }
    }

    /*给评论点赞*/
    private void getDataDoPraise(boolean falg, String userId, String title, String userId2, ImageView mImageView
            , TextView mTextView, LinearLayout mLinearLayout) {
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "/doPraise.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("v", "1");
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("userId", userId);
        params.addBodyParameter("title", title);
        params.addBodyParameter("type", "1"); // 点赞类型，0新闻，1评论
        params.addBodyParameter("sourceId", userId2); // 来源Id
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(falg, 2, mImageView, mTextView,mLinearLayout));
    }

    /**
     * Requests shoot detail for newsid. The userId and password parameters are sent as sessionId
     * and token, and callers pass the stored fields. The response goes to CallBackShootInfo, which
     * only shows a message when no data comes back.
     */
    private void getShootInfo(boolean isadd, String appId, String userId, String password,
                              String sources, String type, String id) {
        RequestParams params = new RequestParams(Net.URL + "/shootInfo.html");
        params.addBodyParameter("v", "1");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", userId);
        params.addBodyParameter("token", password);
        params.addBodyParameter("shootInfoId", newsid);
        params.addBodyParameter("type", type);
        params.addBodyParameter("lastId", id);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBackShootInfo());
    }

    /**
     * 获取用户登录信息中的SessionId与Token
     */
    private void getSessionIdAndToken() {
        try {
            UserDao userDao = new UserDao(mContext);

            user = userDao.queryForId(1);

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
     * Asks the politics detail screen to refresh, sending the given politicsId with the flag
     * "BrowseComment".
     */
    private void sendBoradCastComment(long politicsId) {
        Intent mIntent = new Intent(Configs.POLITICS_VIEW_DETAIL);
        mIntent.putExtra("politicsFlag", "BrowseComment");
        mIntent.putExtra("politicsId", politicsId);
        mContext.sendBroadcast(mIntent);
    }

    /**
     * Adds or removes a collection according to typecollect. The flag 4 callback then flips
     * typecollect and the selected state of the given image.
     */
    private void getDataCollect(boolean falg, String att, String newsid2, ImageView mImageView, String columnsId) {
        noNetNote();
        RequestParams params = new RequestParams(Net.URL + "collect.html");
        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("type", typecollect);
        params.addBodyParameter("columnsId", columnsId); // 栏目ID
        params.addBodyParameter("title", att); // 标题
        params.addBodyParameter("sourceId", newsid2);
        params.addBodyParameter("sourceType", mNewListInfo.sourceType);
        params = HttpsUtils.setXtuilsHttps(params);
        x.http().post(params, new CallBack(falg, 4, mImageView, null,null));
    }

    /**
     * 设置举报false 功能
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
     * 隐藏dialog
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    /**
     * Holder read by mHandleCallBackListComment for each row. The binding code dereferences every
     * field without null checks, so each must be found in the row layout.
     */
    public static class ViewHolderListComment {

        /* 头像 */
        com.teltavia.basecomponet.customview.CircleImageView ivheaderImg;
        /* 评论内容 */
        TextView tvcontent;

        LinearLayout llReplyComment; // 回复评论
        /* 评论数 */
        TextView tvreplyCount;
        /* 用户名称 */
        TextView tvuserName;
        /* 评论时间 */
        TextView tvcommentTime;
        /* 赞评论的数据 */
        TextView tvpraise;
        LinearLayout llpassiveReplyview; // 评论回复布局
        TextView tvpassiveReplyContent;//被回复的人 + 回复的内容
        ImageView ivCommentImage; // 评论的图片
        LinearLayout llSeePicture; // 查看图片布局
        ImageView ivCommentImageReply; // 回复评论的图片
        LinearLayout llclickzan;//赞布局
        ImageView ivdoPraise;//点赞的图片

        TextView tvcommentlocation;

        LinearLayout llcommentlocation;

        /* 等级主容器 */
        RelativeLayout rl_integral_container;

        /* 等级 */
        TextView tv_level_count_detail;

        /* 等级图标 */
        ImageView iv_integral_level_detail;
    }

    /**
     * One instance per row bind, carrying that row's text and item into the copy/reply/report
     * sheet.
     */
    private class ItemOnClick implements OnClickListener {
        private String commentStr;
        private GetCommentsDataClass.CommentsInfo info;

        public ItemOnClick(String commentStr, GetCommentsDataClass.CommentsInfo info) {
            this.commentStr = commentStr;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            // A new sheet is created on each tap and kept in dialog, so hideDialog and the report
            // callback can dismiss it later.
            dialog = new BottomDiaogThreeButton((Activity) mContext);
            dialog.btn_cancel_Listener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button button1 = (Button) dialog.getButton1();
            Button button2 = (Button) dialog.getButton2();
            Button button3 = (Button) dialog.getButton3();
            Button buttoncancel = (Button) dialog.getButtonCancel();

            button1.setText("复制");
            button2.setText("回复");
            button3.setText("举报");

            button1.setTextColor(Color.parseColor("#00a0e7"));
            button2.setTextColor(Color.parseColor("#00a0e7"));
            button3.setTextColor(Color.parseColor("#00a0e7"));
            buttoncancel.setTextColor(Color.parseColor("#FF4711"));


            dialog.btn_1_Listener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copy puts this row's comment text on the clipboard and closes the sheet.
                    ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.getText();
                    cmb.setText(commentStr);
                    BaseTools.getInstance().showToast(mContext, "成功复制到剪贴板");
                    dialog.dismiss();
                }
            });


            dialog.btn_2_Listener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    dialog.dismiss();

                    // Reloads credentials first so the login check uses the stored state.
                    getSessionIdAndToken();

                    // Only a loaded user with is_login 0 is sent to login. If no user could be
                    // loaded, user is null and the reply still goes ahead.
                    if (user != null && user.is_login == 0) {
                        Toast.makeText(mContext, "请登录后评论", Toast.LENGTH_SHORT).show();
                        Intent mIntent = new Intent(mContext, LoginActivity.class);

                        mContext.startActivity(mIntent);

                    } else {
                        // Records the reply target before handing the item to the host, which
                        // opens the input.
                        replyId = info.replyId;
                        passiveReplyName = info.userName;
                        passiveReplyId = info.userId;
                        ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

                        mCommentListInterface.replyComment(info);//回复

                    }


                }


            });
            dialog.btn_3_Listener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Points replyId at this comment so the submitted report targets it. The sheet
                    // stays open and is dismissed by the flag 5 callback.
                    replyId = info.replyId;
                    setReportSelectFalse();
                    mListrReportCode.clear();
                    mDialogReport.show();
                }
            });

        }
    }

    /**
     * Binds one comment row. Rows are recycled, so each branch sets visibility explicitly, both to
     * shown and to hidden, to clear state left by the previous item.
     */
    private CommonAdapter.HandleCallBack mHandleCallBackListComment = new CommonAdapter.HandleCallBack() {

        @Override
        public void handle(int position, View convertView, ViewGroup parent, Object holder, Object item) {

            final ViewHolderListComment viewHolder = (ViewHolderListComment) holder;

            final GetCommentsDataClass.CommentsInfo info = (GetCommentsDataClass.CommentsInfo) item;

            // An empty avatar URL, or a failed load, falls back to the picture1 drawable.
            if (!TextUtils.isEmpty(info.headerImg)) {
                ImageLoader.getInstance().displayImage(info.headerImg, viewHolder.ivheaderImg, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.picture1, viewHolder.ivheaderImg);
                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                        viewHolder.ivheaderImg.setImageBitmap(arg2);

                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {

                    }
                });
            } else {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.picture1, viewHolder.ivheaderImg);
            }


            // With no level, the level container is hidden and its text cleared. Otherwise the
            // text shows, for example, "Lv.3" for level "3".
            if (TextUtils.isEmpty(info.level)) {
                viewHolder.rl_integral_container.setVisibility(View.GONE);
                viewHolder.tv_level_count_detail.setText("");
            } else {
                viewHolder.rl_integral_container.setVisibility(View.VISIBLE);
                viewHolder.tv_level_count_detail.setText("Lv." + info.level);
            }

            // An empty level image URL shows the level-0 drawable; a failed remote load falls back
            // to the same drawable.
            if (TextUtils.isEmpty(info.levelImage)) {
                ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_point_level_0_white,
                        viewHolder.iv_integral_level_detail, new ImageLoadingListener() {
							
							@Override
							public void onLoadingStarted(String imageUri, View view) {
							
							}
							
							@Override
							public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
							
							}
							
							@Override
							public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							
							}
							
							@Override
							public void onLoadingCancelled(String imageUri, View view) {
							
							}
						});

            } else {
                ImageLoader.getInstance().displayImage(info.levelImage, viewHolder.iv_integral_level_detail, new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String arg0, View arg1) {
                    }

                    @Override
                    public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_point_level_0_white, viewHolder.iv_integral_level_detail);

                    }

                    @Override
                    public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
                        // On completion the same URL is displayed again through the loader rather
                        // than by setting the loaded bitmap directly.
                        ImageLoader.getInstance().displayImage(info.levelImage, viewHolder.iv_integral_level_detail);

                    }

                    @Override
                    public void onLoadingCancelled(String arg0, View arg1) {

                    }

                });

            }
            viewHolder.tvuserName.setText(info.userName);
            viewHolder.tvcommentTime.setText(info.commentTime);
            viewHolder.tvpraise.setText(info.praise);
            viewHolder.tvcontent.setText(info.content);
            // tvpraise is written twice; praiseCount is set last, so it is the value shown.
            viewHolder.tvpraise.setText(info.praiseCount);
            viewHolder.tvreplyCount.setText(info.replyCount);
            final String commentStr = info.content;//回复的内容
            // A tap anywhere on the row opens the copy/reply/report sheet for this comment.
            convertView.setOnClickListener(new ItemOnClick(commentStr, info));
            // A comment with no passiveReplyName is top-level and shows its own image inline. A
            // comment that has one shows the quoted original and a "see picture" link instead.
            if (TextUtils.isEmpty(info.passiveReplyName)) {
                viewHolder.llpassiveReplyview.setVisibility(GONE);
                viewHolder.llSeePicture.setVisibility(View.GONE);
                //如果评论添加过图片  显示图片
                if (info != null && !TextUtils.isEmpty(info.imageUrl)) {
                    // The image stays hidden until a bitmap actually loads, so a recycled row does
                    // not keep showing the previous comment's picture.
                    viewHolder.ivCommentImage.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(info.imageUrl, viewHolder.ivCommentImage, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                            if (bitmap != null) {
                                viewHolder.ivCommentImage.setVisibility(View.VISIBLE);
                                viewHolder.ivCommentImage.setImageBitmap(bitmap);
                                viewHolder.ivCommentImage.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        // Opens the image viewer for this comment's image, passing
                                        // the viewed item as the "newscontent" extra.
                                        Intent mintent = new Intent(mContext, BigPicActivity2.class);
                                        mintent.putExtra("strImage", info.imageUrl);
                                        mintent.putExtra("typeclass", "0");
                                        mintent.putExtra("savedetail", "00");
                                        mintent.putExtra("fromActivtiy", "newdetail");
                                        Bundle mBundleNewsContent = new Bundle();
                                        mBundleNewsContent.putSerializable("newscontent", mNewListInfo);
                                        mintent.putExtras(mBundleNewsContent);
                                        mContext.startActivity(mintent);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
                } else {
                    viewHolder.ivCommentImage.setVisibility(View.GONE);
                }
            } else {
                viewHolder.ivCommentImage.setVisibility(View.GONE);
                viewHolder.ivCommentImageReply.setVisibility(GONE);
                if (!TextUtils.isEmpty(info.imageUrl)) {
                    // The link appears only when the reply carries an image; the click listener is
                    // set either way.
                    viewHolder.llSeePicture.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llSeePicture.setVisibility(View.GONE);
                }
                viewHolder.llSeePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent mintent = new Intent(mContext, BigPicActivity2.class);
                        mintent.putExtra("strImage", info.imageUrl);
                        mintent.putExtra("typeclass", "0");
                        mintent.putExtra("savedetail", "00");
                        mintent.putExtra("fromActivtiy", "newdetail");
                        Bundle mBundleNewsContent = new Bundle();
                        mBundleNewsContent.putSerializable("newscontent", mNewListInfo);
                        mintent.putExtras(mBundleNewsContent);
                        mContext.startActivity(mintent);
                    }
                });
                // Both branches make the quoted block visible.
                if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) { // 拍摄精彩？
                    viewHolder.llpassiveReplyview.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.llpassiveReplyview.setVisibility(View.VISIBLE);
                }
                //回复评论的图片显示
                if (info != null && !TextUtils.isEmpty(info.passiveReplyImageUrl)) {
                    ImageLoader.getInstance().displayImage(info.passiveReplyImageUrl, viewHolder.ivCommentImageReply, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
                        }

                        @Override
                        public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
                            if (bitmap != null) {
                                viewHolder.ivCommentImageReply.setVisibility(View.VISIBLE);
                                viewHolder.ivCommentImageReply.setImageBitmap(bitmap);
                                viewHolder.ivCommentImageReply.setOnClickListener(new OnClickListener() {

                                    @Override
                                    public void onClick(View v) {
                                        Intent mintent = new Intent(mContext, BigPicActivity2.class);
                                        mintent.putExtra("strImage", info.passiveReplyImageUrl);
                                        mintent.putExtra("typeclass", "0");
                                        mintent.putExtra("savedetail", "00");
                                        mintent.putExtra("fromActivtiy", "newdetail");
                                        Bundle mBundleNewsContent = new Bundle();
                                        mBundleNewsContent.putSerializable("newscontent", mNewListInfo);
                                        mintent.putExtras(mBundleNewsContent);
                                        mContext.startActivity(mintent);
                                    }
                                });

                            }

                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {

                        }
                    });
                } else {
                    viewHolder.ivCommentImageReply.setVisibility(View.GONE);
                }
                // Builds the quote with the name in the theme color. For example, name "A" and
                // content "hi" produce "回复  A  的评论：hi", with "A" colored.
                viewHolder.tvpassiveReplyContent.setText(Html.fromHtml("回复  <font color=" + replayColor + ">" + info.passiveReplyName + "</font>" + "  的评论：" + info.passiveReplyContent));
            }

            if (TextUtils.isEmpty(info.place)) {
                viewHolder.llcommentlocation.setVisibility(View.GONE);
            } else {
                viewHolder.llcommentlocation.setVisibility(View.VISIBLE);

                viewHolder.tvcommentlocation.setText(info.place);
            }

            // Only the exact string "1" marks the comment as already praised.
            if (!TextUtils.isEmpty(info.isPraised) && info.isPraised.equals("1")) {
                viewHolder.ivdoPraise.setSelected(true);
            } else {
                viewHolder.ivdoPraise.setSelected(false);
            }
            // 点赞
            viewHolder.llclickzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disabling the layout blocks repeat taps until the praise callback, or
                    // onError or onCancelled, re-enables it.
                    viewHolder.llclickzan.setEnabled(false);
                    viewHolder.llclickzan.setClickable(false);
                    getDataDoPraise(false, info.userId, info.content, info.replyId, viewHolder.ivdoPraise, viewHolder.tvpraise, viewHolder.llclickzan);
                }
            });

            // This stores the reply target, toggles the keyboard and hands the reply to
            // mCommentListInterface. Unlike the dialog's reply button, it does not check login.
            viewHolder.llReplyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //回复评论
                    replyId = info.replyId;
                    passiveReplyName = info.userName;
                    passiveReplyId = info.userId;
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mCommentListInterface.replyComment(info);//回复
                }
            });
        }

    };


    /**
     * One class handles every request in this view. flag picks the response branch, flagcallback
     * means "append" for comment loads, and the views are the ones a praise or collect response
     * updates; each can be null.
     */
    private class CallBack extends MainCallBack {

        private int flag;

        private ImageView mimageview;

        private TextView mTextview;
        private LinearLayout mLLView;

        private boolean flagcallback = false;


        public CallBack(boolean flagcallback, int flag, ImageView mimageview, TextView mTextview , LinearLayout mLLView) {
            this.flag = flag;

            this.mimageview = mimageview;
            this.mTextview = mTextview;
            this.mLLView = mLLView;
            this.flagcallback = flagcallback;
        }

        @Override
        public void onMySuccess(String result) {

            if (flag == 1) {// 评论数据
                GetCommentsDataClass gcdc = new GetCommentsDataClass();
                gcdc.getDataClassFromStr(result);
                // Only a non-empty list with code "0" changes the rows, so an empty page keeps the
                // current comments. At most five are taken. For example, eight returned comments
                // add the first five and show the more link; three add all and hide it.
                if (gcdc.data != null && gcdc.data.dataList.size() > 0 && gcdc.code != null && gcdc.code.equals("0")) {
                    if (!flagcallback) {
                        mListMyComment.clear();
                    }
                    if (gcdc.data.dataList.size() > 5) {
                        tvcommentmore.setVisibility(View.VISIBLE);
                        for (int i = 0; i < 5; i++) {
                            mListMyComment.add(gcdc.data.dataList.get(i));
                        }
                    } else {
                        tvcommentmore.setVisibility(View.GONE);

                        mListMyComment.addAll(gcdc.data.dataList);
                    }
                    mCommonAdapter.notifyDataSetChanged();

                } else if (gcdc.data == null || gcdc.code == null || !gcdc.code.equals("0")) {
                    if (!TextUtils.isEmpty(gcdc.msg)) {

                    }
                }
            } else if (flag == 2) {//点赞

                DoPraiseDataClass dpdc = new DoPraiseDataClass();


                dpdc.getDataClassFromStr(result);
                // Code "0" means the praise succeeded. A point value that is non-empty and not "0"
                // opens the points dialog; otherwise a plain toast is shown.
                if (!TextUtils.isEmpty(dpdc.code) && dpdc.code.equals("0")) {

                    //点赞积分升级

                    if(null != dpdc.data && !TextUtils.isEmpty(dpdc.data.point) && !"0".equals(dpdc.data.point)){
                        UserIntegralSystem.getInstance().createCustomDialog(((Activity) mContext).getLayoutInflater(), (Activity) mContext, "点赞成功", dpdc.data.point);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "点赞成功");
                    }

                    // Reloads the first page, replacing the rows with server data that includes
                    // the new count.
                    getDataComments(false, "");

                    if (null != mLLView) {
                        mLLView.setEnabled(true);
                        mLLView.setClickable(true);
                    }

                    // Raises the shown count before the reload returns. Text containing "万" is
                    // left alone, "9999" becomes "1万", and any other text is parsed and
                    // incremented. For example, "12" becomes "13", and non-numeric text becomes
                    // "1".
                    if (mTextview != null && !mTextview.getText().toString().contains("万")) {
                        if (mTextview.getText().toString().equals("9999")) {
                            mTextview.setText("1万");
                        } else {
                            int num = 1;
                            try {
                                num = Integer.parseInt(mTextview.getText().toString()) + 1;
                            } catch (final Exception e) {
                            }
                            mTextview.setText(num + "");
                        }
                    }
                    // Dereferences mimageview without a check, so a praise request must be sent
                    // with its image.
                    mimageview.setSelected(true);

                } else {
                    // On failure only enabled is restored here; onFinished also restores it.
                    if (null != mLLView) {
                        mLLView.setEnabled(true);
                    }

                    if (!TextUtils.isEmpty(dpdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, dpdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, Configs.INTENT_ERROR);

                    }
                }
            }
            // 是否已收藏？
            else if (flag == 3) {
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    if (cdc.data) {

                        typecollect = "0";

                        mimageview.setSelected(true);


                    } else {
                        mimageview.setSelected(false);
                        typecollect = "1";
                    }
                } else {
                    typecollect = "1";
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    }
                }
            }
            // 收藏新闻
            else if (flag == 4) {
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {

                    // When the server returns true, the state flips according to typecollect. For
                    // example, "0" deselects the image, becomes "1" and shows "取消收藏"; "1" selects
                    // it and becomes "0". A false result or a failure always ends uncollected.
                    if (cdc.data) {
                        if (!TextUtils.isEmpty(typecollect) && typecollect.equals("0")) {
                            if (mimageview != null) {
                                mimageview.setSelected(false);

                            }
                            typecollect = "1";
                            BaseTools.getInstance().showToast(mContext, "取消收藏");
                        } else {
                            if (mimageview != null) {
                                mimageview.setSelected(true);
                            }
                            typecollect = "0";
                            BaseTools.getInstance().showToast(mContext, "收藏成功");
                        }

                    } else {
                        if (mimageview != null) {
                            mimageview.setSelected(false);
                        }
                        BaseTools.getInstance().showToast(mContext, "取消收藏");

                        typecollect = "1";
                    }
                } else {
                    typecollect = "1";
                    BaseTools.getInstance().showToast(mContext, "取消收藏");
                    if (mimageview != null) {
                        mimageview.setSelected(false);
                    }
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    }
                }
            }
            // 举报
            else if (flag == 5) {

                // 举报，评论的时候都需要隐藏dialog
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {
                    BaseTools.getInstance().showToast(mContext, "举报成功");
                    // Only a successful report clears the chosen reasons; after a failure the
                    // codes stay, though the dialog has closed.
                    mListrReportCode.clear();
                    setReportSelectFalse();

                    // 隐藏回复dialog
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "举报失败");
                    }
                }
            }
            // 失败时提示服务端信息
            else if (flag == 6) {
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if ((TextUtils.isEmpty(cdc.code) || !cdc.code.equals("0")) && !TextUtils.isEmpty(cdc.msg)) {
                    BaseTools.getInstance().showToast(mContext, cdc.msg);
                }
            } else if (flag == 7) {// 评论成功
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(cdc.code) && cdc.code.equals("0")) {

                    if (!TextUtils.isEmpty(fromType) && fromType.equals("polotocs")) {
                        sendBoradCastComment(politicsId);
                    }
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                        try {
                            replycount = (Integer.parseInt(replycount) + 1) + ""; // 评论条数+1
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    } else {
                        BaseTools.getInstance().showToast(mContext, "评论成功");
                    }

                    // 评论后刷新
                    getDataComments(false, "");
                    if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
                        getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");
                    } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {//段子
                        getJokeInfo(false, "", "");
                    } else {
                        getBusinessDetail(); // 新闻活动 详情的访问
                    }

                } else {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "评论失败");
                    }
                }
            } else if (flag == 8) {// 详情数据，无需处理
            } else if (flag == 9) { // 段子
                SatinDataClass sdc = new SatinDataClass();
                sdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(sdc.code) && sdc.code.equals("0")) {
                    if (sdc.data != null && sdc.data.dataList != null && sdc.data.dataList.size() > 0) {
                    }
                } else {
                    if (!TextUtils.isEmpty(sdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, sdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "获取数据失败");
                    }
                }


            }

        }

        /**
         * Runs after every request in this class, so any response also ends the list's refresh and
         * load-more state and hides the footer.
         */
        @Override
        public void onFinished() {
            xlvnewsdetailcomments.stopLoadMore();
            xlvnewsdetailcomments.stopRefresh();
            xlvnewsdetailcomments.mFooterView.hide();
            if (flag == 1) {

            } else if (flag == 2) {
                // For praise, this restores enabled only; clickable is restored by the success,
                // onError and onCancelled paths.
                if (mLLView != null) {
                    mLLView.setEnabled(true);
                }
            }
        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {
            // A failed praise request re-enables the button so the user can try again.
            if (flag == 2) {
                if (mLLView != null) {
                    mLLView.setEnabled(true);
                    mLLView.setClickable(true);
                }
            }
        }

        @Override
        public void onCancelled(Callback.CancelledException arg0) {

            // A cancelled praise request also restores the button, as onError does.
            if (flag == 2) {
                if (mLLView != null) {
                    mLLView.setEnabled(true);
                    mLLView.setClickable(true);

                }

            }
        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }


    }

    /**
     * Handles shoot detail responses. Data that is present needs no action; otherwise any server
     * message is shown.
     */
    private class CallBackShootInfo extends MainCallBack {

        @Override
        public void onCancelled(Callback.CancelledException arg0) {

        }

        @Override
        public void onError(Throwable arg0, boolean arg1) {

        }

        @Override
        public void onFinished() {

        }

        @Override
        public void onLoading(long arg0, long arg1, boolean arg2) {

        }

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);
            // An empty or missing list shows the server message, if there is one.
            if (nlidc.data != null && nlidc.data.dataList != null && nlidc.data.dataList.size() > 0) {
            } else if (!TextUtils.isEmpty(nlidc.msg)) {
                BaseTools.getInstance().showToast(mContext, nlidc.msg);
            }
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

    }
}
