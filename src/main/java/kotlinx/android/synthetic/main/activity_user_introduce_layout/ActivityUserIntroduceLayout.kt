/*
 * Gives any Activity the introduction edit field and the remaining-count text of the
 * user-introduction layout. Both are looked up on each read.
 */
package kotlinx.android.synthetic.main.activity_user_introduce_layout

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.teltavia.usercomponent.R

val Activity.introduceEt: EditText get() = findViewById(R.id.introduceEt)
val Activity.leftCountTv: TextView get() = findViewById(R.id.leftCountTv)
