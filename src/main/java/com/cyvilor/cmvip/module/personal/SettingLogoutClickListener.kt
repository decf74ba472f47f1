/*
 * Singleton click listener whose body, logoutAccount, opens the verification screen through
 * Navigator. onClick builds a JoinPoint from the static part, wraps listener, view and join point
 * in a SettingClearCacheJoinPoint, and passes it to the aspect's aroundClick, so the body runs
 * from that closure.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

object SettingLogoutClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
        // The array holds the object itself, the view and the join point, in the order the closure
        // casts them back.
        AspectManager.aspectOf().aroundClick(SettingClearCacheJoinPoint(arrayOf<Any>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    fun logoutAccount(listener: SettingLogoutClickListener, view: View, joinPoint: JoinPoint) {
        run {
            Navigator.openVerification()
        }
    }

    @JvmStatic
    private fun initStaticPart() {
        val factory = Factory("SettingActivity.kt", SettingLogoutClickListener::class.java)
        clickStaticPart = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11",
                "onClick",
                "com.cyvilor.cmvip.module.personal.SettingActivity\$initView\$6",
                "android.view.View", "it", "", "void"
            ),
            190
        )
    }

    // AspectJ Fields
    private lateinit var clickStaticPart: JoinPoint.StaticPart

    init {
        initStaticPart()
    }
}
