/*
 * Opens the address option picker on AddAddressActivity when a view is clicked, routing the click
 * through AspectManager's around-click advice. onClick wraps itself, the view and a join point in
 * OptionPickerClickInvocation. That closure's run calls callInitOptionPicker, so the picker is
 * built only if the advice proceeds.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class OptionPickerClickListener(private val activity: AddAddressActivity) : View.OnClickListener {
  companion object {
    /**
     * The companion init sets this when the class loads, before any click can use it.
     */
    private var clickJoinPoint: JoinPoint.StaticPart? = null

    init {
        initJoinPoint()
    }

    private fun initJoinPoint() {
        val factory = Factory("AddAddressActivity.kt",OptionPickerClickListener::class.java)
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.order.AddAddressActivity\$initVariables\$4", "android.view.View", "it", "", "void"), 113)
    }


    @JvmStatic
    fun callInitOptionPicker(listener: OptionPickerClickListener, it: View, joinPoint: JoinPoint) {
      listener.activity.initOptionPicker()
    }
}


  override fun onClick(it: View) {
      val joinPoint = Factory.makeJP(clickJoinPoint, this, this, it)
      val aspectManager = AspectManager.aspectOf()
      aspectManager.aroundClick(OptionPickerClickInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }
}
