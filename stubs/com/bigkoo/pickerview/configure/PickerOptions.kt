// Replacement of Android-PickerView (com.bigkoo.pickerview, not served), written from its callers: the settings both
// builders share. The wheels are the platform's NumberPickers, so the wheel text colours, size and divider stay theirs.
package com.bigkoo.pickerview.configure

import android.content.Context
import android.graphics.Color
import android.view.Gravity

class PickerOptions(val context: Context) {
    var titleText = ""
    var titleColor = Color.BLACK
    var titleBgColor = Color.WHITE
    var bgColor = Color.WHITE
    var submitColor = Color.BLUE
    var cancelColor = Color.BLUE
    /**
     * No picker here reads this; the library paints the area around the picker with it.
     */
    var outSideColor = 0x60000000
    var gravity = Gravity.BOTTOM
    var isDialog = false
    var outSideCancelable = true
}

@Suppress("UNCHECKED_CAST")
abstract class PickerBuilder<B : PickerBuilder<B>>(context: Context) {
    val options = PickerOptions(context)

    private fun set(block: PickerOptions.() -> Unit): B = apply { options.block() } as B

    fun setTitleText(text: String) = set { titleText = text }
    fun setTitleColor(color: Int) = set { titleColor = color }
    fun setTitleBgColor(color: Int) = set { titleBgColor = color }
    fun setBgColor(color: Int) = set { bgColor = color }
    fun setSubmitColor(color: Int) = set { submitColor = color }
    fun setCancelColor(color: Int) = set { cancelColor = color }
    fun setOutSideColor(color: Int) = set { outSideColor = color }
    fun setGravity(gravity: Int) = set { this.gravity = gravity }
    fun isDialog(isDialog: Boolean) = set { this.isDialog = isDialog }
    fun setOutSideCancelable(cancelable: Boolean) = set { outSideCancelable = cancelable }
    fun setContentTextSize(size: Int) = set {}
    fun setTextColorCenter(color: Int) = set {}
    fun setTextColorOut(color: Int) = set {}
    fun setDividerColor(color: Int) = set {}
}
