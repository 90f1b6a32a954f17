/*
 * Gives any Activity typed shortcuts to the picture-browsing layout: the pager, the back icon, the
 * save text and the position text. Each property looks its view up again whenever it is read.
 */
package kotlinx.android.synthetic.main.activity_picture_browsing

import android.app.Activity
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.teltavia.basecomponet.R

val Activity.viewPager: ViewPager get() = findViewById(R.id.viewPager)
val Activity.ivBack: ImageView get() = findViewById(R.id.ivBack)
val Activity.tvSave: TextView get() = findViewById(R.id.tvSave)
val Activity.tvPosition: TextView get() = findViewById(R.id.tvPosition)
