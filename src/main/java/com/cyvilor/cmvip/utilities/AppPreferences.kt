package com.cyvilor.cmvip.utilities

import android.content.Context
import android.content.SharedPreferences
import com.cyvilor.cmvip.BeeApplication

/**
 * The app's key-value store on SharedPreferences: the default file, or one named file per caller.
 */
class AppPreferences private constructor(name: String) {

    private val preferences: SharedPreferences =
        BeeApplication.instance.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, DEFAULTS[key] ?: false)

    fun putBoolean(key: String, value: Boolean) = putBoolean(key, value, false)

    /** [commit] writes at once instead of in the background. */
    fun putBoolean(key: String, value: Boolean, commit: Boolean) {
        val editor = preferences.edit().putBoolean(key, value)
        if (commit) editor.commit() else editor.apply()
    }

    fun getString(key: String, defValue: String = ""): String = preferences.getString(key, defValue) ?: defValue

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    fun put(key: String, value: String?) = putString(key, value)

    companion object {
        private const val DEFAULT_NAME = "app_preferences"

        /** Keys that start true: the first-run guide is pending until it has been shown. */
        private val DEFAULTS = mapOf("key_guide" to true)

        val instance: AppPreferences
            @JvmName("instance") get() = getInstance()

        @JvmStatic
        @JvmOverloads
        fun getInstance(name: String = DEFAULT_NAME) = AppPreferences(name)
    }
}
