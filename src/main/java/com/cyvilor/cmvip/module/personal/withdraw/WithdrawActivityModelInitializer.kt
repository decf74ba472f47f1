/*
 * Supplies a WithdrawActivity's CashFlowModel from ViewModelProviders, using a
 * LifecycleViewModelFactory built with that activity, so repeated calls return the same instance.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class WithdrawActivityModelInitializer(private val activity: WithdrawActivity) : () -> CashFlowModel {

    override fun invoke(): CashFlowModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(CashFlowModel::class.java)
    }

}
