/*
 * Each click builds a join point from a static part made once per class load. It wraps this
 * listener, the view and that join point in a Closure and hands it to the aspect's aroundClick.
 * The activity is finished only when the aspect runs that closure.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure
import org.aspectj.runtime.reflect.Factory

/** The back button of the JD list header: finishes the activity through the click aspect. */
internal class FinishOnClickListener(private val fragment: JDTagListFragment) : View.OnClickListener {

  override fun onClick(view: View) {
    val joinPoint = Factory.makeJP(staticPart, this, this, view)
    AspectManager.aspectOf().aroundClick(Closure(arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  /**
   * Reads the listener back from state slot 0, the order in which onClick built the array.
   */
  private class Closure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>?): Any? {
      (state[0] as FinishOnClickListener).fragment.requireActivity().finish()
      return null
    }
  }

  companion object {
    private val staticPart: JoinPoint.StaticPart = Factory("JDTagListFragment.kt", FinishOnClickListener::class.java).let {
      it.makeSJP("method-execution", it.makeMethodSig("11", "onClick",
          "com.cyvilor.cmvip.module.search.list.JDTagListFragment\$onHeaderClick\$1", "android.view.View", "it", "", "void"), 96)
    }
  }
}
