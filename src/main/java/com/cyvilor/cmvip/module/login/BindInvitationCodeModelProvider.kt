/*
 * Supplies the LoginModel for a BindInvitationCodeActivity; ViewModelProviders scopes it to that
 * activity, so repeated invokes return the same instance while the activity's ViewModel store
 * lives.
 */
package com.cyvilor.cmvip.module.login

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class BindInvitationCodeModelProvider(private val activity: BindInvitationCodeActivity) :
    () -> LoginModel {
    private fun createLoginModel(): LoginModel {
        val factory = LifecycleViewModelFactory(activity)
        return ViewModelProviders.of(activity, factory)
            .get(LoginModel::class.java)
    }

    override fun invoke(): LoginModel {
        return createLoginModel()
    }
}
