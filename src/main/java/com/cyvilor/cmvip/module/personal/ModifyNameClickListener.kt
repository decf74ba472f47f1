/*
 * Routes clicks on the modify-name screen through the click aspect and then performs a back press.
 * onClick wraps the listener, the view and a join point from the companion's static part in a
 * ModifyNameClosure for AspectManager.aroundClick. When the advice proceeds, the closure calls
 * goBack, which calls the activity's onBackPressed.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ModifyNameClickListener(val activity: ModifyNameActivity) : View.OnClickListener {
  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
    AspectManager.aspectOf()
        .aroundClick(ModifyNameClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Filled once by the companion init before onClick reads it.
     */
    private var joinPointStaticPart: JoinPoint.StaticPart? = null

    init {
      initJoinPointStaticPart()
    }

    private fun initJoinPointStaticPart() {
      val factory = Factory("ModifyNameActivity.kt", ModifyNameClickListener::class.java)
      joinPointStaticPart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "11", "onClick", "com.cyvilor.cmvip.module.personal.ModifyNameActivity\$initView\$1",
              "android.view.View", "it", "", "void"
          ),
          58
      )
    }

    @JvmStatic
    fun goBack(listener: ModifyNameClickListener, view: View?, joinPoint: JoinPoint?) {
      listener.activity.onBackPressed()
    }
  }
}
