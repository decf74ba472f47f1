/*
 * Refresh callback that calls c() on the creator's b().b() and then reloads the activity with
 * those same objects.
 */
package com.cyvilor.cmvip.module.personal.withdraw

class RecordRefreshFunction(private val activity: VIPWithdrawRecordActivity) : () -> Unit {
  override fun invoke() {
    refreshRecords()
  }

  fun refreshRecords() {
    activity.creator.b().b().c()
    activity.onLoad(activity.creator.b(), activity.creator.b().b())
  }
}
