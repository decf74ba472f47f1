// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.load

typealias PagingLoader = RefreshAdapters
typealias LoadAdapters = RefreshAdapters
typealias Adapters = RefreshAdapters
typealias LoadMoreAdapter = RefreshAdapters
typealias PageLoader = LoadListener
typealias IBasicRefreshObserverLoad = LoadListener
