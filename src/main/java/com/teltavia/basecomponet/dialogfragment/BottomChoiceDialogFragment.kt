/*
 * Shows a full-screen bottom dialog listing string choices above a cancel button. The choices go
 * from newInstance or show into the fragment arguments as a string array. onCreateView reads them
 * back, drops empty entries and binds them to a RecyclerView through the private ChoiceAdapter.
 * Tapping a row passes its position, and for fullChoiceCallback its text, to both optional
 * callbacks, then dismisses. The callbacks are plain properties read at tap time; the show helpers
 * set them through the init block before showing.
 */
package com.teltavia.basecomponet.dialogfragment

import android.app.Dialog
import android.databinding.DataBindingUtil
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.noober.background.drawable.DrawableCreator
import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.customview.recycleview.itemdecoration.SpacesItemDecoration
import com.teltavia.basecomponet.databinding.FragmentBottomChoiceDialogBinding
import kotlin.jvm.JvmStatic

class BottomChoiceDialogFragment : DialogFragment() {

    // 外部使用
    var choiceCallback: ((position: Int) -> Unit)? = null

    var fullChoiceCallback: ((position: Int, content: String) -> Unit)? = null

    private val mChoiceList by lazy { ArrayList<String>() }

    private lateinit var mBinding: FragmentBottomChoiceDialogBinding

    /**
     * Returns null without inflating when the arguments hold no choice array, so initView and the
     * binding are never reached in that case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // 判断参数合法性
        val choiceParamsList = arguments?.getStringArray(EXTRA_CHOICE_LIST) ?: return null
        // Positions reported later index this filtered list: with choices "A", "", "B", tapping B
        // gives position 1 and text "B".
        mChoiceList.addAll(choiceParamsList.filter { it.isNotEmpty() })
        // 创建View
        mBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_bottom_choice_dialog,
                container,
                false
        )
        initView()
        return mBinding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Drops the title bar so the bound layout fills the dialog; the feature has to be
            // requested before the window content is set.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only from here on: it is stretched to the whole screen, given a
        // transparent background so only the layout draws, and given the menu animation style.
        dialog?.window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(0))
            setWindowAnimations(R.style.main_menu_animstyle)
        }
    }

    private fun initView() {
        mBinding.rvFragmentBottomChoiceDialogChoices.apply {
            addItemDecoration(
                    SpacesItemDecoration(requireContext()).apply {
                        // Hands the divider colour resource and 1 dp converted to pixels to the
                        // spacing decoration.
                        setParam(R.color.bottom_choice_dialog_divider, ConvertUtils.dp2px(1f))
                    }
            )
            adapter = ChoiceAdapter(mChoiceList).apply {
                // Both callbacks run before dismiss, so they still see the fragment attached.
                callback = {
                    choiceCallback?.invoke(it)
                    fullChoiceCallback?.invoke(it, mChoiceList[it])
                    dismiss()
                }
            }
        }
        // Cancel only dismisses; no callback is invoked.
        mBinding.btnFragmentBottomChoiceDialogCancel.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Binds each choice as a title whose pressed and normal background has rounded corners chosen
     * by the row's place in the list.
     */
    private class ChoiceAdapter(dataList: List<String>) :
            BaseQuickAdapter<String, BaseViewHolder>(
                    R.layout.item_bottom_choice_dialog,
                    dataList
            ) {

        var callback: ((position: Int) -> Unit)? = null

        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.tv_item_bottom_choice_dialog_title, item)
            val drawable = DrawableCreator.Builder().apply {
                val corner = mContext.resources.getDimension(
                        R.dimen.bottom_choice_dialog_corners_radius
                )
                // With three rows, row 0 gets (0, 0, c, c), row 2 gets (c, c, 0, 0) and row 1 all
                // four c; a single row matches 0 first, so it takes the first-row shape.
                when (helper.adapterPosition) {
                    0 -> setCornersRadius(0f, 0f, corner, corner)
                    data.size - 1 -> setCornersRadius(corner, corner, 0f, 0f)
                    else -> setCornersRadius(corner)
                }
            }.setPressedSolidColor(
                    ContextCompat.getColor(mContext, R.color.bottom_choice_dialog_item_pressed_color),
                    ContextCompat.getColor(mContext, R.color.bottom_choice_dialog_item_normal_color)
            ).build()
            // Clickable is needed for the pressed colour to appear; the position is read at click
            // time rather than bind time, so it follows rows that have moved.
            helper.getView<View>(R.id.tv_item_bottom_choice_dialog_title).apply {
                background = drawable
                isClickable = true
                setOnClickListener {
                    callback?.invoke(helper.adapterPosition)
                }
            }
        }
    }

    companion object {

        /**
         * Bundle key under which the choice array is stored in the fragment arguments.
         */
        private const val EXTRA_CHOICE_LIST = "BottomChoiceDialogFragment"

        @JvmStatic
        fun newInstance(vararg choiceList: String): BottomChoiceDialogFragment {
            return BottomChoiceDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArray(EXTRA_CHOICE_LIST, choiceList)
                }
            }
        }

        @JvmStatic
        fun newInstance(choiceList: ArrayList<String>) = newInstance(*choiceList.toTypedArray())

        @JvmStatic
        fun show(choiceList: ArrayList<String>, init: (BottomChoiceDialogFragment.() -> Unit)) =
                show(choiceList.toTypedArray(), init)

        /**
         * Runs init on the new fragment before showing it on the top activity's fragment manager;
         * if that activity is not a FragmentActivity, nothing is shown, but the fragment is still
         * returned.
         */
        @JvmStatic
        fun show(choiceArray: Array<String>, init: (BottomChoiceDialogFragment.() -> Unit)) =
                newInstance(*choiceArray).apply {
                    init(this)
                    ((ActivityUtils.getTopActivity()) as? FragmentActivity)
                            ?.supportFragmentManager
                            ?.let {
                                this@apply.show(it, "Base.BottomChoiceDialogFragment")
                            }
                }

    }

}
