/*
 * Renders a list of praise entries as one comma-separated line of nicknames inside a single custom
 * text child, where each nickname is its own clickable span. setDianData stores the list and
 * callback, applies the line limit, then builds the spannable text through addClickPart. A click
 * on a nickname passes the matching entry to the registered OnDianZanCallBack. The colour fields
 * are read each time a span is drawn, so later setter calls take effect on the next redraw.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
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

public class FindDianZanView extends LinearLayout {

    private Context context;
    private TextViewSpinnerView textView;
    private OnDianZanCallBack onDianZanCallBack;
    private ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass;

    /**
     * Opaque grey (ARGB) for the nickname spans; it is also the child's first text colour, which
     * initData then replaces with a resource colour.
     */
    private int showTextColor=0xff999999;
    /**
     * Highlight colour shown behind a pressed span; updateDrawState applies it on every draw.
     */
    private int textViewClickBg=0xffaaaaaa;
    /**
     * Drawable resource id for the praise icon; each setDianData call replaces it.
     */
    private int showPraiseIcon=R.drawable.icon_iszanay;

    public void setTextViewClickBg(int textViewClickBg) {
        this.textViewClickBg = textViewClickBg;
    }

    public void setShowTextColor(int showTextColor) {
        this.showTextColor = showTextColor;
    }

    public FindDianZanView(Context context) {
        super(context);
        initData(context);
    }

    public FindDianZanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context);
    }

    public FindDianZanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData(context);
    }

    /**
     * Creates and attaches the text child once. The resource colour set here becomes the colour of
     * text outside the spans, while the spans keep showTextColor.
     */
    private void initData(Context context) {
        this.context=context;
        textView = getTextView(context);
        textView.setTextColor(ContextCompat.getColor(context,R.color.topic_textcolor));
    }

    /**
     * A null or empty list only updates the stored fields, and the previous text and spans stay on
     * screen. With isLimit the text is capped at two lines; otherwise the show-more state is
     * turned off. LinkMovementMethod must be set so the spans can receive clicks.
     */
    public void setDianData(boolean isLimit, int showPraiseIcon,ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass, OnDianZanCallBack onDianZanCallBack) {
        this.mDianZanViewDataClass=mDianZanViewDataClass;
        this.onDianZanCallBack=onDianZanCallBack;
        this.showPraiseIcon=showPraiseIcon;
        if(mDianZanViewDataClass!=null&&mDianZanViewDataClass.size()>0){
            // Recreates and attaches the child if the field was cleared; initData normally has set
            // it already.
            if (textView == null){
                textView = getTextView(context);
            }
            if(isLimit){
                textView.setTvMaxLines(2);
                textView.setMaxLines(2);
            }else{
                textView.setHaveShowMore(false);
            }
            textView.setmDianZanViewDataClass(mDianZanViewDataClass);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setText(addClickPart(context,isLimit,textView,mDianZanViewDataClass), TextView.BufferType.SPANNABLE);
        }
    }

    /**
     * Builds a leading space followed by the nicknames joined with ', ', then places one
     * ClickableSpan over each nickname. Offsets come from adding up lengths instead of searching,
     * so a repeated nickname still gets its own span. For Ann and Bo the text is ' Ann, Bo': Ann
     * covers 1 to 4, and Bo starts at 1 + 3 + 1 + 1 = 6 and covers 6 to 8.
     */
    private SpannableStringBuilder addClickPart(Context context, boolean isLimit, final TextView textView, final ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass) {
        ImageSpan span = new ImageSpan(context, showPraiseIcon);
        SpannableString spanString = new SpannableString(" ");
        spanString.setSpan(null, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanString);
        if(mDianZanViewDataClass!=null&&mDianZanViewDataClass.size()>0){
            StringBuilder sNameList=new StringBuilder();
            for(int i=0;i<mDianZanViewDataClass.size();i++){
                sNameList.append(mDianZanViewDataClass.get(i).nickName+", ");
            }
            // Drops the trailing ', ' added after the last name.
            String subString = sNameList.substring(0,sNameList.lastIndexOf(", ")).toString();
            ssb.append(subString);
            // 默认用逗号分割，逐个累加计算每个昵称的起始位置
            int startPosition = 0;
            for(int i = 0; i < mDianZanViewDataClass.size(); i++) {
                final int finalI = i;
                final String nickName=mDianZanViewDataClass.get(finalI).nickName;
                subString.indexOf(nickName);
                int length=spanString.length();
                // The first name starts after the leading space. Each later start skips the
                // previous name, the one-character span string and one more character, which
                // together match the two-character ', ' separator.
                if(finalI<1){
                    startPosition+=1;
                }else{
                    startPosition+=(mDianZanViewDataClass.get(finalI-1).nickName.length()+spanString.length()+1);
                }
                ssb.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // 点击之后更换高亮
                        textView.setHighlightColor(Color.BLACK);
                        // finalI is captured so each span reports the entry at its own index.
                        if(onDianZanCallBack!=null){
                            onDianZanCallBack.dianZanCallBack(mDianZanViewDataClass.get(finalI));
                        }
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // The second call wins, so the press highlight ends up as textViewClickBg
                        // whenever the span is drawn.
                        textView.setHighlightColor(Color.BLACK);
                        textView.setHighlightColor(textViewClickBg);
                        ds.setColor(showTextColor);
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
     * Each call adds another child to this layout, so it should run once per view. The new child
     * is stored in the field and also returned.
     */
    private TextViewSpinnerView getTextView(Context context) {
        textView = new TextViewSpinnerView(context);
        textView.setTextColor(showTextColor);
        textView.setTextSize(14);
        textView.setIncludeFontPadding(false);
        textView.setLineSpacing(10f, 1f);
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
