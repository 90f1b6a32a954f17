/*
 * Shows a paged list of chatroom comments for the source id passed in the arguments, and lets the
 * user post new comments or replies. Loading runs from the refresh layout's listeners through
 * requestCommentList to loadCommentList. mLastReplyId is the paging cursor: when it is empty, the
 * next response is treated as a first page. replyToComment sets the reply fields mReplyId,
 * mPassiveReplyId and mPassiveReplyName, and sendCommentToChatroom clears them, both before the
 * comment dialog opens. requestSaveComment reads those fields when it builds the save request, and
 * a successful save dismisses the dialog and reloads the first page.
 */
package com.teltavia.qijiang.fragement

import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.Fragment
import android.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.activity.firstpage.LoginActivity
import com.teltavia.qijiang.adapter.RadioChatroomAdapter
import com.teltavia.qijiang.common.UserIntegralSystem
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.databinding.FragmentRadioChatroomBinding
import com.teltavia.qijiang.dataclass.ChatroomCommentEntity
import com.teltavia.qijiang.dataclass.CommentListEntity
import com.teltavia.qijiang.dataclass.CommentPackEntity
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.NewsApi
import com.teltavia.qijiang.util.ImageFactory
import com.teltavia.qijiang.view.BottomDiaogThreeButton
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import retrofit2.Response

class RadioChatroomFragment : Fragment() {
    internal lateinit var mBinding: FragmentRadioChatroomBinding

    /**
     * Coroutine scope for the save request. It is cancelled in onDestroy, not when the view is
     * destroyed, so a pending save can still finish while the fragment keeps its binding.
     */
    private val mScope: CoroutineScope by lazy(MainScopeInitializer)

    internal lateinit var mListAdapter: RadioChatroomAdapter
    /**
     * Set from the arguments in onCreateView and sent as sourceId by both the list request and the
     * save request.
     */
    internal var mSourceId = ""
    /**
     * Paging cursor: the replyId of the last loaded comment. It is empty before the first page
     * arrives and after requestFirstPage resets it.
     */
    private var mLastReplyId = ""
    /**
     * Reply target fields; all three stay empty for a new top-level comment.
     */
    internal var mReplyId = ""
    internal var mPassiveReplyName = ""
    internal var mPassiveReplyId = ""

    companion object {
        private const val EXTRA_ID = "EXTRA_ID"
        /**
         * The id is required, because onCreateView returns no view when it is missing.
         */
        fun newInstance(id: String): RadioChatroomFragment = RadioChatroomFragment().apply {
            arguments = Bundle().apply { putString(EXTRA_ID, id) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an EXTRA_ID argument the fragment shows nothing and loads nothing.
        mSourceId = arguments?.getString(EXTRA_ID) ?: return null
        // The binding outlives the view, so inflating, listener setup and the first load happen
        // only on the first onCreateView; later calls reuse the same root.
        if (!this::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_radio_chatroom,
                container,
                false
            )
            initView()
            requestCommentList()
        }
        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)
        return mBinding.root
    }

    override fun onDestroy() {
        mScope.cancel()
        super.onDestroy()
    }

    private fun initView() {
        mBinding.tvFragmentRadioChatroomSaySomething.setOnClickListener {
            sendCommentToChatroom()
        }
        mBinding.tvFragmentRadioChatroomSendButton.setOnClickListener {
            sendCommentToChatroom()
        }
        // Pull-to-refresh restarts from the first page, while load-more continues from the current
        // cursor.
        mBinding.srlFragmentRadioChatroomRefresher.setOnRefreshListener {
            requestFirstPage()
        }
        mBinding.srlFragmentRadioChatroomRefresher.setOnLoadMoreListener {
            requestCommentList()
        }
    }

    private fun requestFirstPage() {
        mLastReplyId = ""
        // An earlier empty page ends load-more with no more data, so load-more is switched back on
        // when paging restarts.
        mBinding.srlFragmentRadioChatroomRefresher.setEnableLoadMore(true)
        requestCommentList()
    }

    private fun requestCommentList() {
        RetrofitUtil.createRequest(NewsApi::class.java)
            .getCommentList(
                paramMap(
                    "appId" to Configs.appId,
                    "sessionId" to Configs.getUserSession(),
                    "token" to Configs.getUserToken(),
                    "sourceId" to mSourceId,
                    "sourceType" to 122,
                    "lastReplyId" to mLastReplyId
                )
            ).request(object :
                HttpCallBack<CustomResponse<CommentListEntity>>() {
                override fun onSuccess(response: Response<CustomResponse<CommentListEntity>>?) {
                    // A response without data only stops the spinner, with listEmpty false, so
                    // load-more stays available.
                    val pack = response?.body()?.data
                    if (pack != null) loadCommentList(pack) else finishLoadMoreOrRefresh()
                }

                override fun onFailed(failedMsg: String?) {
                    finishLoadMoreOrRefresh()
                }
            })
    }

    private fun loadCommentList(pack: CommentListEntity) {
        val dataList = pack.dataList
        if (dataList != null) {
            // An empty cursor means a first page. The adapter is created only once, and later
            // first pages replace its data instead of appending to it.
            if (mLastReplyId.isEmpty()) {
                if (!this::mListAdapter.isInitialized)
                    mBinding.rvFragmentRadioChatroomList.adapter =
                        RadioChatroomAdapter(dataList).setupClickListener()
                else mListAdapter.setNewData(dataList)
            } else mListAdapter.addData(dataList)
            // This must run before the cursor update, because finishLoadMoreOrRefresh tells
            // refresh from load-more by whether the cursor is still empty. Example: a first page
            // of 20 comments ends the refresh and then sets the cursor to the 20th replyId. A
            // following empty page then ends load-more with no more data and leaves the cursor
            // unchanged.
            finishLoadMoreOrRefresh(dataList.isEmpty())
            if (dataList.isNotEmpty()) mLastReplyId = dataList.last().replyId ?: ""
        } else {
            // A missing list is treated like an empty page.
            finishLoadMoreOrRefresh(true)
        }
    }

    private fun RadioChatroomAdapter.setupClickListener(): RadioChatroomAdapter {
        // Stores the adapter in the fragment so loadCommentList can later append to it or replace
        // its data.
        mListAdapter = this
        // 设置回复评论的点击事件
        this.replyButtonClick = {
            replyToComment(it)
        }
        // 设置整条评论的点击事件
        this.itemClick = {
            showCommentOperationDialog(it)
        }
        return this
    }

    /**
     * Called while mLastReplyId still holds the cursor the request was sent with, so an empty
     * cursor means a refresh was running; otherwise listEmpty decides whether paging has ended.
     */
    private fun finishLoadMoreOrRefresh(listEmpty: Boolean = false) {
        with(mBinding.srlFragmentRadioChatroomRefresher) {
            when {
                mLastReplyId.isEmpty() -> finishRefresh()
                listEmpty -> finishLoadMoreWithNoMoreData()
                else -> finishLoadMore()
            }
        }
    }

    /**
     * 显示[复制]、[举报]一级操作点击框
     */
    private fun showCommentOperationDialog(entity: ChatroomCommentEntity) {
        // Builds the dialog with copy on the first button and report on the third; the middle
        // button is hidden.
        val dialog = BottomDiaogThreeButton(requireActivity())
        dialog.btn_cancel_Listener(CommentOperationCancelListener(dialog))
        val button1 = dialog.button1 as TextView
        val button2 = dialog.button2 as TextView
        val button3 = dialog.button3 as TextView

        button2.visibility = View.GONE
        button1.text = "复制"
        button3.text = "举报"
        button1.setTextColor(Color.parseColor("#00a0e7"))
        button3.setTextColor(Color.parseColor("#00a0e7"))
        (dialog.buttonCancel as TextView).setTextColor(Color.parseColor("#FF4711"))

        // 复制操作
        dialog.btn_1_Listener(CommentCopyListener(entity, dialog))
        // 举报操作
        dialog.btn_3_Listener {
            // A comment without a replyId is reported with an empty id.
            ReportDialogFragment.newInstance(entity.replyId ?: "")
                .show(childFragmentManager, "ReportDialogFragment")
        }
    }

    /**
     * 点击回复按钮，即在某用户评论下回复
     */
    private fun replyToComment(entity: ChatroomCommentEntity) {
        // Without a token no comment can be posted, so the user is sent to login and the reply
        // target is left as it was.
        if (Configs.getUserToken().isEmpty()) {
            ToastUtils.showShort("请登录后评论")
            ActivityUtils.startActivity(LoginActivity::class.java)
            return
        }
        // 设置回复id
        mReplyId = entity.replyId ?: ""
        // 设置被动回复人id
        mPassiveReplyId = entity.userId ?: ""
        // 设置被动回复人名称
        mPassiveReplyName = entity.userName ?: ""
        // 弹出评论窗
        showCommentDialog()
    }

    /**
     * 发送一条全新评论
     */
    private fun sendCommentToChatroom() {
        if (Configs.getUserToken().isEmpty()) {
            ToastUtils.showShort("请登录后评论")
            ActivityUtils.startActivity(LoginActivity::class.java)
            return
        }
        // Clears any target left over from an earlier reply, so the save request posts a top-level
        // comment.
        mReplyId = ""
        mPassiveReplyId = ""
        mPassiveReplyName = ""

        showCommentDialog()
    }

    /**
     * 评论窗口显示
     */
    private fun showCommentDialog() {
        // A new dialog is created each time, and its send callback receives both the dialog and
        // this fragment.
        BottomCommentDialogFragment().apply {
            // 设置发送按钮的点击回调函数
            sendClickCallback =
                ChatroomCommentSender(this, this@RadioChatroomFragment)
            show(this@RadioChatroomFragment.childFragmentManager, "BottomCommentDialogFragment")
        }
    }

    /**
     * 校验评论内容后发送评论
     */
    internal fun sendComment(
        dialog: BottomCommentDialogFragment,
        commentPack: BottomCommentDialogFragment.CommentPack
    ) {
        // Empty content sends nothing, and the dialog's controls are enabled again so the user can
        // retry.
        if (commentPack.content.isEmpty()) {
            ToastUtils.showShort("请输入评论内容")
            dialog.enableOperation()
            return
        }
        // The image at the chosen path is encoded to a string by ImageFactory and sent as the img
        // parameter; without a path no image is sent.
        val uploadImage =
            if (commentPack.imageFilePath.isNullOrEmpty()) null
            else ImageFactory.bitmapToString(commentPack.imageFilePath)
        // On success the dialog closes and the list reloads from the first page, so the new
        // comment appears. On failure, the callback built by CommentDialogReenabler receives the
        // dialog.
        requestSaveComment(
            commentPack.content,
            commentPack.location,
            commentPack.anonymous,
            uploadImage,
            { dialog.dismiss(); requestFirstPage() },
            CommentDialogReenabler(dialog)
        )
    }

    /**
     * 发送评论请求
     * @param content 评论的文字内容
     * @param location  评论发送的地理位置
     * @param isAnonymous   评论是否匿名
     * @param uploadImage   评论携带的图片
     * @param successCallback   成功回调函数
     * @param failureCallback   失败回调函数
     */
    private fun requestSaveComment(
        content: String,
        location: String? = null,
        isAnonymous: Boolean = false,
        uploadImage: String? = null,
        successCallback: () -> Unit = SaveCommentSuccessNoOp,
        failureCallback: () -> Unit = SaveCommentFailureNoOp
    ) {
        // Runs in mScope, so the request is dropped if the fragment is destroyed; any exception
        // inside the coroutine goes to the handler passed here.
        mScope.launch(
            SaveCommentExceptionLogger(CoroutineExceptionHandler.Key)
        ) {
            // The reply fields are read here, when the coroutine runs, so they must already be set
            // when the dialog's send action triggers this.
            with(RetrofitUtil.createRequest(NewsApi::class.java).saveComment(
                paramMap(
                    "appId" to Configs.appId,
                    "v" to 1,
                    "sessionId" to Configs.getUserSession(),
                    "token" to Configs.getUserToken(),
                    "sourceId" to mSourceId,
                    "sourceType" to 122,
                    "place" to location,
                    "lng" to Configs.lng,
                    "lat" to Configs.lat,
                    "replyId" to mReplyId,
                    "passiveReplyName" to mPassiveReplyName,
                    "passiveReplyId" to mPassiveReplyId,
                    "content" to content,
                    "isAnonymous" to isAnonymous,
                    "img" to uploadImage
                )
            )) {
                // A null result or null body counts as a failure, through the elvis branch at the
                // end.
                asyncRequest(requireActivity())?.body()?.let {
                    when (it.code) {
                        // Code 0 is a save that returns data. The data is cast to
                        // CommentPackEntity, and when it carries points, UserIntegralSystem shows
                        // its dialog instead of the plain toast.
                        0 -> {
                            val point = (it.data as CommentPackEntity).point
                            if (point != null) {
                                UserIntegralSystem.getInstance()
                                    .createCustomDialog(
                                        layoutInflater,
                                        requireActivity(),
                                        "评论成功",
                                        point
                                    )
                            } else ToastUtils.showShort("评论成功")
                            successCallback()
                        }
                        // Code 1 also counts as success, and the server message is shown if it has
                        // one.
                        1 -> {
                            if (it.message.isEmpty()) ToastUtils.showShort("评论成功")
                            else ToastUtils.showShort(it.message)
                            successCallback()
                        }
                        else -> {
                            // Any other code is a failure, showing the server message or a default
                            // text before the failure callback runs.
                            if (it.message.isEmpty()) ToastUtils.showShort("评论失败")
                            else ToastUtils.showShort(it.message)
                            failureCallback()
                        }
                    }
                } ?: failureCallback()
            }
        }
    }
}
