// Replacement of io.github.evnevan.pomelo's activity subscriber, written from its callers: shows the loading dialog it
// is given on subscribe and hides it when the call ends, before success and error are called back.
package io.github.evnevan.pomelo

import android.app.Activity
import io.github.evnevan.pomelo.loading.LoadingFacade

open class AndroidSubscriber<T : Any>(private val activity: Activity?, private val loading: LoadingFacade?) : BaseSubscriber<T>() {

    @Suppress("UNCHECKED_CAST")
    override fun onStart() {
        activity?.let { loading?.show(it, this as BaseSubscriber<Any>) }
    }

    override fun onNext(t: T) {
        loading?.hide()
        super.onNext(t)
    }

    override fun onError(throwable: Throwable) {
        loading?.hide()
    }

    override fun onComplete() {
        loading?.hide()
    }
}
