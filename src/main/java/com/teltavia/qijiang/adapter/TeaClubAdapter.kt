/*
 * Shows a list of TeaClubBean posts in a RecyclerView and picks a row layout from each item's
 * listViewType: text only, one image, two or three images, or a video cover. onBindViewHolder
 * first calls the shared BaseViewHolder.setPublicInformation to fill the title, author, counts,
 * time and click handlers, then loads the images for that row type through GlideUtils. Each holder
 * keeps a reference to the adapter and is handed the adapter's data list. A delete started from a
 * row therefore removes the item from that same list and notifies the adapter. setRefresh replaces
 * the list wholesale, and isScarePadding chooses which horizontal margins are subtracted when
 * image cells are sized.
 */
package com.teltavia.qijiang.adapter

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.teltavia.basecomponet.config.ConfigsKt
import com.teltavia.basecomponet.utils.checkImageUrl
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.TopicDetailsActivity
import com.teltavia.qijiang.bean.response.SingleString
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.dataclass.NewListItemDataClass
import com.teltavia.qijiang.disclose.bean.TeaClubBean
import com.teltavia.qijiang.http.HttpHelper
import com.teltavia.qijiang.http.RequestCallBack
import com.teltavia.qijiang.net.Net
import com.teltavia.qijiang.util.ControlTextSizeUtil
import com.teltavia.qijiang.util.GlideUtils
import com.teltavia.qijiang.webview.model.IntentManager
import com.teltavia.qijiang.webview.model.WebViewIntentParam

/**
 * tea club列表的Adapter
 * */
class TeaClubAdapter(var mContext: Context, var data: MutableList<TeaClubBean>, var type: String, var isUserSelf:Boolean, var isScarePadding:String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View type codes are matched against TeaClubBean.listViewType. Codes 37 and 38 both
         * inflate the multi-image layout, and any other value falls back to the text-only row.
         */
        val LISTVIEWTYPE35 = 35
        val LISTVIEWTYPE36 = 36
        val LISTVIEWTYPE37 = 37
        val LISTVIEWTYPE38 = 38
        val LISTVIEWTYPE39 = 39
        /**
         * Swaps in a new list and redraws every row; holders bound afterwards receive this list,
         * so later deletes act on it.
         */
        fun setRefresh(data: MutableList<TeaClubBean>) {
            this.data = data
            notifyDataSetChanged()
        }

        override fun getItemViewType(position: Int): Int {
            // The row type is read straight from the bean, so onCreateViewHolder must cover every
            // value the data can carry.
            return data[position].listViewType
        }

        override fun onCreateViewHolder(p0: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            return when {
                // Each holder copies the adapter's type and isUserSelf when it is created, so
                // changing those adapter fields later only affects holders created afterwards.
                p1 == LISTVIEWTYPE35 -> TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_only_text, p0, false), mContext, type,isUserSelf,this)
                p1 == LISTVIEWTYPE36 -> SingleImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_topic_single_image, p0, false), mContext, type,isUserSelf,this)
                p1 == LISTVIEWTYPE37 -> MultiImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_multi_image, p0, false), mContext, type,isUserSelf,this)
                p1 == LISTVIEWTYPE38 -> MultiImageViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_multi_image, p0, false), mContext, type,isUserSelf,this)
                p1 == LISTVIEWTYPE39 -> VerticalVideoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vertical_version_video, p0, false), mContext, type,isUserSelf,this)
                else -> TextViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_only_text, p0, false), mContext, type,isUserSelf,this)
            }
        }

        override fun onBindViewHolder(p0: RecyclerView.ViewHolder, p1: Int) {
            // When the list is empty there is nothing to index, so binding stops here.
            if (data.size == 0) return
            when (p0) {
                is TextViewHolder -> p0.setPublicInformation(data, p1)
                is SingleImageViewHolder -> {
                    p0.setPublicInformation(data, p1)
                    // The whole imgs string is treated as one image address, passed through
                    // checkImageUrl with the item's listSuffix, and the 4:3 placeholder shows
                    // until it loads.
                    GlideUtils.loadImageView(mContext, data[p1].imgs.checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.ivImage)
                }
                is MultiImageViewHolder -> {
                    p0.setPublicInformation(data, p1)
                    // With no image string, only the shared fields are bound and the method
                    // returns early.
                    if (TextUtils.isEmpty(data[p1].imgs)) return
                    // imgs holds comma-separated addresses; for example "a.jpg,b.jpg" gives two
                    // entries.
                    val list = data[p1].imgs.split(",") as MutableList<String>
                    // Exactly two entries use the wider two-cell sizing and hide the third view.
                    // Any other count takes the three-cell branch, which reads the first three
                    // entries.
                    when {
                        list.size == 2 -> {
                            initPicWH(p0.ivFirst, false)
                            initPicWH(p0.ivSecond, false)
                            p0.ivThird.visibility = View.GONE
                            GlideUtils.loadImageView(mContext, list[0].checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.ivFirst)
                            GlideUtils.loadImageView(mContext, list[1].checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.ivSecond)
                        }
                        else -> {
                            // Shows the third view again, because a recycled holder may have
                            // hidden it for a two-image item.
                            p0.ivThird.visibility = View.VISIBLE
                            initPicWH(p0.ivFirst, true)
                            initPicWH(p0.ivSecond, true)
                            initPicWH(p0.ivThird, true)
                            GlideUtils.loadImageView(mContext, list[0].checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.ivFirst)
                            GlideUtils.loadImageView(mContext, list[1].checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.ivSecond)
                            GlideUtils.loadImageView(mContext, list[2].checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.ivThird)
                        }
                    }
                }
                is VerticalVideoViewHolder -> {
                    p0.setPublicInformation(data, p1)
                    // 方向为"2"时使用竖版封面尺寸
                    if (data[p1].videoImgDirection == "2") {
                        // A videoImgDirection of "2" gives a fixed 110 by 173 dp portrait cover;
                        // any other value gives a full-width cover 148 dp high. Both branches set
                        // both dimensions, so the sizes a recycled holder had are always
                        // overwritten.
                        var layoutParams = p0.videoControl.layoutParams
                        layoutParams.height = ConvertUtils.dp2px(173f)
                        layoutParams.width = ConvertUtils.dp2px(110f)
                    } else {
                        var layoutParams = p0.videoControl.layoutParams
                        layoutParams.height = ConvertUtils.dp2px(148f)
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    // The cover image is taken from videoImg, not from imgs.
                    GlideUtils.loadImageView(mContext, data[p1].videoImg.checkImageUrl(data[p1].listSuffix), R.drawable.icon_default4x3, p0.videoControl)
                }
                is FullVideoViewHolder -> {
                    p0.setPublicInformation(data, p1)
                }
            }
        }

        /**
         * Sizes one image cell from the screen width. For three cells it subtracts 60 dp when
         * isScarePadding is "1", else 40 dp, splits the rest in three and sets height to 3/4 of
         * width. At 3 px per dp on a 1080 px screen: (1080 - 180) / 3 = 300 px wide, 225 px high.
         * For two cells it subtracts 68 or 48 dp and halves the rest, for example (1080 - 144) / 2
         * = 468 px, with a fixed 104 dp height.
         */
        private fun initPicWH(imageView: ImageView, isThreePic: Boolean) {
            var layoutParams = imageView.layoutParams
            if (isThreePic) {
                if(isScarePadding == "1"){
                    layoutParams.width = (ScreenUtils.getScreenWidth()- ConvertUtils.dp2px(60f))/3
                    layoutParams.height = layoutParams.width*3/4
                }else{
                    layoutParams.width = (ScreenUtils.getScreenWidth()- ConvertUtils.dp2px(40f))/3
                    layoutParams.height = layoutParams.width*3/4
                }
            } else {
                if (isScarePadding == "1"){
                    layoutParams.width = (ScreenUtils.getScreenWidth()- ConvertUtils.dp2px(68f))/2
                    layoutParams.height = ConvertUtils.dp2px(104f)
                }else{
                    layoutParams.width = (ScreenUtils.getScreenWidth()- ConvertUtils.dp2px(48f))/2
                    layoutParams.height = ConvertUtils.dp2px(104f)
                }

            }
        }

        /**
         * The count follows the live list, so removals made by deleteUserTopic show up once the
         * adapter is notified.
         */
        override fun getItemCount(): Int = data.size

        class TextViewHolder(override var itemView: View, override var context: Context, override var type: String, override var isUserSelf:Boolean, override var adapter: TeaClubAdapter) : BaseViewHolder(itemView, context, type,isUserSelf,adapter)

        class SingleImageViewHolder(override var itemView: View, override var context: Context, override var type: String, override var isUserSelf:Boolean, override var adapter: TeaClubAdapter) : BaseViewHolder(itemView, context, type,isUserSelf,adapter) {
            val ivImage: ImageView = itemView.findViewById(R.id.ivImage)
        }

        /**
         * Holds three image cells; onBindViewHolder decides whether two or three are shown and how
         * large they are.
         */
        class MultiImageViewHolder(override var itemView: View, override var context: Context, override var type: String, override var isUserSelf:Boolean, override var adapter: TeaClubAdapter) : BaseViewHolder(itemView, context, type,isUserSelf,adapter) {
            val ivFirst: ImageView = itemView.findViewById(R.id.ivFirst)
            val ivSecond: ImageView = itemView.findViewById(R.id.ivSecond)
            val ivThird: ImageView = itemView.findViewById(R.id.ivThird)
        }

        class VerticalVideoViewHolder(override var itemView: View, override var context: Context, override var type: String, override var isUserSelf:Boolean, override var adapter: TeaClubAdapter) : BaseViewHolder(itemView, context, type,isUserSelf,adapter) {
            /**
             * The ImageView that shows the video cover; it is resized for each item.
             */
            val videoControl: ImageView = itemView.findViewById(R.id.videoControl)
        }

        class FullVideoViewHolder(override var itemView: View, override var context: Context, override var type: String, override var isUserSelf:Boolean, override var adapter: TeaClubAdapter) : BaseViewHolder(itemView, context, type,isUserSelf,adapter)

        /**
         * Base holder for all row layouts. It looks up the views every layout has, including the
         * includeLayout footer with its label, delete, comment, watch and time views. Subclasses
         * only add their own image views.
         */
        open class BaseViewHolder(open var itemView: View, open var context: Context, open var type: String, open var isUserSelf:Boolean, open var adapter: TeaClubAdapter) : RecyclerView.ViewHolder(itemView) {
            val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
            val tvZoneName: TextView = itemView.findViewById(R.id.tvZoneName)
            val ivHotList: ImageView = itemView.findViewById(R.id.ivHotList)
            val includeLayout: View = itemView.findViewById(R.id.includeLayout)
            val ipTv: TextView = itemView.findViewById(R.id.ipTv)
            val tvDelete: TextView = itemView.findViewById(R.id.tvDelete)
            /**
             * Fills the shared fields for the item at position and installs the delete, topic and
             * row click listeners. Each listener captures this bind's bean and list and is
             * replaced when the holder is bound again.
             */
            fun setPublicInformation(dataList: MutableList<TeaClubBean>, position: Int) {
                var data = dataList[position]
                ControlTextSizeUtil.controlSize(tvTitle)
                // An isChoiceness of "1" appends a badge image after the title; any other value
                // shows the plain title.
                if (data.isChoiceness == "1") {
                    // img标签的src是drawable资源id
                    val imgGetter = Html.ImageGetter { t ->
                        val resId = t?.let { Integer.parseInt(it) }
                        // The img src holds the drawable resource id as text and is parsed back
                        // here. Bounds from 20 dp to 50 dp leave a 20 dp gap before a 30 by 13 dp
                        // badge.
                        val drawable = context.resources.getDrawable(resId!!)
                        drawable.setBounds(ConvertUtils.dp2px(20f), 0, ConvertUtils.dp2px(50f), ConvertUtils.dp2px(13f))
                        drawable
                    }
                    // The title is escaped and followed by an img tag, so the getter runs once
                    // per bind, for that tag only. Its src is parsed with Integer.parseInt.
                    tvTitle.text = Html.fromHtml(TextUtils.htmlEncode(data.title) + "<img src=\"" + R.drawable.icon_choiceness + "\">", imgGetter, null)
                } else {
                    tvTitle.text = data.title
                }
                // On the user's own list the delete action replaces the nickname label. INVISIBLE,
                // rather than GONE, keeps the footer spacing the same in both cases.
                if(isUserSelf){
                    includeLayout.findViewById<TextView>(R.id.tvLabel).visibility = View.INVISIBLE
                    includeLayout.findViewById<TextView>(R.id.tvDelete).visibility = View.VISIBLE
                }else{
                    includeLayout.findViewById<TextView>(R.id.tvLabel).visibility = View.VISIBLE
                    includeLayout.findViewById<TextView>(R.id.tvDelete).visibility = View.INVISIBLE
                }
                // The delete listener is set on every bind, whichever of the two views is visible.
                includeLayout.findViewById<TextView>(R.id.tvDelete).setOnClickListener {
                    deleteUserTopic(dataList,position)
                }
                ConfigsKt.isShowIpView(ipTv, data.ipLocal)
                tvZoneName.text = data.momentsTopicNames
                includeLayout.findViewById<TextView>(R.id.tvLabel).text = data.userNickname
                includeLayout.findViewById<TextView>(R.id.tvCommentNum).text = data.replyCount
                includeLayout.findViewById<TextView>(R.id.tvWatchNum).text = data.viewCountStr
                includeLayout.findViewById<TextView>(R.id.tvTime).text = data.createTime
                // topImg is passed to Glide as a resource; 0 means no hot-list badge is shown.
                if (data.topImg == 0) {
                    ivHotList.visibility = View.GONE
                } else {
                    ivHotList.visibility = View.VISIBLE
                    Glide.with(context).load(data.topImg).into(ivHotList)
                }
                // The topic name view is shown only when the item has topic names.
                if (!TextUtils.isEmpty(data.momentsTopicNames)) {
                    tvZoneName.visibility = View.VISIBLE
                } else {
                    tvZoneName.visibility = View.GONE
                }
                tvZoneName.setOnClickListener {
                    val intent = Intent(context, TopicDetailsActivity::class.java)
                    var topicId = data.momentsTopicIds
                    // Commas are removed, not split on, so "12," becomes "12" and "1,2" becomes
                    // "12".
                    if (topicId.contains(",")) {
                        topicId = topicId.replace(",", "")
                    }
                    intent.putExtra("topicId", topicId)
                    // The holder's type string is passed on as find_type.
                    intent.putExtra("find_type", type)
                    context.startActivity(intent)
                }
                itemView.setOnClickListener {
                    // A JSON round trip copies the bean's fields into a NewListInfo wherever
                    // property names match; url is then set from detailsUrl.
                    val item = GsonUtils.fromJson(GsonUtils.toJson(data), NewListItemDataClass.NewListInfo::class.java)
                    item.url = data.detailsUrl
                    // Keeps the top bar, bottom bar and top menu visible, and hides the bottom
                    // like button.
                    val paramWeb = WebViewIntentParam()
                    paramWeb.isHideTop = false
                    paramWeb.isHideBottom = false
                    paramWeb.isHideTopMore = false
                    paramWeb.isHideBottomZan = true
                    // Before the details page opens, the view count is raised locally in both the
                    // text view and the bean, so a later rebind shows the same number; for example
                    // "41" becomes "42". A count that is not a plain integer throws, the exception
                    // is caught, and the count stays as it was.
                    if (!TextUtils.isEmpty(data.viewCountStr)) {
                        try {
                           includeLayout.findViewById<TextView>(R.id.tvWatchNum).text = "" + (Integer.parseInt(data.viewCountStr) + 1)
                            data.viewCountStr = (Integer.parseInt(data.viewCountStr) + 1).toString()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                    IntentManager.intentToX5WebView(context, paramWeb, item)
                }
            }
            /**
             * Posts the item's id with the current token and sessionId to the delete endpoint. The
             * bean is taken now, before the request, so the callback acts on that bean even if
             * positions shift in the meantime.
             */
            private fun deleteUserTopic(dataList: MutableList<TeaClubBean>, position: Int) {
                val params = HashMap<String,String>()
                val item = dataList[position]
                params.put("id",item.id)
                params.put("token", Configs.getUserToken())
                params.put("sessionId", Configs.getUserSession())
                HttpHelper.getInstance().post(null, Net.URL + "moments/delMomentsInfo.html", params, object : RequestCallBack() {
                    // Failure and finish do nothing, so the row stays and no message is shown.
                    override fun onFailure(e: String) {

                    }

                    override fun onFinish() {

                    }

                    override fun onSuccess(response: String) {
                        val info=GsonUtils.fromJson(response,SingleString::class.java)
                        // A code of "0" means the delete succeeded. The server message is shown if
                        // there is one; otherwise a built-in text is shown.
                        if (info.code == "0"){
                            if(android.text.TextUtils.isEmpty(info.message))
                                com.blankj.utilcode.util.ToastUtils.showShort("删除成功")
                            else
                                com.blankj.utilcode.util.ToastUtils.showShort(info.message)
                            // The bean is searched for again instead of using position, because
                            // earlier removals may have moved it. If it is already gone, nothing
                            // is removed or notified.
                            val index = dataList.indexOf(item)
                            if (index >= 0) {
                                dataList.removeAt(index)
                                // Announces the removal, then marks rows from index onward as
                                // changed so they are bound again with their new positions.
                                adapter.notifyItemRemoved(index)
                                adapter.notifyItemRangeChanged(index,dataList.size-1)
                            }
                        }else{
                            // Any other code shows the server message and leaves the list
                            // unchanged.
                            com.blankj.utilcode.util.ToastUtils.showShort(info.message)
                        }
                    }
                })
            }
        }

}
