/*
 * Click listener that sends each click through the shared click aspect before deleting the
 * activity's selected collection items. onClick packs itself, the view and a join point into a
 * CollectionDeleteClickCall closure. The aspect decides whether to proceed into
 * requestDeleteSelected, which builds the id list and issues the delete request.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CollectionDeleteListener(
  private val activity: CollectionActivity
) : View.OnClickListener {

  override fun onClick(view: View) {
    // 点击先交给切面处理，再回到伴生对象中的实现
    AspectManager.aspectOf().aroundClick(
      CollectionDeleteClickCall(
        arrayOf(this, view, Factory.makeJP(joinPoint, this, this, view))
      ).linkClosureAndJoinPoint(69648)
    )
  }

  companion object {

    private lateinit var joinPoint: JoinPoint.StaticPart

    @JvmStatic
    fun requestDeleteSelected(
      state: CollectionDeleteListener,
      view: View,
      joinPoint: JoinPoint
    ) {
      // Builds a comma-separated list of id_type pairs with no trailing comma. For example, items
      // (5, 1) and (7, 2) give "5_1,7_2", and an empty selection sends an empty string.
      val ids = StringBuffer()
      state.activity.selected.forEachIndexed { index, item ->
        if (index == state.activity.selected.size - 1) {
          ids.append("${item.id}_${item.type}")
        } else {
          ids.append("${item.id}_${item.type},")
        }
      }
      state.activity.requestCollectionList("col_del", ids.toString())
    }

    init {
      CollectionDeleteListener.initJoinPoints()
    }

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
        Factory("CollectionActivity.kt", CollectionDeleteListener::class.java)
      joinPoint = factory.makeSJP(
        "method-execution", factory.makeMethodSig(
          "11", "onClick", "com.cyvilor.cmvip.module.personal.CollectionActivity\$initView\$4",
          "android.view.View", "it", "", "void"
        ), 148
      )

    }
  }
}
