/*
 * Routes a search-bar click through the click aspect and then submits the current input. onClick
 * builds a join point from the companion's static part, wraps listener, view and join point in a
 * SearchBarClickInvoker, and passes it to aroundOnClick. The click body reads searchBar.inputText
 * from the activity and hands it to the callback given at construction.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SearchBarClickListener(
  private val activity: SearchActivity,
  private val callback: (inputText: String) -> Unit
) :
  View.OnClickListener {

  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
    AspectManager.aspectOf().aroundOnClick(SearchBarClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private val onClickStaticPart: JoinPoint.StaticPart

    init {
      val factory = Factory("SearchActivity.kt", SearchBarClickListener::class.java)
      onClickStaticPart = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig(
          "11", "onClick",
          "com.cyvilor.cmvip.module.search.SearchActivity\$initSearchBar\$\$inlined\$apply\$lambda\$1",
          "android.view.View", "it", "", "void"
        ),
        159
      )
    }

    // Click body, run by the click aspect through the closure
    @JvmStatic
    fun onClick_aroundBody0(listener: SearchBarClickListener, view: View, joinPoint: JoinPoint) {
      // The text is read at click time, not when the listener was built.
      listener.callback.invoke(listener.activity.searchBar.inputText)
    }
  }
}
