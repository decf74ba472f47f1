/*
 * Singleton click handler that routes tutorial clicks through the click aspect. Being an object,
 * it is one shared instance for every view it is set on. Its init prepares the static join point
 * part once. onClick builds a join point from it, wraps listener, view and join point in a
 * TutorialClickInvoker, and passes it to aroundOnClick. The click body calls
 * Navigator.openScrollImage with a fixed title and a bundled android_asset HTML page.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal object TutorialClickListener : View.OnClickListener {

    private val onClickStaticPart: JoinPoint.StaticPart

    init {
        val factory = Factory("SearchActivity.kt", TutorialClickListener::class.java)
        onClickStaticPart = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
                "11", "onClick",
                "com.cyvilor.cmvip.module.search.SearchActivity\$initVariables\$4",
                "android.view.View", "it", "", "void"
            ),
            81
        )
    }

    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundOnClick(TutorialClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    // Click body, run by the click aspect through the closure
    @JvmStatic
    fun onClick_aroundBody0(listener: TutorialClickListener, view: View, joinPoint: JoinPoint) {
        Navigator.openScrollImage("返佣教程", "file:///android_asset/www/buy_tutorial/index.html")
    }
}
