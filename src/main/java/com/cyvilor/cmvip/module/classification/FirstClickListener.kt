/*
 * Opens search when the search view is tapped, routing the tap through AspectManager instead of
 * handling it directly. onClick builds a join point from the static part set once in init. It
 * packs listener, view and join point in the order FirstClickAspectClosure reads them, then passes
 * the closure to aroundClick, whose run reaches handleClick.
 */
package com.cyvilor.cmvip.module.classification

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

object FirstClickListener : View.OnClickListener {

    private var joinPointStaticPart: JoinPoint.StaticPart? = null

    init {
        val factory = Factory("ClassificationFragment.kt", FirstClickListener::class.java)
        joinPointStaticPart = factory.makeSJP(
                "method-execution", factory.makeMethodSig(
                "11", "onClick",
                "com.cyvilor.cmvip.module.classification.ClassificationFragment\$initVariables\$1",
                "android.view.View", "it", "",
                "void"
        ), 41
        )
    }

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, view)
        val instance = AspectManager.getInstance()
        val args = arrayOf<Any>(this, view, joinPoint)
        instance.aroundClick(
                FirstClickAspectClosure(args).linkClosureAndJoinPoint(69648)
        )
    }

    @JvmStatic
    fun handleClick(listener: FirstClickListener, view: View, joinPoint: JoinPoint) {
        Navigator.openSearch()
    }
}
