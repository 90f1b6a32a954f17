/*
 * Lists attachment files from the directory in X5TbsFileServicePageActivity.tbsReaderTemp and
 * keeps only document and archive extensions. It sorts them newest first and shows them through
 * MyFileManagerAdapter. mData is the shared list: getFilePathList refills it,
 * resetListForCreateTime replaces its contents with a sorted copy, and the adapter and click
 * handlers read it by position. The first real load happens in onResume, after storage permission
 * is granted, and repeats on every resume. The tv_right text doubles as the mode flag: "编辑" means
 * tapping a row opens the file, while "完成" shows checkboxes and the bottom bar for delete and the
 * two share channels.
 */
package com.teltavia.usercomponent.myfile

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.UriUtils
import com.alrilia.umengsharecomponent.option.XHLShareUtil
import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.basecomponet.permission.PermissionCallBack
import com.teltavia.basecomponet.permission.PermissionUtils
import com.teltavia.tailormadeprimitiveshare.ShareUtils
import com.teltavia.usercomponent.R
import com.teltavia.x5webviewcomponent.sharefile.X5TbsFileServicePageActivity
import kotlinx.android.synthetic.main.activity_enclosure_manager.*
import java.io.File
import java.io.FileFilter

/**
 * Describe: 附件管理
 */
class EnclosureManagerActivity : BaseActivity() {

    /**
     * The field is never reassigned; its contents are cleared and refilled, so every handler
     * indexes the same list object.
     */
    private val mData = kotlin.collections.ArrayList<MyFileDataClass>()
    private var mFileManagerAdapter: MyFileManagerAdapter? = null
    /**
     * Drops entries whose name contains ".TbsReaderTempcom"; it is applied only when
     * getFilePathList lists the directory.
     */
    private val mFilter = FileFilter {
        it != null && it.name != null && !it.name.contains(".TbsReaderTempcom")
    }
    /**
     * Cleared and refilled with a single package name on each share.
     */
    private var shareFilter = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enclosure_manager)

        tv_right.text = "编辑"
        tv_right.visibility = View.GONE
        tv_right.setOnClickListener {
            // The current label decides the next mode: "完成" returns to "编辑" and hides the bar; any
            // other text enters select mode.
            tv_right.text = if (tv_right.text == "完成") {
                bottomView.visibility = View.GONE
                "编辑"
            } else {
                bottomView.visibility = View.VISIBLE
                "完成"
            }
            // Each toggle clears every selection and flips isShowSelect per item, so checkbox
            // visibility follows the mode only while all items hold the same value;
            // getFilePathList resets them all to false.
            for ((i, it) in mData.withIndex()) {
                mData[i].isSelect = false
                mData[i].isShowSelect = !it.isShowSelect
            }
            mFileManagerAdapter?.setNewData(mData)
        }

        ll_back.setOnClickListener {
            finish()
        }

        // On a fresh create mData is still empty, so the branch below is skipped and the list is
        // filled later in onResume.
        showLoadingProgress()
        if (mData.isNotEmpty()) {
            groupEmptyList.visibility = View.GONE
            groupDataList.visibility = View.VISIBLE
            tv_right.visibility = View.VISIBLE
        }
        resetListForCreateTime(mData)
        mFileManagerAdapter = MyFileManagerAdapter(R.layout.item_enclosure_manager_list, mData)
        rvEnclosureList.adapter = mFileManagerAdapter
        // Rows open only in view mode; in select mode a row tap does nothing, and selection
        // happens through the ivSelect child view.
        mFileManagerAdapter?.setOnItemClickListener { adapter, view, position ->
            if (tv_right.text == "编辑") {
                // 文件路径
                val model = FileModel()
                // The same path string is passed below as both the filePath and the fileUrl
                // extras.
                model.path = FileUtils.getFileByPath("${mData[position].filePath}").toString()

                val intent = Intent()
                intent.setClass(this, X5TbsFileServicePageActivity::class.java)
                intent.putExtra("onlyOpenFile", true)
                intent.putExtra("filePath", model.path)
                intent.putExtra("fileUrl", model.path)
                ActivityUtils.startActivity(intent)
            }
        }
        mFileManagerAdapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.ivSelect -> {
                    // Flips only this item's flag and refreshes that single row.
                    mData[position].isSelect = !mData[position].isSelect
                    adapter.refreshNotifyItemChanged(position)
                }
            }
        }

        tvDel.setOnClickListener {
            var isSelectFile = false
            // Loops over a copy of mData. isSelectFile turns true only if at least one selected
            // entry still exists as a file, and each such file is deleted.
            val data = ArrayList(mData)
            data.forEach {
                if (it.isSelect && FileUtils.isFile(it.filePath)) {
                    isSelectFile = true
                    FileUtils.delete(it.filePath)
                }
            }

            if (!isSelectFile) {
                ToastUtils.showShort("请选择要删除的文件")
                return@setOnClickListener
            }

            // Rescans the directory instead of removing items, so the list shows only files still
            // on disk; getFilePathList also resets the mode to "编辑".
            mFileManagerAdapter?.setNewData(resetListForCreateTime(getFilePathList()))
            tv_right.text = "编辑"
            bottomView.visibility = View.GONE
        }
        QQFriend.setOnClickListener {
            shareFile("QQ")
        }
        WeChatFriend.setOnClickListener {
            shareFile("WECHAT")
        }
    }

    /**
     * Clears mData and resets the view mode, then wraps each filtered file with its last-modified
     * time. A file is kept only if its name ends with one of the ten listed extensions, and the
     * match is case-sensitive, so "a.PDF" is skipped. The method returns mData itself.
     */
    private fun getFilePathList(): List<MyFileDataClass> {
        mData.clear()
        tv_right.text = "编辑"
        bottomView.visibility = View.GONE

        val data = FileUtils.listFilesInDirWithFilter(X5TbsFileServicePageActivity.tbsReaderTemp, mFilter)
        for ((i, item) in data.withIndex()) {
            val bean = MyFileDataClass()
            bean.filePath = item
            bean.isSelect = false
            bean.isShowSelect = false
            bean.createTime = FileUtils.getFileLastModified(data[i])
            if (data[i].name.endsWith(".pdf") ||
                    data[i].name.endsWith(".zip") ||
                    data[i].name.endsWith(".rar") ||
                    data[i].name.endsWith(".7z") ||
                    //手机支持的文档软件
                    data[i].name.endsWith(".doc") ||
                    data[i].name.endsWith(".docx") ||
                    data[i].name.endsWith(".xls") ||
                    data[i].name.endsWith(".xlsx") ||
                    data[i].name.endsWith(".ppt") ||
                    data[i].name.endsWith(".pptx")) {

                mData.add(bean)
            }
        }
        dismissLoadingProgress()
        if (mData.size > 0) {
            groupDataList.visibility = View.VISIBLE
            groupEmptyList.visibility = View.GONE
            tv_right.visibility = View.VISIBLE
        } else {
            groupEmptyList.visibility = View.VISIBLE
            groupDataList.visibility = View.GONE
            tv_right.visibility = View.GONE
        }
        return mData
    }

    /**
     * Exactly one file must be selected: none or two or more shows a toast and stops.
     */
    private fun shareFile(channel: String) {
        val filePathList = mutableListOf<File?>()
        mData.forEach {
            if (it.isSelect && it.filePath != null) {
                filePathList.add(it.filePath)
            }
        }
        if (filePathList.isEmpty()) {
            ToastUtils.showShort("请选择需要分享的文件")
            return
        } else if (filePathList.size > 1) {
            ToastUtils.showShort("一次只能分享一个文件")
            return
        }
        if (filePathList[0] == null) ToastUtils.showShort("文件分享失败")

        // The channel string picks the package and component; any value other than "QQ" or
        // "WECHAT" shares nothing.
        XHLShareUtil.shareCheck {
            when (channel) {
                "QQ" -> shareFileChannel(filePathList[0]!!, "com.tencent.mobileqq",
                        "com.tencent.mobileqq.activity.JumpActivity")
                "WECHAT" -> shareFileChannel(filePathList[0]!!, "com.tencent.mm",
                        "com.tencent.mm.ui.tools.ShareImgUI")
            }
        }

    }

    /**
     * 分享文件
     */
    private fun shareFileChannel(filePath: File, packageName: String, className: String) {
        // The filter holds just the target package, which matches the explicit component set
        // below.
        shareFilter.clear()
        shareFilter.add(packageName)
        ShareUtils.ShareBuilder(this)
                .setTitle("我是标题")
                .setShareFileUri(UriUtils.file2Uri(filePath))
                .setTextContent("我是Content")
                .setShareToComponent(packageName, className)
                .setShareFilter(shareFilter)
                .build()
                .shareBySystem()
    }

    /**
     * Bubble sort, newest first, done on a copy; each swap is done with removeAt/add pairs.
     * Example with createTime values [1,3,2]: j=0 swaps to [3,1,2], j=1 swaps to [3,2,1], and the
     * second pass changes nothing. Equal times keep their order because only a strict ">" swaps.
     * The result then overwrites mData. Empty input is returned as is and leaves mData untouched.
     */
    fun resetListForCreateTime(dataList: List<MyFileDataClass>): List<MyFileDataClass> {
        if (dataList.isEmpty()) return dataList
        val data = ArrayList<MyFileDataClass>() //实例化到一个集合之中
        data.addAll(dataList)
        val n = data.size
        for (i in 0 until n) {
            for (j in 0 until n - 1 - i) {
                if (data[j + 1].createTime > data[j].createTime) {
                    val temp = data[j + 1]         //数组元素从大到小排序，如果把前面的>改为<即变为从小到大排序
                    data.removeAt(j + 1)
                    data.add(j + 1, data[j])
                    data.removeAt(j)
                    data.add(j, temp)
                }
            }
        }
        mData.clear()
        mData.addAll(data)
        return data
    }

    /**
     * Asks for storage permission on every resume. On success it reloads, sorts and pushes mData
     * to the adapter; on error it re-sends the current mData and hides the loading indicator.
     */
    override fun onResume() {
        super.onResume()
        showLoadingProgress()
        PermissionUtils.getStoragePermission(object : PermissionCallBack {
            override fun callBackSuccess() {
                getFilePathList()
                if (mData.isNotEmpty()) {
                    groupEmptyList.visibility = View.GONE
                    groupDataList.visibility = View.VISIBLE
                    tv_right.visibility = View.VISIBLE
                } else {
                    groupEmptyList.visibility = View.VISIBLE
                    groupDataList.visibility = View.GONE
                    tv_right.visibility = View.GONE
                }
                // mData is passed as its own input; this works because the method copies dataList
                // before it clears mData.
                resetListForCreateTime(mData)
                mFileManagerAdapter?.setNewData(mData)
            }

            override fun callBackError() {
                mFileManagerAdapter?.setNewData(mData)
                dismissLoadingProgress()
            }
        })
    }
}
