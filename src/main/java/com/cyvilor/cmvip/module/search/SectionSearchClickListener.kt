/*
 * Routes the section search button's click through the click aspect. onClick builds a join point
 * from the companion's static part, wraps listener, view and join point in a TipsClickInvoker, and
 * passes it to aroundOnClick. The click body restarts the section search at page 1, using the
 * trimmed searchEdit text for the activity's zone.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SectionSearchClickListener(private val activity: SectionListActivity) : View.OnClickListener {

  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
    AspectManager.aspectOf().aroundOnClick(TipsClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private val onClickStaticPart: JoinPoint.StaticPart

    init {
      // Prepared once, when the companion initializes, and reused by every click.
      val factory = Factory("SectionListActivity.kt", SectionSearchClickListener::class.java)
      onClickStaticPart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
          "11", "onClick",
          "com.cyvilor.cmvip.module.search.SectionListActivity\$initVariables\$1",
          "android.view.View", "it", "", "void"
        ),
        58
      )
    }

    // Click body, run by the click aspect through the closure
    @JvmStatic
    fun onClick_aroundBody0(listener: SectionSearchClickListener, view: View, joinPoint: JoinPoint) {
      // Reset before the request so that SectionListObserver handles the reply in its page-1
      // branch.
      listener.activity.pageIndex = 1
      listener.activity.model.requestSections(listener.activity.zoneId, listener.activity.searchEdit.text.toString().trim())
    }
  }
}
