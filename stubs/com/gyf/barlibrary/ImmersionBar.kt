// Replacement of com.gyf.barlibrary.ImmersionBar (not served): status/navigation bar colours, dark status-bar font,
// fitsSystemWindows and the keyboard resize mode of an activity window, with the calls the app and its framework make.
package com.gyf.barlibrary

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

class ImmersionBar private constructor(private val activity: Activity) {

    private var statusBarColor: Int? = null
    private var navigationBarColor: Int? = null
    private var transparentStatusBar = false
    private var darkFont: Boolean? = null
    private var fitsSystemWindows: Boolean? = null
    private var softInputMode: Int? = null

    fun statusBarColor(@ColorRes color: Int) = apply { statusBarColor = ContextCompat.getColor(activity, color) }

    fun navigationBarColor(@ColorRes color: Int) = apply { navigationBarColor = ContextCompat.getColor(activity, color) }

    fun transparentStatusBar() = apply { transparentStatusBar = true }

    fun statusBarDarkFont(dark: Boolean) = apply { darkFont = dark }

    fun fitsSystemWindows(fits: Boolean) = apply { fitsSystemWindows = fits }

    fun keyboardEnable(enable: Boolean) = keyboardEnable(enable, WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

    fun keyboardEnable(enable: Boolean, mode: Int) = apply {
        softInputMode = if (enable) mode else WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED
    }

    fun init() {
        val window = activity.window
        val decor = window.decorView
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        var flags = decor.systemUiVisibility
        if (transparentStatusBar) {
            window.statusBarColor = Color.TRANSPARENT
            flags = flags or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        } else {
            statusBarColor?.let { window.statusBarColor = it }
        }
        navigationBarColor?.let { window.navigationBarColor = it }
        // Dark font is applied only from Android M on, through the light-status-bar flag. The
        // library's ImmersionBar also sets dark font on older MIUI and Flyme builds, through their
        // own window settings.
        darkFont?.let { dark ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flags = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
        decor.systemUiVisibility = flags
        fitsSystemWindows?.let { fits ->
            activity.findViewById<ViewGroup>(android.R.id.content)?.getChildAt(0)?.fitsSystemWindows = fits
        }
        softInputMode?.let { window.setSoftInputMode(it) }
    }

    companion object {
        @JvmStatic
        fun with(activity: Activity) = ImmersionBar(activity)

        @JvmStatic
        fun getStatusBarHeight(activity: Activity): Int {
            val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        }
    }
}
