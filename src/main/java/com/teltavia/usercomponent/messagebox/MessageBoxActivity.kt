/*
 * Hosts the routed message box fragment in this activity's container, and makes the fragment
 * visible before adding it.
 */
package com.teltavia.usercomponent.messagebox

import android.os.Bundle
import android.support.v4.app.Fragment

import com.teltavia.basecomponet.base.BaseActivity
import com.teltavia.usercomponent.R
import com.xiaojinzi.component.impl.Router

class MessageBoxActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message_box_layout)
        val fragment: Fragment? =
            Router.with("usermessage_box_fragment").navigate()
        // Nothing is added when the router returns no fragment; userVisibleHint is set first so
        // the fragment treats itself as visible.
        fragment?.let {
            it.userVisibleHint = true
            supportFragmentManager?.beginTransaction()?.add(R.id.mainContainer, fragment)?.commit()
        }
    }
}
