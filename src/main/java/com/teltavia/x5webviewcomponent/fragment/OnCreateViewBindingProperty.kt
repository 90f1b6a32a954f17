/*
 * Wraps the dialog fragment's mBinding field. invoke returns the stored
 * FragmentBottomCommentDialogBinding, or null when none is stored, and set assigns a non-null
 * binding.
 */
package com.teltavia.x5webviewcomponent.fragment

import com.teltavia.x5webviewcomponent.databinding.FragmentBottomCommentDialogBinding

private class OnCreateViewBindingProperty(private val fragment: BottomCommentDialogFragment) :
    Function0<FragmentBottomCommentDialogBinding?> {
    override fun invoke(): FragmentBottomCommentDialogBinding? = fragment.mBinding

    fun set(value: FragmentBottomCommentDialogBinding) {
        fragment.mBinding = value
    }
}
