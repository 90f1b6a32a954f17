/*
 * Dismisses the TDialog when the view with id tvNewsNoteCancel is clicked; clicks on any other
 * view, or a null view, are ignored.
 */
package com.teltavia.basecomponet.utils

import android.view.View
import com.timmy.tdialog.TDialog
import com.timmy.tdialog.base.BindViewHolder
import com.timmy.tdialog.listener.OnViewClickListener
import com.teltavia.basecomponet.R

internal object ShowConfirmClickListener : OnViewClickListener {
    override fun onViewClick(holder: BindViewHolder?, view: View?, dialog: TDialog?) {
        when (view?.id) {
            R.id.tvNewsNoteCancel -> {
                dialog?.dismiss()
            }
        }
    }
}
