/*
 * Routes the section list screen's back click through the click aspect. onClick builds a join
 * point from the companion's static part, wraps listener, view and join point in a
 * SectionBackClickInvoker, and passes it to aroundOnClick. The click body finishes the
 * SectionListActivity.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SectionBackClickListener(private val activity: SectionListActivity) : View.OnClickListener {

  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
    AspectManager.aspectOf().aroundOnClick(SectionBackClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private val onClickStaticPart: JoinPoint.StaticPart

    init {
      // Prepared once, when the companion initializes, and reused by every click.
      val factory = Factory("SectionListActivity.kt", SectionBackClickListener::class.java)
      onClickStaticPart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
          "11", "onClick",
          "com.cyvilor.cmvip.module.search.SectionListActivity\$initVariables\$2",
          "android.view.View", "it", "", "void"
        ),
        62
      )
    }

    // Click body, run by the click aspect through the closure
    @JvmStatic
    fun onClick_aroundBody0(listener: SectionBackClickListener, view: View, joinPoint: JoinPoint) {
      listener.activity.finish()
    }
  }
}
