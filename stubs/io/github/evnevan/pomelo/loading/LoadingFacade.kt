// Replacement of io.github.evnevan.pomelo's loading hook, written from its one implementer (LoadingShareFacade).
package io.github.evnevan.pomelo.loading

import android.app.Activity
import io.github.evnevan.pomelo.BaseSubscriber

interface LoadingFacade {
    fun show(activity: Activity, subscriber: BaseSubscriber<Any>)
    fun hide()
}
