// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: a reference to a fetched value.
package com.facebook.common.references

import java.io.Closeable

class CloseableReference<T> internal constructor(private var value: T?) : Closeable {

    fun get(): T? = value

    override fun close() {
        value = null
    }
}
