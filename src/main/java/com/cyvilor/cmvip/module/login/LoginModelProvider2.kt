/*
 * Supplies the phone-login screen's LoginModel as a function, fetching it through
 * ViewModelProviders with the lifecycle factory on each call.
 */
package com.cyvilor.cmvip.module.login

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class LoginModelProvider2(private val activity: PhoneLoginActivity) : () -> LoginModel {

    override fun invoke(): LoginModel {
        // Repeated calls return the same model scoped to this activity.
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(
            LoginModel::class.java
        )
    }

}
