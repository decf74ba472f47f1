// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.ext

typealias b_2<V> = ViewIdDelegate<V>
typealias b<V> = ViewIdDelegate<V>
typealias FindViewById<V> = ViewIdDelegate<V>
typealias bindView<V> = ViewIdDelegate<V>
typealias a_2 = ComponentExt
typealias a = ComponentExt

fun <T> getComponent(cls: Class<T>): T = ComponentExt.getComponent(cls)

fun <T> getService(cls: Class<T>): T = ComponentExt.getComponent(cls)

fun <T> component(cls: Class<T>): T = ComponentExt.getComponent(cls)

fun <T> get(cls: Class<T>): T = ComponentExt.getComponent(cls)
