/*
 * Toggles edit mode on the collection page. onClick packs the listener, the view and a join point
 * into a CollectionEditClickExecutor and hands it to the aspect's aroundClick, and the executor
 * calls toggleEdit. toggleEdit flips the activity's observable isEdit flag, so views bound to it
 * update.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CollectionEditClickListener(private val activity: CollectionActivity) : View.OnClickListener {
  // The click body runs through the aspect's around advice.
  override fun onClick(v: View) {
    val clickPoint = Factory.makeJP(joinPoint, this, this, v)
    AspectManager.aspectOf()
        .aroundClick(CollectionEditClickExecutor(arrayOf<Any?>(this, v, clickPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Set once by the companion's init, before any onClick builds a join point from it.
     */
    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("CollectionActivity.kt", CollectionEditClickListener::class.java)
      joinPoint =
          factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.CollectionActivity\$initView\$3", "android.view.View", "it", "", "void"), 144)
    }

    @JvmStatic
    internal fun toggleEdit(listener: CollectionEditClickListener, v: View, joinPoint: JoinPoint) {
      listener.activity.isEdit.set(!listener.activity.isEdit.get())
    }
  }
}
