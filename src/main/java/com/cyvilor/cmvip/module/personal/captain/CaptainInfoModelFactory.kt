/*
 * Supplies the CaptainInfoModel for an ApplyCaptainActivity; because ViewModelProviders scopes
 * models to that activity, repeated calls return the same instance while its store lives.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

internal class CaptainInfoModelFactory(private val activity: ApplyCaptainActivity) :
    () -> CaptainInfoModel {

    override fun invoke(): CaptainInfoModel {
        return ViewModelProviders.of(activity, LifecycleViewModelFactory(activity))
                .get(CaptainInfoModel::class.java)
    }
}
