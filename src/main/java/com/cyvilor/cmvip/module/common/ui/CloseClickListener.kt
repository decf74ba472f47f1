/*
 * Click handler that just dismisses the given auth dialog.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View

class CloseClickListener(private val fragment: TaoBaoAuthDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.dismiss()
    }
}
