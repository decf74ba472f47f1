// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.core

typealias e_2<T> = AbstractFragment<T>
typealias BaseFragment<T> = AbstractFragment<T>
typealias c_2<T> = BaseDialogFragment<T>
typealias Pager = io.github.evnevan.android.load.Pager
typealias RefreshHelper = io.github.evnevan.android.load.RefreshAdapters
