/*
 * Shows a link-share dialog for a beginner-guide entry when it is tapped. onClick follows the same
 * woven pattern as the other listeners in this package. It wraps itself, the view and a new join
 * point in a BeginnerGuideNavClickInvoker and passes that to AspectManager's aroundClick. The
 * closure's run then calls openCommunityPage. The adapter is kept because its fragmentManager
 * hosts the dialog.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.BeginnerGuideItem
import com.cyvilor.cmvip.module.community.CommunityShareDialogFragment
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

// onClick is woven: the body runs through the around advice of AspectManager.
internal class BeginnerGuideNavClickListener(
    private val adapter: BeginnerGuideAdapter,
    private val item: BeginnerGuideItem
) :
    View.OnClickListener {

  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
    AspectManager.aspectOf().aroundClick(
        BeginnerGuideNavClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
    )
  }

  companion object {

    /**
     * Assigned in the companion's init block. onClick reads it through the companion, so the value
     * is always set before the first click uses it.
     */
    private val clickJoinPoint: JoinPoint.StaticPart

    internal fun openCommunityPage(
        listener: BeginnerGuideNavClickListener,
        view: View,
        joinPoint: JoinPoint
    ) {
      // The dialog receives three things: the item's title, an empty second argument, and a link
      // that carries the item's id. The dialog is tagged with its own class's simple name on the
      // adapter's fragment manager. The view and join point are not used.
      CommunityShareDialogFragment.newLinkShare(
          listener.item.title, "",
          "https://app.example/community/meidiapage?id=${listener.item.id}"
      )
          .show(listener.adapter.fragmentManager,
              CommunityShareDialogFragment::class.java.simpleName)
    }

    init {
      val factory = Factory("BeginnerGuideAdapter.kt", BeginnerGuideNavClickListener::class.java)
      clickJoinPoint = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig("11", "onClick",
              "com.cyvilor.cmvip.module.vlayout.BeginnerGuideAdapter\$render\$3",
              "android.view.View",
              "it",
              "",
              "void"),
          58
      )
    }
  }
}
