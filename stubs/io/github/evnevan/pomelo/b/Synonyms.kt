// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.pomelo.b

typealias a_2 = io.github.evnevan.pomelo.loading.LoadingFacade
typealias a = io.github.evnevan.pomelo.loading.LoadingFacade
