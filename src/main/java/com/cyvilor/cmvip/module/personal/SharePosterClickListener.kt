/*
 * Click listener that sends each click through the shared click aspect; when the aspect proceeds,
 * SharePosterClickCall calls showSharePosterDialog. The state array order (listener, then view,
 * then join point) must match the indices the closure casts, or the cast fails.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.module.dialog.SharePosterDialogFragment
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class SharePosterClickListener(
  val activity: SharePosterActivity
) : View.OnClickListener {

  override fun onClick(view: View) {
    // 点击先交给切面处理，再回到伴生对象中的实现
    AspectManager.aspectOf().aroundClick(
      SharePosterClickCall(
        arrayOf(this, view, Factory.makeJP(joinPoint, this, this, view))
      ).linkClosureAndJoinPoint(69648)
    )
  }

  companion object {

    private lateinit var joinPoint: JoinPoint.StaticPart

    // 将海报生成图片，并弹出分享对话框
    @JvmStatic
    fun showSharePosterDialog(
      state: SharePosterClickListener,
      view: View,
      joinPoint: JoinPoint
    ) {
      // The poster is rendered to a bitmap at click time, before the dialog opens, and that bitmap
      // is handed to the dialog's share handler.
      val bitmap = state.activity.createBitmapFromView(state.activity.conPosterRoot)
      val alertDialog = SharePosterDialogFragment.newInstance()
      alertDialog.show(state.activity.supportFragmentManager, alertDialog.tag)
      alertDialog.listener = ShareClickHandler(state, bitmap)
    }

    init {
      SharePosterClickListener.initJoinPoints()
    }

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
        Factory("SharePosterActivity.kt", SharePosterClickListener::class.java)
      joinPoint = factory.makeSJP(
        "method-execution", factory.makeMethodSig(
          "11", "onClick", "com.cyvilor.cmvip.module.personal.SharePosterActivity\$initView\$2",
          "android.view.View", "it", "", "void"
        ), 125
      )

    }
  }
}
