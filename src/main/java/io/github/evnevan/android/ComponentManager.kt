/*
 * Holds the application context in a process-wide singleton and starts the app's components. init
 * stores the context, runs each module's initModule, then registers each service with
 * ComponentExt. All four context accessors read one lateinit field and throw until init has run.
 */
package io.github.evnevan.android

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import io.github.evnevan.android.ext.ComponentExt

@SuppressLint("StaticFieldLeak")
object ComponentManager {

    @JvmStatic
    lateinit var CONTEXT: Context

    @JvmStatic
    fun getAppContext(): Context = CONTEXT

    @JvmStatic
    fun a(): Context = CONTEXT

    @JvmStatic
    fun getContext(): Context = CONTEXT

    val appContext: Context
        @JvmName("appContextValue") get() = CONTEXT

    fun init(
        mainComponent: MainComponent,
        applicationContext: Context
    ) {
        CONTEXT = applicationContext.applicationContext

        for (module in mainComponent.createComponentModuleProvider()) {
            // The passed context must itself be an Application or this cast throws, even though
            // CONTEXT keeps its applicationContext.
            module.initModule(applicationContext as Application)
        }

        mainComponent.createComponentServiceProvider().forEach {
            ComponentExt.setComponentService(it)
        }
    }
}
