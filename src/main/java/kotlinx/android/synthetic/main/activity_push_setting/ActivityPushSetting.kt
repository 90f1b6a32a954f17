/*
 * Gives any Activity a shortcut to the single list of the push-setting layout, looked up on every
 * read.
 */
package kotlinx.android.synthetic.main.activity_push_setting

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.teltavia.jpushsupport.R

val Activity.recyclerView: RecyclerView get() = findViewById(R.id.recyclerView)
