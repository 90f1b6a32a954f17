/*
 * Lets a subclass declare that a change to one bindable property id must also notify other ids.
 * addBackingPropertyObservable records source-to-dependent lists and, once, installs a dispatcher
 * on a shared callback that notifies each dependent of the changed id. After deserialization the
 * map starts empty, so pairs must be added again.
 */
package com.teltavia.basecomponet.entity

import android.databinding.BaseObservable
import com.teltavia.basecomponet.base.BaseOnPropertyChangedCallback
import java.io.ObjectInputStream
import java.io.Serializable

/**
 *     @describe 可观察类
 */
open class ObservableBaseEntity : BaseObservable(), Serializable {

    /**
     * Built and registered as a listener on first access, so it is registered once per instance.
     */
    private val mOnPropertyChangedCallback: BaseOnPropertyChangedCallback by lazy {
        val callback = BaseOnPropertyChangedCallback(this@ObservableBaseEntity)
        addOnPropertyChangedCallback(callback)
        callback
    }

    //所有关联绑定字段的key value集合
    @Transient
    private var mBPObservableMap: HashMap<Int, MutableList<Int>> = hashMapOf()

    /**
     * Deserialization runs no initializer and restores no observer of this class, so the map is made
     * again and the dispatch callback, read back with the entity, is registered again.
     */
    private fun readObject(input: ObjectInputStream) {
        input.defaultReadObject()
        // The map is transient, so defaultReadObject leaves it null despite its non-null type;
        // rebuilding it keeps later lookups from failing.
        mBPObservableMap = hashMapOf()
        addOnPropertyChangedCallback(mOnPropertyChangedCallback)
    }

    /**
     * 默认情况下，get方法绑定的字段需要显示手动添加依赖关系
     * 此方法用于添加关联的绑定依赖关系，sourcePropertyId通知数据源字段，backingPropertyId绑定特定依赖的字段
     */
    fun addBackingPropertyObservable(sourcePropertyId: Int, backingPropertyId: Int) {
        setBackingPropertyChangedCallbackInternal()
        mBPObservableMap[sourcePropertyId]?.let {
            if (!it.contains(backingPropertyId)) {
                // Duplicates are skipped: adding (1,5), (1,5), (1,6) leaves {1: [5, 6]}.
                it.add(backingPropertyId)
            }
        } ?: mBPObservableMap.put(sourcePropertyId, mutableListOf(backingPropertyId))
    }

    fun setBackingPropertyChangedCallback(callback: (fieldId: Int) -> Unit) = mOnPropertyChangedCallback.setCallback(callback)

    /**
     * 设置观察监听回调，可用于监听bacingPropertyId的绑定关系键
     */
    private fun setBackingPropertyChangedCallbackInternal() {
        // The dispatcher is installed only while callbackSettled is false, and
        // setBackingPropertyChangedCallback goes through the same setCallback.
        if (!mOnPropertyChangedCallback.callbackSettled) {
            mOnPropertyChangedCallback.setCallback { fieldId ->
                mBPObservableMap[fieldId]?.let {
                    for (propertyId in it) {
                        notifyPropertyChanged(propertyId)
                    }
                }
            }
        }
    }
}
