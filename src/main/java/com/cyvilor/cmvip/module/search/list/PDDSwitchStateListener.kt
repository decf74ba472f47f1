/*
 * On a switch change, mirrors the state onto fragment.switchView, tells the model, runs
 * creator.b().b().c(), then refreshes the list.
 */
package com.cyvilor.cmvip.module.search.list

import com.cyvilor.cmvip.widget.UISwitchView

class PDDSwitchStateListener(private val fragment: PDDTagListFragment) : UISwitchView.OnStateChangedListener {
    override fun onStateChanged(
        view: UISwitchView,
        state: Boolean
    ) {
        fragment.switchView.setState(state)

        fragment.model.onSwitchChanged(state)
        fragment.creator.b().b().c()
        fragment.refreshLayout.autoRefresh()

    }
}
