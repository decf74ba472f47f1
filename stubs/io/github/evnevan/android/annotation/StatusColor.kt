// Replacement of io.github.evnevan.android.annotation.StatusColor (app framework, not served): the status bar of an
// AbstractActivity, applied through ImmersionBar when the activity is created.
package io.github.evnevan.android.annotation

import androidx.annotation.ColorRes

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class StatusColor(
    @ColorRes val value: Int = android.R.color.white,
    @ColorRes val navigationBarColor: Int = 0,
    val isDarkMode: Boolean = true,
    val isFitSystem: Boolean = true,
    val isTrans: Boolean = false
)
