/*
 * A dialog that shows a ViewPager of fragments resolved from router paths, with an optional tab
 * strip, all set up from its arguments. onCreate sets the no-title style and calls initParam,
 * which copies the arguments into the fields and builds the fragment list. onCreateView inflates
 * customLayout, attaches the pager adapter and tabs, and selects the starting page. onStart makes
 * the window transparent, full-size and bottom-aligned. Tapping the view with id blankView
 * dismisses the dialog.
 */
package com.teltavia.basecomponet.dialogfragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.FragmentViewPagerAdapter
import com.teltavia.basecomponet.customview.slidetablayout.XHLTabLayout3
import com.xiaojinzi.component.impl.Router

open class VPTabDialogFragment : DialogFragment(), View.OnClickListener {
    var title:ArrayList<String> = ArrayList()
    var index = 0
    var unSelectedImgRes: ArrayList<Any>? = null
    var selectedImgRes: ArrayList<Any>? = null
    open var customLayout = R.layout.dialog_view_pager_fragment_layout
    var fragmentPathList: ArrayList<String> = ArrayList()
    var fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
        initParam()
    }

    /**
     * This runs from onCreate, before onCreateView reads these fields, so an override must set
     * them here to affect the layout. With no arguments, every field keeps its default value.
     */
    open fun initParam() {
        arguments?.let { bundle ->
            title = bundle.getStringArrayList("fragmentTitles") ?: ArrayList()
            // The current value is passed as the default, so a missing key keeps the field as it
            // was.
            index = bundle.getInt("index", index)
            customLayout = bundle.getInt("customLayoutRes", customLayout)
            fragmentPathList = bundle.getStringArrayList("fragmentPathList") ?: ArrayList()
            unSelectedImgRes = bundle.getSerializable("unSelectedImgRes") as ArrayList<Any>?
            selectedImgRes = bundle.getSerializable("selectedImgRes") as ArrayList<Any>?
            fragments.clear()
            // A path whose navigate() returns null is skipped. The pager can then hold fewer pages
            // than there are titles, and later pages shift down one position.
            fragmentPathList.forEach { s ->
                Router.with(s).navigate()?.let { frag ->
                    fragments.add(frag)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(customLayout, container, false)
        view?.also { root ->
            root.findViewById<ViewPager>(R.id.mainVp)?.also { pager ->
                pager.adapter = FragmentViewPagerAdapter(childFragmentManager, fragments)
                root.findViewById<XHLTabLayout3>(R.id.mainTab)?.let { tab ->
                    tab.setUnSelectedImgRes(unSelectedImgRes)
                    tab.setSelectedImgRes(selectedImgRes)
                    tab.setTitles(title)
                    tab.setupWithViewPager(pager)
                }
                // The starting page is set even when the layout has no mainTab view.
                pager.currentItem = index
            }
        }
        // If the layout has no blankView, tapping outside the content does not dismiss the dialog.
        view.findViewById<View>(R.id.blankView)?.setOnClickListener(this)
        return view
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window = it.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
                val dm = DisplayMetrics()
                // The size and gravity are only applied when the host activity and its window
                // manager are available.
                activity?.windowManager?.let { wm ->
                    wm.defaultDisplay.getMetrics(dm)
                    val lp = window.attributes
                    lp.gravity = Gravity.BOTTOM
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = WindowManager.LayoutParams.MATCH_PARENT
                    window.attributes = lp
                }
            }
        }
    }


    /**
     * Only blankView is handled; clicks from any other view do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.blankView -> dismiss()
            else -> {

            }
        }
    }
}
