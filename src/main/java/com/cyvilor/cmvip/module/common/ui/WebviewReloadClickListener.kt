/*
 * Reload-button listener for WebviewActivity. onClick wraps the click in a
 * WebviewReloadClickWrapper closure and passes it to AspectManager's around-click advice. The
 * reload itself happens in reloadWebView, which runs only when that closure is run.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class WebviewReloadClickListener(private val activity: WebviewActivity) : View.OnClickListener {

  override fun onClick(it: View) {
    val clickJoinPoint = Factory.makeJP(joinPoint, this, this, it)
    // The state order (listener, view, join point) must match what WebviewReloadClickWrapper casts
    // by index.
    AspectManager.aspectOf().aroundClick(WebviewReloadClickWrapper(arrayOf<Any?>(this, it, clickJoinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {

    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      // The companion init fills joinPoint before the first onClick can read it.
      prepareJoinPoint()
    }

    private fun prepareJoinPoint() {
      val factory = Factory("WebviewActivity.kt", WebviewReloadClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.ui.WebviewActivity\$initVariables\$2", "android.view.View", "it", "", "void"), 117)
    }

    @JvmStatic
    internal fun reloadWebView(listener: WebviewReloadClickListener, view: View, currentJoinPoint: JoinPoint) {
      // Reloads whatever page the activity's webView holds at click time.
      listener.activity.webView.reload()
    }
  }
}
