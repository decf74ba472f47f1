/*
 * Routes back-button clicks through AspectManager. onClick wraps the listener, view and a join
 * point built from a once-per-class static part in a SelfStoreClickInvocation, whose run calls
 * closeActivity.
 */
package com.cyvilor.cmvip.module.search.list

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class BackClickListener(private val fragment: SelfStoreSearchFragment) : View.OnClickListener {
  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
      initClickJoinPoint()
    }

    private fun initClickJoinPoint() {
      val factory = Factory("SelfStoreListFragment.kt", BackClickListener::class.java)
      val type = "method-execution"
      val sig = factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.list.SelfStoreListFragment\$setupWithHeaderView\$1", "android.view.View", "it", "", "void")
      val ln = 43
      clickJoinPoint = factory.makeSJP(type, sig, ln)
    }

    /**
     * Ignores view and joinPoint and finishes the fragment's host activity; requireActivity throws
     * IllegalStateException if the fragment is not attached when the closure runs.
     */
    @JvmStatic
    fun closeActivity(listener: BackClickListener, view: View?, joinPoint: JoinPoint?) {
      listener.fragment.requireActivity().finish()
    }
  }

  override fun onClick(view: View?) {
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, view)
    AspectManager.getInstance().around(SelfStoreClickInvocation(
        arrayOf(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
