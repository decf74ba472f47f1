/*
 * Supplies the PersonalModel scoped to a SettingActivity; repeated calls on the same activity get
 * the same stored instance.
 */
package com.cyvilor.cmvip.module.personal

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class SettingModelProvider(private val activity: SettingActivity) : () -> PersonalModel {
    override fun invoke(): PersonalModel = ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(PersonalModel::class.java)
}
