package com.teltavia.basecomponet.picturebrowsing

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html

import com.teltavia.basecomponet.R
import com.teltavia.basecomponet.base.BaseFragment
import com.teltavia.basecomponet.service.longclickvertifyqrcomponent.VerifyQrCodeService
import com.teltavia.basecomponet.utils.checkImageUrlResolvingPower
import com.teltavia.basecomponet.utils.loadUrl
import com.xiaojinzi.component.impl.service.ServiceManager

import kotlinx.android.synthetic.main.fragment_picture_browsing.*

@SuppressLint("ValidFragment")
class PictureBrowsingFragment(imageInfo: PicDataClass) : BaseFragment() {
    private var imageInfo: PicDataClass? = imageInfo

    /**
     * The system re-creates the fragment (after a rotation or a process restore) through this
     * constructor; initView then takes the picture back from the arguments.
     */
    constructor() : this(PicDataClass())

    init {
        // Kept in the arguments as well, so a fragment the system restores shows its own picture.
        arguments = Bundle().apply { putSerializable("imageInfo", imageInfo) }
    }

    override fun initView() {
        imageInfo = arguments?.getSerializable("imageInfo") as? PicDataClass
        // Descriptions are set on every API level; the same HTML parsing is used on all of them.
        tvDescriptions.text =
            Html.fromHtml(replace2HtmlNewLineSymbol(imageInfo?.descs))
        val imageUrl = imageInfo?.picUrl?.checkImageUrlResolvingPower(imageInfo?.detailSuffix)
        image.loadUrl(imageUrl)
        image.setOnLongClickListener {
            // Returning false does not consume the long press, so other long-click handling still
            // happens after the QR check.
            ServiceManager.get(VerifyQrCodeService::class.java)?.verifyQr(mContext, imageUrl)
            false
        }
        image.setOnClickListener {
            activity?.finish()
        }

    }

    override fun loadData() {

    }

    override fun getLayoutId() = R.layout.fragment_picture_browsing

    private fun replace2HtmlNewLineSymbol(str: String?): String {
        str?.let {
            if (it.isEmpty()) return ""
            // This turns literal backslash-n sequences, and real newlines optionally preceded by
            // backslashes, into HTML line breaks before Html.fromHtml parses the text.
            return it.replace("(\\\\+n|\\\\*${'\n'})".toRegex(), "<br/>")
        } ?: return ""

    }
}
