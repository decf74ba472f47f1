/*
 * Pick-up code entry screen: tapping tvPickUp hands this activity to PickUpClickListener. The code
 * view and repository are internal so that listener can reach them.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.widget.UITitleBar
import com.cyvilor.cmvip.widget.VerificationCodeView
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.b_2

@StatusColor(
    value = R.color.ui_colorWhite,
    isDarkMode = true,
    isTrans = true,
    isFitSystem = true
)
class PickUpCodeActivity : AbstractActivity<ViewDataBinding>() {
    internal val verCodeView by b_2<VerificationCodeView>(R.id.verCodeView)
    private val tvPickUp by b_2<TextView>(R.id.tvPickUp)
    private val titleBar by b_2<UITitleBar>(R.id.titleBar)
    /**
     * Fetched from the repository singleton on first use, not at construction.
     */
    internal val programRepository by lazy { ProgramRepository.INSTANCE }
    override fun initVariables(savedInstanceState: Bundle?) {
        tvPickUp.setOnClickListener(PickUpClickListener(this))
    }

    override fun getResId() = R.layout.activity_pick_up_code
    /**
     * Hides the soft keyboard opened for code entry before the screen closes, so it does not stay
     * on screen.
     */
    override fun finish() {
        hideKeyboard(this)
        super.finish()
    }
}
