/*
 * Adds lookups to a single-picture list row's View. They cover the image, the date text, a
 * container with its message and status texts, and the view count. Each read searches the row's
 * subtree again, so holders that bind often repeat the lookup.
 */
package kotlinx.android.synthetic.main.rc_item_onepicture.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.teltavia.newscomponet.R

val View.ivonpictureimages: ImageView get() = findViewById(R.id.ivonpictureimages)
val View.tvonpictureonlineDate: TextView get() = findViewById(R.id.tvonpictureonlineDate)
/**
 * Typed as LinearLayout rather than View, so callers can reach layout-specific members of the
 * container.
 */
val View.llDirectSeedingView: LinearLayout get() = findViewById(R.id.llDirectSeedingView)
val View.tvdirectSeedingMsg: TextView get() = findViewById(R.id.tvdirectSeedingMsg)
val View.tvDirectSeedingStatus: TextView get() = findViewById(R.id.tvDirectSeedingStatus)
val View.tvoneviewCount: TextView get() = findViewById(R.id.tvoneviewCount)
