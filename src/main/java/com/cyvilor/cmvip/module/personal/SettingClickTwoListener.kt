/*
 * Singleton click listener on the settings screen that passes each click through the click aspect
 * before opening the bind-bank-info page. onClick builds a join point from the static part
 * prepared in the object's init, wraps it with itself and the view in a SettingClickTwoClosure,
 * and hands it to AspectManager.aroundClick. When the advice proceeds, the closure calls
 * handleSettingTwo, which calls Navigator.openBindBankInfo.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal object SettingClickTwoListener : View.OnClickListener {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null

    init {
        initJoinPointStaticPart()
    }

    private fun initJoinPointStaticPart() {
        val factory = Factory("SettingActivity.kt", SettingClickTwoListener::class.java)
        joinPointStaticPart = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11", "onClick", "com.cyvilor.cmvip.module.personal.SettingActivity\$initView\$4",
                "android.view.View", "it", "", "void"
            ),
            184
        )
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(SettingClickTwoClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    fun handleSettingTwo(listener: SettingClickTwoListener, view: View?, joinPoint: JoinPoint?) {
        Navigator.openBindBankInfo()
    }
}
