/*
 * Click handler that starts the Taobao login of the given auth dialog through the dialog's
 * companion helper.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View

class AuthClickListener(private val fragment: TaoBaoAuthDialogFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        TaoBaoAuthDialogFragment.startLogin(fragment)
    }
}
