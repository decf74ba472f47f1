/*
 * Drives the message centre from the home tab through HomeScreens, against the backend from
 * StandIn.backend(). Signed in, the test waits until both summary lines leave their empty texts
 * and checks the latest income and bulletin lines. It then opens the income kind and pages through
 * its list. Signed out, the message icon starts the login selector instead.
 */
package com.cyvilor.cmvip.module.message

import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.home.HomeScreens
import com.cyvilor.cmvip.module.login.LoginSelectorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The message centre from the home tab, and a kind of messages opened in its list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MessageTest {

    private val screens = HomeScreens

    @Test
    fun theMessageCentreShowsTheLatestOfEachKindAndOpensItsMessagesPageByPage() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val main = screens.openMain()
        screens.home(main).ivMessage.performClick()
        val center = screens.start(screens.nextStarted(), MessageCenterActivity::class.java)
        // Waits on both summaries, not just one, because each is checked below and either could
        // still hold its 暂无 text.
        StandIn.idleUntil { center.model.systemMessageString.get() != "暂无系统消息" && center.model.incomeMessageString.get() != "暂无收益消息" }
        StandIn.screenshot(center, "message-center")
        assertTrue(screens.texts(center.messageIncome).contains("订单收益到账：您的订单 202612010001 获得奖励 ¥1.50"))
        assertTrue(screens.texts(center.messageBulletin).contains("系统公告：12月20日凌晨2点至4点系统维护，期间暂停提现。"))

        center.messageIncome.performClick()
        val intent = screens.nextStarted()
        assertEquals(MessageDetailsActivity.TYPE_INCOME, intent.getIntExtra("type", 0))
        val details = screens.start(intent, MessageDetailsActivity::class.java)
        // The first page fills 10 rows, the same as the pagesize sent in the request.
        StandIn.idleUntil { details.model.messageAdapter.size == 10 }
        StandIn.screenshot(details, "message-details")
        val list = details.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        assertTrue(screens.texts(list).contains("订单收益到账：您的订单 202612010001 获得奖励 ¥1.50"))
        // the end of the list brings the last two
        screens.scrollThrough(list)
        // Scrolling to the end asks for page 2, which brings the remaining 2 rows, so 10 + 2 = 12
        // and the last row is order 202612010012.
        StandIn.idleUntil { details.model.messageAdapter.size == 12 }
        assertEquals("订单收益到账：您的订单 202612010012 获得奖励 ¥18.00", details.model.messageAdapter.last().messageContent)
        // The page-2 request is read as type, pagesize and page, which must be 1, 10 and 2. last
        // picks the newest such request in case scrolling sent more than one.
        assertEquals(listOf("1", "10", "2"), backend.requestsTo("user/message_list").last { it.fields["page"] == "2" }.fields.let { listOf(it["type"], it["pagesize"], it["page"]) })
    }

    @Test
    fun theMessageButtonAsksALoggedOutUserToLogIn() {
        val backend = StandIn.backend()
        val main = screens.openMain()
        screens.home(main).ivMessage.performClick()
        assertEquals(LoginSelectorActivity::class.java.name, screens.nextStarted().component!!.className)
        // The login gate acts before any message request, so the backend's log for
        // user/message_list stays empty.
        assertTrue(backend.requestsTo("user/message_list").isEmpty())
    }
}
