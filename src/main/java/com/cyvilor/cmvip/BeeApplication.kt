/*
 * Starts the component framework with a network service, initialises Realm and listens to every
 * activity's lifecycle, all in onCreate. The created or resumed activity is kept through a weak
 * reference, so static callers without an activity of their own can reach it. The companion stores
 * the one application object, and all its accessors throw until onCreate has run, because app is
 * lateinit.
 */
package com.cyvilor.cmvip

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ComponentModule
import io.github.evnevan.android.ComponentService
import io.github.evnevan.android.MainComponent
import io.realm.Realm
import java.lang.ref.WeakReference

/**
 * The app's Application: start-up of the framework and stores, and the activity in front for the callers that
 * open screens from outside one.
 */
class BeeApplication : Application(), Application.ActivityLifecycleCallbacks {

    /**
     * Weak, so holding it does not keep a finished activity alive; get() may return null once that
     * activity is collected.
     */
    private var current: WeakReference<Activity>? = null

    override fun onCreate() {
        super.onCreate()
        app = this
        ComponentManager.init(AppComponent(this), this)
        Realm.init(this)
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        current = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is the one held: if B resumed after A,
        // destroying A leaves B.
        if (current?.get() === activity) current = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        current = WeakReference(activity)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /** The app's services for ComponentExt.getComponent: the network manager. */
    private class AppComponent(private val application: Application) : MainComponent {
        override fun createComponentServiceProvider(): List<ComponentService<*>> = listOf(NetworkServiceProvider(application))

        override fun createComponentModuleProvider(): List<ComponentModule> = emptyList()
    }

    companion object {
        private lateinit var app: BeeApplication

        val instance: BeeApplication
            /**
             * Renamed because the default getter name getInstance would clash with the getInstance
             * function below.
             */
            @JvmName("instance") get() = app

        @JvmStatic
        fun getInstance(): BeeApplication = app

        @JvmStatic
        fun currentActivity(): Activity? = app.current?.get()

        @JvmStatic
        fun getCurrentActivity(): Activity? = currentActivity()
    }
}
