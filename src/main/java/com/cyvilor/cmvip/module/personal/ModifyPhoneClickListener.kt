/*
 * Submits a phone-number change. onClick goes through the aspect's aroundClick by way of a
 * ModifyPhoneClickExecutor, which calls submitBindPhone. That method checks the code field and
 * verifies the code for the entered number. It then uses ModifyPhoneRequestMapper to chain the
 * next request from the verified result, and ModifyPhoneSubscriber handles the outcome.
 */
package com.cyvilor.cmvip.module.personal

import android.text.TextUtils
import android.view.View
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtils
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class ModifyPhoneClickListener(internal val activity: ModifyPhoneActivity) : View.OnClickListener {
  // The click body runs through the aspect's around advice.
  override fun onClick(it: View) {
    val clickPoint = Factory.makeJP(joinPoint, this, this, it)
    AspectManager.aspectOf()
        .aroundClick(ModifyPhoneClickExecutor(arrayOf<Any?>(this, it, clickPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    private var joinPoint: JoinPoint.StaticPart? = null

    init {
      initJoinPoints()
    }

    private fun initJoinPoints() {
      val factory = Factory("ModifyPhoneActivity.kt", ModifyPhoneClickListener::class.java)
      joinPoint =
          factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.ModifyPhoneActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 105)
    }

    @JvmStatic
    internal fun submitBindPhone(listener: ModifyPhoneClickListener, it: View, joinPoint: JoinPoint) {
      // An empty code stops here with a toast, so no request is sent; the phone number itself is
      // not checked before sending.
      if (TextUtils.isEmpty(listener.activity.bindPhoneNumberCode.inputText)) {
        ToastUtils.show("请输入验证码~")
        return
      }
      // The verify request carries the number, the code and a fixed type. flatMap only runs after
      // verification emits, so an error from verification never reaches the mapper.
      listener.activity.loginService
          .verifyCode(
              NetworkServiceProvider.buildRequest(
                  "mobile" to listener.activity.bindPhoneNumber.inputText,
                  "type" to 4,
                  "code" to listener.activity.bindPhoneNumberCode.inputText
              )
          )
          .compose(NetworkServiceProvider.commonCompose(listener.activity))
          .flatMap(ModifyPhoneRequestMapper(listener))
          .subscribe(ModifyPhoneSubscriber(listener))
    }
  }
}
