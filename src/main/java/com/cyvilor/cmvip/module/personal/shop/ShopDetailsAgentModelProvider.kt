/*
 * Supplies the AgentModel scoped to ShopDetailsActivity. Because each activity has its own
 * ViewModel store, this is a different instance from the proxy shop screen's.
 */
package com.cyvilor.cmvip.module.personal.shop

import androidx.lifecycle.ViewModelProviders
import com.cyvilor.cmvip.module.personal.AgentModel
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class ShopDetailsAgentModelProvider(private val activity: ShopDetailsActivity) : () -> AgentModel {

    override fun invoke(): AgentModel =
        ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))[AgentModel::class.java]

}
