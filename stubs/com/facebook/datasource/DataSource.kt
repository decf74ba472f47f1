// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: the result of one fetch, handed to its subscribers on their executor once it is there.
package com.facebook.datasource

import java.util.concurrent.Executor

interface DataSubscriber<T> {
    fun onNewResult(dataSource: DataSource<T>)
    fun onFailure(dataSource: DataSource<T>)
}

class DataSource<T> internal constructor() {

    private val subscribers = mutableListOf<Pair<DataSubscriber<T>, Executor>>()
    private var finished = false
    var result: T? = null
        private set
    var failureCause: Throwable? = null
        private set

    fun subscribe(subscriber: DataSubscriber<T>, executor: Executor) {
        val now = synchronized(this) { finished.also { if (!it) subscribers.add(subscriber to executor) } }
        if (now) notify(subscriber, executor)
    }

    internal fun setResult(value: T) = finish { result = value }

    internal fun setFailure(cause: Throwable) = finish { failureCause = cause }

    private fun finish(set: () -> Unit) {
        val waiting = synchronized(this) { set(); finished = true; subscribers.toList().also { subscribers.clear() } }
        waiting.forEach { (subscriber, executor) -> notify(subscriber, executor) }
    }

    private fun notify(subscriber: DataSubscriber<T>, executor: Executor) = executor.execute {
        if (failureCause == null) subscriber.onNewResult(this) else subscriber.onFailure(this)
    }
}
