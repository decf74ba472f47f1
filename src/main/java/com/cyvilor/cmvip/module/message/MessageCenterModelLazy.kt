/*
 * Returns the MessageModel scoped to a MessageCenterActivity; ViewModelProviders gives back one
 * instance per activity, created through LifecycleViewModelFactory.
 */
package com.cyvilor.cmvip.module.message

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class MessageCenterModelLazy(private val activity: MessageCenterActivity) : Function0<MessageModel> {
    override fun invoke(): MessageModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(MessageModel::class.java)
    }
}
