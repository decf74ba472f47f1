/*
 * Mirrors the coupon switch state onto the switch and into the model through setUseCoupon, then
 * reloads the list via autoRefresh.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.widget.UISwitchView

internal class SwitchChangeListener(
  private val fragment: KeywordListFragment,
  private val switchView: UISwitchView
) :
  UISwitchView.OnStateChangedListener {
  override fun onStateChanged(view: UISwitchView,checked: Boolean) {
    switchView.setChecked(checked)
    fragment.model.setUseCoupon(checked)
    fragment.creator.b().b().c()
    fragment.refreshLayout.autoRefresh()
  }
}
