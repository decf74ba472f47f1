/*
 * Handles the back button on the invitation-code screen by leaving it.
 */
package com.cyvilor.cmvip.module.login

import android.view.View
import com.cyvilor.cmvip.utilities.hideKeyboard

internal class BackButtonListener(private val activity: BindInvitationCodeActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        // The keyboard is hidden before navigating back.
        activity.hideKeyboard()
        activity.onBackPressed()
    }

}
