/*
 * Turns a click into a jump to this listener's Section. onClick builds a runtime join point from
 * the static part prepared once in the companion, packs listener, view and join point into a
 * ClickBindCall and hands it to the click aspect. handleClick then passes the section to
 * JumpManager.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.JumpManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import com.cyvilor.libaspect.AspectManager

class ActivityClickListener constructor(private val section: Section):View.OnClickListener{

    override fun onClick(v: View?) {
        // 点击交给切面处理，切面再通过闭包调用 handleClick
        val clickPoint = Factory.makeJP(joinPoint, this, this, v)
        AspectManager.aspectOf().aroundClick(
            ClickBindCall(arrayOf(this, v, clickPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        /**
         * Set by the companion's init. It must stay declared above init, or its null initializer
         * would run afterwards and wipe the value initJoinPoint stored.
         */
        private var joinPoint: JoinPoint.StaticPart? = null

        init {
            initJoinPoint()
        }

        private fun initJoinPoint() {
            var factory = Factory("ActivityAdapter.kt", ActivityClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.ActivityAdapter\$Adapter\$onBindViewHolder\$3",
                    "android.view.View",
                    "it",
                    "",
                    "void"), 120)
        }

        fun handleClick(listener: ActivityClickListener, v: View?, clickPoint: JoinPoint) {
            JumpManager.instanceLazy.jump(listener.section)
        }

    }


}
