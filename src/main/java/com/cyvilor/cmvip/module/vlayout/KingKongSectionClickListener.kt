/*
 * Handles a tap on a section through the AspectJ runtime. A static join point describing an
 * onClick method execution is built once when the companion loads. Each click makes a JoinPoint
 * and hands AspectManager's aroundClick a SectionClickClosure that carries the listener, the view
 * and that join point. When the closure runs, onSectionClicked asks JumpManager to jump to the
 * listener's section.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class KingKongSectionClickListener(val section: Section) : View.OnClickListener {
    companion object {
        private var joinPoint: JoinPoint.StaticPart? = null

        init {
            createJoinPoints()
        }

        private fun createJoinPoints() {
            val factory = Factory("KingKongAdapter.kt", KingKongSectionClickListener::class.java)
            joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.KingKongAdapter\$Adapter\$onBindViewHolder\$1", "android.view.View", "it", "", "void"), 117)
        }

        fun onSectionClicked(listener: KingKongSectionClickListener, view: View, point: JoinPoint) {
            JumpManager.getInstanceLazy().jump(listener.section)
        }
    }

    override fun onClick(view: View) {
        val clickJoinPoint = Factory.makeJP(joinPoint, this, this, view)
        AspectManager.aspectOf().aroundClick(SectionClickClosure(arrayOf(this, view, clickJoinPoint)).linkClosureAndJoinPoint(69648))
    }
}
