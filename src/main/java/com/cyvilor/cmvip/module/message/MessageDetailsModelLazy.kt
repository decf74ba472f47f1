/*
 * Returns the MessageModel scoped to a MessageDetailsActivity, separate from the center screen's
 * model; LifecycleViewModelFactory creates it on first request.
 */
package com.cyvilor.cmvip.module.message

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class MessageDetailsModelLazy(private val activity: MessageDetailsActivity) : Function0<MessageModel> {
    override fun invoke(): MessageModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(MessageModel::class.java)
    }
}
