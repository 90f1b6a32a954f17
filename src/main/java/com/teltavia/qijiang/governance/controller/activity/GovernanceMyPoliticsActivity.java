/*
 * Shows a GovernanceMyPolictsFragment page and a GovernanceMyPloticsComentFragment page in a
 * ViewPager under two tab labels, with taps and page changes kept in sync through changeTvStatus.
 * onCreate runs initControl, initFragment and initData in that order; tapping the error view
 * repeats initControl and initData as a retry. onActivityResult handles three request codes. For
 * 291 it signals the fragment through the FmToAcDataInterface registered with
 * setFragmentDataInterface; for 292 and 293 it rebuilds the pager adapter.
 */
package com.teltavia.qijiang.governance.controller.activity;

import android.content.Context;
import android.content.Intent;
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
import com.teltavia.qijiang.governance.controller.fragment.GovernanceMyPloticsComentFragment;
import com.teltavia.qijiang.governance.controller.fragment.GovernanceMyPolictsFragment;
import com.teltavia.qijiang.interfacer.FmToAcDataInterface;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

public class GovernanceMyPoliticsActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    private Context context;
    private TextView tvMyPolitics;
    private TextView tvMyPolicticsComent;
    private ViewPager viewPager;
    private List<Fragment> fragmentList;
    private TabFragmentPagerAdapter politicsViewPageAdapter;
    /**
     * Request codes 291 to 293 are matched in onActivityResult; a screen started for result must
     * use one of these values to be handled there.
     */
    public final int WANTPOLIT_BACK_SUCESS = 291;//跳转到发表问政的结果返回码
    private GovernanceMyPolictsFragment myPolictsFragment;
    private GovernanceMyPloticsComentFragment myPloticsComentFragment;
    /**
     * Set only through setFragmentDataInterface; onActivityResult calls it directly for code 291.
     */
    private FmToAcDataInterface fragmentDataInterface;//fragment传递数据的接口
    private ImageView ivBack;
    private TextView mTvTopTitle;
    private LinearLayout llWantPolicts;
    private final int REQUEST_LONGIN_SUCESS = 292;//跳转到登录的结果返回码


    private final int ZHUIWEN_LONGIN_SUCESS = 293;//从追问跳转到登录时返回的结果码
    @ID("icErrorView")
    private RelativeLayout icErrorView;//网络异常空白页
    @ID( "rlMyPolitics" )
    private RelativeLayout rlMyPolitics;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.governance_activity_mypolitics );
        context = this;
        // The list is created before initFragment fills it and initData hands it to the adapter.
        fragmentList = new ArrayList<>();
        initControl();
        initFragment();
        initData();
    }

    private void initData() {
        tvMyPolitics.setTextColor( getResources().getColor( R.color.app_theme_color ) );
        politicsViewPageAdapter = new TabFragmentPagerAdapter( getSupportFragmentManager(), fragmentList );
        // The listener is attached after this call, so the first tab's color is set directly above
        // rather than through onPageSelected.
        viewPager.setCurrentItem( 0 );

        viewPager.setOnPageChangeListener( this );
        viewPager.setAdapter( politicsViewPageAdapter );

    }


    private void initFragment() {
        //一开始启动一加载的是我的问政

        myPolictsFragment = new GovernanceMyPolictsFragment(this);
        fragmentList.add( myPolictsFragment );
        myPloticsComentFragment = new GovernanceMyPloticsComentFragment();
        fragmentList.add( myPloticsComentFragment );

    }

    private void initControl() {
        // This runs again on each error-view tap, so the visibility switch below reflects the
        // network state at that moment. The listeners below are reattached each time, replacing
        // the earlier ones.
        icErrorView.setOnClickListener( this );

        if (!isNetworkAvailable( mContext )) {
            setTopSpacing( icErrorView );
            icErrorView.setVisibility( View.VISIBLE );
            rlMyPolitics.setVisibility( View.GONE );
            showToast( "网络不可用" );
        } else {
            icErrorView.setVisibility( View.GONE );
            rlMyPolitics.setVisibility( View.VISIBLE );

        }

        viewPager = (ViewPager) findViewById( R.id.mypolitics_viewpage );
        ivBack = (ImageView) findViewById( R.id.iv_back );
        ivBack.setOnClickListener( this );
        mTvTopTitle = (TextView) findViewById( R.id.tv_top_title );
        mTvTopTitle.setText("");
        tvMyPolitics = (TextView) findViewById( R.id.mypolitic_tv_polit );
        tvMyPolitics.setOnClickListener( this );
        tvMyPolicticsComent = (TextView) findViewById( R.id.mypolitic_tv_coment );
        tvMyPolicticsComent.setOnClickListener( this );

    }

    /**
     * Pushes the error view down by 50 dp converted to pixels; the view's layout params must be
     * RelativeLayout.LayoutParams for the cast to succeed.
     */
    private void setTopSpacing( RelativeLayout linearLayout ) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        params.setMargins( 0, BaseTools.getInstance().dip2px( mContext, 50 ), 0, 0 );
        linearLayout.setLayoutParams( params );
    }

    public void setFragmentDataInterface( FmToAcDataInterface fragmentDataInterface ) {
        this.fragmentDataInterface = fragmentDataInterface;
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()) {
            case R.id.mypolitic_tv_polit:
                viewPager.setCurrentItem( 0 );
                break;
            case R.id.mypolitic_tv_coment:

                viewPager.setCurrentItem( 1 );

                break;
            case R.id.iv_back:
                InputMethodManager imm4 = (InputMethodManager) v.getContext().getSystemService( INPUT_METHOD_SERVICE );
                if (imm4.isActive()) {
                    imm4.hideSoftInputFromWindow( v.getApplicationWindowToken(), 0 );
                }
                setResult( RESULT_OK );
                this.finish();
                break;

            // Retry: re-check the network and build a new adapter over the same fragment list.
            case R.id.icErrorView:
                initControl();
                initData();
                break;
        }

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
     * Only text colors change here; positions other than 0 and 1 leave them as they are.
     */
    private void changeTvStatus( int position ) {
        if (position == 0) {
            tvMyPolitics.setTextColor( getResources().getColor( R.color.app_theme_color ) );
            tvMyPolicticsComent.setTextColor( getResources().getColor( R.color.myplitics_default_tv_font ) );

        } else if (position == 1) {
            tvMyPolitics.setTextColor( getResources().getColor( R.color.myplitics_default_tv_font ) );
            tvMyPolicticsComent.setTextColor( getResources().getColor( R.color.app_theme_color ) );
        }
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {

        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {

                case WANTPOLIT_BACK_SUCESS:
                    //发表完刷新
                    fragmentDataInterface.transmitData( "" );
                    fragmentDataInterface.isChange( true );
                    break;
                case REQUEST_LONGIN_SUCESS:
                    // After a login, initData runs again: it resets the first tab's color, builds
                    // a new adapter over the same fragments and sets it on the pager.
                    initData();
                    break;
                case ZHUIWEN_LONGIN_SUCESS:
                    initData();
                    break;
            }
        }

        // super runs after the switch for every result, which lets FragmentActivity forward
        // results for requests that fragments started.
        super.onActivityResult( requestCode, resultCode, data );
    }

    @Override
    public boolean onFling( MotionEvent e1, MotionEvent e2, float velocityX, float velocityY ) {
        // Returns false, so the fling is reported as not handled.
        return false;
    }
}
