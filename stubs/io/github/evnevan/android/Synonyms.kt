// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android

import android.content.Context

typealias Fast4Android = ComponentManager
typealias ContextHolder = ComponentManager
typealias c_2 = ComponentManager
typealias b_2<T> = ComponentService<T>

fun getAppContext(): Context = ComponentManager.getAppContext()
