/*
 * Asks the settings screen's model to reload user info when clicked, passing the click through the
 * AspectManager click aspect. onClick packs listener, view and a JoinPoint into a
 * SettingModelJoinPoint, and that closure calls triggerModelAction. The companion builds the
 * static part once, on first touch, and every instance shares it.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

class SettingModelClickListener internal constructor(private val activity: SettingActivity) : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundClick(SettingModelJoinPoint(arrayOf<Any>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun triggerModelAction(listener: SettingModelClickListener, view: View, joinPoint: JoinPoint) {
            run {
                // The load is only started here; nothing is returned to the click path.
                listener.activity.model.loadUserInfo()
            }
        }

        @JvmStatic
        private fun initStaticPart() {
            val factory = Factory("SettingActivity.kt", SettingModelClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                    "method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.SettingActivity\$initView\$7", "android.view.View", "it", "", "void"),
                    193)
        }

        // AspectJ Fields
        private lateinit var clickStaticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }
    }
}
