/*
 * Centered dialog, built from dialog_open_gps, whose tvGoSet button opens the system security
 * settings screen. The click does not act directly: it goes through GpsSettingsClickListener and
 * the click aspect first.
 */
package com.cyvilor.cmvip.module.dialog

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.widget.BaseDialogFragment
import io.github.evnevan.android.ext.a_2

/**
 * GPS对话框
 */
class GpsDialog : BaseDialogFragment<ViewDataBinding>() {

    /**
     * Only tvGoSet gets a listener, and the dialog stays open after the settings screen is
     * launched.
     */
    override fun initViews(container: View) {
        container.findViewById<TextView>(R.id.tvGoSet)
                .setOnClickListener(GpsSettingsClickListener(this))
    }

    override fun getLayoutId(): Int =
        R.layout.dialog_open_gps

    /**
     * The width is the screen width in pixels minus a_2.a(110), and the height wraps the content.
     */
    override fun getDialogSize(): Array<Int> =
        arrayOf(resources.displayMetrics.widthPixels - a_2.a(110), RelativeLayout.LayoutParams.WRAP_CONTENT)

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun clearViews() {}

    companion object {

        fun create(): GpsDialog {
            return GpsDialog()
        }
    }
}
