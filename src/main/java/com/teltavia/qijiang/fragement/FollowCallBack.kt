/*
 * Request callback for a follow action. It parses the response text as a CustomResponse of
 * AchieveCountBean and, on a non-negative code, switches the two icons to the followed state.
 */
package com.teltavia.qijiang.fragement

import android.view.View
import android.widget.ImageView

import com.blankj.utilcode.util.GsonUtils
import com.teltavia.basecomponet.http.CustomResponse
import com.teltavia.qijiang.bean.AchieveCountBean
import com.teltavia.qijiang.http.RequestCallBack

class FollowCallBack(
    private val ivAttentioned: ImageView,
    private val ivAttention: ImageView,
) : RequestCallBack() {
    override fun onSuccess(data: String) {
        // AchieveCountTypeToken supplies the full generic type, so Gson builds the nested response
        // objects rather than plain maps.
        val gsonResult = GsonUtils.fromJson<CustomResponse<AchieveCountBean>>(
            data,
            AchieveCountTypeToken().type
        )
        // Any code of zero or above counts as success; only then is the "followed" icon shown and
        // the "follow" icon hidden.
        if (gsonResult.code >= 0) {
            ivAttentioned.visibility = View.VISIBLE
            ivAttention.visibility = View.GONE
        }
    }

    /**
     * On failure the icons stay as they are, so the UI keeps showing "not followed".
     */
    override fun onFailure(msg: String) {
        // nothing to do
    }

    /**
     * Nothing runs when the request finishes, whether it succeeded or failed.
     */
    override fun onFinish() {
    }
}
