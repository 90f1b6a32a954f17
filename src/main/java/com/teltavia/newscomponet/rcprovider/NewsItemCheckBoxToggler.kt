/*
 * Toggles a news item's selection on tap and keeps the NewsEntity's isSelected flag and the check
 * box in step. The new state is computed from the flag, not from the box's current checked state.
 * targetView must be a CheckBox, or the cast throws.
 */
package com.teltavia.newscomponet.rcprovider

import android.view.View
import android.widget.CheckBox
import com.teltavia.basecomponet.entity.NewsEntity

/**
 * The entity's selection flag stays the source of truth: the box is set from the flipped flag,
 * then the flag is copied back.
 */
internal class NewsItemCheckBoxToggler(private val targetView: View, private val provider: NewsItemBaseProvider<*>, private val data: NewsEntity) : View.OnClickListener {
    override fun onClick(v: View?) {
        (targetView as CheckBox).isChecked = !data.isSelected
        data.isSelected = targetView.isChecked
    }
}
