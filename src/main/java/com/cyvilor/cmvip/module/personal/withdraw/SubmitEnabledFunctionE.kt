/*
 * Wraps VIPWithdrawActivity.submitEnabled as a no-argument function so it can be registered as a
 * callback.
 */
package com.cyvilor.cmvip.module.personal.withdraw

/**
 * 触发是否可提交刷新回调
 */
class SubmitEnabledFunctionE(private val activity: VIPWithdrawActivity) : () -> Unit {
  override fun invoke() {
    invokeSubmitEnabled()
  }

  fun invokeSubmitEnabled() {
    activity.submitEnabled()
  }
}
