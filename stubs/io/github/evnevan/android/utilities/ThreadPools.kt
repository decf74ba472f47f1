// Replacement of io.github.evnevan.android.utilities.ThreadPools (app framework, not served; callers also name it
// SchedulerUtils and f_2.c): the io and main-thread Rx schedulers.
package io.github.evnevan.android.utilities

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

enum class ThreadPools {
    IO,
    MAIN;

    fun scheduler(): Scheduler = if (this == IO) Schedulers.io() else AndroidSchedulers.mainThread()

    companion object {
        @JvmField
        val main = MAIN

        @JvmField
        val io = IO
    }
}
