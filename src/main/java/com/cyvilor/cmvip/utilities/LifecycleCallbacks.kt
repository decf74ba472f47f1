package com.cyvilor.cmvip.utilities

import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adds [callback] and removes it when [owner] is destroyed, so a model that outlives a screen (a retained view
 * model, a parent's field) neither keeps the screen nor calls into it afterwards.
 */
fun Observable.addOnPropertyChangedCallback(owner: LifecycleOwner, callback: Observable.OnPropertyChangedCallback) {
    addOnPropertyChangedCallback(callback)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeOnPropertyChangedCallback(callback)
    })
}

/** The same for a list's [callback]. */
fun <T> ObservableList<T>.addOnListChangedCallback(owner: LifecycleOwner, callback: ObservableList.OnListChangedCallback<out ObservableList<T>>) {
    addOnListChangedCallback(callback)
    owner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) removeOnListChangedCallback(callback)
    })
}
