package com.cyvilor.cmvip.ext

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import activityresult.ActivityResultHelper

object ActivityResults {

    /** Starts [intent] for a result from [activity]; [callback] gets whether it came back OK, and its data. */
    @JvmStatic
    fun registerActivityResult(activity: FragmentActivity, intent: Intent, requestCode: Int, callback: (Boolean, Intent) -> Unit) {
        val fragment = ActivityResultHelper.ResultFragment()
        fragment.callback = { ok, data -> callback(ok, data ?: Intent()) }
        fragment.requestCode = requestCode
        activity.supportFragmentManager.beginTransaction().add(fragment, "ActivityResults").commitNow()
        fragment.startActivityForResult(intent, requestCode)
    }
}
