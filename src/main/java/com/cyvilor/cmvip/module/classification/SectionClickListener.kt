/*
 * Opens the banner section it was built with when the banner image is tapped, routing the tap
 * through AspectManager. The static part lives in the companion, so all instances share it while
 * each keeps its own section. onClick packs this listener, the view and a fresh join point for
 * SectionClickAspectClosure, whose run reaches handleClick and the jump for listener.section.
 */
package com.cyvilor.cmvip.module.classification

import android.view.View
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class SectionClickListener(private val section: Section) : View.OnClickListener {

    companion object {
        private var joinPointStaticPart: JoinPoint.StaticPart? = null

        init {
            val factory = Factory("ClassificationRightPagerAdapter.kt", SectionClickListener::class.java)
            joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.classification.ClassificationRightPagerAdapter\$instantiateItem\$3", "android.view.View", "it", "", "void"), 50)
        }

        @JvmStatic
        fun handleClick(listener : SectionClickListener, view : View,
                        joinPoint : JoinPoint){
            JumpManager.getInstanceLazy().jump(listener.section)
        }
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view)
        val instance = AspectManager.getInstance()
        instance.aroundClick(SectionClickAspectClosure(arrayOf<Any>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }
}
