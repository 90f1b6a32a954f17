/*
 * Shows a bottom-anchored dialog with a horizontal row of activities that accept an ACTION_SEND of
 * any type, and shares the dialog's file uri straight to the one the user taps. initView reads the
 * uri and package filter from the arguments, binds the adapter to shareBeans and starts
 * ShareAsync. The task queries the package manager off the main thread and keeps only activities
 * from filtered packages. onPostExecute refills shareBeans in place so the adapter sees the new
 * rows. A tap turns its position into a package and class for ShareBuilder.
 */
package com.teltavia.tailormadeprimitiveshare

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import com.teltavia.tailormadeprimitiveshare.ShareUtils.ShareBuilder

/**
 * Each show makes its own dialog; the uri and filter are kept in its arguments, so a dialog the
 * system makes again (after a rotation, say) shares the same file.
 */
class ShareDialogFragment : BaseDialogFragment() {
    private lateinit var textView: TextView
    private lateinit var recyclerView: RecyclerView
    @SuppressLint("StaticFieldLeak")
    lateinit var sharesAdapter: ShareAdapter
    private lateinit var uri: Uri
    /**
     * Replaced from the arguments in initView and read by ShareAsync; an empty list means every
     * queried activity is listed.
     */
    var shareFilter: List<String> = ArrayList()
    private var shareType = "*/*"
    /**
     * Changed only in onPostExecute on the main thread; the click handler indexes it by adapter
     * position.
     */
    val shareBeans = mutableListOf<ShareBean>()

    companion object {
        /**
         * Returns a new dialog; the arguments place it at the bottom with half-transparent dim and
         * hold the uri and filter, which are read later when an item is clicked and during the query.
         */
        fun showFragment(uri: Uri, shareFilter: List<String>) = ShareDialogFragment().apply {
            val bundle = Bundle()
            bundle.putInt(FDIALOG_GRAVITY, Gravity.BOTTOM)
            bundle.putFloat(FDIALOG_ALPHA, 0.5f)
            // These keys must match the ones initView reads.
            bundle.putParcelable("uri", uri)
            // Copied into an ArrayList because putStringArrayList takes only that type.
            bundle.putStringArrayList("shareFilter", ArrayList(shareFilter))
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.fragment_share, container, false)
        initView(view)
        return view
    }

    private fun initView(view: View) {
        // The dialog must be made through showFragment; without these arguments the !! throws.
        uri = arguments!!.getParcelable("uri")!!
        shareFilter = arguments!!.getStringArrayList("shareFilter")!!
        textView = view.findViewById(R.id.textView)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val mContext = context!!
        sharesAdapter = ShareAdapter(mContext, shareBeans)
        // Position i indexes shareBeans, so the share intent names that row's package and class;
        // the builder's default still wraps it in a system chooser.
        sharesAdapter.setOnItemClickListener(AdapterView.OnItemClickListener { _, _, i, _ ->
            val activity = activity as FragmentActivity
            ShareBuilder(activity)
                    .setTitle("我是标题")
                    .setShareFileUri(uri)
                    .setTextContent("我是Content")
                    .setShareToComponent(shareBeans[i].packageName, shareBeans[i].className)
                    .setShareFilter(shareFilter)
                    .build().shareBySystem()
        })
        recyclerView.adapter = sharesAdapter
        // The query starts only after the adapter is attached, so the later notifyDataSetChanged
        // has a view to update.
        shareInfo()
    }

    private fun shareInfo() {
        ShareAsync().execute(activity!!.packageManager)
    }

    /**
     * 查询可接收分享的应用，并按 shareFilter 过滤
     */
    inner class ShareAsync : AsyncTask<PackageManager, Void, List<ShareBean>>() {
        override fun doInBackground(vararg packageManagers: PackageManager?): List<ShareBean> {
            val shareBeans = mutableListOf<ShareBean>()
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "*/*"
            val mPm = packageManagers[0]!!
            // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, the category
            // createShareIntent adds to the launched intent.
            val resInfo = mPm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            for (i in resInfo.indices) {
                val info = resInfo[i]
                // Labels and icons are loaded through the package manager passed to execute, so the
                // fragment need not stay attached while the task runs.
                val mPackageManager = mPm
                val activityInfo = info.activityInfo
                val shareBean = ShareBean()
                val parentActivityName = activityInfo.parentActivityName
                shareBean.appName = "${activityInfo.loadLabel(mPackageManager)}"
                shareBean.packageName = activityInfo.packageName
                shareBean.className = activityInfo.name
                shareBean.icon = activityInfo.loadIcon(mPackageManager)
                // With a filter of [pkgA], an activity from pkgB matches no entry and is dropped,
                // while each pkgA activity not skipped below is kept.
                if (shareFilter.isNotEmpty()) {
                    for (j in shareFilter.indices) {
                        if (shareBean.packageName == shareFilter[j]) {
                            if (shareBean.className == "com.tencent.mm.ui.tools.ShareToTimeLineUI") {
                                // continue moves to the next filter entry, so this activity is not
                                // added for this entry.
                                continue
                            }
                            if (shareBean.className == "cooperation.qqfav.widget.QfavJumpActivity") {
                                continue
                            }
                            if (shareBean.className == "com.tencent.mobileqq.activity.qfileJumpActivity") {
                                continue
                            }
                            if (shareBean.className == "com.tencent.mm.ui.tools.AddFavoriteUI") {
                                // Two class names get a fixed label in place of the one loaded
                                // above.
                                shareBean.appName = "微信收藏"
                            }
                            if (shareBean.className == "cooperation.qlink.QlinkShareJumpActivity") {
                                shareBean.appName = "QQ面对面"
                            }
                            // Added once for each matching entry, so a package listed twice in the
                            // filter yields two rows.
                            shareBeans.add(shareBean)
                        }
                    }
                } else {
                    shareBeans.add(shareBean)
                }
            }
            return shareBeans
        }

        override fun onPostExecute(datas: List<ShareBean>) {
            super.onPostExecute(datas)
            // The list is cleared and refilled rather than replaced, since the adapter holds this
            // same instance.
            shareBeans.clear()
            shareBeans.addAll(datas)
            sharesAdapter.notifyDataSetChanged()
        }
    }
}
