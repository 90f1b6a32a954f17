package com.teltavia.qijiang.fragement

import android.view.View
import android.widget.ImageView
import java.util.concurrent.atomic.AtomicReference

internal class FollowClickListener(
    private val adapter: TeaClubFragment.AttentionAdapter,
    private val data: TeaClubFragment.RecommendData,
    private val ivAttentioned: AtomicReference<ImageView?>,
    private val ivAttention: AtomicReference<ImageView?>,
) :
    View.OnClickListener {
    /**
     * Both holders must be set before a click; a null in either throws here, before initFocus
     * runs.
     */
    override fun onClick(view: View?) {
        adapter.fragment.initFocus(
            data.followedUserId,
            ivAttentioned.get()!!,
            ivAttention.get()!!
        )
    }
}
