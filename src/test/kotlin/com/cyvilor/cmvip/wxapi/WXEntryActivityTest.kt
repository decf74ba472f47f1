/*
 * Starts WXEntryActivity with a WeChat request kind and ext_info in its extras, and checks its
 * effects. A receiver registered with LocalBroadcastManager collects the actions it hears. After
 * the get launch, three things must hold: ext_info is toasted, one action_refresh_user_info
 * broadcast goes out, and SplashActivity is started. A second launch with show checks the toast
 * and the restart again.
 */
package com.cyvilor.cmvip.wxapi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvilor.cmvip.module.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WXEntryActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Both launches share the same ext_info, and only the request kind differs.
     */
    private fun fromWeChat(request: String) = Intent(app, WXEntryActivity::class.java)
        .putExtra("standin.wechat.request", request).putExtra("standin.wechat.ext_info", "invite=AB12CD")

    @Test
    fun comingBackFromWeChatShowsTheMessageRefreshesTheUserAndReopensTheApp() {
        val refreshes = mutableListOf<String>()
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                refreshes += intent.action!!
            }
        }, IntentFilter("action_refresh_user_info"))

        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat("get")).setup()
        // LocalBroadcastManager hands broadcasts to receivers through the main looper, so it must
        // idle before refreshes is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("invite=AB12CD", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("action_refresh_user_info"), refreshes)
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        // The toast is reset so the second check cannot pass on the first launch's toast.
        ShadowToast.reset()
        Robolectric.buildActivity(WXEntryActivity::class.java, fromWeChat("show")).setup()
        assertEquals("invite=AB12CD", ShadowToast.getTextOfLatestToast())
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
