/*
 * A horizontal strip of four fixed entry tiles on the home page, each opening a different screen
 * when tapped. The constructor inflates the layout, fills columnsList with four image and label
 * pairs, and binds that same list to a RecyclerView through ThirdColumnsAdapter, so initData runs
 * before the adapter is created. Each tile is a quarter of the screen wide and shows only its
 * image. Taps are dispatched on the label text: two labels start activities directly and two open
 * a web view through IntentManager with page and share parameters.
 */
package com.teltavia.qijiang.view.home3

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.RadioWithChatroomActivity
import com.teltavia.qijiang.activity.WatchTVActivity
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

class HomeLocationView : LinearLayout {

    /**
     * Tile data; the label strings also act as the keys the click handler matches on, so a label
     * changed here must change in the matching branch too.
     */
    private val columnsList = mutableListOf<ThirdColumnsBean>()
    private lateinit var thirdColumnRecyclerView: RecyclerView
    private lateinit var columnsAdapter: ThirdColumnsAdapter

    /**
     * Only this two-argument constructor exists, so the view can be inflated from XML but not
     * built in code from a Context alone.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.home_page_third_cloumns, this, true)
        initData()
        thirdColumnRecyclerView = findViewById(R.id.thirdColumnRecyclerView)
        thirdColumnRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        columnsAdapter = ThirdColumnsAdapter(R.layout.layout_third_columns_info, columnsList)
        thirdColumnRecyclerView.adapter = columnsAdapter
    }

    private fun initData() {
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_listen_to_the_radio, "听广播"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_watch_tv, "看电视"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_read_newspaper, "读报纸"))
        columnsList.add(ThirdColumnsBean(R.drawable.icon_home_brush_vibrato, "刷抖音"))
    }

    inner class ThirdColumnsAdapter(layoutResId: Int, data: MutableList<ThirdColumnsBean>) :
        BaseQuickAdapter<ThirdColumnsBean, BaseViewHolder>(
            layoutResId, data
        ) {

        override fun convert(helper: BaseViewHolder, item: ThirdColumnsBean) {
            val dm = context.resources.displayMetrics
            // Width in pixels is the screen width divided by 4; on a 1080 px wide screen each tile
            // is 270 px, so exactly four tiles fill the row.
            val params = ViewGroup.LayoutParams((dm.widthPixels / 4f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)//px
            helper.itemView.layoutParams = params
            helper.setText(R.id.tvColumnsName, item.columnsName)
            val tvColumnsName: TextView = helper.getView(R.id.tvColumnsName)
            // The name text is set above but hidden, so only the image shows while the label stays
            // on the bean for click dispatch.
            tvColumnsName.visibility = View.GONE
            val ivColumnsImg = helper.getView<ImageView>(R.id.ivColumnsImg)
            // columnsImg holds a drawable resource id, which Glide loads into the image view.
            Glide.with(context).load(item.columnsImg).into(ivColumnsImg)

            helper.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // A label that matches none of the branches does nothing on tap.
                    when (item.columnsName) {
                        "听广播" -> {
                            ActivityUtils.startActivity(RadioWithChatroomActivity::class.java)
                        }
                        "看电视" -> {
                            context.startActivity(Intent(context, WatchTVActivity::class.java))
                        }
                        "读报纸" -> {
                            // Page and share fields for the web view; url and shareUrl point to
                            // the same address, and the title, synopsis and image fill the share
                            // card.
                            val params = NewListItemDataClass.NewListInfo()
                            params.url = "http://epaper.example/m"
                            params.shareUrl = "http://epaper.example/m"
                            params.shareTitle = "近日看点 | 数字报刊"
                            params.synopsis = "服务决策 关注民生"
                            params.shareImgUrl = "https://images.example/icon.png"
                            val intentParam = WebViewIntentParam()
                            // The top bar stays visible with its more button, the bottom bar is
                            // hidden and the column id is left empty.
                            intentParam.setHideTop(false)
                            intentParam.setHideBottom(true)
                            intentParam.setColumnsId("")
                            intentParam.titleTop = "数字报刊"
                            intentParam.setHideTopMore(false)
                            IntentManager.intentToX5WebView(mContext, intentParam, params)
                        }
                        "刷抖音" -> {
                            // Only url is set here, so no share fields are passed, and unlike the
                            // newspaper branch the top more button is hidden.
                            val params = NewListItemDataClass.NewListInfo()
                            params.url = "https://v.douyin.com/Jdwx8AR/"
                            val intentParam = WebViewIntentParam()
                            intentParam.setHideTop(false)
                            intentParam.setHideBottom(true)
                            intentParam.setColumnsId("")
                            intentParam.titleTop = "抖音"
                            intentParam.setHideTopMore(true)
                            IntentManager.intentToX5WebView(mContext, intentParam, params)
                        }
                    }
                }
            })
        }
    }

    /**
     * Holds one tile's image resource and label; being an inner class, each instance keeps a
     * reference to its HomeLocationView.
     */
    inner class ThirdColumnsBean(columnsImg: Int, columnsName: String) {
        var columnsImg: Int = 0
        var columnsName = ""

        init {
            this.columnsImg = columnsImg
            this.columnsName = columnsName
        }
    }
}
