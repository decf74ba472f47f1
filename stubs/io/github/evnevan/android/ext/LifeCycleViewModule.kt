// Replacement of io.github.evnevan.android.ext.LifeCycleViewModule (app framework, not served): an AndroidViewModel
// whose requests, through d(), are disposed when its owner is destroyed and answer on the main thread.
package io.github.evnevan.android.ext

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleEventObserver
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

open class LifeCycleViewModule(application: Application, owner: LifecycleOwner) : AndroidViewModel(application) {

    private val destroyed = PublishSubject.create<Unit>()

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    destroyed.onNext(Unit)
                }
            }
        })
    }

    fun <T> d(): ObservableTransformer<T, T> = ObservableTransformer { it.takeUntil(destroyed).observeOn(AndroidSchedulers.mainThread()) }

    fun <T> autoDispose(): ObservableTransformer<T, T> = d()

    fun <T> bindLifecycle(): ObservableTransformer<T, T> = d()

    fun <T> bindLifeCycle(): ObservableTransformer<T, T> = d()

    fun <T> lifecycleTransformer(): ObservableTransformer<T, T> = d()

    override fun onCleared() {
        destroyed.onNext(Unit)
        super.onCleared()
    }
}
