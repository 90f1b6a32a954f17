/*
 * Lets the user pick up to three report reasons for one source id and posts them to the report
 * endpoint. newInstance stores the id in the arguments, and onCreateView reads it back and
 * inflates the layout once. initView wires eight reason rows to onItemClick through a view list
 * and a flag list that share indices. submitReport turns the set flags into a comma-separated
 * index string, and requestReport sends it. The dialog closes only when the server answers with
 * code 0.
 */
package com.teltavia.qijiang.fragement

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.basecomponet.http.HttpCallBack
import com.teltavia.basecomponet.http.RetrofitUtil
import com.teltavia.qijiang.R
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.databinding.FragmentReportDialogBinding
import com.teltavia.qijiang.extension.paramMap
import com.teltavia.qijiang.net.NewsApi
import retrofit2.Response

class ReportDialogFragment : DialogFragment() {

    companion object {
        private const val EXTRA_SOURCE_ID = "EXTRA_SOURCE_ID"
        /**
         * Caps how many reasons may be selected at once; clearing a selected reason is always
         * allowed.
         */
        private const val MAX_SELECTION_COUNT = 3

        fun newInstance(sourceId: String): ReportDialogFragment {
            return ReportDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_SOURCE_ID, sourceId)
                }
            }
        }
    }

    private lateinit var mBinding: FragmentReportDialogBinding
    /**
     * Stays empty when the arguments carry no id, and the request still sends it.
     */
    private var mSourceId: String = ""

    private lateinit var mReportItemViewList: ArrayList<View>
    /**
     * Parallel to mReportItemViewList, so flag i tracks row i and the row order in initView
     * defines the codes sent.
     */
    private lateinit var mReportItemSelectionList: ArrayList<Boolean>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mSourceId = arguments?.getString(EXTRA_SOURCE_ID) ?: ""

        // The binding and its listeners are reused when the view is recreated, so the selection
        // flags are not reset. A reused root may still sit in the old container, so it is detached
        // before being returned, because a view can have only one parent.
        if (!::mBinding.isInitialized) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_report_dialog, container, false)
            initView()
        }

        (mBinding.root.parent as? ViewGroup)?.removeView(mBinding.root)

        return mBinding.root
    }

    private fun initView() {
        mReportItemSelectionList = arrayListOf()

        mReportItemViewList = arrayListOf<View>().apply {
            add(mBinding.rladvertisement)
            add(mBinding.rlobsolete)
            add(mBinding.rlrepeat)
            add(mBinding.rlTypos)
            add(mBinding.rlObscene)
            add(mBinding.rlTitleexaggeration)
            add(mBinding.rlErropointview)
            add(mBinding.rlopposedfact)
        }

        // Adds one false flag per row, so both lists have the same size.
        mReportItemViewList.forEach { _ ->
            mReportItemSelectionList.add(false)
        }

        mReportItemViewList.forEachIndexed { index, view ->
            view.setOnClickListener { onItemClick(index, it) }
        }

        mBinding.rlclosedialog.setOnClickListener { dismiss() }
        mBinding.btreportsubmit.setOnClickListener { submitReport() }
    }

    fun onItemClick(index: Int, v: View) {
        val selectionCount = mReportItemSelectionList.count { it == true }
        // With three flags set, tapping an unset row returns with no change, while tapping a set
        // row clears it.
        if (selectionCount >= MAX_SELECTION_COUNT && mReportItemSelectionList[index] == false) {
            return
        }

        mReportItemSelectionList[index] = !mReportItemSelectionList[index]
        // The view's selected state mirrors the flag so the row is drawn as selected.
        v.isSelected = mReportItemSelectionList[index]
    }

    private fun submitReport() {

        if (mReportItemSelectionList.none { it == true }) {
            ToastUtils.showShort("至少选择一个举报类型才可以提交")
            return
        }

        // Codes are zero-based row positions, so selecting the first and fourth rows gives "0,3".
        val idList = arrayListOf<Int>()

        mReportItemSelectionList.forEachIndexed { index, b ->
            if (b) {
                idList.add(index)
            }
        }

        requestReport(idList.joinToString(",") { it.toString() })
    }

    private fun requestReport(id: String) {
        RetrofitUtil.createRequest(NewsApi::class.java)
            .commentReport(
                paramMap(
                    "appId" to Configs.appId,
                    "sessionId" to Configs.getUserSession(),
                    "token" to Configs.getUserToken(),
                    "content" to "",
                    "sourceId" to mSourceId,
                    "sourceType" to 122,
                    "type" to 1,
                    "reportCodes" to id
                )
            ).request(object : HttpCallBack<CustomResponse<Boolean>>() {
                override fun onSuccess(response: Response<CustomResponse<Boolean>>?) {
                    // Any other code, or a null response or body, shows the failure toast and
                    // leaves the dialog open.
                    if (response?.body()?.code == 0) {
                        ToastUtils.showShort("举报成功")
                        dismiss()
                    } else {
                        ToastUtils.showShort("举报失败")
                    }
                }

                override fun onFailed(failedMsg: String?) {
                    // Transport failures are only logged, so no toast appears and the dialog stays
                    // open.
                    LogUtils.e(failedMsg)
                }
            }, requireContext())
    }
}
