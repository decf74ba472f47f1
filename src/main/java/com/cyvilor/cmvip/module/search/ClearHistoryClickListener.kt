/*
 * Sends the clear-history click through the click aspect rather than acting on it directly.
 * onClick builds a join point from the static part prepared in the companion, wraps listener, view
 * and join point in a ClearHistoryClickInvoker, and passes it to aroundOnClick. The work itself,
 * in onClick_aroundBody0, asks the activity's model to clear the search record.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ClearHistoryClickListener(private val activity: SearchActivity) : View.OnClickListener {

  override fun onClick(it: View) {
      val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
      AspectManager.aspectOf().aroundOnClick(ClearHistoryClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
      private val onClickStaticPart: JoinPoint.StaticPart

      init {
          // Prepared once, when the companion initializes, and reused by every click.
          val factory = Factory("SearchActivity.kt", ClearHistoryClickListener::class.java)
          onClickStaticPart = factory.makeSJP(
              "method-execution",
              factory.makeMethodSig(
                  "11", "onClick",
                  "com.cyvilor.cmvip.module.search.SearchActivity\$initVariables\$5",
                  "android.view.View", "it", "", "void"
              ),
              85
          )
      }

      // Click body, run by the click aspect through the closure
      @JvmStatic
      fun onClick_aroundBody0(listener: ClearHistoryClickListener, view: View, joinPoint: JoinPoint) {
          listener.activity.model.clearSearchRecord()
      }
  }
}
