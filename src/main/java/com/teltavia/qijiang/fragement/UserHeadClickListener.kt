/*
 * Stateless singleton, so one listener object can be set on every view it is attached to.
 */
package com.teltavia.qijiang.fragement

import android.view.View

/**
 * Empty click handler: a single shared instance that consumes the click without doing anything.
 */
internal object UserHeadClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
    }
}
