/*
 * A no-argument callback that reloads the detail through the activity's model.
 */
package com.cyvilor.cmvip.module.detail

class RefreshModelAction(private val activity: SelfGoodsDetailActivity) : Function0<Unit> {
  override fun invoke() {
    activity.model.loadDetail()
  }
}
