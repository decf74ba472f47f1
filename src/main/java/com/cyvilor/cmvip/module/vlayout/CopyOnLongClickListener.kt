/*
 * On a long press, copies the text of the given text view to the clipboard and shows a
 * confirmation toast.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.cyvilor.cmvip.utilities.copyToClipboard
import io.github.evnevan.android.adapter.BaseViewHolder
import io.github.evnevan.android.utilities.ToastUtils

class CopyOnLongClickListener(
        private val holder: BaseViewHolder,
        private val textView: TextView,
        private val button: Button,
        private val priceView: TextView
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        textView.text.toString().copyToClipboard()
        ToastUtils.show("复制成功")
        // Returning false tells the view system the long click was not consumed, even though the
        // copy already happened.
        return false
    }
}
