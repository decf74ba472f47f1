/*
 * RxJava consumer that finishes the BindInvitationCodeActivity whenever an Intent arrives,
 * ignoring the Intent's contents.
 */
package com.cyvilor.cmvip.module.login

import android.content.Intent

import io.reactivex.functions.Consumer

internal class FinishOnIntentConsumer<T> constructor(private val activity: BindInvitationCodeActivity) : Consumer<Intent> {
    override fun accept(t: Intent) {
        activity.finish()
    }
}
