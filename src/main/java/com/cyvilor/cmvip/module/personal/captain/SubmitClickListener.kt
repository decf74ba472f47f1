/*
 * Submits the captain application from ApplyCaptainActivity and goes through AspectManager's
 * aroundClick like the other listeners. onClick wraps the listener, view and join point in a
 * SubmitClickClosure, and onClickBody runs only when that closure runs. The body reads the form
 * fields and the located point, calls model.submitApply and subscribes SubmitCallback to the
 * result.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.g_2

class SubmitClickListener(val activity: ApplyCaptainActivity) : View.OnClickListener {

  override fun onClick(it: View?) {
    val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, it)
    // The array order (listener, view, join point) must match the casts in SubmitClickClosure.run.
    AspectManager.aspectOf().aroundClick(SubmitClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart? = null

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
          org.aspectj.runtime.reflect.Factory("ApplyCaptainActivity.kt", SubmitClickListener::class.java)
      onClickStaticPart = factory.makeSJP(
          "method-execution", factory.makeMethodSig(
          "11", "onClick",
          "com.cyvilor.cmvip.module.personal.captain.ApplyCaptainActivity\$initView\$4",
          "android.view.View", "it", "", "void"
      ), 109
      )
    }

    init {
      initJoinPoints()
    }

    fun onClickBody(
      listener: SubmitClickListener,
      it: View?,
      joinPoint: org.aspectj.lang.JoinPoint
    ) {
      val poiItem = listener.activity.model.poiItem.get()
      // A location must have been picked first. With no poiItem nothing is submitted, and a prompt
      // is passed to g_2.b.
      if (poiItem != null) {
        // Coordinates are sent as strings with longitude before latitude. For example, a point at
        // latitude 31.23 and longitude 121.47 sends "121.47" and then "31.23".
        listener.activity.model
            .submitApply(
                listener.activity.bindName.inputText,
                listener.activity.bindPhone.inputText,
                listener.activity.bindVerCode.inputText,
                poiItem.latLonPoint.longitude.toString(),
                poiItem.latLonPoint.latitude.toString(),
                poiItem.title,
                listener.activity.bindAddress.inputText,
                listener.activity.bindInvitation.inputText
            )
            .subscribe(SubmitCallback(listener))
      } else {
        g_2.b("请进行定位")
      }
    }
  }

}
