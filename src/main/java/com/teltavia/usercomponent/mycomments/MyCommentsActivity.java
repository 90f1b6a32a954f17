/*
 * Hosts the user's comment lists in two swipeable pages under a sliding tab bar. onCreate inflates
 * the layout, then initView finds the tab bar and pager before initTabAndVP wires them together,
 * so both views exist before the adapter is attached.
 */
package com.teltavia.usercomponent.mycomments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.teltavia.basecomponet.base.BaseActivity;
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter;
import com.teltavia.basecomponet.customview.XHLViewPager;
import com.teltavia.usercomponent.R;

import java.util.ArrayList;
import java.util.List;

public class MyCommentsActivity extends BaseActivity {
    private SlidingTabLayout mMainTab;
    private XHLViewPager mMainVp;
    private FragmentViewPagerAdapter mVPAdapter;
    /**
     * Tab titles, matched by index to the pages built in initTabAndVP: the first title goes with
     * the type 1 fragment, the second with type 2.
     */
    private final String[] titleArr = {"发出的评论", "收到的评论"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_comments_activity_layout);
        initView();
    }

    private void initView() {
        mMainTab = (SlidingTabLayout) findViewById(R.id.mainTab);
        mMainVp = (XHLViewPager) findViewById(R.id.mainVp);
        initTabAndVP();
    }

    private void initTabAndVP() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MyCommentsDetailFragment.newInstance(1));
        fragmentList.add(MyCommentsDetailFragment.newInstance(2));
        mVPAdapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        mMainVp.setAdapter(mVPAdapter);
        mMainTab.setViewPager(mMainVp,titleArr);
    }
}
