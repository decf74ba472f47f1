package com.cyvilor.cmvip.utilities

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmvip.module.common.ui.AutoSearchCouponDialogFragment

/**
 * When the app comes back to the foreground it offers a search for the text on the clipboard
 * (AutoSearchCouponDialogFragment) and tells its callback, unless the caller asked to ignore the next return (e.g. after
 * copying the app's own share text, or sending the user to WeChat with something on the clipboard).
 */
object AppLifecycleHelper : Application.ActivityLifecycleCallbacks {

    interface LifecycleCallback {
        fun onStateChanged()
    }

    private var application: Application? = null
    private var callback: LifecycleCallback? = null
    private var startedActivities = 0
    private var inBackground = false
    private var ignoreNextResume = false

    @JvmStatic
    fun register(application: Application, callback: LifecycleCallback) {
        unregister()
        this.application = application
        this.callback = callback
        application.registerActivityLifecycleCallbacks(this)
    }

    @JvmStatic
    fun unregister() {
        application?.unregisterActivityLifecycleCallbacks(this)
        application = null
        callback = null
        startedActivities = 0
        resetState()
    }

    @JvmStatic
    fun ignoreNextResume() {
        ignoreNextResume = true
    }

    @JvmStatic
    fun resetState() {
        inBackground = false
        ignoreNextResume = false
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
        if (!inBackground) return
        inBackground = false
        if (ignoreNextResume) {
            ignoreNextResume = false
            return
        }
        // back in the foreground: offer to search what the user copied meanwhile (the dialog checks the clipboard)
        if (activity is FragmentActivity) AutoSearchCouponDialogFragment.show(activity.supportFragmentManager)
        callback?.onStateChanged()
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities <= 0) {
            startedActivities = 0
            inBackground = true
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
