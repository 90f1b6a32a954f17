/*
 * Implements PrivacyService by handing each request to the companion show method of a dialog
 * fragment, passing the agree and disagree callbacks through unchanged. The share dialog and the
 * login dialog use separate fragment classes.
 */
package com.teltavia.privacypolicydialog.service.impl

import com.teltavia.basecomponet.service.privacypolicycomponent.PrivacyService
import com.teltavia.privacypolicydialog.fragment.PrivacyUMengDialogFragment
import com.teltavia.privacypolicydialog.fragment.PrivacyUMengLoginDialogFragment

class PrivacyServiceImpl: PrivacyService {

    override fun showSharePrivacyDialog(onAgreeClicked: () -> Unit, onDisagreeClicked: () -> Unit) {
        PrivacyUMengDialogFragment.show(onAgreeClicked, onDisagreeClicked)
    }

    override fun showUMLoginPrivacyDialog(
        onAgreeClicked: () -> Unit,
        onDisagreeClicked: () -> Unit
    ) {
        PrivacyUMengLoginDialogFragment.show(onAgreeClicked, onDisagreeClicked)
    }
}
