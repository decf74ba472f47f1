/*
 * Handles the coupon switch: it mirrors the state on the view and stores it in couponOnly, then
 * runs the creator chain and refreshes. couponOnly is set before autoRefresh so the reload sends
 * the new coupon value.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.widget.UISwitchView

internal class SwitchStateListener(
  private val fragment: JDTagListFragment
) : UISwitchView.OnStateChangedListener {

  override fun onStateChanged(
    view: UISwitchView,
    open: Boolean
  ) {
    fragment.switchView.setState(open)
    fragment.model.couponOnly = open
    fragment.creator.b()
      .b()
      .c()
    fragment.refreshLayout.autoRefresh()
  }
}
