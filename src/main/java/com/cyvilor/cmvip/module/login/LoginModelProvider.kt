/*
 * Lazy initializer that gets the activity-scoped LoginModel from ViewModelProviders with a
 * LifecycleViewModelFactory, so every call for one activity returns the same model.
 */
package com.cyvilor.cmvip.module.login

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class LoginModelProvider(private val activity: LoginSelectorActivity) : () -> LoginModel {
    override fun invoke(): LoginModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(LoginModel::class.java)
    }
}
