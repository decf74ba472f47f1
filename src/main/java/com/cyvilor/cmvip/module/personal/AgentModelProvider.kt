package com.cyvilor.cmvip.module.personal

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/**
 * Scoped to the host activity, so every commission page shares the shop's AgentModel.
 */
internal class AgentModelProvider(private val fragment: CommissionFragment) : () -> AgentModel {
    override fun invoke(): AgentModel {
        val activity = fragment.requireActivity()
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(AgentModel::class.java)
    }
}
