/*
 * Clickable span that opens the privacy policy page in a web view and draws its text in the
 * protocol color without an underline.
 */
package com.cyvilor.cmvip.module.login

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.openWebview

class PrivacyPolicySpan(private val activity: BindInvitationCodeActivity) : ClickableSpan() {

    override fun onClick(widget: View?) {
        openWebview("隐私政策","https://portal.example/privacy.html")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // The application context resolves the color resource.
        ds.color = ContextCompat.getColor(activity.applicationContext,R.color.ui_protocol_text)
        // Turns off the underline that ClickableSpan draws by default.
        ds.isUnderlineText = false
    }

}
