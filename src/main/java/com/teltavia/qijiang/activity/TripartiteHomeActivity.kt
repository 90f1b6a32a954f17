/*
 * Shows another user's profile: a header with avatar, name, level, post, fan and follow counts and
 * a follow toggle, above two tabbed TeaClubFragment feeds tied to the same user id. onCreate calls
 * initView, which binds the views, builds the tabs, links the collapsing app bar to the toolbar,
 * and ends by calling initHeadInfo to fetch the header. renewUI fills the header from that reply
 * and sets mFocusType. A tap on either follow button runs initFocus, which sends mFocusType. On
 * success it flips mFocusType, swaps the buttons and adjusts the shown fan count locally without
 * refetching.
 */
package com.teltavia.qijiang.activity

import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.jcodecraeer.xrecyclerview.AppBarStateChangeListener
import com.teltavia.basecomponet.config.ConfigsKt
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.firstpage.LoginActivity
import com.teltavia.qijiang.adapter.TabFragmentPagerAdapter
import com.teltavia.qijiang.bean.AchieveCountBean
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.fragement.TeaClubFragment
import com.teltavia.qijiang.http.HttpHelper
import com.teltavia.qijiang.http.RequestCallBack
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.GlideUtils
import com.teltavia.qijiang.util.IndicatorLineUtil

class TripartiteHomeActivity : BaseActivity() {

    /**
     * Tab titles are applied by index, so their order must match the order in which initView adds
     * the fragments.
     */
    private val titles = arrayOf("在线茶馆", "渝南风")
    private val fragments = ArrayList<Fragment>()
    private lateinit var ivBack: ImageView
    private lateinit var ivToolBarBack: ImageView
    private lateinit var tabLayout: TabLayout
    private lateinit var viewPager: ViewPager
    private lateinit var pagerAdapter: TabFragmentPagerAdapter
    private lateinit var appBarLayout: AppBarLayout
    private lateinit var toolbar: Toolbar
    private lateinit var ipTv: TextView
    //头像
    private lateinit var ivUserHead: ImageView
    //用户名
    private lateinit var tvUserName: TextView
    //用户等级
    private lateinit var tvUserLevel: TextView
    //帖子总数
    private lateinit var tvPostNum: TextView
    //粉丝数
    private lateinit var tvFansNum: TextView
    //关注数
    private lateinit var tvFocusNum: TextView
    //已关注
    private lateinit var tvFocusOn:TextView
    //关注
    private lateinit var tvFocus:TextView

    /**
     * Type sent with the next follow request; initFocus treats "1" as a follow and anything else
     * as an unfollow. It stays empty until renewUI sets it from the header reply.
     */
    private var mFocusType = ""

    /**
     * User whose profile is shown, read from the "userId" extra and passed to both fragments and
     * both requests.
     */
    private var mUserId = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tripart_home)
        initView()
    }

    private fun initView() {
        mUserId = intent.getStringExtra("userId")
        ivBack = findViewById(R.id.ivBack)
        ivToolBarBack = findViewById(R.id.ivToolBarBack)
        ivBack.setOnClickListener { finish() }
        ivToolBarBack.setOnClickListener { finish() }
        ivUserHead = findViewById(R.id.ivUserHead)
        tvUserName = findViewById(R.id.tvUserName)
        tabLayout = findViewById(R.id.tabLayout)
        viewPager = findViewById(R.id.viewPager)
        appBarLayout = findViewById(R.id.appBarLayout)
        toolbar = findViewById(R.id.toolbar)
        ipTv = findViewById(R.id.ipTv)
        tvUserLevel = findViewById(R.id.tvUserLevel)
        tvPostNum = findViewById(R.id.tvPostNum)
        tvFansNum = findViewById(R.id.tvFansNum)
        tvFocusNum = findViewById(R.id.tvFocusNum)

        tvFocusOn = findViewById(R.id.tvFocusOn)
        tvFocus = findViewById(R.id.tvFocus)

        // Both buttons call the same handler; the action it performs depends only on mFocusType,
        // not on which button was tapped.
        tvFocusOn.setOnClickListener { initFocus() }
        tvFocus.setOnClickListener { initFocus() }

        // The two fragments differ only in their first argument; each one is added together with a
        // tab.
        fragments.add(TeaClubFragment("DISCOVER_CG_PLF", false, mUserId, false))
        tabLayout.addTab(tabLayout.newTab())
        fragments.add(TeaClubFragment("DISCOVER_YNF_PLF", false, mUserId, false))
        tabLayout.addTab(tabLayout.newTab())

        // With autoRefresh false, the tab layout does not repopulate itself when the adapter's
        // data set changes later.
        tabLayout.setupWithViewPager(viewPager, false)
        //创建适配器
        pagerAdapter = TabFragmentPagerAdapter(supportFragmentManager, fragments)
        //加载适配器
        viewPager.adapter = pagerAdapter

        // Runs after the adapter is attached; getTabAt(i)!! throws if the layout holds fewer tabs
        // than there are titles.
        for (i in 0 until titles.size) {
            tabLayout.getTabAt(i)!!.text = titles[i]
        }

        // Posted so the indicator is adjusted only after the tab layout has been laid out and its
        // tabs have sizes.
        tabLayout.post { IndicatorLineUtil.setIndicator(tabLayout, 60, 60) }
        appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                when (state) {
                    State.EXPANDED -> {
                        //展开状态，隐藏toolbar
                        toolbar.visibility = View.GONE
                    }
                    State.COLLAPSED -> {
                        //折叠状态，淡入显示toolbar
                        val alphaAnimation = AlphaAnimation(0f, 1f)
                        // The fade runs for 1000 ms, and fillAfter keeps the toolbar at full alpha
                        // after it ends; visibility is set at once so the fade-in plays on a shown
                        // view.
                        alphaAnimation.duration = 1000
                        alphaAnimation.fillAfter = true
                        toolbar.startAnimation(alphaAnimation)
                        toolbar.visibility = View.VISIBLE
                    }
                    else -> {
                        //中间状态，淡出隐藏toolbar
                        val alphaAnimation = AlphaAnimation(1f, 0f)
                        // This branch covers every state other than fully expanded or fully
                        // collapsed, so the toolbar is hidden whenever the bar is between the two.
                        alphaAnimation.duration = 1000
                        alphaAnimation.fillAfter = true
                        toolbar.startAnimation(alphaAnimation)
                        toolbar.visibility = View.GONE
                    }
                }
            }
        })
        initHeadInfo()
    }

    //获取头部数据
    private fun initHeadInfo() {
        // The request body holds the signed-in user's token (not checked for emptiness here), the
        // fixed appId "17" and the profile's user id.
        var map = HashMap<String, String>()
        map.put("token", Configs.getUserToken())
        map.put("appId", "17")
        map.put("userId", mUserId)

        HttpHelper.getInstance().post(null, Net.URL + "moments/getAchieveCount.html", map, object : RequestCallBack() {
            override fun onSuccess(response: String) {
                var result: CustomResponse<AchieveCountBean> = GsonUtils.fromJson(response, TripartiteHeadInfoTypeToken().type)
                // A code of zero or more counts as success. For a negative code or a network
                // failure, the header keeps its layout defaults and the user is shown nothing.
                if (result.code >= 0) {
                    renewUI(result)
                }
            }

            override fun onFailure(e: String) {
            }

            override fun onFinish() {
            }
        })
    }

    //关注、取消关注
    private fun initFocus() {
        var map = HashMap<String, String>()
        // The token is put into the map before the check, but with no token the method opens
        // LoginActivity and returns, so no request is sent.
        map.put("token", Configs.getUserToken())

        if (TextUtils.isEmpty(Configs.getUserToken())) {
            startActivity(Intent(this, LoginActivity::class.java))
            return
        }

        map.put("appId", "17")
        map.put("userId", mUserId)
        map.put("type", mFocusType)

        HttpHelper.getInstance().post(null, Net.URL + "doUndoFollow.html", map, object : RequestCallBack() {
            override fun onSuccess(response: String) {
                var result: CustomResponse<AchieveCountBean> = GsonUtils.fromJson(response, TripartiteFocusTypeToken().type)

                if (result.code >= 0){
                    // On success the pending type flips, e.g. "1" becomes "2" and the fan count
                    // goes from 10 to 11.
                    when (mFocusType) {
                        "1" -> {
                            mFocusType = "2"
                            ToastUtils.showShort("关注成功")
                            tvFocusOn.visibility = View.VISIBLE
                            tvFocus.visibility = View.GONE
                            // The count is read back from the TextView, so that view must hold a
                            // plain integer as written by renewUI; a blank or formatted value
                            // makes toInt throw.
                            var num = tvFansNum.text.toString().toInt() + 1
                            tvFansNum.text = num.toString()
                        }

                        else ->{
                            // This branch is also taken when mFocusType is still empty or holds
                            // any value other than "1".
                            mFocusType = "1"
                            ToastUtils.showShort("取消关注")
                            tvFocusOn.visibility = View.GONE
                            tvFocus.visibility = View.VISIBLE
                            var num = tvFansNum.text.toString().toInt() - 1
                            tvFansNum.text = num.toString()
                        }
                    }
                }else{
                    // A negative code leaves mFocusType, the buttons and the fan count unchanged
                    // and shows the server's message.
                    ToastUtils.showShort(result.message)
                }

            }

            // Network failures are ignored: no toast is shown, and the follow state stays as it
            // was.
            override fun onFailure(e: String) {

            }

            override fun onFinish() {

            }
        })
    }

    /**
     * Fills the header from one AchieveCountBean and sets the follow state; counts are shown
     * exactly as the strings the server sends.
     */
    private fun renewUI(response: CustomResponse<AchieveCountBean>) {
        GlideUtils.loadImageView(this@TripartiteHomeActivity,
                response.data.avatar, R.drawable.icon_default2x1, ivUserHead)

        ConfigsKt.isShowIpView(ipTv, response.data.ipLocal)
        //用户名
        tvUserName.text = response.data.nickname
        //用户等级
        tvUserLevel.text = response.data.grade
        //帖子总数
        tvPostNum.text = response.data.forumCount
        //粉丝数
        tvFansNum.text = response.data.fansCount
        //关注数
        tvFocusNum.text = response.data.followCount
        mFocusType = response.data.isFollow

        // An isFollow of "1" means the user is already followed, so tvFocusOn is shown and the
        // next request type becomes "2". Any other value, such as "0" or null, shows tvFocus and
        // sets the type to "1".
        when (response.data.isFollow) {
            "1" -> {
                mFocusType = "2"
                tvFocusOn.visibility = View.VISIBLE
                tvFocus.visibility = View.GONE
            }

            else -> {
                mFocusType = "1"
                tvFocusOn.visibility = View.GONE
                tvFocus.visibility = View.VISIBLE
            }

        }
    }
}
