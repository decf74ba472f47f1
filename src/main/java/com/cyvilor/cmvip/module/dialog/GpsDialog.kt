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
     * Only tvGoSet gets a listener; if the layout lacks that id, the call throws.
     */
    override fun initViews(container: View) {
        container.findViewById<TextView>(R.id.tvGoSet)
                .setOnClickListener(GpsSettingsClickListener(this))
    }

    override val layoutId: Int
        get() = R.layout.dialog_open_gps

    override val dialogSize: Array<Int>
        get() = arrayOf(resources.displayMetrics.widthPixels - a_2.a(110), RelativeLayout.LayoutParams.WRAP_CONTENT)

    override val gravity: Int
        get() = Gravity.CENTER

    companion object {

        fun create(): GpsDialog {
            return GpsDialog()
        }
    }
}
