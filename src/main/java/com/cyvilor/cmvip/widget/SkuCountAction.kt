/*
 * Runs the spec dialog's decrease button through the shared AspectJ click aspect. onClick builds a
 * join point from a static part made once per class and passes the action, view and join point,
 * wrapped in a SkuCountActionInvoker, to aroundClick. onMinusClick reads the count from txtCount,
 * writes back the new count and switches the icons.
 */
package com.cyvilor.cmvip.widget

import android.view.View
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 规格弹窗中数量减一的点击事件，数量最小为 1
 */
internal class SkuCountAction(private val dialog: PropertyDialog) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
        val aspect = AspectManager.aspectOf()
        val args = arrayOf<Any>(this, it, joinPoint)
        aspect.aroundClick(SkuCountActionInvoker(args).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private val clickJoinPoint: JoinPoint.StaticPart

        init {
            val factory = Factory("PropertyDialog.kt", SkuCountAction::class.java)
            clickJoinPoint = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.widget.PropertyDialog\$initVariables\$4", "android.view.View", "it", "", "void"),
                102
            )
        }

        @JvmStatic
        fun onMinusClick(action: SkuCountAction, view: View, joinPoint: JoinPoint) {
            val selectedSku = action.dialog.getSelectedSku()
            // With no spec chosen, only a toast is shown, and the count and icons are left
            // unchanged.
            if (selectedSku == null) {
                ToastUtils.showShort("请选择商品规格")
                return
            }

            var count = action.dialog.findViewById<TextView>(R.id.txtCount).text.toString().toInt()
            // A decrease always leaves room to add again, so plus is enabled before the count is
            // checked.
            action.dialog.getPlusImage().setImageResource(R.mipmap.icon_plus_enable)

            // A count of 3 becomes 2 and minus stays enabled. At 1 the count is unchanged and only
            // the minus icon turns disabled, which keeps the minimum at 1.
            if (count > 1) {
                count -= 1
                action.dialog.findViewById<TextView>(R.id.txtCount).text = count.toString()
                action.dialog.getLessImage().setImageResource(R.mipmap.icon_less_enable)
            } else {
                action.dialog.getLessImage().setImageResource(R.mipmap.icon_less_unenable)
            }
        }
    }
}
