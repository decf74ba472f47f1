// Replacement of io.github.evnevan.pomelo's base subscriber, written from its callers: an Observer that hands each
// item to onSuccess; errors go to onError, which subclasses extend.
package io.github.evnevan.pomelo

import io.reactivex.observers.DisposableObserver

open class BaseSubscriber<T : Any> : DisposableObserver<T>() {

    override fun onNext(t: T) = onSuccess(t)

    open fun onSuccess(t: T) = c(t)

    /** Other spellings of the success hook: whichever a subclass overrides is called once. */
    open fun c(t: T) = handleResponse(t)

    open fun handleResponse(t: T) {}

    override fun onError(throwable: Throwable) {}

    override fun onComplete() {}
}
