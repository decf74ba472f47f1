// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.widget

typealias h_2 = PageState
typealias h = PageState
