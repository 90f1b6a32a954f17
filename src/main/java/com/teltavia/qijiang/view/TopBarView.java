/*
 * Builds a screen's top bar by inflating one of several layouts, chosen by a ThemeSkin value, and
 * routes taps on its buttons to the host activity. addMainTopBarView must run first: it stores the
 * activity and skin, inflates the layout, caches the child views and registers this view as their
 * click listener. onClick then switches on the tapped view id and, for the back button, on the
 * stored skin. From that it decides whether to finish the activity, call onBackPressed, open a
 * search or info screen, or ask the share callback to show its dialog. The visibility and
 * clickable setters act only on views created by the column-style layout, and do nothing before it
 * exists.
 */
package com.teltavia.qijiang.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltavia.qijiang.R;
import com.teltavia.qijiang.activity.NewsSearchActivity;
import com.teltavia.qijiang.application.XinhualongApplication;
import com.teltavia.qijiang.control.ThemeSkin;
import com.teltavia.qijiang.interfacer.TopBarShareInf;
import com.teltavia.qijiang.mall.activity.MallInfoActivity;
import com.teltavia.qijiang.mall.activity.SearchGoodsActivity;
import com.teltavia.qijiang.util.KeyboardUtil;

/**
 * Acts as its own click listener so every button handler can read the activity and skin stored by
 * addMainTopBarView.
 */
public class TopBarView extends RelativeLayout implements View.OnClickListener {
    /**
     * Stays null until a column-style skin is inflated, which is why the setters below check it
     * first.
     */
    private TextView close = null; // 商城,商城公共头部部分关闭按钮
    private ImageView shareView = null; // 商城,商城公共头部部分分享
    private ImageView backView = null; // 商城,商城公共头部部分的返回键
    /**
     * Views cached from the main, governance and convenience layouts; each is set only when its
     * own skin is inflated and stays null otherwise.
     */
    private RelativeLayout topBarMain;
    private ImageView topBarMainTitle, topBarMainBg, topBarMainUnionImage, topBarGovernanceTitle, topBarGovernanceBg,
            topBarConvenienceTitle, topBarConvenienceBg, topBarMainSearch;
    /**
     * Skin chosen in addMainTopBarView; onClick compares against it to pick the back-button
     * behaviour, so it must match the layout that was inflated.
     */
    private ThemeSkin themeSkin = null;
    private XinhualongApplication application = null;
    /**
     * Read at click time, so it may be set before or after the bar is built; while it is null,
     * share taps do nothing.
     */
    private TopBarShareInf shareInf = null;
    /**
     * Null until addMainTopBarView runs; onClick returns early while it is null.
     */
    private Activity mAct;
    private TextView title;
    private ImageView columsTopBg;
    /**
     * Used as the title only for the mall_more skin, and only if set before addMainTopBarView,
     * because the title is written once at inflate time.
     */
    private String configCommonTypeName;
    /**
     * The constructors only pass through to RelativeLayout; no child views exist until
     * addMainTopBarView is called.
     */
    public TopBarView(Context context) {
        super(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor is available from API level 21, hence the lint
     * suppression.
     */
    @SuppressLint("NewApi")
    public TopBarView(Context context, AttributeSet attrs, int defStyleAttr1, int defStyleAttr2) {
        super(context, attrs, defStyleAttr1, defStyleAttr2);
    }

    public void setShareInf(TopBarShareInf shareInf) {
        this.shareInf = shareInf;
    }
    
    public void setConfigCommonTypeName(String configCommonTypeName) {
		this.configCommonTypeName = configCommonTypeName;
	}

    private boolean strIsEmpty(String url) {
        // TextUtils.isEmpty returns true for both null and a zero-length string.
        return TextUtils.isEmpty(url);
    }

    /**
     * Before a column-style skin is inflated, close is null and the call is ignored; any int other
     * than VISIBLE, INVISIBLE or GONE is dropped rather than passed on.
     */
    public void setCloseVisible(int visible) {
        if (close == null) return;
        if (visible == View.VISIBLE || View.INVISIBLE == visible || View.GONE == visible)
            close.setVisibility(visible);
    }

    /**
     * Overrides whatever visibility the skin set, for example the share icon that watch_tv and
     * listen_audio turn on.
     */
    public void showShareVisible(int visible) {
        if (shareView == null) return;
        if (visible == View.VISIBLE || View.INVISIBLE == visible || View.GONE == visible)
            shareView.setVisibility(visible);
    }
    
    //设置分享的按钮是否可以点击
    public void setShareClickable(boolean clickable){
    	// Like the visibility setters, this does nothing until a column-style skin has created
    	// shareView.
    	if (shareView == null) return;
    	shareView.setClickable(clickable);
    }

    public void addMainTopBarView(Activity act, ThemeSkin themeSkin) {
        // The cast requires the activity's Application to be a XinhualongApplication, otherwise it
        // throws ClassCastException.
        application = (XinhualongApplication) act.getApplication();
        mAct = act;
        this.themeSkin = themeSkin;
        View view = null;
        // Switching on a null enum throws NullPointerException, so a skin must be given; a skin
        // with no case leaves view null, and nothing is added.
        switch (themeSkin) {
            case main:// 首页
                // Inflating with a null parent means the layout root's layout_ attributes from XML
                // are not applied when it is added below.
                view = LayoutInflater.from(getContext()).inflate(R.layout.top_bar_main_layout, null);
                topBarMain = (RelativeLayout) view.findViewById(R.id.top_bar_main);
                topBarMainBg = (ImageView) view.findViewById(R.id.top_bar_main_bg);
                topBarMainTitle = (ImageView) view.findViewById(R.id.top_bar_main_title);
                topBarMainUnionImage = (ImageView) view.findViewById(R.id.union_menu_image);
                topBarMainSearch = (ImageView) view.findViewById(R.id.top_bar_main_search);

                view.findViewById(R.id.union_menu_layout).setOnClickListener(this);
                // In onClick this id opens NewsSearchActivity.
                topBarMainSearch.setOnClickListener(this);

                break;
            case governance:// 问政
                view = LayoutInflater.from(getContext()).inflate(R.layout.top_bar_governance_layout, null);
                topBarGovernanceTitle = (ImageView) view.findViewById(R.id.top_bar_governance_title);
                topBarGovernanceBg = (ImageView) view.findViewById(R.id.top_bar_governance_bg);
                break;
            case convenience:// 便民
                view = LayoutInflater.from(getContext()).inflate(R.layout.top_bar_convenience_layout, null);
                topBarConvenienceBg = (ImageView) view.findViewById(R.id.top_bar_convenience_bg);
                topBarConvenienceTitle = (ImageView) view.findViewById(R.id.top_bar_convenience_title);
                break;
            case mallIndex: // 商城主页
            case mallExchange: // 兑换记录
            case MallExchangeGoods: // 兑换商品
            case mall_goods_out: // 再次兑换
            case mall_addr_edit: // 新增地址
            case mall_addr_edit_modify: // 修改地址
            case mall_addr_list: // 地址列表
            case mall_main_info: // 商城信息界面
            case mall_more: // 商城更多界面
            case GovernanceFaceToFace: // 问政面对面
            case GovernanceFaceToFaceDetail: // 问政面对面详情
            //问政我的政协
            case GovernanceMyPolitics:
            	//设置
            case Setting:
            //我
            case MyInfo:	
            //修改昵称
            case ChangeName:	
            //修改密码
            case ChangePassword:	
            //修改手机号
            case ChangePhoneNum:	
            //验证码界面的
            case ChangePhoneNumCode:	
            //反馈
            case FeedBack:
            //修改邮箱
            case ChangeEmail:	
            //忘记密码
            case ForgetPassword:	
            //收到的赞
            case MyPraised:	
            //我的评论
            case MyComment:	
            //登录
            case login:	
            //注册
            case Register:	
            //注册
            case RegisterOtherApp:	
            //注册
            case RegisterCode:	
            //注册
            case RegisterSuccess:	
            //区县联盟
            case union: 
            case news_special_top_bar: 
            //新闻详情
            case news_detail: 
            //关于我们
            case ablout_us_top_bar: 
            //邀请好友
            case invite_friends_top_bar: 
            //我关注的鸣家
            case famous_my_concerned_top_bar: 
            //知名人士搜索
            case famous_news_search_top_bar: 
            //帐号管理
            case bind_third_account_top_nar: 
            case famous_special_column_top_bar: 
                //选择民族
            case choice_nation_top_bar: 
            	//问政分类编辑
            case GovernanceSortEdit:
            case watch_tv:
    		case listen_audio:
                // Every skin listed above shares this one layout, and the branches below only pick
                // the title and which optional buttons show; back, close and share are always
                // routed to onClick.
                view = LayoutInflater.from(getContext()).inflate(R.layout.mall_column_top, null);
                backView = (ImageView) view.findViewById(R.id.mall_column_top_back);
                backView.setOnClickListener(this);

                columsTopBg = (ImageView) view.findViewById(R.id.mall_column_top_bg);

                close = (TextView) view.findViewById(R.id.mall_column_top_close);
                close.setOnClickListener(this);

                shareView = (ImageView) view.findViewById(R.id.mall_column_top_share);
                shareView.setOnClickListener(this);
                title = (TextView) view.findViewById(R.id.mall_column_top_title);
                // Only mallIndex reveals and wires the search and info buttons, so those cases in
                // onClick are reached from this skin alone.
                if (themeSkin == ThemeSkin.mallIndex) {
                    title.setText("商城");
                    view.findViewById(R.id.mall_column_top_search).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.mall_column_top_info).setVisibility(View.VISIBLE);
                    view.findViewById(R.id.mall_column_top_search).setOnClickListener(this);
                    view.findViewById(R.id.mall_column_top_info).setOnClickListener(this);
                } else if (themeSkin == ThemeSkin.mallExchange) {
                    title.setText("兑换记录");
                } else if (themeSkin == ThemeSkin.MallExchangeGoods) {
                    title.setText("确认兑换");
                } else if (themeSkin == ThemeSkin.mall_goods_out) {
                    title.setText("再次兑换");
                } else if (themeSkin == ThemeSkin.mall_addr_edit) {
                    title.setText("新增地址");
                } else if (themeSkin == ThemeSkin.mall_addr_edit_modify) {
                    title.setText("修改地址");
                } else if (themeSkin == ThemeSkin.mall_addr_list) {
                    title.setText("选择收货地址");
                } else if (themeSkin == ThemeSkin.mall_main_info) {
                    title.setText("商城说明");
                } else if (themeSkin == ThemeSkin.mall_more) {
                	// TextView.setText(null) shows empty text, so an unset name gives a blank
                	// title.
                	title.setText(configCommonTypeName);//加载传递来的栏目名称
                } else if (themeSkin == ThemeSkin.GovernanceFaceToFace) {
                    title.setText("问政面对面");
                } else if (themeSkin == ThemeSkin.ChangeName) {
                    title.setText(mAct.getString(R.string.nickname_modify));
                } else if (themeSkin == ThemeSkin.ChangePassword) {
                    title.setText("修改密码");
                } else if (themeSkin == ThemeSkin.ChangePhoneNum || themeSkin == ThemeSkin.ChangePhoneNumCode) {
                    title.setText("更换手机号");
                } else if (themeSkin == ThemeSkin.FeedBack) {
                    title.setText("反馈");
                } else if (themeSkin == ThemeSkin.ChangeEmail) {
                    title.setText(mAct.getString(R.string.modify_email));
                } else if (themeSkin == ThemeSkin.ForgetPassword) {
                    title.setText("忘记密码");
                } else if (themeSkin == ThemeSkin.login) {
                    title.setText("登录");
                } else if (themeSkin == ThemeSkin.MyComment) {
                    title.setText("我的评论");
                } else if (themeSkin == ThemeSkin.MyInfo) {
                    title.setText(mAct.getString(R.string.personal_profile));
                } else if (themeSkin == ThemeSkin.MyPraised) {
                    title.setText("收到的赞");
                }else if (themeSkin == ThemeSkin.Register ||themeSkin == ThemeSkin.RegisterCode
            			|| themeSkin == ThemeSkin.RegisterSuccess
            			|| themeSkin == ThemeSkin.RegisterOtherApp) {
                    title.setText("注册");
                } else if (themeSkin == ThemeSkin.Setting) {
                    title.setText("设置");
                } else if (themeSkin == ThemeSkin.union) {
                    title.setText("区县联盟");
                } else if (themeSkin == ThemeSkin.ablout_us_top_bar) {
                    title.setText("联系我们");
                } else if (themeSkin == ThemeSkin.news_special_top_bar) {
                    title.setText("");
                    shareView.setVisibility(View.VISIBLE);
                } else if (themeSkin == ThemeSkin.invite_friends_top_bar) {
                    title.setText("邀请好友");
                } else if (themeSkin == ThemeSkin.famous_my_concerned_top_bar) {
                    title.setText("我关注的鸣家");
                } else if (themeSkin == ThemeSkin.famous_news_search_top_bar) {
                    title.setText(mAct.getString(R.string.ming_jia));
                } else if (themeSkin == ThemeSkin.bind_third_account_top_nar) {
                    title.setText("账号管理");
                } else if (themeSkin == ThemeSkin.famous_special_column_top_bar) {
                    // The title is hidden and its text left as the layout defines it.
                    title.setVisibility(View.GONE);
                } else if (themeSkin == ThemeSkin.choice_nation_top_bar) {
                    title.setText("请选择民族");
                }
                else if (themeSkin == ThemeSkin.GovernanceSortEdit) {
                    title.setText("问政");
                    // This skin hides both back and share, so neither button can be tapped unless
                    // shown again later.
                    backView.setVisibility(View.GONE);
                    shareView.setVisibility(View.GONE);
                }else if(themeSkin == ThemeSkin.watch_tv){
                	title.setText("看电视");
                	shareView.setVisibility(View.VISIBLE);
                	// Reuses the share slot with a different icon; a tap still goes to
                	// shareInf.showBarShareDialog.
                	shareView.setImageResource(R.drawable.icon_ellipse1);
                }else if(themeSkin == ThemeSkin.listen_audio){
                	title.setText("听广播");
                	shareView.setVisibility(View.VISIBLE);
                	shareView.setImageResource(R.drawable.icon_ellipse1);
                } else {
                    // Listed skins without their own branch, such as news_detail,
                    // GovernanceMyPolitics or GovernanceFaceToFaceDetail, land here and get an
                    // empty title.
                    title.setText("");
                }
                break;
            case governance_activity_politics_issue_top_bar: // 提案编辑问政界面
                // A second shared layout with only a back button and a text title; its views are
                // kept in the fields declared after this method.
                view = LayoutInflater.from(getContext()).inflate(R.layout.subject_title, null);
                subjectTitleTopBar = (ImageView) view.findViewById(R.id.subject_title_top_bar);
                subjectTitleBack = (ImageView) view.findViewById(R.id.subject_title_back);
                subjectTitleBack.setOnClickListener(this);
                subjectTitleName = (TextView) view.findViewById(R.id.subject_title_tv_name); // 主题
                subjectTitleName.setText("发布问政");
                break;
            case MyCollection:
                // Same layout as the previous case, but the views stay in locals, so the
                // subjectTitle fields remain null for this skin.
                view = LayoutInflater.from(getContext()).inflate(R.layout.subject_title, null);
                view.findViewById(R.id.subject_title_back).setOnClickListener(this);
                TextView tv_name = ((TextView) view.findViewById(R.id.subject_title_tv_name));
                tv_name.setText("我的收藏");
                break;
        }
        // Each call inflates and adds another child; earlier children are not removed.
        if (null != view)
            addView(view);
    }

    /**
     * Set only by the governance_activity_politics_issue_top_bar skin.
     */
    private ImageView subjectTitleBack;
    private ImageView subjectTitleTopBar;
    private TextView subjectTitleName;

    @Override
    public void onClick(View v) {
        if (mAct == null) return;
        // Cases that open a screen only fill this in; the start and its animation happen once,
        // after the switch.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.mall_column_top_back:
                // onBackPressed lets the activity run its own back handling instead of a plain
                // finish.
                if (themeSkin == ThemeSkin.mall_addr_list) {
                    mAct.onBackPressed();
                } else {
                    if (themeSkin == ThemeSkin.GovernanceFaceToFace || themeSkin==ThemeSkin.GovernanceMyPolitics) {
                    	/**
                    	 * 关闭输入法
                    	 */
                    	KeyboardUtil.hideKeyboard(v);
                        mAct.setResult(Activity.RESULT_OK);
                        mAct.finish();
                    }else if(themeSkin == ThemeSkin.GovernanceFaceToFaceDetail){
                    	mAct.setResult(Activity.RESULT_OK);
                    	mAct.finish();
                    }
                    
                    else if (themeSkin == ThemeSkin.ChangeName 
                    		||themeSkin == ThemeSkin.ChangePassword 
                    		||themeSkin == ThemeSkin.ChangePhoneNum 
                    		||themeSkin == ThemeSkin.ChangePhoneNumCode 
                    		||themeSkin == ThemeSkin.FeedBack 
                    		||themeSkin==ThemeSkin.ForgetPassword
                    		||themeSkin == ThemeSkin.ChangeEmail 
                    		||themeSkin == ThemeSkin.MyInfo 
                    		||themeSkin == ThemeSkin.MyPraised 
                    		||themeSkin == ThemeSkin.choice_nation_top_bar
                    		||themeSkin == ThemeSkin.watch_tv
                    		||themeSkin == ThemeSkin.listen_audio
                    		||themeSkin == ThemeSkin.MyComment) {
                    	mAct.finish();
                        // overridePendingTransition must follow finish so it applies to the
                        // closing transition; slide in from left and out to right is the reverse
                        // of the forward animation used at the end of onClick.
                        mAct.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }  else if(themeSkin == ThemeSkin.login//登录
                    		||themeSkin == ThemeSkin.Register//注册
                    		||themeSkin == ThemeSkin.RegisterOtherApp//注册
                    		||themeSkin == ThemeSkin.invite_friends_top_bar
                    		||themeSkin == ThemeSkin.RegisterCode//注册
                    		){
                    	/**
                    	 * 关闭输入法
                    	 */
                    	KeyboardUtil.hideKeyboard(v);
                    	mAct.finish();
                        mAct.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }else if(themeSkin == ThemeSkin.RegisterSuccess//注册成功
                    		||themeSkin == ThemeSkin.Setting//设置
                    		){
                    	// These two skins defer to the activity's own back handling.
                    	mAct.onBackPressed();
                    }else {
                    	// Remaining skins, for example mallIndex, union or news_detail, finish
                    	// with no result code and the default animation.
                    	mAct.finish();
                    }
                }
                break;
            case R.id.mall_column_top_search:
                intent = new Intent(mAct, SearchGoodsActivity.class);
                break;
            case R.id.mall_column_top_info:
                intent = new Intent(mAct, MallInfoActivity.class);
                break;
            case R.id.mall_column_top_close: // 关闭Activity
                // Close always returns RESULT_OK, whatever the skin.
                mAct.setResult(Activity.RESULT_OK);
                mAct.finish();
                break;
            case R.id.mall_column_top_share:
                // With no callback set, the tap is ignored.
                if (shareInf != null)
                    shareInf.showBarShareDialog();
                break;
            case R.id.subject_title_back:
                // Reached from both subject_title skins.
                mAct.finish();
                mAct.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            case R.id.top_bar_main_search:
                intent = new Intent(mAct, NewsSearchActivity.class);
                break;
        }
        if (null != intent) {
            // Forward navigation slides in from the right, the opposite of the back animation.
            mAct.startActivity(intent);
            mAct.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }
}
