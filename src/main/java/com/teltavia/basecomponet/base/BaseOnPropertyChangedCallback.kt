/*
 * Forwards property-change ids to a lambda only when the change comes from the Observable given at
 * construction. The lambda is transient, so serialization drops it, and callbackSettled reports
 * whether one is set.
 */
package com.teltavia.basecomponet.base

import android.databinding.Observable
import java.io.Serializable

class BaseOnPropertyChangedCallback (private val sender: Observable) :
    Observable.OnPropertyChangedCallback(),Serializable{

    @Transient
    private var mCallback:((Int)->Unit)? = null

    val callbackSettled get() = mCallback != null

    fun setCallback(callback:(Int)->Unit) {
        mCallback = callback
    }

    override fun onPropertyChanged(emitter: Observable?, propertyId: Int) {
        if (sender == emitter) {
            mCallback?.invoke(propertyId)
        }
    }

}
