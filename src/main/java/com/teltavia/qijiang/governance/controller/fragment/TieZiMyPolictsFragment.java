/*
 * Hosts two child pages, GovernanceMyPolictsFragment and GovernanceMyPloticsComentFragment, in a
 * ViewPager with two text tabs above them. On first creation onCreateView runs initControl,
 * initFragment and initData in that order. initControl finds the views and shows an error panel
 * instead of the content when there is no network, initFragment fills fragmentList, and initData
 * builds the pager adapter over it. Tab clicks and page swipes both go through the pager, whose
 * page change callback recolors the tabs. A successful login or follow-up result, or a click on
 * the error panel, rebuilds the pager adapter.
 */
package com.teltavia.qijiang.governance.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.BaseActivity;
import com.teltavia.qijiang.activity.BaseFragement;
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter;
import com.teltavia.qijiang.interfacer.FmToAcDataInterface;
import com.teltavia.qijiang.util.BaseTools;

import java.util.ArrayList;
import java.util.List;

/**
 * 政务服务大厅---在线反映-我要反映
 */

public class TieZiMyPolictsFragment extends BaseFragement implements View.OnClickListener, ViewPager.OnPageChangeListener {

    private ImageView ivBack;
    private TextView mTvTopTitle;
    private TextView tvMyPolitics;
    private TextView tvMyPolicticsComent;
    private ViewPager viewPager;

    /**
     * Request code checked in onActivityResult alongside 292 and 293; only those two rebuild the
     * pager, and this one leads to nothing.
     */
    public final int WANTPOLIT_BACK_SUCESS = 291;

    /**
     * Created in onCreateView before initFragment adds the two pages in order, so indexes 0 and 1
     * match the two tabs.
     */
    private List<Fragment> fragmentList;//碎片一的集合
    private GovernanceMyPolictsFragment myPolictsFragment;
    private GovernanceMyPloticsComentFragment myPloticsComentFragment;

    /**
     * 监听登录成功时候的码值
     */
    private final int REQUEST_LONGIN_SUCESS = 292;

    private TabFragmentPagerAdapter politicsViewPageAdapter;
    private RelativeLayout rlMyPolitics;//内容主布局
    private RelativeLayout icErrorView;//网络错误布局
    private View view;
    private FmToAcDataInterface fragmentDataInterface;
    private LinearLayout llWantPolicts;

    /**
     * 监听追问回复成功的码值
     */
    private final int ZHUIWEN_LONGIN_SUCESS = 293;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.governance_activity_mypolitics, container, false);
            fragmentList = new ArrayList<>();
            //初始化控件(事件,网络)
            initControl();
            //初始化fragment
            initFragment();
            //数据和事件
            initData();
        }
        /**
         * 视图已有父布局时先移除
         */
        ViewGroup parent = (ViewGroup) view.getParent();
        // A View may have only one parent, so the cached view is detached from its old container
        // before being returned again; adding a view that still has a parent throws.
        if (parent != null) {
            parent.removeView(view);
        }
        return view;
    }


    /**
     * 初始化fragment
     */
    private void initFragment() {

        // Page 0 is the report page and page 1 the comment page; changeTvStatus and onClick rely
        // on this order.
        myPolictsFragment = new GovernanceMyPolictsFragment(getActivity());
        fragmentList.add(myPolictsFragment);
        myPloticsComentFragment = new GovernanceMyPloticsComentFragment();
        fragmentList.add(myPloticsComentFragment);
    }

    /**
     * -- 网络状态
     * -- 事件监听
     */
    private void initControl() {
        rlMyPolitics = (RelativeLayout) view.findViewById(R.id.rlMyPolitics);
        icErrorView = (RelativeLayout) view.findViewById(R.id.icErrorView);
        icErrorView.setOnClickListener(this);
        // Network is checked only here, so the error panel is updated on creation and on each
        // retry click, not when connectivity changes later.
        if (!BaseActivity.isNetworkAvailable(mContext)) {
            //没有网络
            setTopSpacing(icErrorView);
            icErrorView.setVisibility(View.VISIBLE);
            rlMyPolitics.setVisibility(View.GONE);
            showToast("网络不可用");
        } else {
            //有网络
            icErrorView.setVisibility(View.GONE);
            rlMyPolitics.setVisibility(View.VISIBLE);
        }
        viewPager = (ViewPager) view.findViewById(R.id.mypolitics_viewpage);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);

        mTvTopTitle = (TextView) view.findViewById(R.id.tv_top_title);
        mTvTopTitle.setText("");

        tvMyPolitics = (TextView) view.findViewById(R.id.mypolitic_tv_polit);
        tvMyPolitics.setOnClickListener(this);
        tvMyPolicticsComent = (TextView) view.findViewById(R.id.mypolitic_tv_coment);
        tvMyPolicticsComent.setOnClickListener(this);
    }

    /**
     * viewpager的数据适配器
     */
    private void initData() {
        //设置默认字体颜色高亮
        tvMyPolitics.setTextColor(getResources().getColor(R.color.app_theme_color));
        // The pager adapter uses the child fragment manager, and each call to initData makes a new
        // adapter.
        politicsViewPageAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fragmentList);
        viewPager.setCurrentItem(0);
        // Registering this fragment makes every page change, by swipe or by setCurrentItem, call
        // onPageSelected.
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(politicsViewPageAdapter);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        changeTvStatus(position);
    }

    /**
     * 切换我要反映和我要点评的字体颜色
     *
     * @param position
     */
    private void changeTvStatus(int position) {
        // Only positions 0 and 1 exist; the selected tab gets the theme color and the other the
        // default font color.
        if (position == 0) {
            tvMyPolitics.setTextColor(getResources().getColor(R.color.app_theme_color));
            tvMyPolicticsComent.setTextColor(getResources().getColor(R.color.myplitics_default_tv_font));
        } else if (position == 1) {
            tvMyPolitics.setTextColor(getResources().getColor(R.color.myplitics_default_tv_font));
            tvMyPolicticsComent.setTextColor(getResources().getColor(R.color.app_theme_color));
        }
    }

    public void setFragmentDataInterface(FmToAcDataInterface fragmentDataInterface) {
        this.fragmentDataInterface = fragmentDataInterface;
    }


    /**
     * 登录或追问成功返回后刷新数据
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored here, but the super call still runs.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == WANTPOLIT_BACK_SUCESS) {

            } else if (requestCode == REQUEST_LONGIN_SUCESS || requestCode == ZHUIWEN_LONGIN_SUCESS) {
                // Rebuilding through initData also sets the first tab's color again.
                initData();
            }
        }

        super.onActivityResult(requestCode, resultCode, data);

    }

    private void setTopSpacing(RelativeLayout top) {

        // The cast needs the panel's layout params to be RelativeLayout.LayoutParams, so the panel
        // must sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top.getLayoutParams();

        // Left, right and bottom margins are set to zero; only the top becomes 50dp converted to
        // pixels.
        layoutParams.setMargins(0, BaseTools.getInstance().dip2px(mContext, 50), 0, 0);

        top.setLayoutParams(layoutParams);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mypolitic_tv_polit://我要反映
                // Selecting a page fires onPageSelected, which recolors the tabs.
                viewPager.setCurrentItem(0);
                break;
            case R.id.mypolitic_tv_coment://我要点评
                viewPager.setCurrentItem(1);
                break;
            case R.id.iv_back:
                // Back closes the whole hosting activity, not just this fragment.
                getActivity().finish();
                break;
            case R.id.icErrorView:
                // Retry: the network is checked again, the views are looked up and their listeners
                // set again, and the pager adapter is rebuilt.
                initControl();
                initData();
                break;
        }
    }
}
