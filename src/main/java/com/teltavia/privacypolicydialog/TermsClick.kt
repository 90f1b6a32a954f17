/*
 * Callbacks a caller supplies to handle taps on the policy and protocol links.
 */
package com.teltavia.privacypolicydialog

import android.view.View

interface TermsClick {
    fun onPolicyClick(view: View)

    fun onProtocolClick(view: View)
}
