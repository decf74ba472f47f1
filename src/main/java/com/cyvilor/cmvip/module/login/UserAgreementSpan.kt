/*
 * Clickable span that opens the user service agreement in a web view and draws its text in the
 * protocol color without an underline.
 */
package com.cyvilor.cmvip.module.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.openWebview

class UserAgreementSpan(private val activity: BindInvitationCodeActivity) : ClickableSpan(){

    override fun onClick(widget: View?) {
        openWebview("示例用户服务协议","https://portal.example/agreement.html")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The color is resolved through the application context.
        ds.color = ContextCompat.getColor(activity.applicationContext,R.color.ui_protocol_text)
        // Turns off ClickableSpan's default underline.
        ds.isUnderlineText = false
    }

}
