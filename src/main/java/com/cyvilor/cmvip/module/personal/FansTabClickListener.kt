/*
 * Click listener for a fans tab that sends every click through AspectManager's around-click advice
 * before it acts. The companion builds one static join point descriptor when the class loads. On
 * each click, onClick wraps this listener, the view and a new join point in an OnClickClosure. If
 * the advice proceeds, the closure calls selectFansTab, which binds the selector to the clicked
 * view and shows pager page 1.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class FansTabClickListener(private val activity: FansActivity) : View.OnClickListener {
  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("FansActivity.kt", FansTabClickListener::class.java)
      clickJoinPoint = factory.makeSJP("method-execution",
          factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.FansActivity\$initView\$2", "android.view.View", "it", "", "void"), 93)
    }

    @JvmStatic
    fun selectFansTab(l: FansTabClickListener, view : View, joinPoint : JoinPoint) {
      l.activity.bindSelector(view)
      l.activity.viewPager.currentItem = 1
    }
  }

  // The click is routed through the click aspect, which decides whether to proceed
  override fun onClick(view: View) {
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
    val aspect = AspectManager.aspectOf()
    val os = arrayOf<Any?>(this, view, joinPoint)
    aspect.aroundOnClick(OnClickClosure(os).linkClosureAndJoinPoint(69648))
  }
}
