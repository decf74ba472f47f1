/*
 * Closes an open pick-up row when clicked, with the click body run through the aspect's around
 * advice. The static join point part is built once, in the companion's init. For each click,
 * onClick makes a join point, wraps it in a PickUpClickWrapper together with the listener and the
 * view, and hands that to AspectManager. closePickUpItem does the state change.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.captian.PickUpOrderEntity
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class PickUpCloseListener(
  val owner: PickUpListAdapter,
  val position: Int
) : View.OnClickListener {

  override fun onClick(it: View?) {
    // the click body runs through the aspect advice
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
    AspectManager.aspectOf().aroundClick(PickUpClickWrapper(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var clickJoinPoint: JoinPoint.StaticPart? = null
    private fun initJoinPoint() {
      val factory = Factory("PickUpListAdapter.kt", PickUpCloseListener::class.java)
      clickJoinPoint = factory.makeSJP(
        "method-execution",
        factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.PickUpListAdapter\$render\$4", "android.view.View", "it", "", "void"),
        125
      )
    }

    init {
      initJoinPoint()
    }

    fun closePickUpItem(listener: PickUpCloseListener, view: View?, joinPoint: JoinPoint) {
      // The position captured when the row was bound indexes owner.items, and that entry must be a
      // PickUpOrderEntity or the cast throws. The code clears isOpen first and then notifies only
      // that position, so just that row rebinds with its new state.
      val item = listener.owner.items[listener.position] as PickUpOrderEntity
      item.isOpen = false
      listener.owner.notifyItemChanged(listener.position)
    }
  }
}
