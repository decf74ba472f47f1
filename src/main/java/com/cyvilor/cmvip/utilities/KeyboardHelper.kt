/*
 * Holds one InputMethodManager from the constructor's context and pairs each keyboard change with
 * a focus change on the same view; the companion's static helpers need no instance and read the
 * app context instead.
 */
package com.cyvilor.cmvip.utilities

import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.inputmethod.InputMethodManager
import io.github.evnevan.android.ComponentManager

/** Shows and hides the soft keyboard for a view; also answers which apps are installed. */
class KeyboardHelper(context: Context) {

    private val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

    fun hideKeyboard(view: View) {
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
        // Clearing focus after hiding undoes the focus that showSoftInput requests.
        view.clearFocus()
    }

    fun hide(view: View) = hideKeyboard(view)

    fun showSoftInput(view: View) {
        // Focus comes first because the keyboard is shown for the view that holds it.
        view.requestFocus()
        inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    companion object {
        @JvmStatic
        fun isAppInstalled(packageName: String): Boolean = isPackageInstalled(packageName)

        @JvmStatic
        fun getAppName(): String {
            val context = ComponentManager.getAppContext()
            val info: ApplicationInfo = context.applicationInfo
            return context.packageManager.getApplicationLabel(info).toString()
        }
    }
}
