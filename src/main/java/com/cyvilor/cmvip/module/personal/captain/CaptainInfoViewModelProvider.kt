/*
 * Supplies the CaptainInfoModel scoped to the given activity; ViewModelProviders returns the same
 * instance on repeated calls while the activity's store lives, using LifecycleViewModelFactory
 * only to build the first one.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

class CaptainInfoViewModelProvider internal constructor(private val activity: CaptainInfoActivity):
    Function0<CaptainInfoModel> {
    override fun invoke(): CaptainInfoModel {
        return ViewModelProviders.of(activity,LifecycleViewModelFactory(activity)).get(CaptainInfoModel::class.java)
    }

}
