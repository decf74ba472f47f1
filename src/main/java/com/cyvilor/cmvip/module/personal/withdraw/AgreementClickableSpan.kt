/*
 * Styles a span of text as a blue link without underline; tapping it opens a fixed agreement page
 * in a web view.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.cyvilor.cmvip.utilities.openWebview

class AgreementClickableSpan : ClickableSpan() {
  override fun onClick(widget: View?) {
    openWebview("佣金协议", "http://app.example/fc_agreement.html")
  }

  override fun updateDrawState(ds: TextPaint) {
    super.updateDrawState(ds)
    // The super call runs first to set the default link paint, and these two lines then override
    // its color and underline.
    ds.color = Color.parseColor("#0878F9")
    ds.isUnderlineText = false
  }
}
