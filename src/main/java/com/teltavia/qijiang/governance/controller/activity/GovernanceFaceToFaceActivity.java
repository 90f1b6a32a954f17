/*
 * Hosts two pages of GovernanceFaceToFaceOfficeFragment, built with 0 and 1, in a ViewPager under
 * two tab labels. onCreate must run initView, then initFragment, then initData: the views must
 * exist before they are touched, and fragmentList must be full before the adapter is built from
 * it. Tapping a label moves the pager. Each page change calls changeTvStatus to recolor the labels
 * and swap the underline, so swipes and taps end in the same tab state. If the network is down at
 * start, the pages are hidden behind an error view.
 */
package com.teltavia.qijiang.governance.controller.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceFaceToFaceOfficeFragment;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

public class GovernanceFaceToFaceActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @ID( "icErrorView" )
    private RelativeLayout icErrorView;//网络异常空白页
    /**
     * Index 0 is the office page and index 1 the county page, the same positions used by onClick
     * and changeTvStatus.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private TextView mTvTopTitle;
    private ImageView mTvMainSearch;
    private TextView mTvRight;
    private RelativeLayout mRlMyPolitics;
    private LinearLayout mLinFlag;
    private LinearLayout mLlBack;
    private ImageView mIvBack;
    private TextView mTvClose;
    private GovernanceFaceToFaceOfficeFragment mGovernanceFaceToFaceOfficeFragment;
    private ViewPager mGovernanceFaceToFaceViewpage;
    private TabFragmentPagerAdapter politicsViewPageAdapter;
    private GovernanceFaceToFaceOfficeFragment mGovernanceFaceToFaceOfficeFragment1;
    private TextView mGovernanceFacetofaceTvOffice;
    private TextView mGovernanceFacetofaceTvCounty;
    private LinearLayout mLldaynighmode;
    private ImageView mIvblankNoMyReadileShoot;
    private LinearLayout mLlblankNoMyReadileShoot;
    private LinearLayout mLltopbar;
    private View line_left;
    private View line_right;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.governance_activity_face_to_face );
        initView();
        initFragment();
        initData();


    }

    private void initData() {
        // The listener is attached after setCurrentItem(0), so it does not fire for the first
        // page. The office highlight and the hidden right underline are therefore set here
        // directly to match position 0.
        mGovernanceFacetofaceTvOffice.setTextColor( getResources().getColor( R.color.app_theme_color ) );
        politicsViewPageAdapter = new TabFragmentPagerAdapter( getSupportFragmentManager(), fragmentList );
        mGovernanceFaceToFaceViewpage.setCurrentItem( 0 );
        mGovernanceFaceToFaceViewpage.setOnPageChangeListener( this );
        mGovernanceFaceToFaceViewpage.setAdapter( politicsViewPageAdapter );
        line_right.setVisibility( View.INVISIBLE );
    }

    private void initFragment() {
        // The int passed in is the only difference between the two pages.
        mGovernanceFaceToFaceOfficeFragment = new GovernanceFaceToFaceOfficeFragment( 0 );
        fragmentList.add( mGovernanceFaceToFaceOfficeFragment );
        mGovernanceFaceToFaceOfficeFragment1 = new GovernanceFaceToFaceOfficeFragment( 1 );
        fragmentList.add( mGovernanceFaceToFaceOfficeFragment1 );

    }

    private void initView() {
        mLltopbar = (LinearLayout) findViewById( R.id.lltopbar );
        mLlBack = (LinearLayout) findViewById( R.id.ll_back );
        mLlBack.setOnClickListener( this );
        mIvBack = (ImageView) findViewById( R.id.iv_back );
        mTvClose = (TextView) findViewById( R.id.tv_close );
        mTvTopTitle = (TextView) findViewById( R.id.tv_top_title );
        mTvTopTitle.setText( "问政一把手" );
        mTvMainSearch = (ImageView) findViewById( R.id.tv_main_search );
        mTvRight = (TextView) findViewById( R.id.tv_right );
        mRlMyPolitics = (RelativeLayout) findViewById( R.id.rlMyPolitics );
        mLinFlag = (LinearLayout) findViewById( R.id.lin_flag );
        line_left = findViewById( R.id.line_left );
        line_right = findViewById( R.id.line_right );
        mGovernanceFacetofaceTvOffice = (TextView) findViewById( R.id.governance_facetoface_tv_office );
        mGovernanceFacetofaceTvOffice.setOnClickListener( this );
        mGovernanceFacetofaceTvCounty = (TextView) findViewById( R.id.governance_facetoface_tv_county );
        mGovernanceFacetofaceTvCounty.setOnClickListener( this );
        mGovernanceFaceToFaceViewpage = (ViewPager) findViewById( R.id.governance_facetoface_viewpage );
        mLldaynighmode = (LinearLayout) findViewById( R.id.lldaynighmode );
        mIvblankNoMyReadileShoot = (ImageView) findViewById( R.id.ivblank_no_my_readile_shoot );
        mLlblankNoMyReadileShoot = (LinearLayout) findViewById( R.id.llblank_no_my_readile_shoot );

        // The network is checked only here, at creation, and this class puts no click listener on
        // the error view, so the error state lasts until the activity is created again.
        if (!isNetworkAvailable( mContext )) {
            setTopSpacing( icErrorView );
            icErrorView.setVisibility( View.VISIBLE );
            mRlMyPolitics.setVisibility( View.GONE );
            showToast( "网络不可用" );
        } else {
            icErrorView.setVisibility( View.GONE );
            mRlMyPolitics.setVisibility( View.VISIBLE );
        }

    }

    /**
     * Pushes the view down by 50 dp, converted to pixels by BaseTools. The cast requires the
     * view's layout params to be RelativeLayout.LayoutParams, or it throws ClassCastException.
     */
    private void setTopSpacing( RelativeLayout linearLayout ) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        params.setMargins( 0, BaseTools.getInstance().dip2px( mContext, 50 ), 0, 0 );
        linearLayout.setLayoutParams( params );
    }


    @Override
    public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {

    }

    @Override
    public void onPageSelected( int position ) {
        changeTvStatus( position );
    }

    @Override
    public void onPageScrollStateChanged( int state ) {

    }

    /**
     * Only positions 0 and 1 exist; any other value leaves colors and underlines unchanged.
     */
    private void changeTvStatus( int position ) {
        if (position == 0) {
            mGovernanceFacetofaceTvOffice.setTextColor( getResources().getColor( R.color.app_theme_color ) );
            mGovernanceFacetofaceTvCounty.setTextColor( getResources().getColor( R.color.myplitics_default_tv_font ) );
            line_left.setVisibility( View.VISIBLE );
            line_right.setVisibility( View.INVISIBLE );
        } else if (position == 1) {
            mGovernanceFacetofaceTvOffice.setTextColor( getResources().getColor( R.color.myplitics_default_tv_font ) );
            mGovernanceFacetofaceTvCounty.setTextColor( getResources().getColor( R.color.app_theme_color ) );
            line_left.setVisibility( View.INVISIBLE );
            line_right.setVisibility( View.VISIBLE );
        }
    }

    /**
     * Returns false, so the fling is reported as not handled.
     */
    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
        return false;
    }

    @Override
    public void onClick( View v ) {

        switch (v.getId()) {

            case R.id.ll_back:
                // The keyboard is hidden before leaving; back reports RESULT_OK to the caller.
                InputMethodManager imm4 = (InputMethodManager) v.getContext().getSystemService( INPUT_METHOD_SERVICE );
                if (imm4.isActive()) {
                    imm4.hideSoftInputFromWindow( v.getApplicationWindowToken(), 0 );
                }
                setResult( RESULT_OK );
                this.finish();
                break;
            case R.id.governance_facetoface_tv_office:
                // Moving the pager to another page fires onPageSelected, which recolors the tabs,
                // so the click handlers do not recolor them themselves.
                mGovernanceFaceToFaceViewpage.setCurrentItem( 0 );
                break;
            case R.id.governance_facetoface_tv_county:
                mGovernanceFaceToFaceViewpage.setCurrentItem( 1 );
                break;

        }

    }
}
