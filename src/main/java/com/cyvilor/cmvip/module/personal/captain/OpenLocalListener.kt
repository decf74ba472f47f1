/*
 * Click listener for ApplyCaptainActivity that routes each click through AspectManager's
 * aroundClick and does not act on the click directly. onClick wraps the listener, the view and a
 * join point built from the static part in an ApplyCaptainClickClosure, and the navigation in
 * onClickBody runs only when that closure's run is invoked. The static part is prepared once in
 * the companion's initializer, which runs when the class is loaded, so it is set before any
 * onClick reads it.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.content.Intent
import android.view.View
import com.cyvilor.libaspect.AspectManager

class OpenLocalListener(val activity: ApplyCaptainActivity) : View.OnClickListener {

  override fun onClick(v: View?) {
    val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, v)
    // The array order (listener, view, join point) must match the casts in
    // ApplyCaptainClickClosure.run.
    AspectManager.aspectOf().aroundClick(ApplyCaptainClickClosure(arrayOf<Any?>(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart? = null

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
          org.aspectj.runtime.reflect.Factory("ApplyCaptainActivity.kt", OpenLocalListener::class.java)
      onClickStaticPart = factory.makeSJP(
          "method-execution", factory.makeMethodSig(
          "11", "onClick",
          "com.cyvilor.cmvip.module.personal.captain.ApplyCaptainActivity\$initView\$3",
          "android.view.View", "v", "", "void"
      ), 104
      )
    }

    init {
      initJoinPoints()
    }

    fun onClickBody(
      listener: OpenLocalListener,
      v: View?,
      joinPoint: org.aspectj.lang.JoinPoint
    ) {
      val intent = Intent(listener.activity, CaptainLocalActivity::class.java)
      // The activity receives the CaptainLocalActivity result under request code 101.
      listener.activity.startActivityForResult(intent, 101)
    }
  }
}
