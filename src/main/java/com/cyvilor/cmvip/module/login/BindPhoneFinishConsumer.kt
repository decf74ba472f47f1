/*
 * Closes the bound BindPhoneActivity whenever an Intent is delivered; the Intent's contents are
 * ignored.
 */
package com.cyvilor.cmvip.module.login

import android.content.Intent
import io.reactivex.functions.Consumer as e_2

internal class BindPhoneFinishConsumer(private val activity: BindPhoneActivity) : e_2<Intent> {

    override fun accept(t: Intent) {
        this.activity.finish()
    }
}
