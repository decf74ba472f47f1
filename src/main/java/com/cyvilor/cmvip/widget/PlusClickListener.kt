/*
 * Handles the plus button of a product property dialog, raising the chosen count by one up to the
 * selected SKU's stock. onClick does not hold the count logic itself: it builds a join point from
 * the static part made once in the companion and passes a closure with listener, view and join
 * point to AspectManager's around advice. The static onClickBody holds the count logic and reaches
 * the dialog's views through PropertyDialog helpers.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class PlusClickListener(val dialog: PropertyDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val joinPoint = Factory.makeJP(ajcStaticPart, this, this, v)
        // The click body runs through the aspect's around advice
        AspectManager.aspectOf().aroundClick(
            PlusClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        /**
         * Built once when the companion loads, before any onClick reads it.
         */
        private var ajcStaticPart: JoinPoint.StaticPart? = null

        init {
            initStaticPart()
        }

        private fun initStaticPart() {
            val factory = Factory("PropertyDialog.kt", PlusClickListener::class.java)
            ajcStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "", "android.view.View", "", "", "void"),
                86
            )
        }

        @JvmStatic
        fun onClickBody(listener: PlusClickListener, v: View, joinPoint: JoinPoint) {
            // With no SKU chosen, a toast is shown and the count stays unchanged.
            var selected = PropertyDialog.getSelectedSku(listener.dialog)
            if (selected == null) {
                ToastUtils.showToast("")
                return
            }
            // The count lives only in the TextView text, and toInt throws if that text is not a
            // whole number.
            var selectedCount = listener.dialog.findViewById<TextView>(R.id.txtCount).text.toString().toInt()
            PropertyDialog.getLessImage(listener.dialog).setImageResource(R.mipmap.icon_less_enable)
            // Example with stock 3: count 2 becomes 3 and plus keeps its enabled image; the next
            // click finds 3 not below 3, leaves the count as it is and swaps in the disabled
            // image.
            if (selectedCount < selected.stock) {
                listener.dialog.findViewById<TextView>(R.id.txtCount).text = "${++selectedCount}"
                PropertyDialog.getPlusImage(listener.dialog).setImageResource(R.mipmap.icon_plus_enable)
            } else {
                PropertyDialog.getPlusImage(listener.dialog).setImageResource(R.mipmap.icon_plus_unenable)
            }
        }
    }
}
