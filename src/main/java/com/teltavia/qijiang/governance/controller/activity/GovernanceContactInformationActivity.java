/*
 * Collects the user's contact details in a multi-line field, saves them on confirmation and
 * returns RESULT_OK. onCreate binds the views before initData, so the field exists when it is
 * prefilled from the "creatorPhone" extra. The field's touch listener uses canVerticalScroll to
 * keep drag gestures inside the field while its text can scroll. onClick either leaves the screen
 * or hands off to checkIsEmplty, which stores the trimmed text under "contactInformation" before
 * finishing.
 */
package com.teltavia.qijiang.governance.controller.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.util.SPreferencesmyy;

public class GovernanceContactInformationActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout mGovernanceActivityContactInformation;
    private LinearLayout mTitle;
    private LinearLayout mLlBack;
    private ImageView mIvBack;
    private TextView mTvClose;
    private TextView mTvTopTitle;
    private TextView mTvRight;
    private View mLine;
    private RelativeLayout mRlContactImg;
    private TextView mTextviewMarkedWords;
    private EditText mPoliticsIssueEtDescribe;
    private TextView mPoliticsContactFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.governance_activity_contact_information);
        initView();
        initData();
    }

    private void initData() {
        String phone = getIntent().getStringExtra("creatorPhone");
        // A null or empty extra leaves the field as the layout defines it.
        if (null != phone && !phone.equals("")) {
            mPoliticsIssueEtDescribe.setText(phone);
        }

    }

    private void initView() {
        mGovernanceActivityContactInformation = (RelativeLayout) findViewById(R.id.governance_activity_contact_information);
        mTitle = (LinearLayout) findViewById(R.id.title);
        mLlBack = (LinearLayout) findViewById(R.id.ll_back);
        mLlBack.setOnClickListener(this);
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvTopTitle = (TextView) findViewById(R.id.tv_top_title);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        mLine = findViewById(R.id.line);
        mRlContactImg = (RelativeLayout) findViewById(R.id.rl_contact_img);
        mTextviewMarkedWords = (TextView) findViewById(R.id.textview_marked_words);
        mPoliticsIssueEtDescribe = (EditText) findViewById(R.id.politics_issue_et_describe);
        mPoliticsIssueEtDescribe.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.politics_issue_et_describe) {
                    // While the text can scroll, the parent is asked not to intercept, so a drag
                    // scrolls the field instead of the surrounding layout; ACTION_UP releases that
                    // claim. Returning false lets the EditText still handle every event itself,
                    // such as cursor placement.
                    if (canVerticalScroll(mContext, mPoliticsIssueEtDescribe)) {  // 处理监听事件
                        v.getParent()
                                .requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent()
                                    .requestDisallowInterceptTouchEvent(
                                            false);
                        }
                    }
                }
                return false;
            }
        });
        mPoliticsContactFinish = (TextView) findViewById(R.id.politics_contact_finish);
        mPoliticsContactFinish.setOnClickListener(this);
    }


    /**
     * Compares the text layout's height with the field's visible height inside its compound
     * padding. Example: content 500 px and visible 300 px give a difference of 200; at scrollY 0
     * the test 0 < 199 is true, so the field can scroll. With content 250 px the difference is
     * -50; scrollY 0 fails both tests, so the result is false.
     */
    private boolean canVerticalScroll(BaseActivity mContext, EditText mPoliticsIssueEtDescribe) {
        //滚动的距离
        int scrollY = mPoliticsIssueEtDescribe.getScrollY();
        //控件内容的总高度
        int scrollRange = mPoliticsIssueEtDescribe.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = mPoliticsIssueEtDescribe.getHeight() - mPoliticsIssueEtDescribe.getCompoundPaddingTop() - mPoliticsIssueEtDescribe.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area leaves nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                // The keyboard is hidden before finishing so it does not stay up over the previous
                // screen. Back also reports RESULT_OK, the same code a save returns.
                InputMethodManager imm4 = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm4.isActive()) {
                    imm4.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                setResult(RESULT_OK);
                this.finish();
                break;
            case R.id.politics_contact_finish:
                checkIsEmplty();
                break;
        }

    }

    private void checkIsEmplty() {
        String data = mPoliticsIssueEtDescribe.getText().toString().trim();
        // Because the text is trimmed first, whitespace-only input counts as empty: a toast is
        // shown and the screen stays open.
        if (data.isEmpty()) {
            this.showToast("请输入您的联系方式");
            return;
        } else {
            // No data is put into the result intent, so the saved value is available to other
            // screens only through this stored key.
            SPreferencesmyy.setData(mContext, "contactInformation", data);
            setResult(RESULT_OK);
            this.finish();
        }
    }
}
