/*
 * Adapts one LoadingDialogFragment to the LoadingFacade contract: show attaches it to the
 * activity's support fragment manager, and hide dismisses that same instance.
 */
package com.cyvilor.cmvip.module.share

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import io.github.evnevan.pomelo.BaseSubscriber
import io.github.evnevan.pomelo.loading.LoadingFacade

class LoadingShareFacade : LoadingFacade {

    private val loadingFragment = LoadingDialogFragment()

    override fun hide() {
        loadingFragment.dismissLoading()
    }

    override fun show(activity: Activity, subscriber: BaseSubscriber<Any>) {
        // The cast throws ClassCastException when the activity is not a FragmentActivity.
        val fragmentManager = (activity as FragmentActivity).supportFragmentManager
        loadingFragment.show(fragmentManager, LoadingDialogFragment::class.java.simpleName)
    }
}
