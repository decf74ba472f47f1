/*
 * Entry screen that routes and then finishes at once. It closes immediately when the launch only
 * brings an existing task to the front. Otherwise it opens the guide while the stored guide flag
 * is true, then clears that flag, and on later launches it opens the main screen.
 */
package com.cyvilor.cmvip.module

import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.AppPreferences
import com.cyvilor.cmvip.utilities.Navigator
import io.github.evnevan.android.core.AbstractActivity

class SplashActivity : AbstractActivity<ViewDataBinding>() {

    private val layoutId: Int = R.layout.activity_splash

    override fun getResId(): Int = layoutId

    override fun beforeInit() {
        // Sets the fullscreen flag to hide the status bar for the splash layout.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    override fun initVariables(savedInstanceState: Bundle?) {
        // A launch that only brings an existing task forward carries
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT; finishing here leaves the existing stack on top instead
        // of routing again.
        if (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT > 0) {
            finish()
            return
        }
        if (AppPreferences.instance.getBoolean(KEY_GUIDE)) {
            Navigator.launch(GuideActivity::class.java)
            AppPreferences.instance.putBoolean(KEY_GUIDE, false, true)
        } else {
            Navigator.openMain()
        }
        finish()
    }

    /**
     * Left empty, so the back key does nothing on the splash screen.
     */
    override fun onBackPressed() {

    }

    companion object {
        /**
         * Preference key: the guide is shown while it reads true, and it is set to false right
         * after the guide is launched.
         */
        const val KEY_GUIDE = "key_guide"
    }
}
