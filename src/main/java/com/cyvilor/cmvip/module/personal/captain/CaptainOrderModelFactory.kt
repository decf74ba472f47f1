/*
 * Supplies the CaptainOrderModel for a LogisticsInfoActivity; because ViewModelProviders scopes
 * models to that activity, repeated calls return the same instance while its store lives.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class CaptainOrderModelFactory(private val activity: LogisticsInfoActivity) :
    () -> CaptainOrderModel {

    override fun invoke(): CaptainOrderModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))
                .get(CaptainOrderModel::class.java)
    }
}
