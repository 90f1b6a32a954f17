/*
 * Gives any Activity the video player view of the normal player layout, found again on each read.
 */
package kotlinx.android.synthetic.main.normal_player_activity_layout

import android.app.Activity
import com.teltavia.videocomponet.R
import com.teltavia.videocomponet.customview.XHLVideoView

val Activity.player: XHLVideoView get() = findViewById(R.id.player)
