// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.c

import android.content.Context
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters

typealias f_2 = RefreshAdapters
typealias f = RefreshAdapters
typealias b_2 = Pager
typealias b = Pager
typealias c_2 = LoadListener

/** `io.github.evnevan.android.c.a()`: the application context (a class `c` cannot share this package's name). */
fun a(): Context = ComponentManager.getAppContext()
