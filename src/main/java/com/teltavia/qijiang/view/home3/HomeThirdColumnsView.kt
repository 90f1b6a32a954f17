/*
 * Builds a horizontal strip of five fixed shortcut entries on the home page, each an icon and a
 * label. The constructor inflates the layout, fills columnsList, then gives that same list to a
 * BaseQuickAdapter whose convert sizes and binds each entry and attaches its click handler. Each
 * handler picks its destination by comparing the label text, opening another activity or switching
 * the main bottom menu.
 */
package com.teltavia.qijiang.view.home3

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.LivingRoomActivity
import com.teltavia.qijiang.activity.NewsListActivity
import com.teltavia.qijiang.activity.main.MainActicityBottomMenu
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.GetColumnRequestDataClass
import com.teltavia.qijiang.mall.activity.MallMainActivity
import com.teltavia.qijiang.util.SPreferencesmyy

class HomeThirdColumnsView(context: Context?, attr: AttributeSet?) : LinearLayout(context, attr) {
    /**
     * Fixed entry list, filled once by initData and shared by reference with the adapter.
     */
    private val columnsList = mutableListOf<ThirdColumnsBean>()

    private val thirdColumnRecyclerView: RecyclerView

    private val columnsAdapter: ThirdColumnsAdapter

    init {
        // Inflation must come first, because findViewById below looks up the RecyclerView inside
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.home_page_third_cloumns, this@HomeThirdColumnsView, true)
        // The list is filled before the adapter is built on it, so all five entries show without
        // any data-change notification.
        initData()
        thirdColumnRecyclerView = findViewById(R.id.thirdColumnRecyclerView)
        thirdColumnRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        columnsAdapter = ThirdColumnsAdapter(R.layout.layout_third_columns_info_fit, columnsList)
        thirdColumnRecyclerView.adapter = columnsAdapter
    }

    private fun initData() {
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_living, "直播"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_asking, "问政"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_welfare, "福利"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_class, "益点课堂"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_housekeeping, "e橙家政"))
    }

    // 创建继承自BaseQuickAdapter的子类，BaseViewHolder为快速开发时的ViewHolder，自带一些常用方法
    inner class ThirdColumnsAdapter(layoutResId: Int, data: MutableList<ThirdColumnsBean>?) :
        BaseQuickAdapter<ThirdColumnsBean, BaseViewHolder>(layoutResId, data) {
        override fun convert(helper: BaseViewHolder, bean: ThirdColumnsBean) {
            // Each item gets a fifth of the screen width, for example 1080 px gives 216 px, so the
            // five entries span the screen exactly; height matches the parent.
            helper.itemView.layoutParams = ViewGroup.LayoutParams(
                (context.resources.displayMetrics.widthPixels / 5f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT
            )
            helper.setText(R.id.tvColumnsName, bean.columnsName)
            Glide.with(this@HomeThirdColumnsView.context).load(bean.columnsImg).into(helper.getView<ImageView>(R.id.ivColumnsImg))
            helper.itemView.setOnClickListener {
                // Matching uses the exact label strings from initData, so a label changed in one
                // place but not the other makes that tap do nothing.
                when (bean.columnsName) {
                    "直播" ->{
                        // Column info uses fixed values, and code is parentCode with the id
                        // appended, so "1220.1221" and "1243" give "1220.1221.1243".
                        val info =  GetColumnRequestDataClass.ColumnsInfo();
                        info?.id = "1243"
                        info?.templetCode = "NEWS_CHILD_NOTOP_PLF"
                        info?.parentCode = "1220.1221"
                        info?.code = "1220.1221.1243"
                        LivingRoomActivity.start(this@HomeThirdColumnsView.context, info);
                    }
                    "问政" -> {
                        // The preference is written before the menu switch, so it is already
                        // stored when the switch runs.
                        SPreferencesmyy.setData(mContext, Configs.MEDIALSCROLL, "1227")
                        MainActicityBottomMenu.instance.setChioceItem(5);
                    }
                    "福利" ->{
                        this@HomeThirdColumnsView.context.startActivity(
                            Intent(
                                this@HomeThirdColumnsView.context,
                                MallMainActivity::class.java
                            )
                        );
                    }
                    "益点课堂" ->{
                        // Same pattern as the first entry, with the label also passed to
                        // NewsListActivity.start.
                        val info =  GetColumnRequestDataClass.ColumnsInfo();
                        info?.id = "27018"
                        info?.templetCode = "NEWS_NOMAR"
                        info?.parentCode = "1220.1221"
                        info?.code = "1220.1221.27018"
                        NewsListActivity.start(this@HomeThirdColumnsView.context, info, "益点课堂");
                    }
                    "e橙家政" ->{
                        val info =  GetColumnRequestDataClass.ColumnsInfo();
                        info?.id = "27019"
                        info?.templetCode = "NEWS_NOMAR"
                        info?.parentCode = "1220.1221"
                        info?.code = "1220.1221.27019"
                        NewsListActivity.start(this@HomeThirdColumnsView.context, info, "e橙家政");
                    }
                }
            }
        }
    }

    /**
     * Inner, so each bean keeps a reference to the enclosing view; columnsImg is a drawable
     * resource id that Glide loads directly.
     */
    inner class ThirdColumnsBean(var columnsImg: Int, var columnsName: String)
}
