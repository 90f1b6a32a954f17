/*
 * Click handler on a recommended user. It asks the adapter's fragment to follow
 * data.followedUserId and passes both icons along so the result can update them.
 */
package com.teltavia.qijiang.fragement

import android.view.View
import android.widget.ImageView

internal class FollowClickListener(
    private val adapter: TeaClubFragment.AttentionAdapter,
    private val data: TeaClubFragment.RecommendData,
    private val ivAttentioned: ImageView,
    private val ivAttention: ImageView,
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.fragment.initFocus(
            data.followedUserId,
            ivAttentioned,
            ivAttention
        )
    }
}
