/*
 * Declares two privacy dialogs, each reporting the user's choice through agree and disagree
 * lambdas.
 */
package com.teltavia.basecomponet.service.privacypolicycomponent

interface PrivacyService {
    fun showSharePrivacyDialog(onAgreeClicked:()->Unit,onDisagreeClicked: () -> Unit)
    fun showUMLoginPrivacyDialog(onAgreeClicked:()->Unit,onDisagreeClicked: () -> Unit)
}
