package com.cyvilor.cmvip.module.personal.captain

import android.view.Gravity
import android.view.View
import com.bigkoo.pickerview.b.b_2
import com.cyvilor.libaspect.AspectManager
import java.util.Calendar

class ShowDatePickerListener(val activity: CaptainWithdrawFlowActivity) : View.OnClickListener {


  override fun onClick(it: View?) {
    // The click body runs only through AspectManager.aroundClick, which receives the closure;
    // calling onClickBody directly bypasses that wrapper.
    val joinPoint = i.a.b.b.b_2.a(onClickStaticPart, this, this, it)
    AspectManager.aspectOf().aroundClick(WithdrawFlowClickClosure(arrayOf<Any?>(this, it, joinPoint)).a(69648))
  }

  companion object {
    private var onClickStaticPart: i.a.a.a_2.a_3? = null

    @JvmStatic
    private fun initJoinPoints() {
      val factory =
          i.a.b.b.b_2("CaptainWithdrawFlowActivity.kt", ShowDatePickerListener::class.java)
      onClickStaticPart = factory.a(
          "method-execution", factory.a(
          "11", "onClick",
          "com.cyvilor.cmvip.module.personal.captain.CaptainWithdrawFlowActivity\$initView\$2",
          "android.view.View", "it", "", "void"
      ), 66
      )
    }

    /**
     * The join-point descriptor is built once, when the companion initializes, before any onClick
     * reads it.
     */
    init {
      initJoinPoints()
    }

    fun onClickBody(
      listener: ShowDatePickerListener,
      it: View?,
      joinPoint: i.a.a.a_2
    ) {
      // start is three months before now and end is now. On 31 May, start becomes 28 or 29
      // February, because Calendar clamps the day to the month's length.
      val start = Calendar.getInstance()
      start.add(Calendar.MONTH, -3)

      val end = Calendar.getInstance()

      val selected = Calendar.getInstance()
      // currentDate must be set before the first click, or the !! throws.
      selected.time = listener.activity.currentDate.get()!!

      val builder = b_2(listener.activity,
          DatePickCallback(listener)
      )
      builder.a(booleanArrayOf(true, true, false, false, false, false))
      builder.a(true)
      builder.b(true)
      builder.a(false)
      builder.a(start, end)
      builder.d(Gravity.BOTTOM)
      builder.a(selected)
      val pvTime = builder.a()

      // Each click builds a new picker and stores it here, replacing the previous one.
      listener.activity.pvTime = pvTime

      pvTime.j()
    }
  }

}
