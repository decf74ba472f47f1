/*
 * Routes search-bar clicks through AspectManager. onClick builds a join point from a static part
 * that is created once per class, packs the listener, view and join point into a
 * SearchBarClickInvocation, and hands that to around(). When the closure runs, it calls
 * invokeOnClick, which sends the search bar's current input text to the callback.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SearchGoodsBarClickListener(private val activity: SearchGoodsActivity,
    private val callback: (String) -> Unit) : View.OnClickListener {
  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
      initClickJoinPoint()
    }

    private fun initClickJoinPoint() {
      val factory = Factory("SearchGoodsActivity.kt", SearchGoodsBarClickListener::class.java)
      val type = "method-execution"
      val sig = factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.SearchGoodsActivity\$initSearchBar\$\$inlined\$apply\$lambda\$1", "android.view.View", "it", "", "void")
      val ln = 73
      clickJoinPoint = factory.makeSJP(type, sig, ln)
    }

    /**
     * Ignores view and joinPoint; the listener argument supplies both the activity and the
     * callback, so the text is read at the moment the closure runs.
     */
    @JvmStatic
    fun invokeOnClick(listener: SearchGoodsBarClickListener, view: View?, joinPoint: JoinPoint?) {
      listener.callback(listener.activity.searchBar.inputText)
    }
  }

  override fun onClick(view: View?) {
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
    AspectManager.getInstance().around(SearchBarClickInvocation(
        arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
