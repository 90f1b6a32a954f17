/*
 * Adds the avatar, name and follow-button lookups to a list row's View. The follow button is typed
 * as TextView, so callers only change its text and click handling.
 */
package kotlinx.android.synthetic.main.my_focus_list_rc_item_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.teltavia.usercomponent.R

val View.headImg: ImageView get() = findViewById(R.id.headImg)
val View.nameTv: TextView get() = findViewById(R.id.nameTv)
val View.focusedBtn: TextView get() = findViewById(R.id.focusedBtn)
