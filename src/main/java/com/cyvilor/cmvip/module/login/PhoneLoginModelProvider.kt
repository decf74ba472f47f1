/*
 * Supplies the LoginModel for a BindPhoneActivity through ViewModelProviders, so every invoke on
 * the same live activity yields the one instance held in that activity's ViewModel store.
 */
package com.cyvilor.cmvip.module.login

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class PhoneLoginModelProvider(private val activity: BindPhoneActivity) :
    () -> LoginModel {

    private fun createPhoneLoginModel(): LoginModel {
        val factory = LifecycleViewModelFactory(activity)
        return ViewModelProviders.of(activity, factory)
            .get(LoginModel::class.java)
    }

    override fun invoke(): LoginModel {
        return createPhoneLoginModel()
    }
}
