/*
 * Routes clicks on the bind-bank screen through the click aspect, then opens the bank picker.
 * onClick wraps the listener, the view and a join point built from the companion's static part in
 * a BindBankInfoClosure and passes it to AspectManager.aroundClick. When the advice proceeds, the
 * closure calls showBankPicker.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class BindBankInfoClickListener(val activity: BindBankInfoActivity) :
    View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(BindBankInfoClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Built once when the companion initialises, before any onClick can read it.
         */
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            initJoinPointStaticPart()
        }

        private fun initJoinPointStaticPart() {
            val factory = Factory("BindBankInfoActivity.kt", BindBankInfoClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.personal.BindBankInfoActivity\$initView\$1",
                    "android.view.View", "it", "", "void"
                ),
                110
            )
        }

        @JvmStatic
        fun showBankPicker(listener: BindBankInfoClickListener, view: View?, joinPoint: JoinPoint?) {
            // The keyboard is hidden before pvOptions is shown, so the picker opens without the
            // keyboard covering it.
            hideKeyboard(listener.activity)
            listener.activity.pvOptions.show()
        }
    }
}
