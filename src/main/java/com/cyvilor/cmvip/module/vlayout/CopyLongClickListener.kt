/*
 * Copies the TextView's current text to the clipboard on long press, passes a fixed message to
 * g_2.b, and returns false so the event stays unconsumed.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import android.widget.TextView
import com.cyvilor.cmvip.utilities.copyToClipboard
import io.github.evnevan.android.utilities.g_2

internal class CopyLongClickListener(private val textView: TextView) : View.OnLongClickListener {

    override fun onLongClick(it: View): Boolean {
        textView.text.toString().copyToClipboard()
        g_2.b("复制成功")
        return false
    }
}
