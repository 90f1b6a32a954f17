/*
 * Displays a pull-to-refresh, paginated list of comments for one content item and handles the
 * actions on each comment: praise, reply, copy and report. A host must call setCommentListData
 * first to supply the session, token, item and CommentListInterface, and then getDataFromNet.
 * Every request is posted with x.http(); most responses go to the shared CallBack, whose integer
 * flag selects the branch that parses the reply. Rows are bound by mHandleCallBackListComment
 * through CommonAdapter, and tapping a row opens a three-button bottom dialog. The report dialog
 * collects up to three reason codes and submits them against the comment id stored in replyId.
 */
package com.teltavia.qijiang.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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

import com.blankj.utilcode.util.SpanUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.teltavia.basecomponet.config.ConfigsKt;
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
import com.teltavia.qijiang.dataclass.InfomationDetailDataClass;
import com.teltavia.qijiang.dataclass.NewListItemDataClass;
import com.teltavia.qijiang.dataclass.SatinDataClass;
import com.teltavia.qijiang.dataclass.UserClass;
import com.teltavia.qijiang.http.HttpsUtils;
import com.teltavia.qijiang.http.MainCallBack;
import com.teltavia.qijiang.interfacer.CommentListInterface;
import com.teltavia.qijiang.net.Net;
import com.teltavia.qijiang.util.BaseTools;
import com.teltavia.qijiang.util.GlideUtil.GlideImageLoader;
import com.teltavia.qijiang.util.GlideUtils;
import com.teltavia.qijiang.util.SPreferencesmyy;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implements View.OnClickListener itself, so the eleven report-reason rows, the close row and the
 * submit button inside the report dialog all reach onClick and are told apart by view id.
 */
public class XlvCommentListvView extends LinearLayout implements View.OnClickListener {
    /**
     * Kept from the constructor and later cast to Activity for the points dialog and the bottom
     * action dialog, so this view must be inflated with an Activity context.
     */
    private Context mContext;
    /**
     * Inflated once in initView and wrapped by mDialogReport, so the same option rows and their
     * selected states are reused for every report.
     */
    private View mReportView;
    private DialogView mDialogReport;
    // 举报
    private RelativeLayout rladvertisement;
    private RelativeLayout rlobsolete;
    private RelativeLayout rlrepeat;
    private RelativeLayout rlTypos;
    private RelativeLayout rlObscene;
    private RelativeLayout rlTitleexaggeration;
    private RelativeLayout rlErropointview;
    private RelativeLayout rlopposedfact;
    private RelativeLayout rlContentformaterror;
    private RelativeLayout rlArticlesuspectedplagiarism;
    private RelativeLayout rlArticlequalitydifference;
    private RelativeLayout rlclosedialog;
    private Button btreportsubmit;
    /**
     * Report reason codes "1" to "11", kept in the order they were tapped. onClick caps the list
     * at three entries, and it is cleared whenever the report dialog is opened and after a
     * successful report.
     */
    private ArrayList<String> mListrReportCode;

    // 收藏
    private ImageView ivcollectpop;
    private ImageView ivcollect;

    // 评论
    private View mCommentListView;
    /**
     * Header label that shows the comment count; it is set from the shoot, joke or business detail
     * response, depending on fromType.
     */
    private TextView tvlistcommont;
    /**
     * Backing list shared with mCommonAdapter. A refresh replaces its contents and a load-more
     * appends to them, and the replyId of its last element is the pagination cursor for the next
     * page.
     */
    private List<GetCommentsDataClass.CommentsInfo> mListMyComment;
    private XListView xlvnewsdetailcomments;
    private CommonAdapter mCommonAdapter;
    /**
     * Binds one comment row. Every view whose visibility or selection depends on the data is set
     * on both branches, because CommonAdapter recycles rows and would otherwise keep the state of
     * an earlier comment.
     */
    private CommonAdapter.HandleCallBack mHandleCallBackListComment = new CommonAdapter.HandleCallBack() {
        @Override
        public void handle(final int position, View convertView, ViewGroup parent, Object viewHolder, Object object) {
            final ViewHolderListComment holder = (ViewHolderListComment) viewHolder;
            final GetCommentsDataClass.CommentsInfo info = (GetCommentsDataClass.CommentsInfo) object;
            ConfigsKt.INSTANCE.isShowIpView(holder.ipTv, info.ipLocal);
            GlideUtils.loadImageView(mContext, info.headerImg, R.drawable.personal_head_default, holder.ivheaderImg);
            // An empty level hides the badge container and clears its text, so a recycled row does
            // not keep a level from an earlier comment. A level of "3" is shown as "Lv.3".
            if (TextUtils.isEmpty(info.level)) {
                holder.rl_integral_container.setVisibility(View.GONE);
                holder.tv_level_count_detail.setText("");
            } else {
                holder.rl_integral_container.setVisibility(View.VISIBLE);
                holder.tv_level_count_detail.setText("Lv." + info.level);
            }
            if (TextUtils.isEmpty(info.levelImage)) {
                GlideImageLoader.getInstance().loadImage("", holder.iv_integral_level_detail, R.drawable.icon_level);
            } else {
                GlideImageLoader.getInstance().loadImage(info.levelImage, holder.iv_integral_level_detail, R.drawable.icon_level);
            }

            holder.tvuserName.setText(info.userName);
            holder.tvcommentTime.setText(info.commentTime);
            // The praise label is written twice; the later praiseCount value is the one that
            // remains visible.
            holder.tvpraise.setText(info.praise);
            holder.tvcontent.setText(info.content);
            holder.tvpraise.setText(info.praiseCount);
            holder.tvreplyCount.setText(info.replyCount);
            // Tapping anywhere on the row opens the copy/reply/report dialog for this comment.
            convertView.setOnClickListener(new ItemOnClick(info.content, info));
            // A comment with no passive reply name is drawn without the quoted-reply block and
            // shows its own image inline. A comment with a name shows the quoted block and a "see
            // picture" link in place of the inline image.
            if (TextUtils.isEmpty(info.passiveReplyName)) {
                holder.llpassiveReplyview.setVisibility(View.GONE);
                holder.llSeePicture.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.imageUrl)) {
                    // The image stays hidden until a bitmap actually arrives, so a failed or
                    // cancelled load leaves no empty image slot.
                    holder.ivCommentImage.setVisibility(View.GONE);
                    ImageLoader.getInstance().displayImage(info.imageUrl, holder.ivCommentImage, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                holder.ivCommentImage.setVisibility(View.VISIBLE);
                                holder.ivCommentImage.setImageBitmap(loadedImage);
                                // Opens the full-screen viewer with this image URL and the current
                                // news item, so the viewer can show it in context.
                                holder.ivCommentImage.setOnClickListener(v -> {
                                    Intent intent1 = new Intent(mContext, BigPicActivity2.class);
                                    intent1.putExtra("strImage", info.imageUrl);
                                    intent1.putExtra("typeclass", "0");
                                    intent1.putExtra("savedetail", "00");
                                    intent1.putExtra("fromActivtiy", "newdetail");
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("newscontent", mNewListInfo);
                                    intent1.putExtras(bundle);
                                    mContext.startActivity(intent1);
                                });
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                } else {
                    holder.ivCommentImage.setVisibility(View.GONE);
                }

            } else {
                // Both inline images start hidden in reply rows. The quoted reply's image is only
                // shown once its load completes.
                holder.ivCommentImage.setVisibility(View.GONE);
                holder.ivCommentImageReply.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.imageUrl)) {
                    holder.llSeePicture.setVisibility(View.VISIBLE);
                } else {
                    holder.llSeePicture.setVisibility(View.GONE);
                }
                holder.llSeePicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, BigPicActivity2.class);
                        intent.putExtra("strImage", info.imageUrl);
                        intent.putExtra("typeclass", "0");
                        intent.putExtra("savedetail", "00");
                        intent.putExtra("fromActivtiy", "newdetail");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("newscontent", mNewListInfo);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });
                if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
                    holder.llpassiveReplyview.setVisibility(View.VISIBLE);
                } else {
                    holder.llpassiveReplyview.setVisibility(View.VISIBLE);
                }
                // The quoted comment's image is loaded only when it has a URL and its status is
                // not "99".
                if (!TextUtils.isEmpty(info.passiveReplyImageUrl) && !"99".equals(info.passiveRelpsyStatus)) {
                    ImageLoader.getInstance().displayImage(info.passiveReplyImageUrl, holder.ivCommentImageReply, new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap loadedImage) {
                            if (loadedImage != null) {
                                holder.ivCommentImageReply.setVisibility(View.VISIBLE);
                                holder.ivCommentImageReply.setImageBitmap(loadedImage);
                                holder.ivCommentImageReply.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent1 = new Intent(mContext, BigPicActivity2.class);
                                        intent1.putExtra("strImage", info.passiveReplyImageUrl);
                                        intent1.putExtra("typeclass", "0");
                                        intent1.putExtra("savedetail", "00");
                                        intent1.putExtra("fromActivtiy", "newdetail");
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("newscontent", mNewListInfo);
                                        intent1.putExtras(bundle);
                                        mContext.startActivity(intent1);
                                    }
                                });
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {
                        }
                    });
                } else {
                    holder.ivCommentImageReply.setVisibility(View.GONE);
                }
                // Status "99" builds a span string: the replied-to name in the theme color and the
                // quoted content in red at size 12. Every other status uses an HTML font tag
                // instead.
                if (("99").equals(info.passiveRelpsyStatus)) {
                    holder.tvpassiveReplyContent.setText(new SpanUtils()
                            .append("回复 ").append(info.passiveReplyName).setForegroundColor(ContextCompat.getColor(mContext, R.color.app_theme_color))
                            .append(" 的评论：").append(info.passiveReplyContent).setForegroundColor(ContextCompat.getColor(mContext, R.color.red))
                            .setFontSize(12, true).create());
                } else {
                    // replayColor is the theme color's packed int wrapped in single quotes, built
                    // in initView, and used as the font color attribute.
                    holder.tvpassiveReplyContent.setText(Html.fromHtml("回复  <font color=" + replayColor + ">" + info.passiveReplyName + "</font>  的评论：" + info.passiveReplyContent));
                }
            }
            // The location row is shown only when the comment has a place.
            if (TextUtils.isEmpty(info.place)) {
                holder.llcommentlocation.setVisibility(View.GONE);
            } else {
                holder.llcommentlocation.setVisibility(View.VISIBLE);
                holder.tvcommentlocation.setText(info.place);
            }
            // Only the exact value "1" marks the praise icon as selected. Null, empty or any other
            // value clears it, which also resets recycled rows.
            if (!TextUtils.isEmpty(info.isPraised) && info.isPraised.equals("1")) {
                holder.ivdoPraise.setSelected(true);
            } else {
                holder.ivdoPraise.setSelected(false);
            }

            holder.llclickzan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables the praise button before the request so repeated taps cannot send
                    // duplicate praises. CallBack flag 2 enables it again on error, cancel, finish
                    // and success.
                    holder.llclickzan.setEnabled(false);
                    holder.llclickzan.setClickable(false);
                    // The comment's replyId is sent as the praise sourceId. The row's icon, count
                    // label and button go with the request so the response updates only this row.
                    getDataDoPraise(false, info.userId, info.content, info.replyId, holder.ivdoPraise, holder.tvpraise, holder.llclickzan);
                }
            });
            holder.llReplyComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the comment being answered in this view's fields and then hands it
                    // to the host, which owns the input box.
                    replyId = info.replyId;
                    passiveReplyName = info.userName;
                    passiveReplyId = info.userId;
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // toggleSoftInput flips the keyboard state; it shows the keyboard when the
                    // keyboard is hidden.
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mCommentListInterface.replyComment(info);
                }
            });
        }
    };

    /**
     * Id of the comment last chosen for a reply or a report. getReportNews sends it as sourceId,
     * so the report action must set it before submit is pressed.
     */
    private String replyId;
    private String passiveReplyName;
    private String passiveReplyId;
    /**
     * Filled only by getSessionIdAndToken, which runs when the reply button of the action dialog
     * is pressed.
     */
    private UserClass user;
    private String sessionId;
    private String token;
    /**
     * Null until setCommentListData runs. getDataFromNet, onRefresh, CallBack.onFinished and the
     * reply paths call it without a null check.
     */
    private CommentListInterface mCommentListInterface;
    /**
     * Compared against "myshoot", "SatinDetailActivity" and "polotocs". It chooses which detail
     * request refreshes the count and whether a politics broadcast is sent after commenting.
     */
    private String fromType;
    /**
     * A new dialog is created on every row tap. hideDialog and the report response dismiss
     * whichever one is current.
     */
    private BottomDiaogThreeButton dialog;
    /**
     * Item id sent to the joke, shoot and collect requests.
     */
    private String newsid;
    private String title;
    /**
     * Collect state: "0" means collected and "1" means not collected. It is sent as the type of
     * collect.html, and the flag 3, 4 and 8 responses overwrite it.
     */
    private String typecollect;

    /**
     * sourceId of the comments request: the item's informationId, or its id when informationId is
     * empty.
     */
    private String informationId;
    private String columnsId;
    /**
     * Comment count taken from the joke detail. It is raised by one after a successful comment
     * whose response carries a message.
     */
    private String replycount;


    private NewListItemDataClass.NewListInfo mNewListInfo;

    private String replayColor = "";
    private String sourceType = "";
    /**
     * Sent in the politics broadcast after a successful comment when fromType is "polotocs".
     */
    private long politicsId = 0;
    /**
     * Echoed in the UPDATE_COMMENT_NUM broadcast so a receiver can tell which list row the count
     * belongs to.
     */
    private int position;

    /**
     * Builds every child view at once, so setters and requests can be called right after
     * inflation. No network call happens until getDataFromNet.
     */
    public XlvCommentListvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Closes the current row action dialog if it is showing, and does nothing when none has been
     * created.
     */
    public void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Stores the session, host callback and item, then derives the request ids from the item. For
     * example, informationId "" with id "42" gives informationId "42". A null item leaves newsid,
     * informationId, title and sourceType unchanged.
     */
    public void setCommentListData(String fromType, String sessionId, String token, NewListItemDataClass.NewListInfo newsContent,
                                   String columnsId, long politicsId, int position, CommentListInterface mCommentListInterface) {
        this.fromType = fromType;
        this.sessionId = sessionId;
        this.token = token;
        this.mNewListInfo = newsContent;
        this.columnsId = columnsId;
        this.politicsId = politicsId;
        this.position = position;
        this.mCommentListInterface = mCommentListInterface;
        if (mNewListInfo != null) {
            newsid = mNewListInfo.id;
            informationId = TextUtils.isEmpty(mNewListInfo.informationId) ? mNewListInfo.id : mNewListInfo.informationId;
            title = mNewListInfo.title;
            sourceType = mNewListInfo.sourceType;
        }
    }

    /**
     * Shows progress and then sends two requests together: the first comment page and the count
     * request chosen by fromType. Progress is dismissed by CallBack.onFinished when the comments
     * request ends.
     */
    public void getDataFromNet() {
        mCommentListInterface.showProgress();
        getDataComments(false, "");
        if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
            getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");

        } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {
            getJokeInfo(false, "", "");
        } else {
            getBusinessDetail();
        }
    }

    /**
     * Same requests as getDataFromNet without the progress indicator, for the host to call after a
     * comment has been sent.
     */
    public void sendCommentRefresh() {
        getDataComments(false, "");
        if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
            getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");

        } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {
            getJokeInfo(false, "", "");
        } else {
            getBusinessDetail();
        }

    }

    private void initView() {
        mListMyComment = new ArrayList<>();
        // getColor returns a packed ARGB int, so this produces its signed decimal form in single
        // quotes, such as "'-16777216'" for opaque black.
        replayColor = "'" + getResources().getColor(R.color.app_theme_color) + "'";
        mListrReportCode = new ArrayList<String>();
        // 举报
        mReportView = LayoutInflater.from(mContext).inflate(R.layout.item_report_view,
                null);
        rladvertisement = (RelativeLayout) mReportView.findViewById(R.id.rladvertisement);
        rladvertisement.setOnClickListener(XlvCommentListvView.this);
        rlobsolete = (RelativeLayout) mReportView.findViewById(R.id.rlobsolete);
        rlobsolete.setOnClickListener(XlvCommentListvView.this);
        rlrepeat = (RelativeLayout) mReportView.findViewById(R.id.rlrepeat);
        rlrepeat.setOnClickListener(this);
        rlTypos = (RelativeLayout) mReportView.findViewById(R.id.rlTypos);
        rlTypos.setOnClickListener(this);
        rlObscene = (RelativeLayout) mReportView.findViewById(R.id.rlObscene);
        rlObscene.setOnClickListener(this);
        rlTitleexaggeration = (RelativeLayout) mReportView
                .findViewById(R.id.rlTitleexaggeration);
        rlTitleexaggeration.setOnClickListener(this);
        rlErropointview = (RelativeLayout) mReportView
                .findViewById(R.id.rlErropointview);
        rlErropointview.setOnClickListener(this);
        rlopposedfact = (RelativeLayout) mReportView.findViewById(R.id.rlopposedfact);
        rlopposedfact.setOnClickListener(this);
        rlContentformaterror = (RelativeLayout) mReportView
                .findViewById(R.id.rlContentformaterror);
        rlContentformaterror.setOnClickListener(this);
        rlArticlesuspectedplagiarism = (RelativeLayout) mReportView
                .findViewById(R.id.rlArticlesuspectedplagiarism);
        rlArticlesuspectedplagiarism.setOnClickListener(this);
        rlArticlequalitydifference = (RelativeLayout) mReportView
                .findViewById(R.id.rlArticlequalitydifference);
        rlArticlequalitydifference.setOnClickListener(this);
        rlclosedialog = (RelativeLayout) mReportView
                .findViewById(R.id.rlclosedialog);
        rlclosedialog.setOnClickListener(this);
        btreportsubmit = (Button) mReportView.findViewById(R.id.btreportsubmit);
        btreportsubmit.setOnClickListener(this);
        mDialogReport = new DialogView(mContext, mReportView);

        // 评论列表
        mCommentListView = LayoutInflater.from(mContext).inflate(R.layout.item_conmentviewlist, null);
        xlvnewsdetailcomments = (XListView) mCommentListView.findViewById(R.id.xlvnewsdetailcomments);
        tvlistcommont = (TextView) mCommentListView.findViewById(R.id.tvlistcommont);

        this.addView(mCommentListView);

        // The adapter holds the same list instance as mListMyComment, so changing that list and
        // calling notifyDataSetChanged is how rows are updated.
        mCommonAdapter = new CommonAdapter(mContext, mListMyComment, R.layout.item_deliciouscomment, ViewHolderListComment.class, mHandleCallBackListComment);
        xlvnewsdetailcomments.setPullLoadEnable(true);
        xlvnewsdetailcomments.setPullRefreshEnable(true);
        xlvnewsdetailcomments.stopLoadMore();
        // The footer starts hidden; CallBack.onFinished hides it again after every request.
        xlvnewsdetailcomments.mFooterView.hide();
        xlvnewsdetailcomments.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                mCommentListInterface.showProgress();
                getDataComments(false, "");
                if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
                    getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");
                } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {
                    getJokeInfo(false, "", "");
                } else {
                    getBusinessDetail();
                }
            }

            @Override
            public void onLoadMore() {
                if (mListMyComment != null && mListMyComment.size() > 0
                        && !TextUtils.isEmpty(mListMyComment.get(mListMyComment.size() - 1).replyId)) {
                    getDataComments(true, mListMyComment.get(mListMyComment.size() - 1).replyId);
                } else {
                    xlvnewsdetailcomments.stopLoadMore();
                }
            }
        });
        xlvnewsdetailcomments.setAdapter(mCommonAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlclosedialog:
                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                break;
            case R.id.btreportsubmit:
                // Submitting with no reason selected shows a toast and keeps the dialog open.
                if (mListrReportCode.size() == 0) {
                    BaseTools.getInstance().showToast(mContext,
                            "至少选择一个举报类型才可以提交");
                    return;
                }
                // Joins the codes with a trailing comma; selecting "1" and then "5" sends "1,5,".
                // Type "1" and the stored replyId go with it.
                String reportcodes = "";
                for (int i = 0; i < mListrReportCode.size(); i++) {
                    reportcodes = reportcodes + mListrReportCode.get(i) + ",";
                }
                getReportNews(reportcodes, "1", replyId);
                break;
            // Each reason row toggles its own code. With three codes already chosen, an unselected
            // row ignores the tap, but a selected row can still be cleared. For example, after 1,
            // 2 and 3, tapping row 4 does nothing until one of them is deselected.
            case R.id.rladvertisement:
                if (mListrReportCode.size() == 3 && rladvertisement.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlobsolete.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlrepeat.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlTypos.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlObscene.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlTitleexaggeration.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlErropointview.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlopposedfact.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlContentformaterror.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlArticlesuspectedplagiarism.isSelected() == false) {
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
                if (mListrReportCode.size() == 3 && rlArticlequalitydifference.isSelected() == false) {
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
            // Opening the report dialog clears every row and every stored code first, so each
            // report starts with nothing selected.
            case R.id.llrepoetnewsdetail:
                setReportSelectFalse();
                mListrReportCode.clear();
                mDialogReport.show();
                break;
            // 收藏
            case R.id.llcollect:
                // Collecting needs a token; without one only a login prompt toast is shown.
                if (TextUtils.isEmpty(token)) {
                    BaseTools.getInstance().showToast(mContext, "请登录后收藏");
                    return;
                }
                getDataCollect(false, title, newsid, ivcollectpop, columnsId);
                break;
            case R.id.ivcollect:
                if (TextUtils.isEmpty(token)) {
                    BaseTools.getInstance().showToast(mContext, "请登录后收藏");

                    return;
                }
                getDataCollect(false, title, newsid, ivcollect, columnsId);
                break;
        }
    }

    /**
     * Posts the report with flag 5. noNetNote only warns, so the request is still sent when
     * offline. mNewListInfo must be non-null because its sourceType is read directly.
     */
    private void getReportNews(String reportcodes, String type, String id) {
        noNetNote();

        RequestParams requestParams = new RequestParams(Net.URL + "/commentReport.html");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("token", token);
        requestParams.addBodyParameter("content", "");
        requestParams.addBodyParameter("sourceId", id);
        requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("reportCodes", reportcodes);

        RequestParams params = HttpsUtils.setXtuilsHttps(requestParams);

        x.http().post(params, new CallBack(false, 5, null, null, null));
    }


    /**
     * 获取段子详情，lastOnlineTime 与 lastId 用于分页加载
     */
    private void getJokeInfo(boolean isAdd, String lastOnlineTime,
                             String lastId) {
        noNetNote();

        RequestParams params = new RequestParams(Net.URL + "jokeInfo.html");

        params.addBodyParameter("appId", Configs.appId);
        params.addBodyParameter("sessionId", sessionId);
        params.addBodyParameter("token", token);
        params.addBodyParameter("id", newsid);
        params.addBodyParameter("lastOnlineTime", lastOnlineTime);
        params.addBodyParameter("lastId", lastId);

        RequestParams requestParams = HttpsUtils.setXtuilsHttps(params);


        CallBack callBack = new CallBack(false, 9, null, null, null);
        x.http().post(requestParams, callBack);
    }

    /**
     * Fetches the item detail with flag 8 for the count and collect state. A sourceType of "1"
     * sends the item id; any other value sends informationId, or id when that is empty.
     * mNewListInfo must be non-null.
     */
    private void getBusinessDetail() {
        noNetNote();
        RequestParams requestParams = new RequestParams(Net.URL + "/getBusinessDetail.html");

        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("token", token);

        if (!TextUtils.isEmpty(mNewListInfo.getSourceType()) && mNewListInfo.getSourceType().equals("1")) {
            requestParams.addBodyParameter("sourceId", mNewListInfo.getId());
        } else {
            requestParams.addBodyParameter("sourceId", TextUtils.isEmpty(mNewListInfo.getInformationId()) ? mNewListInfo.id : mNewListInfo.getInformationId());
        }
        requestParams.addBodyParameter("sourceType", sourceType);
        RequestParams params = HttpsUtils.setXtuilsHttps(requestParams);
        CallBack callBack = new CallBack(false, 8, null, null, null);

        x.http().post(params, callBack);
    }

    /**
     * lastReplyId 中第一次不传lastReplyId， 取到lastReplyId后就传这个Id
     */
    private void getDataComments(boolean isAdd, String lastReplyId) {
        noNetNote();
        RequestParams param = new RequestParams(Net.URL + "comments.html");
        param.addBodyParameter("appId", Configs.appId);
        param.addBodyParameter("sessionId", sessionId);
        param.addBodyParameter("token", token);
        param.addBodyParameter("sourceId", informationId);
        param.addBodyParameter("sourceType", sourceType);
        param.addBodyParameter("lastReplyId", lastReplyId);

        RequestParams params = HttpsUtils.setXtuilsHttps(param);

        CallBack callBack = new CallBack(isAdd, 1, null, null, null);
        x.http().post(params, callBack);

    }

    /**
     * 发送广播
     */
    private void sendBroadcastComment(String count) {
        Intent intent = new Intent(Configs.UPDATE_COMMENT_NUM);
        intent.putExtra("commoentNum", count);
        intent.putExtra("position", position);
        mContext.sendBroadcast(intent);
    }

    /**
     * Only warns with a toast; callers go on and send their request anyway.
     */
    private void noNetNote() {
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            BaseTools.getInstance().showToast(mContext, "网络不可用");
        }
    }


    /**
     * 点赞
     */
    private void getDataDoPraise(boolean isAdd, String userId, String commentContent, String replyId, ImageView imageView, TextView textView, LinearLayout linearLayout) {
        noNetNote();
        RequestParams param = new RequestParams(Net.URL + "/doPraise.html");
        param.addBodyParameter("appId", Configs.appId);
        param.addBodyParameter("v", "1");
        param.addBodyParameter("sessionId", sessionId);
        param.addBodyParameter("token", token);
        param.addBodyParameter("userId", userId); // 评论人的userId
        param.addBodyParameter("title", commentContent);
        param.addBodyParameter("type", "1"); // 点赞固定传“1”
        param.addBodyParameter("sourceId", replyId);
        param.addBodyParameter("sourceType", mNewListInfo.sourceType);

        RequestParams params = HttpsUtils.setXtuilsHttps(param);

        CallBack callBack = new CallBack(isAdd, 2, imageView, textView, linearLayout);
        x.http().post(params, callBack);
    }

    /**
     * 获取乐拍详情，用于更新评论数
     */
    private void getShootInfo(boolean isAdd, String appId, String sessionId,
                              String token, String lastOnlineTime, String type, String lastId) {
        RequestParams requestParams = new RequestParams(
                Net.URL + "/shootInfo.html");

        requestParams.addBodyParameter("v", "1");
        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("token", token);
        requestParams.addBodyParameter("shootInfoId", newsid);
        requestParams.addBodyParameter("type", type);
        requestParams.addBodyParameter("lastId", lastId);
        RequestParams params = HttpsUtils.setXtuilsHttps(requestParams);

        CallBackShootInfo shootInfo = new CallBackShootInfo();
        x.http().post(params, shootInfo);
    }

    /**
     * Reloads the user stored under id 1 and keeps sessionId and token as "" when they are empty.
     * If the row is missing, user becomes null, the resulting exception is caught, and the old
     * sessionId and token stay in place.
     */
    private void getSessionIdAndToken() {
        try {
            UserClass info = new UserDao(mContext)
                    .queryForId(1);
            user = info;

            if (TextUtils.isEmpty(info.getSessionId())) {
                sessionId = "";
            } else {
                sessionId = info.getSessionId();
            }
            // 获取Token
            if (TextUtils.isEmpty(info.getToken())) {
                token = "";
            } else {
                token = info.getToken();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the first item of a shoot detail list. It shows that item's replyCount in the header
     * and saves it under "listdatatypecount"; an empty list only shows the server message.
     */
    private class CallBackShootInfo extends MainCallBack {

        @Override
        public void onMySuccess(String result) {
            NewListItemDataClass nlidc = new NewListItemDataClass();
            nlidc.getDataClassFromStr(result);
            if (nlidc.data != null && nlidc.data.dataList != null && nlidc.data.dataList.size() > 0) {
                if (!TextUtils.isEmpty(nlidc.data.dataList.get(0).replyCount)) {
                    SPreferencesmyy.setData(mContext, "listdatatypecount", nlidc.data.dataList.get(0).replyCount);
                    tvlistcommont.setText(" 评论(" + nlidc.data.dataList.get(0).replyCount + ")");
                } else {
                    tvlistcommont.setText("评论(0)");
                }

            } else {
                if (!TextUtils.isEmpty(nlidc.msg)) {
                    BaseTools.getInstance().showToast(mContext, nlidc.msg);
                }
            }


        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
        }

        @Override
        public void onFinished() {
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
        }

        @Override
        public void onStarted() {
        }

        @Override
        public void onWaiting() {
        }
    }

    /**
     * 数据的回调
     * flag 1  评论列表
     * 2  点赞
     * 3  查询收藏
     * 4  收藏
     * 5  举报
     * 7  评论
     * 8  详情（评论数、收藏状态）
     * 9  段子详情
     */
    private class CallBack extends MainCallBack {
        private int flag;
        ImageView imageView;
        TextView textView;
        LinearLayout linearLayout;
        private boolean isAdd;

        public CallBack(boolean isAdd, int flag, ImageView imageView, TextView textView,
                        LinearLayout linearLayout) {
            super();
            this.flag = flag;
            this.imageView = imageView;
            this.textView = textView;
            this.linearLayout = linearLayout;
            this.isAdd = isAdd;
        }

        /**
         * Only praise requests re-enable their button on error; other flags ignore errors.
         */
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            if (flag == 2) {
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                    linearLayout.setClickable(true);
                }
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {

        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onWaiting() {

        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {
            if (flag == 2) {
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                    linearLayout.setClickable(true);
                }
            }
        }

        /**
         * Runs after every CallBack request, whatever the outcome. It dismisses progress and ends
         * the pull-refresh and load-more states, and for praise it enables the button once more.
         */
        @Override
        public void onFinished() {
            mCommentListInterface.dismissProgress();
            xlvnewsdetailcomments.stopLoadMore();
            xlvnewsdetailcomments.stopRefresh();
            xlvnewsdetailcomments.mFooterView.hide();
            if (flag == 2) {
                if (linearLayout != null) {
                    linearLayout.setEnabled(true);
                }
            }

        }

        @Override
        public void onMySuccess(String result) {
            if (flag == 1) {
                // 获取数据 评论
                GetCommentsDataClass gcdc = new GetCommentsDataClass();
                gcdc.getDataClassFromStr(result);
                // The list changes only for a non-empty page with code "0". A refresh that returns
                // zero comments leaves the earlier rows in place, and a non-empty load-more with
                // isAdd true appends.
                if (gcdc.data != null && gcdc.data.dataList.size() > 0
                        && gcdc.code != null && gcdc.code.equals("0")) {
                    if (!isAdd) {
                        mListMyComment.clear();
                    }
                    mListMyComment.addAll(gcdc.data.dataList);
                    // 更新适配器
                    mCommonAdapter.notifyDataSetChanged();
                }
            } else if (flag == 2) { // 点赞
                {
                    DoPraiseDataClass dpdc = new DoPraiseDataClass();
                    dpdc.getDataClassFromStr(result);
                    // A missing or non-"0" code enables the button again and shows the server
                    // message, or the generic error text.
                    if (TextUtils.isEmpty(dpdc.code)
                            || !dpdc.code.equals("0")) {
                        if (linearLayout != null) {
                            linearLayout.setEnabled(true);
                        }
                        if (!TextUtils.isEmpty(dpdc.msg)) {
                            BaseTools.getInstance().showToast(mContext,
                                    dpdc.msg);
                        } else {
                            BaseTools.getInstance().showToast(mContext,
                                    Configs.INTENT_ERROR);
                        }
                        return;
                    }
                    // When the response reports points other than "0", the points dialog is shown;
                    // otherwise a plain success toast appears.
                    if (dpdc.data != null && !TextUtils.isEmpty(dpdc.data.point) && !"0".equals(dpdc.data.point)) {
                        UserIntegralSystem.getInstance().createCustomDialog(((Activity) mContext).getLayoutInflater(), ((Activity) mContext), "点赞成功", dpdc.data.point);
                    } else {
                        BaseTools.getInstance().showToast(mContext,
                                "点赞成功");
                    }
                    // Reloads the first page so the server's praise state replaces the local one
                    // once it arrives.
                    getDataComments(false, "");
                    if (linearLayout != null) {
                        linearLayout.setEnabled(true);
                        linearLayout.setClickable(true);
                    }
                    // 点赞成功
                    if (textView != null) {
                        // Bumps the visible count at once. "12" becomes "13", "9999" becomes "1万",
                        // a text containing 万 stays as it is, and unparsable text becomes "1".
                        if (!textView.getText().toString().contains("万")) {
                            if (textView.getText().toString().equals("9999")) {
                                textView.setText("1万");
                            } else {
                                int number = 1;
                                try {
                                    number = Integer.parseInt(textView
                                            .getText().toString()) + 1;
                                } catch (Exception e) {
                                }
                                textView.setText("" + number);
                            }
                        }
                    }
                    imageView.setSelected(true);
                }
            } else if (flag == 3) {
                // 查询收藏
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (TextUtils.isEmpty(cdc.code) || !cdc.code.equals("0")) {
                    typecollect = "1";
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);

                    }
                    return;
                }

                if (cdc.data) {
                    typecollect = "0";
                    imageView.setSelected(true);
                } else {
                    imageView.setSelected(false);
                    typecollect = "1";
                }

            } else if (flag == 4) {
                // 进行收藏
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                // Any failed collect call is shown as not collected, with a cancel toast followed
                // by the server message.
                if (TextUtils.isEmpty(cdc.code) || !cdc.code.equals("0")) {

                    typecollect = "1";
                    BaseTools.getInstance().showToast(mContext, "取消收藏");
                    if (imageView != null) {
                        imageView.setSelected(false);
                    }
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    }
                    return;
                }

                // A true result flips the stored state. If typecollect was "0", it becomes "1"
                // with a cancel toast; otherwise it becomes "0" with a success toast. A false
                // result always ends as not collected.
                if (cdc.data) {
                    if (!TextUtils.isEmpty(typecollect)
                            && typecollect.equals("0")) {
                        if (imageView != null) {
                            imageView.setSelected(false);
                        }
                        typecollect = "1";
                        BaseTools.getInstance().showToast(mContext, "取消收藏");
                    } else {
                        if (imageView != null) {
                            imageView.setSelected(true);
                        }
                        typecollect = "0";
                        BaseTools.getInstance().showToast(mContext,
                                "收藏成功");
                    }
                } else {
                    if (imageView != null) {
                        imageView.setSelected(false);
                    }
                    BaseTools.getInstance().showToast(mContext, "取消收藏");
                    typecollect = "1";
                }

            } else if (flag == 5) {
                // 举报提交完成，关闭弹窗
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogReport != null && mDialogReport.isShowing()) {
                    mDialogReport.dismiss();
                }
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (TextUtils.isEmpty(cdc.code) || !cdc.code.equals("0")) {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "举报失败");
                    }
                    return;
                } else {
                    BaseTools.getInstance().showToast(mContext, "举报成功");
                    // A successful report clears the selected codes and row states, so the next
                    // report starts empty.
                    mListrReportCode.clear();
                    setReportSelectFalse();
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

            } else if (flag == 6) {
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (TextUtils.isEmpty(cdc.code) || !cdc.code.equals("0")) {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    }
                }
            } else if (flag == 7) {
                //进行评论
                CollectedDataClass cdc = new CollectedDataClass();
                cdc.getDataClassFromStr(result);
                if (TextUtils.isEmpty(cdc.code) || !cdc.code.equals("0")) {
                    if (!TextUtils.isEmpty(cdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, cdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "评论失败");
                    }
                    return;
                }
                if (!TextUtils.isEmpty(fromType) && fromType.equals("polotocs")) {
                    sendBoradCastComment(politicsId);
                }
                if (!TextUtils.isEmpty(cdc.msg)) {
                    BaseTools.getInstance().showToast(mContext, cdc.msg);
                    try {
                        // A null or non-numeric replycount makes parseInt throw
                        // NumberFormatException; it is caught and replycount keeps its old value.
                        replycount = String.valueOf(Integer
                                .parseInt(replycount) + 1);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                } else {
                    BaseTools.getInstance().showToast(mContext, "评论成功");
                }
                getDataComments(false, "");
                if (!TextUtils.isEmpty(fromType) && fromType.equals("myshoot")) {
                    getShootInfo(false, Configs.appId, sessionId, token, "", "3", "");
                } else if (!TextUtils.isEmpty(fromType) && fromType.equals("SatinDetailActivity")) {
                    getJokeInfo(false, "", "");
                } else {
                    getBusinessDetail();
                }

            } else if (flag == 8) {
                // 获取详情信息
                InfomationDetailDataClass iddc = new InfomationDetailDataClass();
                iddc.getDataClassFromStr(result);
                if (TextUtils.isEmpty(iddc.code) || !iddc.code.equals("0")) { // 获取失败
                    if (!TextUtils.isEmpty(iddc.msg)) {
                        BaseTools.getInstance().showToast(mContext, iddc.msg);
                    }

                } else { // 获取数据成功

                    if (!TextUtils.isEmpty(iddc.data.replyCount)) {
                        tvlistcommont.setText(" 评论("
                                + iddc.data.replyCount + ")");
                        sendBroadcastComment(iddc.data.replyCount);
                        SPreferencesmyy.setData(mContext, "listdatatypecount", iddc.data.replyCount);
                    } else {
                        tvlistcommont.setText("评论(0)");
                    }
                    if (iddc.data.isCollected) {
                        typecollect = "0";
                        if (ivcollect != null) {
                            ivcollect.setSelected(true);
                        }
                    } else {
                        if (ivcollect != null) {
                            ivcollect.setSelected(false);
                        }
                        typecollect = "1";
                    }
                }

            } else if (flag == 9) {
                // Reads the joke detail's first item; its replyCount drives the header, the stored
                // count and replycount.
                SatinDataClass sdc = new SatinDataClass();
                sdc.getDataClassFromStr(result);
                if (!TextUtils.isEmpty(sdc.code) && sdc.code.equals("0")) { // 成功
                    if (sdc.data != null && sdc.data.dataList != null && sdc.data.dataList.size() > 0) {
                        if (!TextUtils.isEmpty(sdc.data.dataList.get(0).replyCount)) {
                            SPreferencesmyy.setData(mContext, "listdatatypecount", sdc.data.dataList.get(0).replyCount);
                            tvlistcommont.setText(" 评论(" + sdc.data.dataList.get(0).replyCount + ")");
                            replycount = sdc.data.dataList.get(0).replyCount;
                        } else {
                            tvlistcommont.setText("评论(0)");
                        }
                    }

                } else { // 获取失败
                    if (!TextUtils.isEmpty(sdc.msg)) {
                        BaseTools.getInstance().showToast(mContext, sdc.msg);
                    } else {
                        BaseTools.getInstance().showToast(mContext, "获取数据失败");
                    }

                }
            }
        }
    }

    /**
     * Row tap handler that carries the tapped comment and its text into the action dialog it
     * creates.
     */
    private class ItemOnClick implements View.OnClickListener {

        private String commentStr;
        private GetCommentsDataClass.CommentsInfo info;

        public ItemOnClick(String commentStr, GetCommentsDataClass.CommentsInfo info) {
            this.commentStr = commentStr;
            this.info = info;
        }

        @Override
        public void onClick(View v) {
            dialog = new BottomDiaogThreeButton((Activity) mContext);
            dialog.btn_cancel_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            final Button button1 = (Button) dialog.getButton1();
            final Button button2 = (Button) dialog.getButton2();
            Button button3 = (Button) dialog.getButton3();
            Button buttonCancel = (Button) dialog.getButtonCancel();

            // The three buttons are copy, reply and report, all in the same text color; cancel
            // gets its own color.
            button1.setText("复制");
            button2.setText("回复");
            button3.setText("举报");

            button1.setTextColor(Color.parseColor("#00a0e7"));
            button2.setTextColor(Color.parseColor("#00a0e7"));
            button3.setTextColor(Color.parseColor("#00a0e7"));
            buttonCancel.setTextColor(Color.parseColor("#FF4711"));


            dialog.btn_1_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    CharSequence text = clip.getText();
                    // Puts the comment text on the clipboard and closes the dialog.
                    clip.setText(commentStr);
                    BaseTools.getInstance().showToast(mContext, "成功复制到剪贴板");
                    dialog.dismiss();
                }
            });
            dialog.btn_2_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reloads the login state before replying. A stored user whose is_login is 0
                    // is sent to LoginActivity; a missing user row does not block the reply.
                    getSessionIdAndToken();
                    dialog.dismiss();
                    if (user != null && user.is_login == 0) {
                        Toast.makeText(mContext, "请登录后评论", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }

                    replyId = info.replyId;
                    passiveReplyName = info.userName;
                    passiveReplyId = info.userId;
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    mCommentListInterface.replyComment(info);
                }
            });
            dialog.btn_3_Listener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores this comment as the report target, then opens the report dialog with
                    // nothing selected. The action dialog stays open until the report response
                    // closes it.
                    replyId = info.replyId;
                    setReportSelectFalse();
                    mListrReportCode.clear();
                    mDialogReport.show();
                }
            });
        }
    }

    /**
     * Holds the row views for R.layout.item_deliciouscomment; CommonAdapter receives this class in
     * initView and passes instances to mHandleCallBackListComment.
     */
    public static class ViewHolderListComment {
        com.teltavia.basecomponet.customview.CircleImageView ivheaderImg;
        TextView tvuserName;
        TextView tvcommentTime;
        TextView tvpraise;
        TextView tvcontent;
        TextView tvreplyCount;
        ImageView ivdoPraise;
        ImageView ivCommentImage;
        ImageView ivCommentImageReply;
        TextView tvpassiveReplyContent;
        TextView tvcommentlocation;
        LinearLayout llSeePicture;
        LinearLayout llReplyComment;
        LinearLayout llclickzan;
        LinearLayout llcommentlocation;
        RelativeLayout rl_integral_container;
        LinearLayout llpassiveReplyview;
        TextView tv_level_count_detail;
        ImageView iv_integral_level_detail;
        TextView ipTv;
    }


    /**
     * 设置举报button不被选中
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
     * Posts with flag 4 and sends typecollect as type, so the action requested depends on the
     * state loaded by the detail response. The given image view is updated by the response.
     */
    private void getDataCollect(boolean isAdd, String title, String comemntId, ImageView imageView, String columnsId) {
        noNetNote();

        RequestParams requestParams = new RequestParams(Net.URL + "collect.html");

        requestParams.addBodyParameter("appId", Configs.appId);
        requestParams.addBodyParameter("sessionId", sessionId);
        requestParams.addBodyParameter("token", token);
        requestParams.addBodyParameter("type", typecollect);
        requestParams.addBodyParameter("columnsId", columnsId);
        requestParams.addBodyParameter("title", title);
        requestParams.addBodyParameter("sourceId", comemntId);
        requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType);
        RequestParams params = HttpsUtils.setXtuilsHttps(requestParams);

        CallBack callBack = new CallBack(isAdd, 4, imageView, null, null);
        x.http().post(params, callBack);
    }

    /**
     * 广播通知问政详情评论有变化
     */
    private void sendBoradCastComment(long politicsId) {
        Intent intent = new Intent(Configs.POLITICS_VIEW_DETAIL);
        intent.putExtra("politicsFlag", "BrowseComment");
        intent.putExtra("politicsId", politicsId);
        mContext.sendBroadcast(intent);
    }
}
