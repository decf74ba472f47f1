/*
 * Holds the state for a paged captain flow list: an adapter with its item diff callback, a page
 * counter that starts at 1, a date, and a page callback built around this model.
 * setPageStateLayout must run before pageStateObservable is read, because that lateinit field
 * otherwise throws.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.app.Application
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.captian.CaptainFlowEntity
import com.cyvilor.cmvip.api.ProgramRepository
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import java.util.Date

class CaptainFlowListModel(owner: LifecycleOwner) : LifeCycleViewModule(
        Fast4Android.a().applicationContext as Application,
        owner
) {
    lateinit var pageStateObservable: io.github.evnevan.android.b.b_2
    var date: Date = Date()

    val adapter: io.github.evnevan.android.a.b_2<CaptainFlowEntity> = io.github.evnevan.android.a.b_2(
            CaptainFlowItemCallback()
    )


    /**
     * RepositoryProvider.instance is a lambda, so it works directly as the lazy initializer.
     */
    private val programRepository: ProgramRepository by lazy(RepositoryProvider.instance)
    var page: Int = 1

    val callback: io.github.evnevan.android.c.c_2 = CaptainFlowPageCallback(this)

    fun setPageStateLayout(pageStateLayout: PageStateLayout) {
        // The page state starts as LOADING.
        pageStateObservable = io.github.evnevan.android.b.b_2(pageStateLayout, io.github.evnevan.android.widget.h_2.LOADING)
    }
}
