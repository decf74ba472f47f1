/*
 * Share-button listener for WebviewActivity. Each click is wrapped in a WebviewShareClickWrapper
 * closure and passed to AspectManager's around-click advice. When that closure runs,
 * openShareDialog builds a link share from the intent's title and the web view's current URL and
 * shows it as a CommunityShareDialogFragment.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import com.cyvilor.cmvip.module.community.CommunityShareDialogFragment
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class WebviewShareClickListener(private val activity: WebviewActivity) : View.OnClickListener {

  override fun onClick(it: View) {
    val clickJoinPoint = Factory.makeJP(joinPoint, this, this, it)
    // The state order (listener, view, join point) must match the indexes WebviewShareClickWrapper
    // casts.
    AspectManager.aspectOf().aroundClick(WebviewShareClickWrapper(arrayOf<Any?>(this, it, clickJoinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {

    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      // Fills the shared static joinPoint once, before any onClick uses it.
      prepareJoinPoint()
    }

    private fun prepareJoinPoint() {
      val factory = Factory("WebviewActivity.kt", WebviewShareClickListener::class.java)
      joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.common.ui.WebviewActivity\$initVariables\$3", "android.view.View", "it", "", "void"), 125)
    }

    @JvmStatic
    internal fun openShareDialog(listener: WebviewShareClickListener, view: View, currentJoinPoint: JoinPoint) {
      // The title comes from the launching intent and is null when that extra was not set; it is
      // passed on unchanged.
      val title = listener.activity.intent.getStringExtra("title")
      // webView.url is read at click time, so a page reached by navigating inside the view is the
      // one shared.
      val webUrl = listener.activity.webView.url
      // The dialog is shown on the activity's supportFragmentManager, tagged with its class simple
      // name.
      CommunityShareDialogFragment.newLinkShare(title, "", webUrl)
        .show(listener.activity.supportFragmentManager, CommunityShareDialogFragment::class.java.simpleName)
    }
  }
}
