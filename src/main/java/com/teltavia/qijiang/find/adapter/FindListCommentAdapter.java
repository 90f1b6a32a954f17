/*
 * Turns a list of CommentsDatasInfo into rows, each a TextView showing the commenter, an optional
 * reply target and the content. getView builds HTML in which each part is an anchor with a fixed
 * href of "name", "toName" or "content". It parses that HTML and then swaps every resulting
 * URLSpan for a FeedTextViewURLSpan over the same range. Those spans colour the names and, on tap,
 * turn the href back into a call on OnFindCommentCallBack: the names open a zone, and the content
 * opens the comment action, as does a tap on the row's outer layout.
 */
package com.teltavia.qijiang.find.adapter;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.basecomponet.config.ConfigsKt;
import com.teltavia.qijiang.R;
import com.teltavia.qijiang.find.dataclass.CommentsDatasInfo;
import com.teltavia.qijiang.find.dataclass.MomentsParamsDataLisInfo;

import java.util.ArrayList;

public class FindListCommentAdapter extends BaseAdapter{

    private Context context;

    /**
     * Held by reference; getView and the spans read entries from it when a row is bound and again
     * when it is tapped, so a visible row's position must still be valid in the list.
     */
    private ArrayList<CommentsDatasInfo> mCommentsDatasInfo;
    public FindListCommentAdapter(Context context, ArrayList<CommentsDatasInfo> mCommentsDatasInfo,
                                  OnFindCommentCallBack onFindCommentCallBack) {
        this.context = context;
        this.onFindCommentCallBack = onFindCommentCallBack;
        this.mCommentsDatasInfo = mCommentsDatasInfo;
    }

    public interface OnFindCommentCallBack{
        void OnGoToCommentCallBack(CommentsDatasInfo mComments);
        void OnGoToZone(MomentsParamsDataLisInfo mMomentsParamsDataLisInfo);
    }

    private OnFindCommentCallBack onFindCommentCallBack;

    /**
     * 被回复者名字的字体色
     */
    private int nameTextColor = -15696658;

    /**
     * 评论者名字的字体色
     */
    private int toNameTextColor = -15696658;

    /**
     * 评论内容的文字颜色
     */

    private int contentTextColor = -0x666667;

    /**
     * 点击文字的背景颜色
     */

    private int clickTextBg = -0x555556;

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list, which lets BaseDelegate.setShowCommentAdapter hide
        // the view.
        return mCommentsDatasInfo != null && mCommentsDatasInfo.size() != 0 ? mCommentsDatasInfo.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the comment, so callers that need the entry must
        // index the list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // View-holder reuse: a new row is inflated and its three views are cached in the tag,
        // while a recycled row reuses them. Every property set below must therefore be set on each
        // bind.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.friend_comment_item_layout, parent, false);
            holder = new ViewHolder();
            holder.txt_comment = (TextView) view.findViewById(R.id.txt_comment);
            holder.ll_txt_comment = (LinearLayout) view.findViewById(R.id.ll_txt_comment);
            holder.ipTv = (TextView) view.findViewById(R.id.ipTv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // The first row gets extra top padding (14 instead of 0); the values are raw pixels, as
        // setPadding takes them.
        if (position == 0){
            holder.txt_comment.setPadding(14, 14, 14, 10);
        }else {
            holder.txt_comment.setPadding(14, 0, 14, 10);
        }

        if (mCommentsDatasInfo != null && mCommentsDatasInfo.size() != 0) {
            ConfigsKt.INSTANCE.isShowIpView(holder.ipTv,mCommentsDatasInfo.get(position).ipLocal);
            // Each anchor's href is a fixed keyword, not a real link; it survives parsing only to
            // tell the replacement span which part was tapped. Only the user text is escaped, so
            // the keywords and markup stay intact.
            StringBuilder mStringBuilder = new StringBuilder();
            // 用户文本先转义，避免被当作 HTML 解析
            mStringBuilder.append("<font color='#1468a3'><a style=\"text-decoration:none;\" href='name'>"
                    + htmlEncode(mCommentsDatasInfo.get(position).userName) + "</a></font>");

            // With a passiveReplyName the line reads name, 回复, reply name, then ": content";
            // without one it reads name, then ": content".
            if (!TextUtils.isEmpty(mCommentsDatasInfo.get(position).passiveReplyName)) {
                mStringBuilder.append("回复");
                mStringBuilder.append("<font color='#784512'><a style=\"text-decoration:none;\" href='toName'>"
                        + htmlEncode(mCommentsDatasInfo.get(position).passiveReplyName) + " </a></font>");
                mStringBuilder.append("<font color='#784512'><a style=\"text-decoration:none;\" href='content'>: " + htmlEncode(mCommentsDatasInfo.get(position).content) + "  </a></font>");
            } else {
                mStringBuilder.append("<font color='#784512'><a style=\"text-decoration:none;\" href='content'>: " + htmlEncode(mCommentsDatasInfo.get(position).content) + "  </a></font>");
            }
            holder.txt_comment.setText(Html.fromHtml(mStringBuilder.toString()));
            // Makes the spans tappable. It is set before the cast to Spannable below, which needs
            // the TextView to hold its text as a Spannable.
            holder.txt_comment.setMovementMethod(LinkMovementMethod.getInstance());
            holder.ll_txt_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFindCommentCallBack != null){
                        onFindCommentCallBack.OnGoToCommentCallBack(mCommentsDatasInfo.get(position));
                    }
                }
            });

            CharSequence text = holder.txt_comment.getText();
            int ends = text.length();
            Spannable sp = (Spannable) holder.txt_comment.getText();
            URLSpan[] urls = sp.getSpans(0, ends, URLSpan.class);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            // The copy drops every span, including the colour spans from the font tags, and only
            // the custom spans are added back at the same ranges. The final colours therefore come
            // from updateDrawState and setTextColor, not from the HTML.
            style.clearSpans();
            for (URLSpan url : urls) {
                // Each span gets the href, the position and the TextView; onClick reads the entry
                // by position from the adapter's list.
                FeedTextViewURLSpan myURLSpan = new FeedTextViewURLSpan(position, url.getURL(),
                        context,mCommentsDatasInfo.get(position).content,mCommentsDatasInfo.get(position).passiveReplyImageUrl,mCommentsDatasInfo.get(position).passiveReplyContent,holder.txt_comment);
                style.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.txt_comment.setText(style);

            holder.txt_comment.setTextColor(contentTextColor);

        }
        return view;
    }

    /**
     * Escapes markup characters in user text, such as < and &, so they display literally; null
     * passes through as null.
     */
    private static String htmlEncode(String text) {
        return text == null ? null : TextUtils.htmlEncode(text);
    }

    class ViewHolder {
        TextView txt_comment;
        LinearLayout ll_txt_comment;
        TextView ipTv;
    }

    /**
     * Replaces a parsed URLSpan so that taps go to the callback instead of opening a URL.
     */
    private class FeedTextViewURLSpan extends ClickableSpan {

        private String clickString;
        private Context context;
        private int position;
        private String name;
        private String toName;
        private String content;
        private TextView textView;

        public FeedTextViewURLSpan(int position, String clickString,
                                   Context context,String name,String toName,String content,TextView textView) {
            this.clickString = clickString;
            this.context = context;
            this.position = position;
            this.name = name;
            this.toName = toName;
            this.content = content;
            this.textView = textView;
        }

        /**
         * Drops the underline. "toName" is drawn in nameTextColor and "name" in toNameTextColor,
         * while "content" keeps the paint's colour, which is the contentTextColor set on the
         * TextView. Of the two highlight calls, the clickTextBg one is the setting that remains.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            if (clickString.equals("toName")) {
                ds.setColor(nameTextColor);
            } else if (clickString.equals("name")) {
                ds.setColor(toNameTextColor);
            }
            textView.setHighlightColor(0xff000000);
            textView.setHighlightColor(clickTextBg);
            ds.setUnderlineText(false);
            ds.clearShadowLayer();
        }


        @Override
        public void onClick(View widget) {
            // Resets the highlight, then lets the href choose the target. Both name cases build a
            // minimal MomentsParamsDataLisInfo for OnGoToZone: the reply target gets only an id
            // and a name, and the commenter also gets headerImg as the avatar.
            textView.setHighlightColor(0xff000000);
            if (clickString.equals("toName")) {
                MomentsParamsDataLisInfo mMomentsParamsDataLisInfo = new MomentsParamsDataLisInfo();
                mMomentsParamsDataLisInfo.userId = mCommentsDatasInfo.get(position).passiveReplyUserId;
                mMomentsParamsDataLisInfo.userNickname = mCommentsDatasInfo.get(position).passiveReplyName;
                onFindCommentCallBack.OnGoToZone(mMomentsParamsDataLisInfo);
            } else if (clickString.equals("name")) {
                MomentsParamsDataLisInfo mMomentsParamsDataLisInfo = new MomentsParamsDataLisInfo();
                mMomentsParamsDataLisInfo.userId = mCommentsDatasInfo.get(position).userId;
                mMomentsParamsDataLisInfo.userNickname = mCommentsDatasInfo.get(position).userName;
                mMomentsParamsDataLisInfo.userAvatar = mCommentsDatasInfo.get(position).headerImg;
                onFindCommentCallBack.OnGoToZone(mMomentsParamsDataLisInfo);
            } else if (clickString.equals("content") && onFindCommentCallBack != null) {
                onFindCommentCallBack.OnGoToCommentCallBack(mCommentsDatasInfo.get(position));
            }

        }
    }

}
