/*
 * Checks that the manifest routes push-message broadcasts to MessageReceiver alone. It then sends
 * a message broadcast and a feedback broadcast to the app and checks that, once the main looper
 * idles, neither started an activity nor showed a toast.
 */
package com.cyvilor.cmvip.receiver

import android.content.Intent
import android.os.Looper
import com.tencent.android.tpush.XGPushBaseReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MessageReceiverTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun pushedTextMessagesAndNotificationsReachTheManifestReceiverWhichShowsNothing() {
        // queryBroadcastReceivers matches against the manifest's intent filters, and setPackage
        // limits the match to this app's own receivers.
        val receivers = app.packageManager.queryBroadcastReceivers(
            Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.packageName), 0
        )
        assertEquals(listOf(MessageReceiver::class.java.name), receivers.map { it.activityInfo.name })

        app.sendBroadcast(Intent(XGPushBaseReceiver.ACTION_PUSH_MESSAGE).setPackage(app.packageName))
        app.sendBroadcast(Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(app.packageName).putExtra("standin.xg.feedback", "clicked"))
        // Broadcasts are delivered on the main looper, so idling it runs the receiver before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
        // every callback of the receiver is empty: a push neither opens a screen nor shows a toast
        assertNull(shadowOf(app).nextStartedActivity)
        assertNull(ShadowToast.getTextOfLatestToast())
    }
}
