package com.teltavia.basecomponet.entity

import android.databinding.Observable
import android.databinding.PropertyChangeRegistry

import com.teltavia.basecomponet.base.BaseOnPropertyChangedCallback

/**
 * @Description 承接XHLMultiRcItemEntity，新增databind属性变化相关功能
 * <p>
 */
open class XHLObservableMultiRcItemEntity : XHLMultiRcItemEntity, Observable {

    // 自己维护一个map容器对象层
    @Transient
    private val mBPObservableMap = hashMapOf<Int, MutableList<Int>>()

    constructor(rcItemType: Int) : super(rcItemType)

    // 获取和注册PropertyChangedCallback，观察自己属性的改变
    private val mOnPropertyChangedCallback by lazy {
        BaseOnPropertyChangedCallback(this).also {
            XHLObservableMultiRcItemEntity@ this.addOnPropertyChangedCallback(it)
        }
    }

    // onPropertyChanged 触发后，映射到新增的属性值的更改通知
    fun addBackingPropertyObservable(sourcePropertyId: Int, backingPropertyId: Int) {
        // Installs the default forwarding callback only if none was set yet, so a callback from
        // setBackingPropertyChangedCallback is never replaced.
        setBackingPropertyChangedCallbackInternal()

        // Duplicate pairs are ignored, so each backing id is notified once per source change.
        val fieldIdList = mBPObservableMap[sourcePropertyId]
        if (fieldIdList != null) {
            if (!fieldIdList.contains(backingPropertyId)) {
                fieldIdList.add(backingPropertyId)
            }
        } else {
            XHLObservableMultiRcItemEntity@ this.mBPObservableMap[sourcePropertyId] = mutableListOf(backingPropertyId)
        }
    }

    /**
     * Replaces the default forwarding; after this, mappings added via addBackingPropertyObservable
     * are no longer notified by this object.
     */
    fun setBackingPropertyChangedCallback(callback: (fieldId: Int) -> Unit) {
        mOnPropertyChangedCallback.setCallback(callback)
    }

    private fun setBackingPropertyChangedCallbackInternal() {
        if (!mOnPropertyChangedCallback.callbackSettled)
            mOnPropertyChangedCallback.setCallback { sourcePropertyId ->
                mBPObservableMap[sourcePropertyId]?.forEach {
                    notifyPropertyChanged(it)
                }
            }
    }

    // ----------------------------- Observable ---------------------------- //

    @Transient
    private val callbacks = PropertyChangeRegistry()


    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Notifies observers that all properties of this instance have changed.
     */
    fun notifyChange() {
        // Field id 0 means every property changed.
        callbacks.notifyCallbacks(this, 0, null)
    }

    /**
     * Notifies observers that a specific property has changed. The getter method for the
     * property must be annotated with [Bindable] and the `fieldId` is
     * generated in the BR class when compiling the project with data binding enabled.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    fun notifyPropertyChanged(fieldId: Int) {
        callbacks.notifyCallbacks(this, fieldId, null)
    }

}
