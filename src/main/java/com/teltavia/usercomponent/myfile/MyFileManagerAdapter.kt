/*
 * Binds a MyFileDataClass row in a BaseQuickAdapter list. It picks a type icon from the file
 * name's extension and shows or hides the select toggle. It sets that toggle's checked or
 * unchecked image and forwards taps on it to the adapter's child-click listener, so the owning
 * screen can flip isSelect and redraw the row.
 */
package com.teltavia.usercomponent.myfile

import android.widget.ImageView
import com.blankj.utilcode.util.FileUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.teltavia.basecomponet.utils.loadUrl
import com.teltavia.usercomponent.R

class MyFileManagerAdapter(layoutResId: Int, data: MutableList<MyFileDataClass>) :
    BaseQuickAdapter<MyFileDataClass, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: MyFileDataClass?) {
        val fileName = FileUtils.getFileName(item?.filePath)
        // Extension checks are case-sensitive and run in order; anything unmatched, for example
        // "Report.PDF" or "notes.txt", falls through to the word icon.
        val defId = if (fileName.endsWith(".pdf")) {
            R.drawable.icon_pdf
        } else if (fileName.endsWith(".zip")) {
            R.drawable.icon_zip
        } else if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
            R.drawable.icon_word
        } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
            R.drawable.icon_excel
        } else if (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) {
            R.drawable.icon_ppt
        } else if (fileName.endsWith(".rar") || fileName.endsWith(".7z")) {
            R.drawable.icon_rar
        } else {
            R.drawable.icon_word
        }
        // ivSelect is visible only while isShowSelect is true; a null item hides it.
        helper.setGone(R.id.ivSelect, item?.isShowSelect ?: false)
        if (item?.isSelect == true) {
            helper.getView<ImageView>(R.id.ivSelect).loadUrl("", R.drawable.icon_selected)
        } else {
            helper.getView<ImageView>(R.id.ivSelect).loadUrl("", R.drawable.icon_unselected)
        }
        helper.getView<ImageView>(R.id.ivLogo).loadUrl(defId)
        helper.setText(R.id.tvFileName, fileName)
        helper.addOnClickListener(R.id.ivSelect)
    }
}
