/*
 * Routes a click on the detail screen's platform button to the activity's Taobao, Pinduoduo or JD
 * handler, passing first through the app's click aspect. onClick builds a join point from the
 * companion's pointcut and packs this listener, the view and the join point into a
 * CheckedPlatformClickCall for aroundClick. The closure's run then calls dispatchPlatformClick
 * with those three values.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class PlatformClickListener(private val activity: GoodDetailActivity) :
   View.OnClickListener {

   override fun onClick(view: View) {
      val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view)
      // the click body runs through the aspect's around advice
      AspectManager.aspectOf().aroundClick(CheckedPlatformClickCall(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
   }

   companion object {
      private var pointcut: org.aspectj.lang.JoinPoint.StaticPart? = null

      /**
       * Runs once when the companion is loaded, so pointcut is set before the first onClick reads
       * it.
       */
      init {
         initPointcut()
      }

      private fun initPointcut() {
         val factory = org.aspectj.runtime.reflect.Factory("GoodDetailActivity.kt", PlatformClickListener::class.java)
         pointcut = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
               "11",
               "onClick",
               "com.cyvilor.cmvip.module.detail.GoodDetailActivity\$subscribeOnUI\$3",
               "android.view.View",
               "it",
               "",
               "void"
            ),
            158
         )
      }

      /**
       * Reads platform from the activity's model on every click, so the handler follows the
       * current value; codes other than 2, 4 and 8 throw IllegalArgumentException, and the join
       * point is not used.
       */
      internal fun dispatchPlatformClick(listener: PlatformClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
         val viewModel = listener.activity.model
         // 2: Taobao, 4: Pinduoduo, 8: JD
         when (viewModel.platform) {
            2 -> listener.activity.TaoBaoOnClickListener(view, viewModel)
            4 -> listener.activity.PinDuoDuoOnClickListener(
               view,
               viewModel
            )
            8 -> listener.activity.JinDongOnClickListener(view, viewModel)
            else -> throw IllegalArgumentException("not support this platform")
         }
      }
   }
}
