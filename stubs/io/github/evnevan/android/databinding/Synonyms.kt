// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.databinding

typealias DiffObservableList<T> = io.github.evnevan.android.collections.DiffObservableList<T>
typealias AdapterListChangedCallback<T> = ListObserverAdapter<T>
