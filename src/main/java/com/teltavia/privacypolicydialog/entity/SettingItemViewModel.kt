/*
 * Backs one row of a settings list for data binding: a name, an optional description, a row kind
 * and a divider flag, each with a setter that notifies its own BR id. The factory `of` fills all
 * four in one call. Three read-only properties turn the kind and the divider flag into View
 * visibility constants for the layout. The kind is stored as the Int value of ItemType rather than
 * as the object itself.
 */
package com.teltavia.privacypolicydialog.entity

import android.databinding.Bindable
import android.view.View
import com.teltavia.basecomponet.entity.ObservableBaseEntity
import com.teltavia.privacypolicydialog.BR

class SettingItemViewModel: ObservableBaseEntity() {
    /**
     * Only value reaches the view model: 0 for Standard, 1 for Switch.
     */
    sealed class ItemType(var value: Int) {
        object Standard: ItemType(0)
        object Switch: ItemType(1)
    }

    companion object {
        @JvmStatic
        fun of (
            name: String,
            description: String = "",
            type: ItemType = ItemType.Standard,
            showDivider: Boolean = true
        ):SettingItemViewModel{
            // Every assignment goes through its setter, so each fires notifyPropertyChanged before
            // any binding observes the object.
            return SettingItemViewModel().apply {
                this.name = name
                this.description = description
                this.itemType = type.value
                this.showDivider = showDivider
            }
        }
    }

    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.name)
        }

    @get:Bindable
    var description: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.description)
        }

    @get:Bindable
    var itemType: Int = ItemType.Standard.value
        set(value) {
            field = value
            notifyPropertyChanged(BR.itemType)
        }

    @get: Bindable
    val arrowVisibility: Int
    get() {
        // On every read this hands the base class the source id and this property's id; the
        // itemType setter notifies only BR.itemType, so any refresh of this value rests on that
        // pairing.
        addBackingPropertyObservable(BR.itemType, BR.arrowVisibility)
        // itemType 0 shows the arrow, and 1 shows the switch; any other Int, such as 2, leaves
        // both GONE.
        return if (itemType == ItemType.Standard.value) View.VISIBLE else View.GONE
    }

    @get: Bindable
    val switchVisibility: Int
    get() {
        addBackingPropertyObservable(BR.itemType, BR.switchVisibility)
        return if (itemType == ItemType.Switch.value) View.VISIBLE else View.GONE
    }

    @get:Bindable
    var showDivider: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.showDivider)
        }

    @get:Bindable
    val dividerVisibility: Int
        get() {
            addBackingPropertyObservable(BR.showDivider, BR.dividerVisibility)
            return if (showDivider) View.VISIBLE else View.GONE
        }
}
