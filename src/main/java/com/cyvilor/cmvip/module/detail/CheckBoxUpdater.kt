/*
 * Runnable that, when run, sets the given CheckBox's checked state to the second value of its
 * pair.
 */
package com.cyvilor.cmvip.module.detail

import android.widget.CheckBox

/**
 * 及时更新[CheckBox]的选择状态
 */
internal class CheckBoxUpdater(
    private val checkBox: CheckBox,
    private val pair: Pair<String, Boolean>
) : Runnable {
    override fun run() {
        checkBox.isChecked = pair.second
    }
}
