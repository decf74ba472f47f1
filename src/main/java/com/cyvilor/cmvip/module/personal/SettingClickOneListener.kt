/*
 * Singleton click listener on the settings screen that passes each click through the click aspect
 * before opening the modify-name page. onClick builds a join point from the static part prepared
 * in the object's init, wraps it with itself and the view in a SettingClickOneClosure, and hands
 * it to AspectManager.aroundClick. When the advice proceeds, the closure calls handleSettingOne,
 * which calls Navigator.openModifyName.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal object SettingClickOneListener : View.OnClickListener {
    private var joinPointStaticPart: JoinPoint.StaticPart? = null

    init {
        initJoinPointStaticPart()
    }

    private fun initJoinPointStaticPart() {
        val factory = Factory("SettingActivity.kt", SettingClickOneListener::class.java)
        joinPointStaticPart = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11", "onClick", "com.cyvilor.cmvip.module.personal.SettingActivity\$initView\$3",
                "android.view.View", "it", "", "void"
            ),
            181
        )
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(SettingClickOneClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    fun handleSettingOne(listener: SettingClickOneListener, view: View?, joinPoint: JoinPoint?) {
        Navigator.openModifyName()
    }
}
