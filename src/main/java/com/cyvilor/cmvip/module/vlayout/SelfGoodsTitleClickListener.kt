/*
 * Singleton handler for the membership button. A tap is routed through the click aspect with a
 * runtime join point built on the static part prepared once at object initialization. When the
 * closure runs, it opens the VIP rights screen through Navigator, whichever view was tapped.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

internal object SelfGoodsTitleClickListener : View.OnClickListener {

    override fun onClick(it: View) {
        // 点击交给切面处理，切面再通过闭包调用 handleClick
        val clickPoint = Factory.makeJP(joinPoint, this, this, it)
        AspectManager.aspectOf().aroundClick(
            SelfGoodsTitleClickClosure(arrayOf(this, it, clickPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    /**
     * Declared before the init block so its null initializer runs first. Moving it below init
     * would reset the value initJoinPoint stored.
     */
    private var joinPoint: JoinPoint.StaticPart? = null

    init {
        initJoinPoint()
    }

    private fun initJoinPoint() {
        var factory =
            Factory("SelfGoodsTitleAdapter.kt", SelfGoodsTitleClickListener::class.java)
        joinPoint = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11",
                "onClick",
                "com.cyvilor.cmvip.module.vlayout.SelfGoodsTitleAdapter\$render\$1\$2",
                "android.view.View",
                "it",
                "",
                "void"
            ),
            70
        )
    }

    fun handleClick(listener: SelfGoodsTitleClickListener, it: View, clickPoint: JoinPoint) {
        Navigator.openVipRights()
    }
}
