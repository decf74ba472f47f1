/*
 * Supplies the activity's FansModel through ViewModelProviders with a LifecycleViewModelFactory,
 * so repeated invocations within one activity instance return the same stored model.
 */
package com.cyvilor.cmvip.module.personal

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class FansModelInitializer(private val activity: FansActivity) :
    Function0<FansModel> {
    override fun invoke(): FansModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity)).get(FansModel::class.java)
    }
}
