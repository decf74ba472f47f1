// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.pomelo

typealias ServiceProvider = NetworkManager
typealias b_2 = NetworkManager
typealias a_2<T> = BaseSubscriber<T>
typealias a<T> = BaseSubscriber<T>
typealias Observer<T> = BaseSubscriber<T>
typealias c_2<T> = AndroidSubscriber<T>
typealias c<T> = AndroidSubscriber<T>
typealias ActivitySubscriber<T> = AndroidSubscriber<T>
typealias ProgressSubscriber<T> = AndroidSubscriber<T>
