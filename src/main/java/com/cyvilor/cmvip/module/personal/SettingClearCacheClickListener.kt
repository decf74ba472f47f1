/*
 * Singleton click listener that opens the About page after the click has passed through the
 * AspectManager click aspect. onClick wraps itself, the view and a JoinPoint in a
 * SettingItemClosure. clearCache holds the click body and calls Navigator.openAbout.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

object SettingClearCacheClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundClick(SettingItemClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    fun clearCache(listener: SettingClearCacheClickListener, view: View, joinPoint: JoinPoint) {
        run {
            Navigator.openAbout()
        }
    }

    @JvmStatic
    private fun initStaticPart() {
        val factory = Factory("SettingActivity.kt", SettingClearCacheClickListener::class.java)
        clickStaticPart = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11",
                "onClick",
                "com.cyvilor.cmvip.module.personal.SettingActivity\$initView\$5",
                "android.view.View", "it", "", "void"
            ),
            187
        )
    }

    // AspectJ Fields
    private lateinit var clickStaticPart: JoinPoint.StaticPart

    /**
     * An object's init runs on first access, so clickStaticPart is set before onClick reads it.
     */
    init {
        initStaticPart()
    }
}
