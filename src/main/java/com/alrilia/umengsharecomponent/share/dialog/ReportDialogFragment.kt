/*
 * Shows a report dialog in which the user ticks up to three reasons, taken from a string-array
 * resource, and sends them for the content named by the fragment arguments. newInstance stores the
 * source id, source type and report type as arguments. onCreateView reads them back, inflates the
 * data-binding layout once and calls initView, which builds the reason list and wires up the close
 * and submit views. On submit, the positions of the selected reasons become a comma-separated code
 * string that is posted through ShareApi.report. One item list is the adapter's data and also the
 * source of the selection count and of the submitted codes.
 */
package com.alrilia.umengsharecomponent.share.dialog

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.alrilia.umengsharecomponent.R
import com.alrilia.umengsharecomponent.adapter.ReportItemAdapter
import com.alrilia.umengsharecomponent.databinding.FragmentReportDialogBinding
import com.alrilia.umengsharecomponent.request.ShareApi
import com.teltavia.basecomponet.config.Configs
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.GridSudokuItemDecoration
import com.teltavia.basecomponet.extension.paramMap
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import retrofit2.Response

/**
 * 举报界面
 */
class ReportDialogFragment : DialogFragment() {
    companion object {
        //最大选择个数
        private const val MAX_SELECTION_COUNT = 3
        //EXTRA key
        private const val EXTRA_SOURCE_ID = "EXTRA_SOURCE_ID"
        private const val EXTRA_SOURCE_TYPE = "EXTRA_SOURCE_TYPE"
        private const val EXTRA_REPORT_TYPE = "EXTRA_REPORT_TYPE"

        /**
         * The values are passed in the arguments Bundle rather than a constructor, so they are
         * read again in onCreateView when the system recreates the fragment.
         */
        @JvmStatic
        fun newInstance(sourceId: String, sourceType: Int, reportType: Int): ReportDialogFragment {
            val fragment = ReportDialogFragment()
            val bundle = Bundle()
            bundle.putString(EXTRA_SOURCE_ID, sourceId)
            bundle.putInt(EXTRA_SOURCE_TYPE, sourceType)
            bundle.putInt(EXTRA_REPORT_TYPE, reportType)
            fragment.arguments = bundle
            return fragment
        }
    }

    //View Binding
    internal lateinit var mBinding: FragmentReportDialogBinding

    //举报Item Data List
    private lateinit var mReportItemList: ArrayList<ReportItemAdapter.ItemViewModel>

    /**
     * This empty default is kept when the argument is missing, and it is then sent as sourceId.
     */
    private var mSourceId: String = ""
    private var mSourceType: Int = 0
    private var mReportType: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        //读取参数
        mSourceId = arguments?.getString(EXTRA_SOURCE_ID).orEmpty()
        // Bundle.getInt already returns 0 for a missing key, so the elvis only covers null
        // arguments.
        mSourceType = arguments?.getInt(EXTRA_SOURCE_TYPE) ?: 0
        mReportType = arguments?.getInt(EXTRA_REPORT_TYPE) ?: 0
        //mBinding未初始化时，初始化
        if (!this::mBinding.isInitialized) {
            // The binding is kept across view re-creation, so the layout is inflated and initView
            // runs only the first time; later calls reuse the same views and item list.
            mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.share_fragment_report_dialog,
                container,
                false
            )
            initView()
        }
        // A reused root may still be attached to the old container, and Android throws if a view
        // that already has a parent is added again, so it is detached first.
        mBinding.root.let { it.parent as? ViewGroup }?.removeView(mBinding.root)
        return mBinding.root
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog?.window?.run {
            // A window feature must be requested before the dialog's content is set, so this must
            // stay here and not move into onStart.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // The dialog window exists by this point, so full width, content height and a
            // transparent background are applied here; this lets the layout's own background show.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    private fun initView() {
        // Items follow the string array order, and each item's position is later sent as its
        // report code.
        mReportItemList = arrayListOf()
        resources.getStringArray(R.array.report_dialog_report_name_list).forEach {
            mReportItemList.add(ReportItemAdapter.ItemViewModel().also { item ->
                item.name = it
            })
        }

        mBinding.rvFragmentReportDialogReportItemList.let {
            val horizontalSpace = ConvertUtils.dp2px(30f)
            val verticalSpace = ConvertUtils.dp2px(10f)
            it.addItemDecoration(
                GridSudokuItemDecoration(
                    horizontalSpace,
                    verticalSpace
                )
            )
            val adapter = ReportItemAdapter(mReportItemList)
            // This is asked on an item click and counts the items already selected: it returns
            // true only while fewer than three are selected, e.g. 2 selected gives 2 <= 2 (true)
            // and 3 selected gives false.
            adapter.itemClickCallback = {
                val selectedItemCount =
                    mReportItemList.count { reportItem -> reportItem.selected }
                //最多选3个
                selectedItemCount <= MAX_SELECTION_COUNT - 1
            }
            it.adapter = adapter
        }

        mBinding.vFragmentReportDialogCloseTrigger.setOnClickListener {
            dismiss()
        }
        mBinding.btnFragmentReportDialogSubmit.setOnClickListener {
            submitReport()
        }
    }

    private fun submitReport() {
        // With nothing selected, only a toast is shown and no request is made.
        if (mReportItemList.none { it.selected }) {
            ToastUtils.showShort(R.string.tip_at_least_one_selected_report_item)
            return
        }
        val selectedItemContentCodeList = mutableListOf<Int>()
        // Codes are list positions, so selecting the first and third reasons gives [0, 2], which
        // is joined into "0,2".
        mReportItemList.forEachIndexed { codeIndex, reportItem ->
            if (reportItem.selected) {
                selectedItemContentCodeList.add(codeIndex)
            }
        }
        requestReport(
            selectedItemContentCodeList.joinToString(separator = ",") {
                "$it"
            }
        )
    }

    private fun requestReport(reportCodeListStr: String) {
        // Session values come from Configs at send time, and content is always sent as an empty
        // string.
        RetrofitUtil.createRequest(ShareApi::class.java).report(
            paramMap(
                "appId" to Configs.getAppId(),
                "sessionId" to Configs.getSessionId(),
                "token" to Configs.getToken(),
                "content" to "",
                "sourceId" to mSourceId,
                "sourceType" to mSourceType,
                "type" to mReportType,
                "reportCodes" to reportCodeListStr
            )
        ).request(object : HttpCallBack<CustomResponse<Boolean>>() {
            override fun onSuccess(response: Response<CustomResponse<Boolean>>?) {
                val result = response?.body()
                // A missing body or any code other than 0 counts as failure, and the dialog stays
                // open so the user can submit again.
                if (result == null || result.code != 0) {
                    ToastUtils.showShort(R.string.tip_report_failed)
                } else {
                    ToastUtils.showShort(R.string.tip_report_succeed)
                    //关闭Dialog
                    dismiss()
                }
            }

            // On a transport failure the message is only logged and the dialog is not dismissed.
            override fun onFailed(failedMsg: String?) {
                LogUtils.e(failedMsg)
                ToastUtils.showShort(R.string.tip_report_failed)
            }
        }, requireContext())

    }
}
