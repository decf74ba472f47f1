/*
 * Toggles whether the shown goods are in the user's collection on click, routed through the app's
 * click aspect. onClick wraps this listener, the view and a join point built from the companion's
 * pointcut in a ToggleCollectClickCall and passes it to aroundClick. That closure's run then calls
 * toggleCollect.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class ToggleCollectClickListener(private val activity: GoodDetailActivity) : View.OnClickListener {

   override fun onClick(view: View) {
      val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view)
      // the click body runs through the aspect's around advice
      AspectManager.aspectOf().aroundClick(ToggleCollectClickCall(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
   }

   companion object {
      private var pointcut: org.aspectj.lang.JoinPoint.StaticPart? = null

      init {
         initPointcut()
      }

      private fun initPointcut() {
         val factory = org.aspectj.runtime.reflect.Factory("GoodDetailActivity.kt", ToggleCollectClickListener::class.java)
         pointcut = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
               "11",
               "onClick",
               "com.cyvilor.cmvip.module.detail.GoodDetailActivity\$initView\$3",
               "android.view.View",
               "it",
               "",
               "void"
            ),
            84
         )
      }

      /**
       * The action follows the current collectionState: true sends "col_del" and false sends
       * "col_add"; the state itself is not changed here.
       */
      internal fun toggleCollect(listener: ToggleCollectClickListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
         if (listener.activity.model.collectionState.get()) {
            listener.activity.model.updateCollection("col_del")
         } else {
            listener.activity.model.updateCollection("col_add")
         }
      }
   }
}
