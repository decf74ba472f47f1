/*
 * Closes the goods detail screen on click, routing the click through the app's click aspect.
 * onClick builds a join point from the pointcut that the companion's init sets, wraps this
 * listener, the view and the join point in a GoodDetailClickCall, and passes it to aroundClick.
 * That closure's run then calls finishActivity.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class FinishOnClickListener(private val activity: GoodDetailActivity) : View.OnClickListener {

   override fun onClick(view: View) {
      val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view)
      // the click body runs through the aspect's around advice
      AspectManager.aspectOf().aroundClick(GoodDetailClickCall(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
   }

   companion object {
      private var pointcut: org.aspectj.lang.JoinPoint.StaticPart? = null

      init {
         initPointcut()
      }

      private fun initPointcut() {
         val factory = org.aspectj.runtime.reflect.Factory("GoodDetailActivity.kt", FinishOnClickListener::class.java)
         pointcut = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
               "11",
               "onClick",
               "com.cyvilor.cmvip.module.detail.GoodDetailActivity\$initView\$1",
               "android.view.View",
               "it",
               "",
               "void"
            ),
            77
         )
      }

      /**
       * The view and join point are unused; finishing depends only on the activity that the
       * listener holds.
       */
      internal fun finishActivity(listener: FinishOnClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
         listener.activity.finish()
      }
   }
}
