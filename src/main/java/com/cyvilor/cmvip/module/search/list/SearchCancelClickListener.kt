/*
 * Turns the search bar's cancel button, whose label bindHeaderView replaces, into a search submit.
 * onClick wraps the listener, view and a join point in a SearchClickInvocation for AspectManager,
 * and the closure's run calls performSearch.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import android.widget.EditText
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SearchCancelClickListener(private val fragment: JDTagListContainerFragment) : View.OnClickListener {
  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
      initClickJoinPoint()
    }

    private fun initClickJoinPoint() {
      val factory = Factory("JDTagListContainerFragment.kt", SearchCancelClickListener::class.java)
      val type = "method-execution"
      val sig = factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.list.JDTagListContainerFragment\$setupWithHeaderView\$2", "android.view.View", "it", "", "void")
      val ln = 113
      clickJoinPoint = factory.makeSJP(type, sig, ln)
    }

    /**
     * Stores the input text as the model keyword before sending the refresh broadcast, moves the
     * cursor to the end, and hides the keyboard last. searchBar must already be set by
     * bindHeaderView. No broadcast goes out when the current pager position has no category.
     */
    @JvmStatic
    fun performSearch(listener: SearchCancelClickListener, view: View?, joinPoint: JoinPoint?) {
      listener.fragment.model.keyword.set(listener.fragment.searchBar.inputText)
      val et = listener.fragment.searchBar.findViewById<EditText>(R.id.etInput)
      et.setSelection(et.text.length)
      JDTagListContainerFragment.refreshJdList(listener.fragment)
      listener.fragment.requireActivity().hideKeyboard()
    }
  }

  override fun onClick(view: View?) {
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
    AspectManager.getInstance().around(SearchClickInvocation(
        arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
