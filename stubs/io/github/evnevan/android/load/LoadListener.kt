// Replacement of io.github.evnevan.android.load.LoadListener (app framework, not served): loads the page a paged list
// asks for.
package io.github.evnevan.android.load

interface LoadListener {
    fun onLoad(adapters: RefreshAdapters, pager: Pager)

    /** The value of the first page. */
    fun defaultValue(): Any
}
