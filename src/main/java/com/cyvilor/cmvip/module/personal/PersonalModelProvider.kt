/*
 * Lazy initializer that fetches the PersonalModel scoped to the given PersonalFragment, so
 * repeated calls for the same fragment return the same instance.
 */
package com.cyvilor.cmvip.module.personal

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class PersonalModelProvider(private val owner: PersonalFragment) :
    Function0<PersonalModel> {
    override fun invoke(): PersonalModel {
        return ViewModelProviders.of(
            owner,
            LifecycleViewModelFactory(owner)
        ).get(PersonalModel::class.java)
    }
}
