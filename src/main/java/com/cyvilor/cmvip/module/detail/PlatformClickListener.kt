package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.libaspect.AspectManager

internal class PlatformClickListener(private val activity: GoodDetailActivity) :
   View.OnClickListener {

   override fun onClick(view: View) {
      // The array order this, view, joinPoint must match the casts in CheckedPlatformClickCall.
      val joinPoint = i.a.b.b.b_2.a(pointcut, this, this, view)
      // the click body runs through the aspect's around advice
      AspectManager.aspectOf().aroundClick(CheckedPlatformClickCall(arrayOf<Any?>(this, view, joinPoint)).a(69648))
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
         val factory = i.a.b.b.b_2("GoodDetailActivity.kt", PlatformClickListener::class.java)
         pointcut = factory.a(
            "method-execution",
            factory.a(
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
       * Same routing as GoodDetailPlatformClickListener; any platform code other than 2, 4 or 8
       * throws IllegalArgumentException during the click.
       */
      internal fun dispatchPlatformClick(listener: PlatformClickListener, view: View, joinPoint: i.a.a.a_2) {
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
