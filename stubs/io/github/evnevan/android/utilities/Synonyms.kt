// The names the app's callers also use for classes of the app framework replacement (evnevan-android.md §11, evnevan-libs.md §0):
// each stands for the kept class.
package io.github.evnevan.android.utilities

import io.reactivex.Scheduler

typealias g_2 = ToastUtils
typealias g = ToastUtils
typealias ToastUtil = ToastUtils
typealias i_2 = DelayHandler
typealias TaskHandler = DelayHandler
typealias SchedulerUtils = ThreadPools
typealias RxUtil = RxSchedulers
typealias RxTransformers = RxSchedulers

/** `f_2.c.a()`: the main-thread scheduler (a nested spelling, so a real object). */
object f_2 {
    object c {
        @JvmStatic
        fun a(): Scheduler = ThreadPools.MAIN.scheduler()
    }
}
