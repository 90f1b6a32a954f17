/*
 * Shortens a TextView's text to a maximum number of lines while drawing, using a list of praise
 * entries so the cut falls between whole nicknames. Once setTvMaxLines gives a positive count,
 * each onDraw reads from the layout where the last allowed line ends. If the text runs past that
 * point, a shorter text is built and applied with setText. With entries present, the cut goes
 * after the last nickname that still leaves room for the suffix, which is "等觉得很赞" when
 * haveShowMore is true and "..." otherwise. With no entries, four characters are dropped and
 * "...." is appended.
 */
package com.teltavia.qijiang.find.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.teltavia.qijiang.find.dataclass.PraisesAndCommentDatasInfo;

import java.util.ArrayList;

/** 按最大行数截断显示点赞列表的文本框
 */
public class TextViewSpinnerView extends AppCompatTextView {  
    private Paint mTextPaint;  
    private float mMaxTextSize;  
    /**
     * Zero or less leaves the text untouched, because onDraw only truncates when this is positive.
     */
    private int maxLines = 0; //最大行数 
    private float mMinTextSize = 8; //字体大小 

    private ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass; //点赞条目数组
    /**
     * Chooses the suffix and how much room is reserved for it: true appends "等觉得很赞" and keeps 5
     * characters free, false appends "..." and keeps 3.
     */
    private boolean haveShowMore = true; //展开或收缩

    public void setHaveShowMore(boolean haveShowMore) {
		this.haveShowMore = haveShowMore;
	}

	public void setmDianZanViewDataClass(ArrayList<PraisesAndCommentDatasInfo> mDianZanViewDataClass) {
		this.mDianZanViewDataClass = mDianZanViewDataClass;
	}
    
	public void setTvMaxLines(int maxLines) {  
        this.maxLines = maxLines;  
    }  
    
    public TextViewSpinnerView(Context context) {  
        super(context);   
        initialise();
    }    
    
    public TextViewSpinnerView(Context context, AttributeSet attrs) {  
        super(context, attrs);   
        initialise();
    }  
    
    public TextViewSpinnerView(Context context, AttributeSet attrs, int defStyle) {  
        super(context, attrs, defStyle);   
        initialise();
    }
    
    /*
     * TextView加载完成后，调用onDraw方法进行绘制
     */
    @Override  
    protected void onDraw(Canvas canvas) {	    	
    	super.onDraw(canvas);
    	
        //如果设置了maxLines
        if(maxLines > 0){
        	CharSequence text = getText();   
            int lineCount = getLayout().getLineCount();  
            int textLengthCurrent = 0;
            
            if(maxLines < lineCount){
            	// getLineVisibleEnd takes a zero-based line index, so maxLines-1 is the last
            	// allowed line. When the text has fewer lines than maxLines, the last real line is
            	// used instead.
            	textLengthCurrent = getLayout().getLineVisibleEnd(maxLines-1);
            }else{
            	textLengthCurrent = getLayout().getLineVisibleEnd(lineCount-1);
            }
            
            //文本总长度大于最后可见行最多展示的字数
            if(text.length() > textLengthCurrent){   
            	SpannableStringBuilder s = new SpannableStringBuilder();  
            	//通过赞列表信息拼接展示文字
                if(mDianZanViewDataClass != null && mDianZanViewDataClass.size()>0){
                	if(haveShowMore){
                		
                		int textLengthNow = 0;
                		for (int i = 0;i < mDianZanViewDataClass.size(); ++i) {
                			//用作计算超过一行时，展开的真正字数
                			if(((mDianZanViewDataClass.get(i).nickName+", ").length()+textLengthNow+5) >= textLengthCurrent){
                				textLengthCurrent = textLengthNow;
                				break;
                			}
                			textLengthNow += (mDianZanViewDataClass.get(i).nickName+", ").length();
                		}
                		s.append(text.subSequence(0, textLengthCurrent)).append("等觉得很赞");  
                	}else{
                		int textLengthNow = 0;
                		for (int i = 0;i < mDianZanViewDataClass.size(); ++i) {
                			//用作计算超过一行时，展开的真正字数
                			if(((mDianZanViewDataClass.get(i).nickName+", ").length()+textLengthNow+3) >= textLengthCurrent){
                				textLengthCurrent = textLengthNow;
                				break;
                			}
                			textLengthNow += (mDianZanViewDataClass.get(i).nickName+", ").length();
                		}
                		s.append(text.subSequence(0, textLengthCurrent)).append("...");    
                	}
                	
                	
                }else{
                	// Without entries the cut ignores name boundaries, and the last four visible
                	// characters are replaced by four dots so the length stays at the visible end.
                	s.append(text.subSequence(0, textLengthCurrent-4)).append("....");
                }
                
                refitText(s.toString(), this.getHeight());
                // After a truncating draw, the view holds only the shortened text, because setText
                // replaces the full text.
                setText(s);  
            }        
        }
    }
    


	@Override  
    protected void onTextChanged(final CharSequence text, final int start,  final int lengthBefore, final int lengthAfter) {  
        super.onTextChanged(text, start, lengthBefore, lengthAfter);  
        refitText(text.toString(), this.getHeight());  
    }  
  
    @Override  
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {  
        if (h != oldh) {  
            refitText(this.getText().toString(), h);  
        }  
    }  
  
    //px转sp
    public static float px2sp(Context context, float pxValue) {  
        // scaledDensity includes the user's font scale, so for example 24px at a scaledDensity of
        // 2.0 gives 12sp.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;  
        return pxValue / fontScale;  
    }  
    
    private void initialise() {   
    	mTextPaint = new TextPaint();  
    	// Copies the view's current paint settings into a separate TextPaint and records the
    	// starting text size.
    	mTextPaint.set(this.getPaint());  
        mMaxTextSize = this.getTextSize();  
    }  
    
    @Override  
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){
    	super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }  
  
    private void refitText(String text, int textHeight) {   	
    }  

    
}
