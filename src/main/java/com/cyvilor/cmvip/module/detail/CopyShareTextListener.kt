/*
 * Handles a click on the share screen by copying the share title to the clipboard and opening
 * WeChat, with the work routed through the app's click aspect. onClick builds a join point from
 * the static pointcut, packs this listener, the view and the join point into a CopyShareClickCall,
 * and hands it to aroundClick. The closure's run then calls copyShareText. The companion's init
 * fills pointcut once, when the class is loaded, so it is set before any onClick reads it.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.AppLifecycleHelper
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.libaspect.AspectManager

internal class CopyShareTextListener(private val activity: ShareGoodActivity) : View.OnClickListener {

   override fun onClick(view: View) {
      // The join point records this listener as both this and target and the clicked view as its
      // only argument.
      val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(pointcut, this, this, view)
      // the click body runs through the aspect's around advice
      AspectManager.aspectOf().aroundClick(CopyShareClickCall(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
   }

   companion object {
      private var pointcut: org.aspectj.lang.JoinPoint.StaticPart? = null

      init {
         initPointcut()
      }

      private fun initPointcut() {
         // The factory and method signature describe onClick as a method-execution join point;
         // these fixed values are read by the AspectJ runtime, not by the code here.
         val factory = org.aspectj.runtime.reflect.Factory("ShareGoodActivity.kt", CopyShareTextListener::class.java)
         pointcut = factory.makeSJP(
            "method-execution",
            factory.makeMethodSig(
               "11",
               "onClick",
               "com.cyvilor.cmvip.module.detail.ShareGoodActivity\$subscribeOnUI\$1",
               "android.view.View",
               "it",
               "",
               "void"
            ),
            93
         )
      }

      internal fun copyShareText(listener: CopyShareTextListener, view: View, joinPoint: org.aspectj.lang.JoinPoint) {
         AppLifecycleHelper.ignoreNextResume()
         // A null title copies an empty string rather than failing.
         val content = listener.activity.model.shareTitle.get() ?: ""
         content.copyToClipboard()
         io.github.evnevan.android.utilities.g_2.b("已复制到剪切板")
         ShareManager.instanceLazy.openWechat()
      }
   }
}
