// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.b

typealias b_2 = io.github.evnevan.android.state.PageStateController
typealias b = io.github.evnevan.android.state.PageStateController
typealias PageStateController = io.github.evnevan.android.state.PageStateController
typealias d_2<T> = io.github.evnevan.android.databinding.ListObserverAdapter<T>
typealias d<T> = io.github.evnevan.android.databinding.ListObserverAdapter<T>
typealias ListObserverAdapter<T> = io.github.evnevan.android.databinding.ListObserverAdapter<T>
typealias a_2<T> = io.github.evnevan.android.observable.ListChangedCallback<T>
