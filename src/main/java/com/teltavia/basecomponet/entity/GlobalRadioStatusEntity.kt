package com.teltavia.basecomponet.entity

import android.databinding.BaseObservable
import android.databinding.Bindable

import com.teltavia.basecomponet.BR

/**
 * Radio player state for data binding. Each setter stores the value and then calls
 * notifyPropertyChanged with the generated BR id, so bound views update. The notification is sent
 * even when the new value equals the old one.
 */
class GlobalRadioStatusEntity : BaseObservable() {
    /**
     * BR.titleTv is generated from this property's name, so renaming the property also changes the
     * id used in the setter.
     */
    @get:Bindable
    var titleTv = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.titleTv)
        }

    @get:Bindable
    var radioIsPlay = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.radioIsPlay)
        }

    @get:Bindable
    var radioInPause = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.radioInPause)
        }

    @get:Bindable
    var radioIsExpand = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.radioIsExpand)
        }

    @get:Bindable
    var radioIsResume = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.radioIsResume)
        }
}
