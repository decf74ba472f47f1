/*
 * Launches the custom capture screen for a result and puts the scanned text into the
 * invitation-code field. A failed result shows a short toast instead.
 */
package com.cyvilor.cmvip.module.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.cyvilor.cmvip.ext.ActivityResults
import com.cyvilor.cmvip.module.zxing.CustomCaptureActivity
import io.github.evnevan.android.utilities.ToastUtils

internal class ScanButtonListener(private val activity: BindInvitationCodeActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The empty Bundle adds no extras. The callback receives a success flag and the returned
        // intent.
        ActivityResults.registerActivityResult(activity, Intent(activity, CustomCaptureActivity::class.java).putExtras(Bundle()), 69) { success, data ->
            if(success) {
                val code = data.getStringExtra("SCAN_RESULT")
                // The SCAN_RESULT extra may be null, and it replaces whatever was typed before.
                activity.etInputInvitationCode.setText(code)
            } else {
                // Runs whenever success is false.
                ToastUtils.showShort("无法识别该邀请码")
            }
        }
    }

}
