/*
 * Holds the consent checkbox state as a bindable property and notifies data binding on each
 * assignment, so the layout tracks it.
 */
package com.teltavia.privacypolicydialog.fragment

import android.databinding.Bindable

import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.privacypolicydialog.BR

class PrivacyPolicyDialogViewModel : ObservableBaseEntity() {
    @get:Bindable
    var agreementAccepted: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.agreementAccepted)
        }
}
