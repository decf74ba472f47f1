/*
 * Handles taps on a category tag, with the click body run through the aspect's around advice. The
 * static join point part is built once, in the companion's init. For each click, onClick makes a
 * join point from it, wraps the listener, the view and the join point in a TagClickClosure, and
 * passes that to AspectManager. dispatchTagClick holds the behavior, chosen by a value read from
 * the adapter.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.Category
import com.cyvilor.cmvip.module.search.SearchListActivity
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class HomeTagClickListener(
  val adapter: CategoryTagAdapter,
  val tag: Category
) : View.OnClickListener {

  override fun onClick(it: View?) {
    // the click body runs through the aspect advice
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
    AspectManager.aspectOf().aroundClick(TagClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null
    private fun initJoinPoint() {
      val factory = Factory("HomeTagAdapter.kt", HomeTagClickListener::class.java)
      clickJoinPoint = factory.makeSJP(
        "method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.HomeTagAdapter\$render\$1", "android.view.View", "it", "", "void"),
        57
      )
    }

    init {
      initJoinPoint()
    }

    fun dispatchTagClick(listener: HomeTagClickListener, view: View?, joinPoint: JoinPoint) {
      // The adapter's spacing value picks the target. With 0, the adapter opens the category
      // itself. With 1, a search by category opens. With 2, SearchListActivity launches with the
      // category id and name, plus self_store set to true. Any other value does nothing.
      when (listener.adapter.spacing) {
        0 -> {
          listener.adapter.openCategory(listener.tag)
        }
        1 -> {
          Navigator.openSearchByCategory(listener.tag.id.toInt(), listener.tag.name)
        }
        2 -> {
          Navigator.launch(SearchListActivity::class.java, "category_id" to listener.tag.id.toInt(), "category_name" to listener.tag.name, "self_store" to true)
        }
      }
    }
  }
}
