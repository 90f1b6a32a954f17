/*
 * Shows the user's own submissions in two swipeable tabs. Each tab is a MySendTopicFragment for
 * one column code, and its title is taken from titles at the same position. Linking the TabLayout
 * to the ViewPager keeps tab taps and page swipes in step.
 */
package com.teltavia.qijiang.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.fragement.MySendTopicFragment;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationActivity extends AppCompatActivity {

    ImageView im_back;
    TabLayout tab_layout;
    ViewPager vp;
    /**
     * Indexed by page position, so the order must match fragments: 0 is FIND_SHOOT_PLF and 1 is
     * FIND_PLF.
     */
    String[] titles = new String[]{"我的随手拍", "我的爆料"};
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invitation);

        im_back = (ImageView) findViewById(R.id.im_back);
        tab_layout = (TabLayout) findViewById(R.id.tab_layout);
        vp = (ViewPager) findViewById(R.id.vp);
        im_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon behaves exactly like the system back key.
                onBackPressed();
            }
        });

        fragments = new ArrayList<>();
        fragments.add(MySendTopicFragment.getInstance("FIND_SHOOT_PLF"));
        fragments.add(MySendTopicFragment.getInstance("FIND_PLF"));


        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(myPagerAdapter);
        // Called after the adapter is set, so the tabs are created from the adapter's page titles.
        tab_layout.setupWithViewPager(vp);

    }

    /**
     * Serves the prebuilt fragments list. getCount follows the list size, so titles needs at least
     * that many entries.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter calls this only when its manager
            // has no fragment for that position yet.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
