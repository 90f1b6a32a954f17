/*
 * Shows a list of entries as one comma-separated line of nicknames in a custom text child, with
 * each nickname a clickable span that passes its entry to the registered OnDianZanCallBack.
 * setTopNameAndContentData stores the list and callback, applies the line cap from showMaxLines,
 * and builds the spans through addClickPart. The line cap is read only during that call, so
 * setShowMaxLines must run first. The colours are read again whenever a span redraws or is
 * clicked.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;

import java.util.ArrayList;

public class FindTopNameAndContentView extends LinearLayout {

    private Context context;
    private TextViewSpinnerView textView;
    private OnDianZanCallBack onDianZanCallBack;
    private ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass;

    /**
     * Opaque blue (ARGB) for the nickname spans and, through getTextView, for the child's base
     * text.
     */
    private int showTextColor=0xff107cee;
    private int textViewClickBg=0xffaaaaaa;
    /**
     * Line cap for the text; zero or below leaves the text unlimited.
     */
    private int showMaxLines=3;

    public void setShowMaxLines(int showMaxLines) {
        this.showMaxLines = showMaxLines;
    }

    public void setTextViewClickBg(int textViewClickBg) {
        this.textViewClickBg = textViewClickBg;
    }

    public void setShowTextColor(int showTextColor) {
        this.showTextColor = showTextColor;
    }

    public FindTopNameAndContentView(Context context) {
        super(context);
        initData(context);
    }

    public FindTopNameAndContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public FindTopNameAndContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * There is no colour override here, so unspanned text such as the commas keeps the
     * showTextColor value that was in effect when the child was created.
     */
    private void initData(Context context) {
        this.context=context;
        textView = getTextView(context);
    }

    /**
     * A null or empty list leaves the earlier text unchanged. The list is passed to the text child
     * only when the line cap is positive, and the show-more state is always switched off.
     */
    public void setTopNameAndContentData(ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass, OnDianZanCallBack onDianZanCallBack) {
        this.mDianZanViewDataClass=mDianZanViewDataClass;
        this.onDianZanCallBack=onDianZanCallBack;
        if(mDianZanViewDataClass!=null&&mDianZanViewDataClass.size()>0){
            if (textView == null){
                textView = getTextView(context);
            }
            if(showMaxLines>0){
                textView.setMaxLines(showMaxLines);
                textView.setTvMaxLines(showMaxLines);
                textView.setmDianZanViewDataClass(mDianZanViewDataClass);
            }
            textView.setHaveShowMore(false);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(addClickPart(context,textView,mDianZanViewDataClass), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Uses the same layout as the praise list: a leading space, then names joined with ', '. For
     * Ann and Bo the text is ' Ann, Bo', and the spans cover 1 to 4 and 6 to 8.
     */
    private SpannableStringBuilder addClickPart(Context context, final TextView textView, final ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass) {
        ImageSpan span = new ImageSpan(context, R.drawable.icon_iszan);
        SpannableString spanString = new SpannableString(" ");
        spanString.setSpan(null, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanString);
        if(mDianZanViewDataClass!=null&&mDianZanViewDataClass.size()>0){
            StringBuilder sNameList=new StringBuilder();
            for(int i=0;i<mDianZanViewDataClass.size();i++){
                sNameList.append(mDianZanViewDataClass.get(i).nickName+", ");
            }
            // Cuts off the trailing ', '.
            String subString = sNameList.substring(0,sNameList.lastIndexOf(", ")).toString();
            ssb.append(subString);
            // 默认用逗号分割，逐个累加计算每个昵称的起始位置
            int startPosition = 0;
            for(int i = 0; i < mDianZanViewDataClass.size(); i++) {
                final int finalI = i;
                final String nickName=mDianZanViewDataClass.get(finalI).nickName;
                subString.indexOf(nickName);
                int length=spanString.length();
                // Name i starts where name i-1 started, plus that name's length, plus two for the
                // separator. The first name starts at 1, after the leading space.
                if(finalI<1){
                    startPosition+=1;
                }else{
                    startPosition+=(mDianZanViewDataClass.get(finalI-1).nickName.length()+spanString.length()+1);
                }
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 点击之后更换高亮
                        textView.setHighlightColor(showTextColor);
                        if(onDianZanCallBack!=null){
                            onDianZanCallBack.dianZanCallBack(mDianZanViewDataClass.get(finalI));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(showTextColor);
                        // The later call takes effect, leaving textViewClickBg as the press
                        // highlight.
                        textView.setHighlightColor(showTextColor);
                        textView.setHighlightColor(textViewClickBg);
                        // 去掉下划线
                        ds.setUnderlineText(false);
                        ds.clearShadowLayer();
                    }
                }, startPosition, nickName.length()+startPosition, 0);
            }
        }
        return ssb;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Adds a new child on each call; it runs from initData and again only if textView is null. The
     * colour is set before the child is added, using the current showTextColor.
     */
    private TextViewSpinnerView getTextView(Context context) {
        textView = new TextViewSpinnerView(context);
        textView.setTextColor(showTextColor);
        addView(textView);
        return textView;
    }

    /**
     * Receives the entry whose nickname was clicked.
     */
    public interface OnDianZanCallBack{
        void dianZanCallBack(PraisesAndCommentDatasInfo praisesAndCommentDatasInfo);
    }

}
