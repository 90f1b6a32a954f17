/*
 * Shows a full-screen share dialog with a transparent background, listing share targets in a grid
 * built from the arguments that newInstance stores. onCreateView inflates the binding once,
 * registers the main-thread coroutine scope with ShareDialogRequestHelper under TAG, and fills the
 * list. Later calls reuse the cached root after detaching it from any old parent. The adapter's
 * callback and the cancel button both call dismiss, which passes the share data to
 * onDialogDismissCallback. onDestroy unregisters the scope and cancels it.
 */
package com.alrilia.umengsharecomponent.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.databinding.FragmentShareDialogBinding
import com.alrilia.umengsharecomponent.option.ShareDialogRequestHelper
import com.teltavia.basecomponet.config.ShareItemType
import com.teltavia.basecomponet.entity.ShareDialogEntity
import com.teltavia.basecomponet.extension.dimen
import com.teltavia.basecomponet.extension.dimenPixel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * desc:自定义分享样式弹窗
 */
class ShareDialogFragment : DialogFragment() {

    private lateinit var mBinding: FragmentShareDialogBinding

    internal lateinit var mRootView: View

    private lateinit var mShareData: ShareDialogEntity

    private var mSpanCount: Int = ShareItemType.STANDARD_SPAN_COUNT

    private var mShowMask = true

    var onDialogDismissCallback: ((ShareDialogEntity) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Build only on the first call, so the binding, adapter and scope registration are not
        // repeated when the view is requested again.
        if (!this::mRootView.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_share_dialog, container, false)

            ShareDialogRequestHelper.addScope(TAG, mScope)

            initView()

            mRootView = mBinding.root
        }
        (mRootView.parent as? ViewGroup)?.removeView(mRootView)

        return mRootView
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // A window feature must be requested before the dialog's content is set, which the base
        // class does later.
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs the listener with the entity read in initView before the base dismissal proceeds.
        this.onDialogDismissCallback?.invoke(mShareData)
        super.onDismiss(dialog)
    }

    override fun onDestroy() {

        // Unregister the scope that onCreateView added under TAG, then cancel any coroutines still
        // running in it.
        ShareDialogRequestHelper.removeScope(TAG)
        mScope.cancel()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // With a match-parent size and a transparent background, only the layout itself draws
            // the visible panel over the whole screen.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) //背景透明
            it.setWindowAnimations(R.style.main_menu_animstyle)
            // mShowMask is set in initView, which runs inside onCreateView before onStart. The
            // default dim stays unless showMask was false.
            if (!mShowMask) {
                it.setDimAmount(0.0f)
            }
        }
    }

    private fun initView() {
        arguments?.let { bundle ->
            (bundle.getSerializable(EXTRA_SHARE_DATA) as? ShareDialogEntity)?.also {
                mShareData = it
                bundle.getParcelableArrayList<ShareItemType>(EXTRA_SHARE_TYPE_LIST)?.also {
                    // A value of zero or less keeps STANDARD_SPAN_COUNT. This includes the 0 that
                    // getInt returns when the key is absent.
                    mSpanCount = if (bundle.getInt(EXTRA_SHARE_SPAN_COUNT) > 0) bundle.getInt(EXTRA_SHARE_SPAN_COUNT) else mSpanCount
                    mShowMask = bundle.getBoolean(EXTRA_SHOW_MASK, true)
                    // adapter
                    val adapter = ShareItemAdapter(it.toShareItemProviderList(mShareData, this)) {
                        dismiss()
                    }
                    // icon size and icon spacing
                    adapter.data.forEach {
                        it.iconSizeBind.set(iconSize)
                        it.iconSpaceBind.set(iconSpace)
                    }
                    mBinding.rvFragmentShareDialogList.adapter = adapter
                    // layoutManager GridLayoutManager
                    mBinding.rvFragmentShareDialogList.layoutManager = GridLayoutManager(requireContext(), mSpanCount, RecyclerView.VERTICAL, false)
                    // itemDecoration #Rect.top = row_space
                    mBinding.rvFragmentShareDialogList.addItemDecoration(MyItemDecoration(dimenPixel(R.dimen.share_dialog_row_space)))
                    // cancel Button
                    mBinding.btnFragmentShareDialogCancel.setOnClickListener {
                        dismiss()
                    }
                }
            }
        }

    }

    /**
     * Any span count other than STANDARD_SPAN_COUNT uses the poster sizes.
     */
    private val iconSize: Float
        get() = if (mSpanCount == ShareItemType.STANDARD_SPAN_COUNT) dimen(R.dimen.share_dialog_icon_size_standard) else dimen(R.dimen.share_dialog_icon_size_poster)

    private val iconSpace: Float
        get() = if (mSpanCount == ShareItemType.STANDARD_SPAN_COUNT) dimen(R.dimen.share_dialog_icon_space_standard) else dimen(R.dimen.share_dialog_icon_space_poster)

    private class MyItemDecoration(private val mRowSpace: Int = 0) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            //设置item之间的间隔
            val itemPosition = parent.getChildAdapterPosition(view)
            val gridLayoutManager = parent.layoutManager as? GridLayoutManager ?: return
            val spanCount = gridLayoutManager.spanCount
            // Row index is position divided by spanCount. With 4 columns, positions 0–3 are row 0
            // and get no gap, while position 5 is row 1 and gets mRowSpace on top.
            if (itemPosition / spanCount != 0) outRect.top = mRowSpace
        }
    }

    companion object {
        private const val EXTRA_SHARE_TYPE_LIST = "EXTRA_SHARE_TYPE_LIST"
        private const val EXTRA_SHOW_MASK = "EXTRA_SHOW_MASK"
        private const val EXTRA_SHARE_SPAN_COUNT = "EXTRA_SHARE_SPAN_COUNT"
        private const val EXTRA_SHARE_DATA = "EXTRA_SHARE_DATA"

        @JvmStatic
        fun newInstance(shareData: ShareDialogEntity, types: ArrayList<ShareItemType>, spanCount: Int = ShareItemType.STANDARD_SPAN_COUNT, showMask: Boolean = true) = ShareDialogFragment().apply {
            // 挂载参数
            arguments = Bundle().apply {
                putSerializable(EXTRA_SHARE_DATA, shareData)
                putParcelableArrayList(EXTRA_SHARE_TYPE_LIST, types)
                putInt(EXTRA_SHARE_SPAN_COUNT, spanCount)
                putBoolean(EXTRA_SHOW_MASK, showMask)
            }
        }

        const val TAG = "ShareDialogFragment"
    }

    /**
     * Created on first use, which is the registration in onCreateView. Its coroutines run on the
     * main thread until onDestroy cancels it.
     */
    private val mScope: CoroutineScope by lazy {
        // 在主线程执行
        MainScope()
    }
}
