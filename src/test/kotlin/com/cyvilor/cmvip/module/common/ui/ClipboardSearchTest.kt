package com.cyvilor.cmvip.module.common.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.search.SearchListActivity
import com.cyvilor.cmvip.utilities.AppLifecycleHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode

/** Back in the app, the text copied meanwhile is offered for a search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClipboardSearchTest {

    private val app = RuntimeEnvironment.getApplication()
    private val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    private fun dialog(main: MainActivity) =
        main.supportFragmentManager.findFragmentByTag(AutoSearchCouponDialogFragment::class.java.simpleName) as AutoSearchCouponDialogFragment?

    /** The user leaves the app, copies [text] elsewhere and comes back. */
    private fun copyElsewhere(main: ActivityController<MainActivity>, text: String) {
        // Pausing and stopping, then restarting and resuming, takes the activity through a full
        // return so the app's return handling runs; the settle gives the dialog time to be added.
        main.pause().stop()
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        main.restart().resume()
        StandIn.settle(300)
    }

    @Test
    fun textCopiedOutsideIsOfferedOnReturnAndSearched() {
        val backend = StandIn.backend()
        // This test runs signed in; the second test runs without a user.
        StandIn.signIn(backend)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandIn.settle()
        // The dialog must show only the token between the two currency signs, not the text around
        // it.
        copyElsewhere(main, "【淘宝】复制这条信息￥AbC123xyz￥后打开手机淘宝")
        val offer = dialog(main.get())!!
        assertEquals("￥AbC123xyz￥", offer.dialog!!.findViewById<TextView>(R.id.tvContent).text.toString())

        // Confirming starts the search screen with the token as keyword and platform 2.
        offer.dialog!!.findViewById<TextView>(R.id.tvConfirm).performClick()
        StandIn.settle(200)
        val search = shadowOf(app).nextStartedActivity
        assertEquals(SearchListActivity::class.java.name, search.component!!.className)
        assertEquals("￥AbC123xyz￥", search.getStringExtra("keyword"))
        assertEquals(2, search.getIntExtra("platform", 0))
        // the dialog empties the clipboard, so the same text is not offered again
        assertEquals("", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }

    @Test
    fun shortTextPlainNumbersOtherLinksAndTheAppsOwnCopiesAreNotOffered() {
        StandIn.backend()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        StandIn.settle()
        // Each of these copies is tried in turn, and none may leave a dialog behind.
        listOf("短文本九个字而已啊", "123456789012345", "https://example.com/some/long/page").forEach {
            copyElsewhere(main, it)
            assertNull(it, dialog(main.get()))
        }
        // the app copied its own share text before sending the user out: no offer on return
        AppLifecycleHelper.ignoreNextResume()
        copyElsewhere(main, "这是应用自己复制的一段分享文案，足够长")
        assertNull(dialog(main.get()))
        // a Tmall item link is offered
        copyElsewhere(main, "https://detail.tmall.com/item.htm?id=80006")
        // The whole link is offered, not just a part of it.
        assertEquals("https://detail.tmall.com/item.htm?id=80006",
            dialog(main.get())!!.dialog!!.findViewById<TextView>(R.id.tvContent).text.toString())
    }
}
