package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class FinishOnClickListener(private val activity: GoodDetailActivity) : View.OnClickListener {

   override fun onClick(view: View) {
      // The array order this, view, joinPoint must match the casts in GoodDetailClickCall.
      val joinPoint = i.a.b.b.b_2.a(pointcut, this, this, view)
      // the click body runs through the aspect's around advice
      AspectManager.aspectOf().aroundClick(GoodDetailClickCall(arrayOf<Any?>(this, view, joinPoint)).a(69648))
   }

   companion object {
      private var pointcut: i.a.a.a_2.a_3? = null

      /**
       * Runs once when the companion is initialized, so pointcut is set before any onClick.
       */
      init {
         initPointcut()
      }

      private fun initPointcut() {
         val factory = i.a.b.b.b_2("GoodDetailActivity.kt", FinishOnClickListener::class.java)
         pointcut = factory.a(
            "method-execution",
            factory.a(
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
       * Only the activity is used here; view and joinPoint are accepted to fit the call shape.
       */
      internal fun finishActivity(listener: FinishOnClickListener, view: View, joinPoint: i.a.a.a_2) {
         listener.activity.finish()
      }
   }
}
