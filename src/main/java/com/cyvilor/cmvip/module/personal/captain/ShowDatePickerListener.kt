/*
 * Opens a year-and-month picker for CaptainWithdrawFlowActivity and goes through AspectManager's
 * aroundClick like the other listeners here. onClick wraps the listener, view and join point in a
 * WithdrawFlowClickClosure, and onClickBody builds and shows the picker only when that closure
 * runs. The picker allows dates from three months ago up to now and starts at the activity's
 * currentDate. DatePickCallback writes the choice back to that same field.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.cyvilor.libaspect.AspectManager
import java.util.Calendar

class ShowDatePickerListener(val activity: CaptainWithdrawFlowActivity) : View.OnClickListener {


  override fun onClick(it: View?) {
    val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(onClickStaticPart, this, this, it)
    // The array order (listener, view, join point) must match the casts in
    // WithdrawFlowClickClosure.run.
    AspectManager.aspectOf().aroundClick(WithdrawFlowClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var onClickStaticPart: org.aspectj.lang.JoinPoint.StaticPart? = null

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
          org.aspectj.runtime.reflect.Factory("CaptainWithdrawFlowActivity.kt", ShowDatePickerListener::class.java)
      onClickStaticPart = factory.makeSJP(
          "method-execution", factory.makeMethodSig(
          "11", "onClick",
          "com.cyvilor.cmvip.module.personal.captain.CaptainWithdrawFlowActivity\$initView\$2",
          "android.view.View", "it", "", "void"
      ), 66
      )
    }

    init {
      initJoinPoints()
    }

    fun onClickBody(
      listener: ShowDatePickerListener,
      it: View?,
      joinPoint: org.aspectj.lang.JoinPoint
    ) {
      // The range is shifted back by months: if today falls in month M, the earliest selectable
      // date is the same day in month M-3, and the latest is the current moment.
      val start = Calendar.getInstance()
      start.add(Calendar.MONTH, -3)

      val end = Calendar.getInstance()

      val selected = Calendar.getInstance()
      // currentDate must be set before the click, because a null value throws here.
      selected.time = listener.activity.currentDate.get()!!

      val builder = TimePickerBuilder(listener.activity,
          DatePickCallback(listener)
      )
      // Only the first two flags are true, so the picker shows just the year and month columns.
      builder.setType(booleanArrayOf(true, true, false, false, false, false))
      builder.isDialog(true)
      builder.isCenterLabel(true)
      builder.isDialog(false)
      builder.setRangDate(start, end)
      builder.setGravity(Gravity.BOTTOM)
      builder.setDate(selected)
      val pvTime = builder.build()

      // The built picker is kept on the activity as well as shown.
      listener.activity.pvTime = pvTime

      pvTime.show()
    }
  }

}
