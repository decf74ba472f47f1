/*
 * Opens the self-goods detail page for a tapped product card, but only for a logged-in user.
 * onClick wraps itself, the view and a new join point in a SelfStoreTagClickInvoker and passes
 * that to AspectManager's aroundClick. That closure's run calls handleItemClick. The static part
 * names SelfStoreTagAdapter's render lambda, which is where SelfStoreTagAdapter installs this
 * listener on each card.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.isLoggedIn
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

// onClick is woven: the body runs through the around advice of AspectManager.
internal class GoodItemClickListener(private val item: GoodListItem) : View.OnClickListener {

  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
    AspectManager.aspectOf().aroundClick(
        SelfStoreTagClickInvoker(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648)
    )
  }

  companion object {

    private val clickJoinPoint: JoinPoint.StaticPart

    init {
      // Built once, when the companion is initialized. Every click's join point shares this static
      // part.
      val factory = Factory("SelfStoreTagAdapter.kt", GoodItemClickListener::class.java)
      clickJoinPoint = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig("11", "onClick",
              "com.cyvilor.cmvip.module.vlayout.SelfStoreTagAdapter\$render\$1",
              "android.view.View",
              "it",
              "",
              "void"),
          63
      )
    }

    internal fun handleItemClick(
        listener: GoodItemClickListener,
        view: View,
        joinPoint: JoinPoint
    ) {
      // A logged-out user gets a toast and the method returns early, so no navigation happens.
      if (!isLoggedIn()) {
        ToastUtils.show("请先登录")
        return
      }

      // Only the item's id is handed to the navigator.
      Navigator.openSelfGoodsDetail(listener.item.id)
    }
  }
}
