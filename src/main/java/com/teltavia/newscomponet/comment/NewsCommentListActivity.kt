/*
 * Shows a paged list of comments for one news item that arrives in the intent, and lets a
 * logged-in user post a new comment with an optional image. Pages are fetched with a cursor made
 * of the last loaded comment's reply id and creation time. An empty cursor means the first page,
 * and it decides two things: whether the refresh or the load-more indicator is finished, and
 * whether the adapter's data is replaced or appended. Posting goes through the dialog, an optional
 * login, an optional phone binding and an optional image upload, then sends the submit request in
 * a coroutine on mainScope. After every list response and every successful submit, the header
 * count is fetched again from the server rather than computed locally.
 */
package com.teltavia.newscomponet.comment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.base.AllProviderMutiRcAdapter
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.config.ProviderCons
import com.teltavia.basecomponet.customview.refreshlayout.XHLSmartRefreshLayout
import com.teltavia.basecomponet.entity.NewsEntity
import com.teltavia.basecomponet.entity.XHLMultiRcItemEntity
import com.teltavia.basecomponet.extension.alternative
import com.teltavia.basecomponet.extension.increaseNumber
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.extension.toLogin
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.service.usercomponent.UserService
import com.teltavia.basecomponet.utils.UploadFileUtils
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.newscomponet.R
import com.teltavia.newscomponet.entity.NewsCommentEntity
import com.teltavia.newscomponet.entity.NewsCommentEventBusEntity
import com.teltavia.newscomponet.rcprovider.NewsCommentItemProvider
import com.teltavia.newscomponet.request.NewsRequestKt
import com.teltavia.x5webviewcomponent.customview.XHLWebBottomView
import com.teltavia.x5webviewcomponent.fragment.BottomCommentDialogFragment
import com.xiaojinzi.component.impl.service.ServiceManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import java.util.ArrayList

class NewsCommentListActivity : BaseActivity() {

    private lateinit var mSrlRefresher: XHLSmartRefreshLayout
    private lateinit var mRvList: RecyclerView
    private lateinit var mWbvBottomBar: XHLWebBottomView
    private lateinit var mTvCommentCount: TextView

    /**
     * Every request reads its id, sourceType, informationId or sourceId, so it must be set before
     * any request runs; initView stops early when the intent does not provide it.
     */
    internal lateinit var mNewsEntity: NewsEntity
    /**
     * The count passed in by the caller, "0" when absent; it is never shown, and only serves as
     * the base for the count posted over EventBus after a save.
     */
    internal var mCommentCount: String = ""
    /**
     * Paging cursor together with mLastCreateTime: both are empty before the first page and after
     * a refresh, and otherwise hold the values of the last comment loaded.
     */
    private var mLastReplyId = ""
    private var mLastCreateTime = ""

    internal lateinit var mAdapter: AllProviderMutiRcAdapter<XHLMultiRcItemEntity>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_comment_list)

        initView()
    }

    private fun initView() {
        // A missing extra, or one of another type, ends setup here, before the views, listeners
        // and first request are set up.
        val newsInfo = intent.getSerializableExtra("newsInfo") as? NewsEntity ?: return
        mNewsEntity = newsInfo
        mCommentCount = intent.getStringExtra("news.NewsCommentListActivity.COMMENT_COUNT") ?: "0"
        mSrlRefresher = findViewById(R.id.srl_activity_news_comment_list_content)
        mRvList = findViewById(R.id.rv_activity_news_comment_list_content)
        mWbvBottomBar = findViewById(R.id.wbv_activity_news_comment_list_bottom_bar)
        mTvCommentCount = findViewById(R.id.tvLabelCommentCount)
        // The header shows zero until requestCommentCountUpdate returns the server count; the
        // count from the intent is not displayed.
        setCommentCount("0")

        // Load-more keeps the current cursor, while refresh clears it first through
        // requestFirstPage.
        mSrlRefresher.setOnLoadMoreListener {
            requestList()
        }
        mSrlRefresher.setOnRefreshListener {
            requestFirstPage()
        }

        mWbvBottomBar.writeCommentClickCallback = {
            onWriteCommentClick()
        }

        // The first load runs with an empty cursor, so it is handled as a refresh.
        requestList()
    }

    private fun setCommentCount(count: String) {
        mTvCommentCount.text =
            getString(R.string.news_comment_list_template_count, count)
    }

    private fun requestFirstPage() {
        mLastReplyId = ""
        mLastCreateTime = ""
        requestList()
    }

    /**
     * Both callbacks fetch the count again and stop the indicator before anything else, so a
     * failed or empty page still ends the spinner.
     */
    private fun requestList() {
        val listener = object : HttpCallBack<CustomResponse<NewsCommentEntity>>() {
            override fun onSuccess(response: Response<CustomResponse<NewsCommentEntity>>) {
                requestCommentCountUpdate()
                finishLoadMoreOrRefresh()
                // A missing body or missing data leaves the list and the cursor unchanged.
                val data = response.body()?.data ?: return
                loadList(data.dataList)
            }

            override fun onFailed(failedMsg: String) {
                requestCommentCountUpdate()
                finishLoadMoreOrRefresh()
            }
        }

        RetrofitUtil.createRequest(NewsRequestKt::class.java)
            .getNewsCommentList(
                param = paramMap(
                    "sourceId" to mNewsEntity.informationId.alternative(mNewsEntity.sourceId),
                    "sourceType" to mNewsEntity.sourceType,
                    "lastReplyId" to mLastReplyId,
                    "createTime" to mLastCreateTime
                )
            )
            .request(listener)
    }

    /**
     * Runs before loadList moves the cursor, so the check still reflects the request that just
     * finished: an empty replyId means a first page was requested and the pull-to-refresh
     * indicator is the one to close.
     */
    private fun finishLoadMoreOrRefresh() {
        if (mLastReplyId.isEmpty())
            mSrlRefresher.finishRefresh()
        else
            mSrlRefresher.finishLoadMore()
    }

    private fun loadList(list: List<NewsCommentEntity.CommentEntity>) {
        // An empty page leaves the cursor as it was, so the next load-more asks for the same
        // position again.
        if (list.isEmpty())
            return

        val newList = ArrayList<XHLMultiRcItemEntity>()

        list.forEach {
            // Every item is given the comment item type and the news sourceType before it reaches
            // the adapter.
            it.rcItemType = ProviderCons.NewsItemCons.ITEM_NEWS_COMMENT
            it.sourceType = mNewsEntity.sourceType
            newList.add(it)
        }

        // On a first page the adapter is built once with the comment provider and later only has
        // its data replaced; pages after the first are appended.
        if (mLastReplyId.isEmpty()) {

            if (!::mAdapter.isInitialized) {

                val adapter = AllProviderMutiRcAdapter<XHLMultiRcItemEntity>(newList)
                adapter.addItemProvider(
                    NewsCommentItemProvider.of(CommentSaveCallbackInstaller(this))
                )

                mAdapter = adapter
                mRvList.adapter = adapter
            } else {
                mAdapter.setNewData(newList)
            }
        } else {
            mAdapter.addData(newList)
        }

        // The last comment of the page becomes the next cursor. A null replyId becomes an empty
        // string, so the next load counts as a first page and replaces the whole list.
        list.last().apply {
            mLastReplyId = replyId.orEmpty()
            mLastCreateTime = createTime.orEmpty()
        }
    }

    /* 显示评论窗口 */
    private fun onWriteCommentClick() {
        // 新闻详情没有，不显示评论窗口
        if (!::mNewsEntity.isInitialized)
            return
        // When not logged in, the dialog opener is handed to toLogin as a callback instead of
        // being run at once.
        if (!UserUtils.isLogin()) {
            toLogin {
                onShowCommentDialogFragment()
            }
        } else {
            onShowCommentDialogFragment()
        }
    }

    /* 显示评论窗口 */
    private fun onShowCommentDialogFragment() {
        // The dialog returns the comment pack and itself; this path passes no reply target, so the
        // defaults of onCommentSave leave replyId, passiveReplyName and passiveReplyId empty and
        // the comment is top-level.
        BottomCommentDialogFragment.newInstance(
            enableVoiceInput = Configs.isVoiceInputEnabled(),
            callback = { t1, t2 ->
                onCommentSave(pack = t1, dialog = t2)
            }
        ).show(supportFragmentManager, "BottomCommentDialog")
    }

    /* 处理是否上传图片和已上传图片 */
    fun onCommentSave(
        pack: BottomCommentDialogFragment.CommentPack,
        dialog: BottomCommentDialogFragment,
        replyId: String = "",
        passiveReplyName: String = "",
        passiveReplyId: String = ""
    ) {
        // When this call returns true, saving stops here and the dialog is handed to
        // CommentDialogReenabler rather than being dismissed.
        if (UserUtils.navigateToBindPhoneActivity(CommentDialogReenabler(dialog))) {
            return
        }
        // A comment without an image is sent at once. With an image, the file is uploaded first
        // and the URL returned by the upload listener becomes the img field.
        if (pack.imageFilePath.isNullOrEmpty()) {
            onRequestCommentSave(pack, dialog, replyId, passiveReplyName, passiveReplyId)
        } else {
            UploadFileUtils.uploadFileToAliOss(
                pack.imageFilePath!!,
                object : FileUpLoadListener {
                    override fun onSuccess(videoUrl: String) {
                        onRequestCommentSave(pack, dialog, replyId, passiveReplyName, passiveReplyId, videoUrl)
                    }

                    // If the upload fails, the dialog stays open, enableOperation is called on it
                    // and a toast is shown; no comment request is sent.
                    override fun onFailure(errorMsg: String) {
                        dialog.enableOperation()
                        ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.web_failed_comment_saving_cause_of_upload_failed)
                    }

                    override fun onProgress(currentSize: Long, totalSize: Long) {
                    }
                })
        }
    }

    /* 保存活动或新闻的评论 */
    private fun onRequestCommentSave(
        pack: BottomCommentDialogFragment.CommentPack,
        dialog: BottomCommentDialogFragment,
        replyId: String = "",
        passiveReplyName: String = "",
        passiveReplyId: String = "",
        imgUrl: String = ""
    ) {
        // Exceptions thrown inside this coroutine go to CommentSaveExceptionHandler, which also
        // receives the dialog.
        mainScope.launch(
            CommentSaveExceptionHandler(
                CoroutineExceptionHandler.Key,
                dialog
            )
        ) {
            val response = RetrofitUtil.createRequest(NewsRequestKt::class.java).submitComment(
                sourceId = mNewsEntity.id,
                sourceType = mNewsEntity.sourceType.toString(),
                columnsType = "",
                content = pack.content,
                isAnonymous = pack.anonymous.toString(),
                // 经度
                lng = Configs.getLng(),
                // 纬度
                lat = Configs.getLat(),
                // 地理位置信息
                place = pack.location.orEmpty(),
                // 图片路径
                img = imgUrl,
                replyId = replyId,
                // 被回复的人的名字
                passiveReplyName = passiveReplyName,
                // 被回复的人的用户id
                passiveReplyId = passiveReplyId
            ).asyncRequest()
            val responseBody = response?.body()
            // A missing response, or a body without data, counts as failure: the dialog stays
            // open, enableOperation is called and the failure toast is shown.
            if (response == null || responseBody?.data == null) {
                dialog.enableOperation()
                ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.web_failed_comment_saving)
                return@launch
            }

            // The dialog is dismissed only after the body has been found to hold data.
            dialog.dismiss()

            // For any code other than 1, the intent count increased by one is posted over EventBus
            // and the list is reloaded from the first page. With code 1, neither step runs, but
            // the count is still fetched again below.
            if (responseBody.code != 1) {
                val newCount = mCommentCount.increaseNumber(1)
                EventBus.getDefault().post(NewsCommentEventBusEntity(newCount))
                requestFirstPage()
            }

            requestCommentCountUpdate()

            // When points come back and the user service is found, the points pop-up takes the
            // place of the toast and the coroutine ends. Otherwise the server message is shown, or
            // the default success text when the message is null.
            val point = responseBody.data?.point
            if (point != null) {
                val service = ServiceManager.get(UserService::class.java)
                if (service != null) {
                    service.showIntegralPop(
                        getString(com.teltavia.x5webviewcomponent.R.string.web_comment_succeed),
                        point
                    )
                    return@launch
                }
            }
            if (responseBody.message != null) {
                ToastUtils.showShort(responseBody.message ?: "")
            } else {
                ToastUtils.showShort(com.teltavia.x5webviewcomponent.R.string.web_comment_succeed)
            }
        }
    }

    // 更新评论数量
    private fun requestCommentCountUpdate() {
        // The count request sends an empty first argument together with the news id and
        // sourceType. The reply count is passed through alternative with "0" before formatting,
        // and a null body or null data leaves the header text unchanged.
        mainScope.launch {
            RetrofitUtil.createRequest(NewsRequestKt::class.java)
                .getBusinessDetail("", mNewsEntity.id, mNewsEntity.sourceType.toString())
                .asyncRequest()
                ?.body()?.data?.let { newsCommentInfoEntity ->
                    setCommentCount(newsCommentInfoEntity.replyCount.alternative("0"))
                }
        }
    }

}
