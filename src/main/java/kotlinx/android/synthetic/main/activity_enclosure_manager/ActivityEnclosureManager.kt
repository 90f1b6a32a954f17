/*
 * Gives any Activity typed shortcuts to the views of the enclosure-list layout. These are the back
 * and right title controls, the empty and data groups, the list, a delete control and two sharing
 * entries. Each read runs a fresh findViewById on the activity's content.
 */
package kotlinx.android.synthetic.main.activity_enclosure_manager

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.teltavia.usercomponent.R

val Activity.tv_right: TextView get() = findViewById(R.id.tv_right)
val Activity.ll_back: View get() = findViewById(R.id.ll_back)
val Activity.bottomView: View get() = findViewById(R.id.bottomView)
val Activity.groupEmptyList: View get() = findViewById(R.id.groupEmptyList)
val Activity.groupDataList: View get() = findViewById(R.id.groupDataList)
/**
 * Only the list is typed as RecyclerView so callers can set its adapter; the other entries are
 * plain Views, used for visibility and clicks.
 */
val Activity.rvEnclosureList: RecyclerView get() = findViewById(R.id.rvEnclosureList)
val Activity.tvDel: View get() = findViewById(R.id.tvDel)
val Activity.QQFriend: View get() = findViewById(R.id.QQFriend)
val Activity.WeChatFriend: View get() = findViewById(R.id.WeChatFriend)
