/*
 * Opens a web page for a beginner-guide entry when it is tapped. onClick puts the listener, the
 * tapped view and a join point into a BeginnerGuideClickInvoker and passes that to AspectManager's
 * aroundClick. The page opens only when that closure's run is called, which then calls
 * openMediaPage. The static join-point description is built once, when the companion is
 * initialized, and every click reuses it.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

// onClick is woven: the body runs through the around advice of AspectManager.
internal class BeginnerGuideClickListener(
    private val item: BeginnerGuideItem
) : View.OnClickListener {
  override fun onClick(it: View) {
    // Binds the shared static part to this call. This listener is both the this and the target
    // object, and the clicked view is the only argument.
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
    AspectManager.aspectOf().aroundClick(
        BeginnerGuideClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
    )
  }

  companion object {

    private val clickJoinPoint: JoinPoint.StaticPart

    init {
      val factory = Factory("BeginnerGuideAdapter.kt", BeginnerGuideClickListener::class.java)
      clickJoinPoint = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig("11", "onClick",
              "com.cyvilor.cmvip.module.vlayout.BeginnerGuideAdapter\$render\$2",
              "android.view.View",
              "it",
              "",
              "void"),
          55
      )
    }

    /**
     * The view and join point are not read here. The page title is the item's title, and the
     * item's id becomes the id query parameter of the page URL. The title bar and share button are
     * both turned on.
     */
    internal fun openMediaPage(
        listener: BeginnerGuideClickListener,
        view: View,
        joinPoint: JoinPoint
    ) {
      Navigator.openWebview(
          listener.item.title,
          "https://app.example/community/meidiapage?id=${listener.item.id}",
          isShowTitle = true,
          isShowShare = true
      )
    }
  }
}
