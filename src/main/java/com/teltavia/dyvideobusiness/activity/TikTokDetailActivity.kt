/*
 * Shows a vertically paged short-video detail screen on top of VideoDouYinListActivity, starting
 * from a single item or a list passed in intent extras. onCreate reads the extras, sets the
 * adapter's paging mode from mType (type 2 pages both up and down, other types only load more when
 * canScroll), and either shows the passed list or calls getNewsList. Each selected page runs
 * requestExtraInfo, whose response goes through displayVideoAndExtraInfo into the shared current
 * item mExtraNewItemInfo, the visible item views, the adapter row and the share payload. Praise,
 * comment and share actions read that current item and wait for hasDetailRequestDone. View counts
 * and comment counts go out through EventBus events and UserService calls.
 */
package com.teltavia.dyvideobusiness.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrilia.umengsharecomponent.UmengConstant
import com.alrilia.umengsharecomponent.entity.ShareDialogBean
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.umeng.socialize.UMShareAPI
import com.teltavia.basecomponet.base.EventBusEntity
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.entity.BusinessDetailEntity
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.LifeCall
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.service.shellcomponent.ShellService
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.utils.isSuccess
import com.teltavia.cq.util.NumDataChange
import com.teltavia.dyvideobusiness.DYConstants
import com.teltavia.dyvideobusiness.R
import com.teltavia.dyvideobusiness.entity.DoPraiseResponseEntity
import com.teltavia.dyvideobusiness.request.Request
import com.teltavia.videocomponet.activity.VideoDouYinListActivity
import com.teltavia.videocomponet.adapter.DouyinAdapter
import com.teltavia.videocomponet.entity.SmallVideoListResponseBean
import com.teltavia.videocomponet.option.DouyinAdapterOption
import com.teltavia.videocomponet.request.VideoRequest
import com.xiaojinzi.component.impl.service.ServiceManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Response
import java.util.ArrayList
import java.util.Date
import java.util.HashMap

/**
 * Implements the adapter's up-fetch and load-more listeners so it can ask for earlier or later
 * pages; both routes end in getNewsList.
 */
class TikTokDetailActivity : VideoDouYinListActivity(),BaseQuickAdapter.UpFetchListener,BaseQuickAdapter.RequestLoadMoreListener{
    /**
     * 分享dialog数据
     */
    private var mShareDialogBean: ShareDialogBean? = null

    var mActivity: Activity? = null
    /**
     * Used as both the up-fetch start position and the preload number, so fetching begins when the
     * user is within about four items of either end of the list.
     */
    var preGetIndex = 4

    /**
     * 是否能滑动刷新，针对上刷新
     */
    var canScroll = false
    /**
     * Umeng share API instance; onActivityResult forwards results to it so share flows can finish.
     */
    private var mShareAPI: UMShareAPI? = null
    /**
     * The current item read by every action; it is replaced on page selection, by detail responses
     * and after a successful praise.
     */
    private var mExtraNewItemInfo: NewsEntity? = null
    /**
     * Overwritten in onCreate with the list extra, or null when that extra is missing; null sends
     * onCreate to getNewsList and makes increaseListViewCount fall back to the current item.
     */
    private var mDatas: ArrayList<NewsEntity>? = ArrayList()
    /**
     * True for every list-based start overload; when false, vertical scrolling is off and praise
     * or comment updates are not written back into adapter rows.
     */
    private var listOrNot = false
    /**
     * Remembered by tryDoPraise so the asynchronous praise response can update the same icon and
     * count views.
     */
    private var mDoPraiseView: ImageView? = null
    private var mDoPraiseCountView: TextView? = null
    /**
     * Passed as the column filter to the type 1 small-video list request.
     */
    private var mColunmsId = ""

    /**
     * type
     * 1小视频类型
     * 2栏目tab 抖音类型
     * 0列表 or 单条
     */
    private var mType = 0
    /**
     * Forwarded unchanged to getSmallVideoList.
     */
    private var videoTypeForSmallVideo = ""
    /**
     * Gate for thumbs-up, comment and share-button clicks; set true after a detail response with
     * data, or at once in onResume for type 1.
     */
    private var hasDetailRequestDone: Boolean = false
    private val sessionId = ""
    private val token = ""
    /**
     * Looked up once in onCreate and used by toCommentPage.
     */
    private var service: ShellService? = null
    /**
     * Set once in onCreate, so every addViewCount report from this screen carries the same start
     * time.
     */
    private var enterDate: Date? = null

    /**
     * toDoPos : 要处理的操作 点赞  分享 评论
     */
    var toDoPos: Int = 0

    /**
     * Index in the passed list to open at; -1 means no explicit position and skips the initial
     * scroll.
     */
    private var currentPos: Int = -1
    /**
     * Paging cursor: empty means the next list response replaces the data, any other id makes the
     * response append or prepend from that item.
     */
    private var mLastId = ""
    /**
     * EventBus registration happens first so refreshItemData can receive events; it is undone in
     * onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        enterDate = Date()
        mActivity = this
        val newIntent = intent
        mShareAPI = UMShareAPI.get(mActivity)
        service = ServiceManager.get(ShellService::class.java)
        if (newIntent != null) {
            // as? yields null instead of throwing when the extra is missing or of another type.
            mExtraNewItemInfo = newIntent.getSerializableExtra(EXTRA_NEWS_ITEM_INFO) as? NewsEntity
            mColunmsId = newIntent.getStringExtra(EXTRA_COLUMNSID) ?: ""
            mDatas = newIntent.getSerializableExtra(EXTRA_NEWS_LIST_INFO) as? ArrayList<NewsEntity>
            listOrNot = newIntent.getBooleanExtra(EXTRA_LIST_OR_NOT, listOrNot)
            // The default for canScroll is listOrNot, so a caller that sets only the list flag
            // also gets scrolling.
            canScroll = newIntent.getBooleanExtra(EXTRA_CAN_SCROLL, listOrNot)
            currentPos = newIntent.getIntExtra(EXTRA_CURRENT_POS, currentPos)
            mType = newIntent.getIntExtra(EXTRA_VIDEO_TYPE, mType)
            videoTypeForSmallVideo = newIntent.getStringExtra(EXTRA_SMALL_REQUEST_PARAM_VIDEO_TYPE) ?: ""
            // Vertical paging is turned on only when both canScroll and listOrNot are true.
            adapter.option = DouyinAdapterOption()
                 .setDesMaxLine(3)
                 .setHorizonScroll(false)
                 .setIsHeadCallDefaultClick(DYConstants.CLICK_HEAD_GOTO_ZONE)
                 .setVerticalScroll(canScroll && listOrNot)
                 .setSeekbarScroll(true)
            // Type 2 pages in both directions: up-fetch asks for earlier items and load-more for
            // later ones.
            if(mType == 2){
                adapter.setUpFetchEnable(true)
                adapter.setStartUpFetchPosition(preGetIndex)
                adapter.setUpFetchListener(this)
                adapter.setPreLoadNumber(preGetIndex)
                adapter.setEnableLoadMore(true)
                adapter.option.setScrollVerticalVideo(true)
                adapter.setOnLoadMoreListener(this,mainRc)
            }else{
                adapter.setUpFetchEnable(false)
                if(canScroll){
                    adapter.setEnableLoadMore(true)
                    adapter.setPreLoadNumber(preGetIndex)
                    adapter.setOnLoadMoreListener(this,mainRc)
                }
                if(mType == 1){
                    adapter.option.setIsSmallVideo(true)
                }

            }

            // Picks the starting item from the list, e.g. a list of three with currentPos 1 makes
            // the second item current.
            if (listOrNot) {
                if (mDatas != null && mDatas!!.size > currentPos) {
                    mExtraNewItemInfo = mDatas!![currentPos]
                }
            }

            // Seeds the cursor with the current id, so when no list was passed the first
            // getNewsList call continues from this item and appends rather than replacing.
            if (mExtraNewItemInfo != null) {
                mLastId = mExtraNewItemInfo!!.id
            }

            if (ObjectUtils.isNotEmpty(mDatas)) {

                adapter.setDataList(mDatas)
            }
            // Pull-to-refresh and footer load-more both follow canScroll.
            mMainSwp.setEnableRefresh(canScroll)
            mMainSwp.setEnableLoadMore(canScroll)
            // A passed list is shown and scrolled to; without one the first page is requested
            // downward.
            if (mDatas != null) {
                adapter.setDataList(mDatas)
                if (currentPos > -1 && mDatas!!.size > currentPos) {
                    mainRc.scrollToPosition(currentPos)
                }
            }else{//请求数据
                getNewsList(FlipDirection.FLIP_BOTTOM)
            }
        }

        // The warning is shown whenever Wi-Fi is not connected, whatever the extras were.
        if (!NetworkUtils.isWifiConnected()) {
            ToastUtils.showLong(R.string.tiktok_no_wifi_str)
        }
    }

    /**
     * Posts DY_VIDEO_VIEW_COUNT_UPDATE carrying the adapter row at pos when a list was passed,
     * otherwise the current item or a blank NewsEntity, so the event data is never null.
     */
    private fun increaseListViewCount(pos: Int) {

        val event = EventBusEntity("DY_VIDEO_VIEW_COUNT_UPDATE")
        if (mDatas != null) {
            event.data = adapter.data[pos]
        } else {
            event.data = if (mExtraNewItemInfo == null) NewsEntity() else mExtraNewItemInfo!!
        }
        EventBus.getDefault().post(event)
    }

    /**
     * Calls addIntergralByReadArtical only when mType is not 1 and the current item exists with
     * sourceType 1.
     */
    private fun addIntegral() {
        if (mType != 1) {
            if (mExtraNewItemInfo != null
                    && !TextUtils.isEmpty(mExtraNewItemInfo!!.sourceType.toString() + "")
                    && mExtraNewItemInfo!!.sourceType == 1) {//是资讯类型
                ServiceManager.get(UserService::class.java)!!.addIntergralByReadArtical( mExtraNewItemInfo!!.id)
            }
        }
    }

    /**
     * Runs on every resume, so returning from the comment page fetches the detail again and
     * refreshes counts; type 1 skips this request and unlocks actions at once, leaving details to
     * onPageSelected.
     */
    override fun onResume() {
        super.onResume()
        if (mType != 1) {
            requestVideo()
        } else {
            hasDetailRequestDone = true
        }
    }

    /**
     * 抖音视频数据请求
     */
    private fun requestVideo() {
        // The loading indicator is dismissed later by the business-detail callbacks in
        // requestExtraInfo.
        showLoadingProgress()
     val videoDetail: LifeCall<CustomResponse<NewsEntity>> = RetrofitUtil.createRequest(Request::class.java).getVideoDetail(mExtraNewItemInfo!!.id,"1")
     videoDetail.setShowRemoteErrorMsg(false)
     videoDetail.request(object : HttpCallBack<CustomResponse<NewsEntity>>(){
         override fun onSuccess(response: Response<CustomResponse<NewsEntity>>) {
             // Merges the server detail with the local item: an empty id is filled from the local
             // one, sourceType 0 becomes 1, and any non-empty local synopsis, titles or URLs win
             // over server values, e.g. local title "A" and server title "B" keep "A".
             if (response.body()!!.data != null) {
                 if (ObjectUtils.isEmpty(response?.body()?.data!!.id)) {
                     response?.body()?.data!!.id = mExtraNewItemInfo!!.id
                 }
                 if (response?.body()?.data!!.sourceType == 0) {
                     response?.body()?.data!!.sourceType = 1
                 }
                 if(ObjectUtils.isNotEmpty(mExtraNewItemInfo!!.synopsis)){
                     response?.body()?.data!!.synopsis = mExtraNewItemInfo!!.synopsis
                 }
                 if(ObjectUtils.isNotEmpty(mExtraNewItemInfo!!.detailTitle)){
                     response?.body()?.data!!.detailTitle = mExtraNewItemInfo!!.detailTitle
                 }
                 if(ObjectUtils.isNotEmpty(mExtraNewItemInfo!!.title)){
                     response?.body()?.data!!.title = mExtraNewItemInfo!!.title
                 }
                 if(ObjectUtils.isNotEmpty(mExtraNewItemInfo!!.contentUrl)){
                     response?.body()?.data!!.contentUrl = mExtraNewItemInfo!!.contentUrl
                 }
                 if(ObjectUtils.isNotEmpty(mExtraNewItemInfo!!.shareImgUrl)){
                     response?.body()?.data!!.shareImgUrl = mExtraNewItemInfo!!.shareImgUrl
                 }
                 if(ObjectUtils.isNotEmpty(mExtraNewItemInfo!!.url)){
                     response?.body()?.data!!.url = mExtraNewItemInfo!!.url
                 }
                 // The merged server object becomes the current item, and its extra info is
                 // fetched with 0 as the fallback adapter position.
                 mExtraNewItemInfo = response.body()!!.data
                 requestExtraInfo(mExtraNewItemInfo,0)
             }
         }

         // On failure the extra info is still requested for the local item so counts and share
         // data can load.
         override fun onFailed(failedMsg: String) {
             requestExtraInfo(mExtraNewItemInfo,0)
         }
     },this)
    }

    /**
     * index is only a fallback adapter position; displayVideoAndExtraInfo prefers the row whose id
     * matches the current item.
     */
    private fun requestExtraInfo(newsEntity: NewsEntity?,index : Int) {
        if (mType == 1) {
            // Type 1 uses the small-video detail; the local sourceType is copied onto the
            // response, and the screen updates only when isSuccess(0) holds.
            RetrofitUtil.createRequest(VideoRequest::class.java).getSmallVideoDetail(newsEntity!!.id).request(object : HttpCallBack<CustomResponse<NewsEntity>>(){
                override fun onSuccess(response: Response<CustomResponse<NewsEntity>>) {
                        if(response.isSuccess(0)){
                            if(response.body()!!.data != null){
                                response.body()!!.data!!.sourceType = mExtraNewItemInfo!!.sourceType
                            }
                            displayVideoAndExtraInfo(null, response.body()!!.data,index)
                            hasDetailRequestDone = true
                        }
                }

                // A failed type 1 detail leaves hasDetailRequestDone as it was, so gated actions
                // stay blocked until a later request succeeds.
                override fun onFailed(failedMsg: String) {
                }
            },this)
        } else {
            // Other types fetch business detail keyed by id and sourceType as a string; both
            // callbacks dismiss the loading indicator.
            val businessDetail: LifeCall<CustomResponse<BusinessDetailEntity>> = RetrofitUtil.createRequest(Request::class.java).getBusinessDetail("0",newsEntity!!.id,""+ newsEntity.sourceType)
            businessDetail.setShowRemoteErrorMsg(false)
            businessDetail.request(object : HttpCallBack<CustomResponse<BusinessDetailEntity>>(){
                override fun onSuccess(response: Response<CustomResponse<BusinessDetailEntity>>) {
                    dismissLoadingProgress()
                    if(response.body()!!.data != null){
                        displayVideoAndExtraInfo(response.body()!!.data, null,index)
                        hasDetailRequestDone = true
                    }
                }
                override fun onFailed(failedMsg: String) {
                    dismissLoadingProgress()
                }
            },this)

        }
    }

    /**
     * Callers pass exactly one of data or entity: business detail supplies counts, praise state
     * and share links, while a small-video entity replaces the current item outright.
     */
    private fun displayVideoAndExtraInfo(data: BusinessDetailEntity?, entity: NewsEntity?,index: Int){
        if (mExtraNewItemInfo == null) return
        // Counts are written onto the first child view currently attached to mainRc.
        val view = mainRc.getChildAt(0)
        var position = index
        if(entity != null){
            mExtraNewItemInfo = entity
        }
        // Finds the adapter row by id, e.g. index 0 passed but the id matching row 3 gives
        // position 3; with no match the passed index stays.
        for(i in 0..adapter.data.size-1){
              if(adapter.data[i].id == mExtraNewItemInfo!!.id){
                   position = i
                  break
              }
        }
        // An empty publisher name falls back to "@" plus the app name.
        mExtraNewItemInfo!!.publisherName = if (ObjectUtils.isEmpty(mExtraNewItemInfo!!.publisherName)) "@" + AppUtils.getAppName() else mExtraNewItemInfo!!.publisherName
        data?.let {
            mExtraNewItemInfo!!.detailTitle = data.detailTitle
            mExtraNewItemInfo!!.shareImgUrl = data.shareImgUrl
            mExtraNewItemInfo!!.praiseCount = data.praiseCount
            mExtraNewItemInfo!!.replyCount = data.replyCount
            // The business detail's isPraised flag becomes thumbsUpState 1 or 0.
            mExtraNewItemInfo!!.thumbsUpState = if (data.isPraised!!) 1 else 0
        }
        mExtraNewItemInfo!!.contentUrl = mExtraNewItemInfo!!.contentUrl
        // When no child view is attached this block is skipped and only the data and share payload
        // are updated.
        view?.run {
            findViewById<TextView>(R.id.zanCountTv).text = mExtraNewItemInfo!!.praiseCount
            findViewById<TextView>(R.id.commentCountTv).text = NumDataChange.onlyShowNumText(mExtraNewItemInfo!!.replyCount)
            findViewById<TextView>(R.id.nameTv).text = mExtraNewItemInfo!!.publisherName
            (findViewById<View>(R.id.viewCountTv) as? TextView)?.text = mExtraNewItemInfo!!.viewCountStr
            // The thumb icon follows the business isPraised flag when present, otherwise the
            // entity's isPraised == 1.
            findViewById<ImageView>(R.id.img1)?.run {
                var tail = false
                if (data != null) {
                    tail = data.isPraised!!
                } else {
                    if (mExtraNewItemInfo!!.isPraised == 1) {
                        tail = true
                    }
                }
                Glide.with(this@TikTokDetailActivity).load(if (tail) R.drawable.dy_thumbsup_focus else R.drawable.dy_thumbsup_blur).into(this)
            }
        }
        // The enriched item replaces the adapter row at position when it exists; otherwise the
        // adapter is reset to a one-item list.
        run {
            if (adapter.data != null && adapter.data.size > position) {
                adapter.data[position] = mExtraNewItemInfo
            } else {
                val datas = ArrayList<NewsEntity>()
                datas.add(mExtraNewItemInfo!!)
                adapter.setDataList(datas)
            }
        }

        if (mShareDialogBean == null) {
            mShareDialogBean = ShareDialogBean()
        }
        mShareDialogBean!!.shareUrl = mExtraNewItemInfo!!.shareUrl
        // Business detail overrides the share image and per-platform share links of the current
        // item before they are copied into the share payload.
        var shareImageUrl = mExtraNewItemInfo!!.shareImgUrl
        data?.let {
            shareImageUrl = data.shareImgUrl
            mExtraNewItemInfo!!.shareUrlQQ = data.shareUrlQQ
            mExtraNewItemInfo!!.shareUrlQzone = data.shareUrlQzone
            mExtraNewItemInfo!!.shareUrlWx = data.shareUrlWx
            mExtraNewItemInfo!!.shareUrlWxMoments = data.shareUrlWxMoments
            mExtraNewItemInfo!!.shareDescription = data.shareDescription
            mExtraNewItemInfo!!.shareUrlWeibo = data.shareUrlWeibo
            mExtraNewItemInfo!!.shareTitle = data.shareTitle
        }
        // Image fallback chain: business shareImgUrl, then the current item's shareImgUrl, then
        // UmengConstant.SHARE_IMG_DEFAULT_URL.
        if (ObjectUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = mExtraNewItemInfo!!.shareImgUrl
        }
        if (ObjectUtils.isEmpty(shareImageUrl)) {
            shareImageUrl = UmengConstant.SHARE_IMG_DEFAULT_URL
        }
        mShareDialogBean!!.shareImageUrl = shareImageUrl
        mShareDialogBean!!.shareImgUrl = shareImageUrl
        mShareDialogBean!!.shareDescription = mExtraNewItemInfo!!.shareDescription
        mShareDialogBean!!.shareTitle = mExtraNewItemInfo!!.shareTitle
        mShareDialogBean!!.newsId = mExtraNewItemInfo!!.id
        mShareDialogBean!!.sourceType = mExtraNewItemInfo!!.sourceType.toString() + ""
        mShareDialogBean!!.shareUrlQQ = mExtraNewItemInfo!!.shareUrlQQ
        mShareDialogBean!!.shareUrlQzone = mExtraNewItemInfo!!.shareUrlQzone
        mShareDialogBean!!.shareUrlWx = mExtraNewItemInfo!!.shareUrlWx
        mShareDialogBean!!.shareUrlWxMoments = mExtraNewItemInfo!!.shareUrlWxMoments
        mShareDialogBean!!.shareUrlWeibo = mExtraNewItemInfo!!.shareUrlWeibo
    }

    /**
     * 展示分享弹框
     */
    private fun displayShareDialog(pos: Int) {
        if (mExtraNewItemInfo != null) {
            toDoPos = pos
            if (mShareDialogBean == null) {
                mShareDialogBean = ShareDialogBean()
            }
            mShareDialogBean!!.shareImageUrl = mExtraNewItemInfo!!.shareImgUrl
            if (TextUtils.isEmpty(mShareDialogBean!!.shareImageUrl)) {
                mShareDialogBean!!.shareImageUrl = UmengConstant.SHARE_IMG_DEFAULT_URL
            }
            if (mType == 1)
            {
                mShareDialogBean!!.shareUrlQQ = if (ObjectUtils.isEmpty(mExtraNewItemInfo!!.shareUrlQQ)) mShareDialogBean!!.shareUrlQQ else mExtraNewItemInfo!!.shareUrlQQ
                mShareDialogBean!!.shareUrlQzone = if (ObjectUtils.isEmpty(mExtraNewItemInfo!!.shareUrlQzone)) mShareDialogBean!!.shareUrlQzone else mExtraNewItemInfo!!.shareUrlQzone
                mShareDialogBean!!.shareUrlWx = if (ObjectUtils.isEmpty(mExtraNewItemInfo!!.shareUrlWx)) mShareDialogBean!!.shareUrlWx else mExtraNewItemInfo!!.shareUrlWx
                mShareDialogBean!!.shareUrlWxMoments = if (ObjectUtils.isEmpty(mExtraNewItemInfo!!.shareUrlWxMoments)) mShareDialogBean!!.shareUrlWxMoments else mExtraNewItemInfo!!.shareUrlWxMoments
                mShareDialogBean!!.shareUrlWeibo = if (ObjectUtils.isEmpty(mExtraNewItemInfo!!.shareUrlWeibo)) mShareDialogBean!!.shareUrlWeibo else mExtraNewItemInfo!!.shareUrlWeibo
            }
            val service = ServiceManager.get(ShellService::class.java)
            if (service != null) {
                service.openShareDialog(GsonUtils.toJson(mShareDialogBean!!), null)
            }
        }
    }


    /**
     * Keeps the tapped icon and count views so the asynchronous response in doPraise updates the
     * same row.
     */
    private fun tryDoPraise(thumbView: ImageView, countView: TextView) {
        mDoPraiseView = thumbView
        mDoPraiseCountView = countView
        doPraise()
    }

    /**
     * Builds the praise form; sourceId is informationId for most types but the item id for type 1.
     */
    private fun doPraise() {
        val praiseMap = HashMap<String, Any>()
        praiseMap["title"] = mExtraNewItemInfo!!.title
        praiseMap["type"] = "0"
        var sourceId = mExtraNewItemInfo!!.informationId.toString() + ""
        if (mType == 1) {
            sourceId = mExtraNewItemInfo!!.id
        }
        praiseMap["sourceId"] = sourceId
        praiseMap["v"] = "1"
        praiseMap["sourceType"] = mExtraNewItemInfo!!.sourceType.toString() + ""
        RetrofitUtil.createRequest(Request::class.java).doPraise(praiseMap).request(object : HttpCallBack<CustomResponse<DoPraiseResponseEntity>>(){
            override fun onSuccess(response: Response<CustomResponse<DoPraiseResponseEntity>>) {
                // A returned point value shows the integral popup; otherwise a plain toast is
                // shown.
                if (response.body()!!.data != null
                        && ObjectUtils.isNotEmpty(response.body()!!.data!!.point)) {
                    ServiceManager.get(UserService::class.java)!!.showIntegralPop("点赞成功", response.body()!!.data!!.point)
                } else {
                    Toast.makeText(mActivity, "点赞成功", Toast.LENGTH_SHORT).show()
                }
                mExtraNewItemInfo!!.thumbsUpState = 1
                if (mDoPraiseView != null) {
                    Glide.with(this@TikTokDetailActivity).load(R.drawable.dy_thumbsup_focus).into(mDoPraiseView!!)
                }
                if (mDoPraiseCountView != null) {
                    // Increments the shown count, e.g. "12" becomes "13"; text that is not an
                    // integer is kept unchanged. praiseCount is updated only when a count view was
                    // stored.
                    var score = mDoPraiseCountView!!.text as String
                    try {
                        score = "" + (Integer.parseInt(score) + 1)
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                    }

                    mExtraNewItemInfo!!.praiseCount = score
                }
                mExtraNewItemInfo!!.thumbsUpState = 1
                mExtraNewItemInfo!!.isPraised = 1
                if (listOrNot) {
                    adapter.data.set(toDoPos,mExtraNewItemInfo)
                }
                // This event carries a NewsEntity with a real position, so refreshItemData, which
                // handles only String data with position -1, leaves it alone.
                val event = EventBusEntity("NEED_UPDATE_COMMENT_COUNT")
                event.data = mExtraNewItemInfo!!
                event.postion = toDoPos
                EventBus.getDefault().post(event)
                setCurrentItemData(mExtraNewItemInfo, toDoPos)
            }

            override fun onFailed(failedMsg: String) {
            }
        },this)
    }

    /**
     * Builds a reduced NewsEntity as JSON for the comment list page; id and sourceId both take the
     * current id, and informationId is the id for type 1 or the item's informationId otherwise.
     */
    private fun toCommentPage() {
        val inforInputEntity = NewsEntity()
        inforInputEntity.id = mExtraNewItemInfo!!.id.toString() + ""
        inforInputEntity.sourceId = mExtraNewItemInfo!!.id
        inforInputEntity.sourceType = mExtraNewItemInfo!!.sourceType
        if (mType == 1) {
            inforInputEntity.informationId = mExtraNewItemInfo!!.id
        } else {
            inforInputEntity.informationId = mExtraNewItemInfo!!.informationId
        }
        inforInputEntity.title = mExtraNewItemInfo!!.title
        service!!.toCommentListPage(mExtraNewItemInfo!!.id,
                GsonUtils.toJson(inforInputEntity))
    }


    override fun onThumbsUpClick(pos: Int, view: View) {
        toDoPos = pos
        if (!hasDetailRequestDone) return
        val img = view.findViewById<ImageView>(R.id.img1)
        val zanTView = view.findViewById<TextView>(R.id.zanCountTv)
        tryDoPraise(img, zanTView)
    }

    override fun doCommentClick(pos: Int) {
        toDoPos = pos
        if (!hasDetailRequestDone) return
        toCommentPage()
    }

    override fun doShareClick(pos: Int) {
        if (!hasDetailRequestDone) return
        displayShareDialog(pos)
    }

    override fun backClick() {
        finish()
    }

    /**
     * Unlike doShareClick, the top share button does not wait for the detail request.
     */
    override fun topShareClick(pos: Int) {
        displayShareDialog(pos)
    }

    /**
     * Umeng needs the activity result forwarded to finish its share or login flows.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mShareAPI!!.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * For type 2, FLIP_TOP is sent as "BACKWARD" and FLIP_BOTTOM as "FORWARD"; type 1 requests
     * ignore the direction.
     */
    enum class FlipDirection{
        FLIP_TOP,
        FLIP_BOTTOM;
    }

    /**
     * Uses the id of the last adapter row as the cursor so the next page continues after it.
     */
    private fun loadMoreData() {
        if (adapter.data.size > 0) {
            mLastId = adapter.data.get(adapter.data.size - 1).id
        }
        getNewsList(FlipDirection.FLIP_BOTTOM)
    }

    /**
     * The refresh-layout footer and the adapter's own load-more both end in loadMoreData.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        super.onLoadMore(refreshLayout)
        loadMoreData()
    }

    override fun onLoadMoreRequested() {
        loadMoreData()
    }

    /**
     * The cursor moves to the first row only when more than one row exists; isUpFetching stays set
     * until responseEnd clears it, so up-fetch does not repeat while a request is in flight.
     */
    override fun onUpFetch() {
        if(adapter.data.size > 1){
            mLastId = adapter.data.get(0).id
        }
        adapter.isUpFetching = true
        getNewsList(FlipDirection.FLIP_TOP)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        super.onRefresh(refreshLayout)
        if (mType != 2) {
            toDoPos = 0
            mLastId = ""
        } else {
            if(adapter.data != null && adapter.data.size > 0){
                mLastId = adapter.data.get(0).id
            }
        }
        //刷新请求数据
        getNewsList(FlipDirection.FLIP_TOP)
    }



    /**
     * FLIP_TOP 上翻 FLIP_BOTTOM 下翻
     */
    private fun getNewsList(direction: FlipDirection) {
        // Only types 1 and 2 send a request; type 1 pages by cursor with user id, column id and
        // video type, copies title into synopsis, replaces or appends, then advances the cursor to
        // the last received id.
        if (mType == 1) {
            RetrofitUtil.createRequest(VideoRequest::class.java).getSmallVideoList(mLastId,"",Configs.getUserId(),mColunmsId,videoTypeForSmallVideo,"")
                    .request(object : HttpCallBack<CustomResponse<SmallVideoListResponseBean>>(){
                        override fun onSuccess(response: Response<CustomResponse<SmallVideoListResponseBean>>) {
                            responseEnd()
                            if(response.body()!!.data != null && response.body()!!.data!!.dataList != null && response.body()!!.data!!.dataList!!.size > 0){
                                var dataList = response.body()!!.data!!.dataList!!
                                for(i in 0..dataList.size-1){
                                    dataList[i].synopsis = dataList[i].title
                                }
                                if (ObjectUtils.isEmpty(mLastId)) {//下拉刷新
                                    adapter.setDataList(dataList)
                                } else {
                                    adapter.addData(dataList)
                                }
                                mLastId = dataList[dataList.size-1].id
                            }
                        }

                        override fun onFailed(failedMsg: String) {
                            responseEnd()
                        }
                    },this)
        }else if (mType == 2) {
            // Type 2 does not advance the cursor here; callers set it from the first or last
            // adapter row before each call.
            LogUtils.i("getNewsList: lastid " + mLastId)
            RetrofitUtil.createRequest(VideoRequest::class.java).getUpDownVideoList(mLastId,if (direction == FlipDirection.FLIP_TOP) "BACKWARD" else "FORWARD")
                    .request(object : HttpCallBack<Any> (){
                        override fun onSuccess(response: Response<Any>) {
                            responseEnd()
                            // The request is typed Any, so the body is cast to
                            // CustomResponse<List<NewsEntity>> before use.
                            if((response.body()!! as CustomResponse<List<NewsEntity>>).data != null && (response.body()!! as CustomResponse<List<NewsEntity>>).data!!.size > 0){
                                var dataList = (response.body()!! as CustomResponse<List<NewsEntity>>).data!!
                                for(i in 0..dataList.size-1){
                                    dataList[i].synopsis = dataList[i].title
                                }
                                LogUtils.i("notifiy: 1    " + System.currentTimeMillis())
                                if (ObjectUtils.isEmpty(mLastId)) {//下拉刷新
                                    adapter.setDataList(dataList)
                                } else {
                                    if (direction == FlipDirection.FLIP_BOTTOM) {//上滑
                                        adapter.addData(dataList)
                                    } else {//下滑
                                        // Backward pages are inserted at index 0 so earlier items
                                        // appear above the current one.
                                        adapter.addData(0,dataList)
                                    }
                                }
                            }
                        }

                        override fun onFailed(failedMsg: String) {
                            responseEnd()
                        }
                    },this)

        }
    }

    /**
     * Every list callback calls this first, so spinners and paging flags reset even when the
     * response is empty or failed.
     */
    private fun responseEnd() {
        mMainSwp.finishLoadMoreRefresh()
        mMainSwp.finishRefresh()
        adapter.isUpFetching = false
        adapter.loadMoreComplete()
    }

    /**
     * Makes the selected row the current item, fetches its extra info with the row index as
     * fallback, posts the view-count event, adds integral for non-type-1 items and reports a view
     * with the entry time and an empty end time.
     */
    override fun onPageSelected(position: Int, isBottom: Boolean) {
        super.onPageSelected(position, isBottom)
        toDoPos = position
        if(adapter.dataList != null && adapter.dataList.size > position){
            mExtraNewItemInfo = adapter.dataList[position] as NewsEntity
        }
        requestExtraInfo(adapter.dataList[position] as NewsEntity,position)
        increaseListViewCount(position)
        if (mType != 1) {
            addIntegral()
        }
        if (mExtraNewItemInfo != null) {
            // Type 1 reports by item id; other types report by informationId.
            var currentVideoId = mExtraNewItemInfo!!.informationId
            if (mType == 1) {
                currentVideoId = mExtraNewItemInfo!!.id
            }
            ServiceManager.get(UserService::class.java)!!.addViewCount(currentVideoId, mExtraNewItemInfo!!.sourceType.toString() + "",
                    TimeUtils.date2String(enterDate, "yyyy-MM-dd HH:mm:ss"),"", null)
        }
    }

    /**
     * Reports the view again with the entry time as start and now as end, for whatever item is
     * current when the page is released.
     */
    override fun onPageRelease(isNext: Boolean, position: Int) {
        super.onPageRelease(isNext, position)
        if (mExtraNewItemInfo != null) {
            var currentVideoId = mExtraNewItemInfo!!.informationId
            if (mType == 1) {
                currentVideoId = mExtraNewItemInfo!!.id
            }
            ServiceManager.get(UserService::class.java)!!.addViewCount(currentVideoId, mExtraNewItemInfo!!.sourceType.toString() + "",
                    TimeUtils.date2String(enterDate, "yyyy-MM-dd HH:mm:ss"), TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss"), null)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshItemData(content: EventBusEntity?) {
        if (content != null && content.key == "NEED_UPDATE_COMMENT_COUNT") {
            if (content.data != null && content.data is String && content.postion == -1) {
                if (listOrNot) {
                    if (adapter.data != null && adapter.data.size > toDoPos) {
                        val replyCount = content.data as String
                        adapter.data.set(toDoPos,mExtraNewItemInfo)
                        adapter.data.get(toDoPos).replyCount = replyCount
                        adapter.notifyItemChanged(toDoPos)
                        content.postion = toDoPos
                        content.data = adapter.data.get(toDoPos)
                        EventBus.getDefault().post(content)
                    }
                }

            }
        }
    }

    /**
     * Unregisters from EventBus and sends a final view report keyed by informationId, with entry
     * time and now.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        if (mExtraNewItemInfo != null) {
            ServiceManager.get(UserService::class.java)!!.addViewCount(mExtraNewItemInfo!!.informationId, mExtraNewItemInfo!!.sourceType.toString() + "",
                    TimeUtils.date2String(enterDate, "yyyy-MM-dd HH:mm:ss"), TimeUtils.date2String(Date(), "yyyy-MM-dd HH:mm:ss"), null)
        }
    }

    override fun doHeadClick(pos: Int) {}

    /**
     * Intent extra keys read back in onCreate.
     */
    companion object {
        const val EXTRA_NEWS_ITEM_INFO = "EXTRA_NEWS_ITEM_INFO"
        const val EXTRA_NEWS_LIST_INFO = "EXTRA_NEWS_LIST_INFO"
        const val EXTRA_LIST_OR_NOT = "EXTRA_list_or_not"
        const val EXTRA_CAN_SCROLL = "EXTRA_CAN_SCROLL"
        const val EXTRA_CURRENT_POS = "EXTRA_CURRENT_POS"
        const val EXTRA_VIDEO_TYPE = "EXTRA_VIDEO_TYPE"
        const val EXTRA_COLUMNSID = "extra_columnsid"
        const val EXTRA_SMALL_REQUEST_PARAM_VIDEO_TYPE = "extra_small_request_param_video_type"
        /**
         * Single-item entry: listOrNot false and type 0, with no list and no canScroll extra, so
         * scrolling stays off.
         */
        fun start(context: Context, newListInfo: NewsEntity?) {
            val intent = Intent(context, TikTokDetailActivity::class.java)
            intent.putExtra(EXTRA_NEWS_ITEM_INFO, newListInfo)
            intent.putExtra(EXTRA_LIST_OR_NOT, false)
            intent.putExtra(EXTRA_VIDEO_TYPE, 0)
            context.startActivity(intent)

        }
        /**
         * 精选单条详情
         */
        fun start(context: Context, newsEntity: NewsEntity, type: Int) {
            var newListInfo = ArrayList<NewsEntity>();
            newListInfo.add(newsEntity)
            start(context, type, newListInfo, 0, true, "")
        }
        /**
         * 栏目详情
         * type 1小视频类型 2栏目tab 抖音类型 0列表 or 单条
         */
        @JvmOverloads
        fun start(context: Context, type: Int, newListInfo: ArrayList<NewsEntity>?, currentPos: Int, canScroll: Boolean, columnsId: String?, videoType: String? = "") {
            val intent = Intent(context, TikTokDetailActivity::class.java)
            intent.putExtra(EXTRA_NEWS_LIST_INFO, newListInfo)
            intent.putExtra(EXTRA_CAN_SCROLL, canScroll)
            intent.putExtra(EXTRA_CURRENT_POS, currentPos)
            intent.putExtra(EXTRA_COLUMNSID, columnsId)
            intent.putExtra(EXTRA_LIST_OR_NOT, true)
            intent.putExtra(EXTRA_VIDEO_TYPE, type)
            intent.putExtra(EXTRA_SMALL_REQUEST_PARAM_VIDEO_TYPE, videoType)
            context.startActivity(intent)
        }

        /**
         * Writes the same extras as the overload above.
         */
        fun start(context: Context, type: Int, newListInfo: ArrayList<NewsEntity>?, currentPos: Int, canScroll: Boolean, columnsId: String?, videoType: String?, videoTypeId: String?) {
            val intent = Intent(context, TikTokDetailActivity::class.java)
            intent.putExtra(EXTRA_NEWS_LIST_INFO, newListInfo)
            intent.putExtra(EXTRA_CAN_SCROLL, canScroll)
            intent.putExtra(EXTRA_CURRENT_POS, currentPos)
            intent.putExtra(EXTRA_COLUMNSID, columnsId)
            intent.putExtra(EXTRA_LIST_OR_NOT, true)
            intent.putExtra(EXTRA_VIDEO_TYPE, type)
            intent.putExtra(EXTRA_SMALL_REQUEST_PARAM_VIDEO_TYPE, videoType)
            context.startActivity(intent)
        }

        /**
         * Fixes type 1, the small-video mode.
         */
        fun start(context: Context, newListInfo: ArrayList<NewsEntity>?, currentPos: Int, canScroll: Boolean, columnsId: String?) {
            start(context, 1, newListInfo, currentPos, canScroll, columnsId)
        }
    }
}
