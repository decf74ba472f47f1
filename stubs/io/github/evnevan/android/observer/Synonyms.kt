// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.observer

typealias ListObserverAdapter<T> = io.github.evnevan.android.databinding.ListObserverAdapter<T>
