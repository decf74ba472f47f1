/*
 * Click listener that sends each click through the shared click aspect and, when the aspect
 * proceeds via CollectionClickCall, reloads the collection list from scratch. The static join
 * point is built in the companion's init, so it is set before onClick reads it.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.widget.PageState
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CollectionReloadListener(
  private val activity: CollectionActivity
) : View.OnClickListener {

  override fun onClick(view: View) {
    // 点击先交给切面处理，再回到伴生对象中的实现
    AspectManager.aspectOf().aroundClick(
      CollectionClickCall(
        arrayOf(this, view, Factory.makeJP(joinPoint, this, this, view))
      ).linkClosureAndJoinPoint(69648)
    )
  }

  companion object {

    private lateinit var joinPoint: JoinPoint.StaticPart

    @JvmStatic
    fun reloadCollectionList(
      state: CollectionReloadListener,
      view: View,
      joinPoint: JoinPoint
    ) {
      // Empties the current items before requesting again, then switches the page to its loading
      // state.
      state.activity.data.clear()
      state.activity.requestCollectionList()
      state.activity.pageObservable.set(PageState.LOADING)
    }

    init {
      CollectionReloadListener.initJoinPoints()
    }

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
        Factory("CollectionActivity.kt", CollectionReloadListener::class.java)
      joinPoint = factory.makeSJP(
        "method-execution", factory.makeMethodSig(
          "11", "onClick", "com.cyvilor.cmvip.module.personal.CollectionActivity\$initView\$click\$1",
          "android.view.View", "it", "", "void"
        ), 134
      )
    }
  }
}
