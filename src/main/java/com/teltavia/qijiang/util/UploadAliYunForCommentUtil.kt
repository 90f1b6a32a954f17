/*
 * Saves a comment on a news item to the server, optionally after uploading attached images to
 * Alibaba Cloud OSS. Both public entry points first upload local files through UploadFileUtils.
 * They then pass the resulting URL, or comma-joined URLs, to sendCommentSave as the img field;
 * with no files they call it directly with an empty img. sendCommentSave checks network, login
 * token and bound phone in that order, then builds an xUtils form POST and hands mainCallBack to
 * it, so results arrive asynchronously there. Upload failures reach mainCallBack as onError
 * followed by onFinished.
 */
package com.teltavia.qijiang.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.ToastUtils
import com.teltavia.basecomponet.interfacer.FileUpLoadListener
import com.teltavia.basecomponet.utils.UploadFileUtils
import com.teltavia.basecomponet.utils.UserUtils
import com.teltavia.qijiang.activity.BaseActivity
import com.teltavia.qijiang.config.Configs
import com.teltavia.qijiang.control.ParamControl
import com.teltavia.qijiang.dataclass.NewListItemDataClass.NewListInfo
import com.teltavia.qijiang.http.HttpsUtils
import com.teltavia.qijiang.http.MainCallBack
import com.teltavia.qijiang.net.Net

import org.xutils.http.RequestParams
import org.xutils.x

@SuppressLint("CheckResult")
object UploadAliYunForCommentUtil {

    /**
     * Single-file variant: a null or empty localPath skips the upload, and columnsType and
     * replyScore are always passed as empty strings.
     */
    @SuppressLint("CheckResult")
    fun uploadAliYunSingle(mContext: Context, localPath: String?, mNewListInfo: NewListInfo, place: String,
                           replyId: String, passiveReplyName: String, passiveReplyId: String, content: String,
                           isAnonymous: String, columnsId : String, mainCallBack: MainCallBack) {
        if (!TextUtils.isEmpty(localPath)) {
            // If the upload fails, the comment is not saved and onFailure reports the error
            // to mainCallBack.
            UploadFileUtils.uploadFileToAliOss(localPath!!, object :
                FileUpLoadListener {
                override fun onSuccess(aliUrl: String) {
                    // The OSS URL becomes img; the empty columnsType makes sendCommentSave derive
                    // it from columnsId, and the empty replyScore is left out of the request.
                    sendCommentSave(mContext, mNewListInfo, place, replyId, passiveReplyName, passiveReplyId, content, isAnonymous, columnsId, aliUrl, "", "", mainCallBack)
                }

                override fun onFailure(errorMsg: String) {
                    mainCallBack.onError(Exception(errorMsg), false)
                    mainCallBack.onFinished()
                }

                override fun onProgress(currentSize: Long, totalSize: Long) {
                }
            })
        } else {
            sendCommentSave(mContext, mNewListInfo, place, replyId, passiveReplyName, passiveReplyId, content, isAnonymous, columnsId, "", "", "", mainCallBack)
        }
    }

    /**
     * Multi-file variant that also lets the caller set columnsType and replyScore; a null or empty
     * list goes straight to saving with an empty img.
     */
    @SuppressLint("CheckResult")
    fun uploadAliYunMultiple(mContext: Context, localPath: List<String>?, mNewListInfo: NewListInfo, place: String,
                           replyId: String, passiveReplyName: String, passiveReplyId: String, content: String,
                           isAnonymous: String, columnsId : String, columnsType : String?, replyScore : String?, mainCallBack: MainCallBack){

        if (localPath != null && localPath.isNotEmpty()) {
            val buffer = StringBuffer()
            // The comment is saved only when the returned list is non-empty. An empty result
            // sends nothing; a failed upload reports an error to mainCallBack.
            UploadFileUtils.batchUploadFilesToAliOss({ imageList ->
                if (imageList.isNotEmpty()) {
                    // Clears the buffer so the joined string holds only this result list.
                    buffer.delete(0, buffer.length)
                    // Joins URLs with commas and no trailing comma, e.g. [a, b, c] gives "a,b,c".
                    for (i in imageList.indices) {
                        if (i < imageList.size - 1) {
                            buffer.append(imageList[i])
                            buffer.append(",")
                        } else {
                            buffer.append(imageList[i])
                        }
                    }
                    sendCommentSave(mContext, mNewListInfo, place, replyId, passiveReplyName, passiveReplyId, content, isAnonymous, columnsId, buffer.toString(), columnsType, replyScore, mainCallBack)
                }
            }, {
                mainCallBack.onError(Exception("图片上传失败"), false)
                mainCallBack.onFinished()
            }, localPath)
        } else {
            sendCommentSave(mContext, mNewListInfo, place, replyId, passiveReplyName, passiveReplyId, content, isAnonymous, columnsId, "", columnsType, replyScore, mainCallBack)
        }
    }

    /**
     * 提交评论
     */
    private fun sendCommentSave(mContext: Context, mNewListInfo : NewListInfo, place: String, replyId: String, passiveReplyName: String,
                                passiveReplyId : String, content : String, isAnonymous : String, columnsId : String, img : String, columnsType : String?, replyScore:String?,
                                mainCallBack: MainCallBack) {
        // Each guard below returns before the request is built, so no mainCallBack method runs in
        // those cases.
        val networkAvailable = BaseActivity.isNetworkAvailable(mContext)
        if (!networkAvailable) {
            ToastUtils.showShort("网络不可用")
            return
        }
        if (TextUtils.isEmpty(Configs.getUserToken())) {//没有登录
            // The cast requires mContext to be an Activity whenever the user has no token; the
            // same holds below when no phone is stored.
            BaseTools.getInstance().gotoLoginOnlyTel(mContext as Activity)
            return
        }
        if(TextUtils.isEmpty(Configs.getUserPhone())){
            BaseTools.getInstance().commonBindTelephone(mContext as Activity)
            return
        }
        var token = ""
        var sessionId = ""
        // If reading user info throws, each field keeps whatever was read before the failure,
        // possibly an empty string, and the request is still sent.
        try {
            token = UserUtils.getUserInfo().token
            sessionId = UserUtils.getUserInfo().sessionId
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val requestParams = RequestParams(Net.URL + "/commentSave.html")
        requestParams.addBodyParameter("appId", Configs.appId)
        requestParams.addBodyParameter("sessionId", sessionId)
        requestParams.addBodyParameter("token", token)
        // sourceId falls back to the item's id when the item has no sourceId.
        if(!TextUtils.isEmpty(mNewListInfo.sourceId))
            requestParams.addBodyParameter("sourceId", mNewListInfo.sourceId)
        else
            requestParams.addBodyParameter("sourceId", mNewListInfo.id)
        requestParams.addBodyParameter("sourceType", mNewListInfo.sourceType)
        requestParams.addBodyParameter("place", place)
        requestParams.addBodyParameter("lng", Configs.lng)
        requestParams.addBodyParameter("lat", Configs.lat)
        requestParams.addBodyParameter("replyId", replyId)
        requestParams.addBodyParameter("passiveReplyName", passiveReplyName)
        requestParams.addBodyParameter("passiveReplyId", passiveReplyId)
        requestParams.addBodyParameter("content", content)
        requestParams.addBodyParameter("isAnonymous", isAnonymous)
        requestParams.addBodyParameter("img", img)
        // A non-empty columnsType from the caller wins; otherwise ParamControl derives one from
        // columnsId and the item's sourceType.
        if(columnsType != null && columnsType.isNotEmpty()){
            requestParams.addBodyParameter("columnsType", columnsType)
        }else{
           requestParams.addBodyParameter("columnsType", ParamControl.getColumnsType(columnsId, mNewListInfo.sourceType))
        }
        // replyScore is sent only when non-null and non-empty.
        if(replyScore != null && replyScore.isNotEmpty()){
            requestParams.addBodyParameter("replyScore", replyScore)
        }
        requestParams.addBodyParameter("v", "1")
        // The params returned here, not requestParams itself, are posted, and mainCallBack
        // receives the xUtils response.
        val params = HttpsUtils.setXtuilsHttps(requestParams)
        x.http().post(params, mainCallBack)
    }
}
