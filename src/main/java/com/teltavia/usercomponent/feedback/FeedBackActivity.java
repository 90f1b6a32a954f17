/*
 * Shows feedback as two swipeable pages under a sliding tab bar. Page 0 is a FeedBackFragment in
 * form mode for submitting a message. Page 1 is one in list mode, showing earlier feedback and
 * replies.
 */
package com.teltavia.usercomponent.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter;
import com.teltavia.usercomponent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈界面
 */

public class FeedBackActivity extends BaseActivity {

    private SlidingTabLayout mMainTab;
    private RecyclerView mMainRc;
    private ViewPager mVp;

    private FragmentViewPagerAdapter mVPAdapter;
    /**
     * Titles are paired with pages by index, so their order and count must match the fragments
     * list built in initTabAndVP.
     */
    private String[] titleArr = {"我要留言","反馈结果"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_layout);
        initView();
    }

    private void initView() {
        mMainTab = (SlidingTabLayout) findViewById(R.id.mainTab);
        mMainRc = (RecyclerView) findViewById(R.id.mainRc);
        mVp = (ViewPager) findViewById(R.id.mainVp);
        initTabAndVP();
    }

    private void initTabAndVP() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FeedBackFragment.newInstance(0));
        fragments.add(FeedBackFragment.newInstance(1));
        mVPAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(),fragments);
        mVp.setAdapter(mVPAdapter);
        // The tab bar is bound after the adapter is set, so it can read the page count from the
        // pager.
        mMainTab.setViewPager(mVp,titleArr);

    }
}
