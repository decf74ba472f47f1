// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.paging

typealias Pager = io.github.evnevan.android.load.Pager
typealias PagingAdapters = io.github.evnevan.android.load.RefreshAdapters
typealias LoadListener = io.github.evnevan.android.load.LoadListener
