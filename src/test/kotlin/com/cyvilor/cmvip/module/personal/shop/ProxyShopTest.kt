/*
 * Drives the proxy shop screen under Robolectric against the backend from StandIn.backend(). Each
 * test signs in a seeded user and starts ProxyShopActivity directly, then checks what the shop
 * shows for that user. It then follows the screens the shop starts: history, today's orders,
 * details and withdraw. At each step it compares the rendered rows with the fields of the requests
 * the backend recorded. Each click that starts a screen is followed at once by reading the started
 * intent through HomeScreens, and that screen is then started from the intent.
 */
package com.cyvilor.cmvip.module.personal.shop

import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.home.HomeScreens
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawActivity
import com.cyvilor.cmvip.widget.UIBindInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * The agent's proxy shop lists its orders, a month's (history, the month picked) and today's. Nothing in the
 * app starts the shop, so the test opens it itself; the seed's user 10001 is an agent (type 1).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProxyShopTest {

    /**
     * A shortcut to HomeScreens, used here to read started intents, start their activities, and
     * find views or texts in a view tree.
     */
    private val screens = HomeScreens

    /** The order titles of the list, scrolled through from its top. */
    private fun titles(list: RecyclerView): List<String> {
        // Starting at position 0 makes the scan independent of where an earlier call left the
        // list, and each settle lets layout run before the children are read.
        list.scrollToPosition(0)
        StandIn.settle(50)
        // LinkedHashSet keeps first-seen order and counts a row that stays on screen across two
        // scrolls only once; two orders with the same title would therefore show as one.
        val seen = LinkedHashSet<String>()
        do {
            (0 until list.childCount).mapTo(seen) { list.getChildAt(it).findViewById<TextView>(R.id.tvShopName).text.toString() }
            // Scrolling half the list's height at a time makes consecutive reads overlap, so no
            // row is skipped. The loop repeats while the list can still scroll down, or while the
            // last scroll brought a title not yet seen, so the rows at the very end are read too.
            list.scrollBy(0, list.height / 2)
            StandIn.settle(50)
        } while (list.canScrollVertically(1) || (0 until list.childCount).any { list.getChildAt(it).findViewById<TextView>(R.id.tvShopName).text.toString() !in seen })
        return seen.toList()
    }

    /**
     * Walks the view tree depth-first and returns every NumberPicker in layout order; the caller
     * destructures the first two as year and then month, so that order matters.
     */
    private fun pickers(view: View): List<NumberPicker> = when (view) {
        is NumberPicker -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pickers(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theProxyShopShowsTheOrdersOfAMonthAndOfToday() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val shop = Robolectric.buildActivity(ProxyShopActivity::class.java).setup().get()
        // an agent's shop: one commission tab and no shop details; its withdraw records are the agent's (type 2)
        assertEquals("代理", shop.dataBinding.tvIdentity.text.toString())
        assertEquals(listOf("代理商佣金"), shop.mTabTitle)
        assertEquals(View.GONE, shop.dataBinding.tvShopDetails.visibility)
        // The mode toggle starts the withdraw-record screen. The extra read back is 2 here, while
        // the default 0 would mean the extra was never put.
        shop.dataBinding.modeToggleView.performClick()
        assertEquals(2, screens.nextStarted().getIntExtra("withdrawRecordType", 0))
        // Read once and reused for every month and day compared below.
        val today = LocalDate.now()

        // history: this month's own orders, newest first (older months' stay out)
        shop.dataBinding.tvHistoryOrder.performClick()
        val history = screens.start(screens.nextStarted(), ShopHistoryOrderActivity::class.java)
        val list = history.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for at least two rows, since titles would otherwise scan an empty list.
        StandIn.idleUntil { list.childCount >= 2 }
        StandIn.screenshot(history, "proxy-shop-history")
        // Both sides are sorted, so this checks which orders show, not the order they show in.
        assertEquals(listOf("天然乳胶枕头 成人护颈", "家用不锈钢保温杯 500ml", "夏季纯棉短袖T恤 男款", "夏季纯棉T恤 男款").sorted(), titles(list).sorted())
        val asked = backend.requestsTo("/user/orders").first().fields
        // The first /user/orders request is the history load, with type 1, status 0 and the
        // current month as yyyy-MM.
        assertEquals(listOf("1", "0", today.format(DateTimeFormatter.ofPattern("yyyy-MM"))), listOf(asked["type"], asked["status"], asked["date"]))

        // the calendar picks last month: its orders replace this month's
        history.findViewById<View>(R.id.ivCalendar).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Destructuring takes the first picker found as the year and the second as the month.
        val (year, month) = pickers(dialog.window!!.decorView)
        val last = today.minusMonths(1)
        // minusMonths(1) in January gives December of the year before, so then both pickers
        // change.
        listOf(year to last.year, month to last.monthValue).forEach { (picker, value) ->
            val old = picker.value
            picker.value = value
            // Setting value in code does not call the change listener, so the listener is called
            // by hand with the old and new values.
            shadowOf(picker).onValueChangeListener.onValueChange(picker, old, value)
        }
        // The confirm button is found by its text; the !! throws if the dialog has no such button.
        screens.find(dialog.window!!.decorView, "确定")!!.performClick()
        // titles rescans the list on each check, and the wait ends only when exactly last month's
        // two titles show in this order.
        StandIn.idleUntil { titles(list) == listOf("无线蓝牙耳机 入耳式", "儿童益智积木玩具 200粒") }
        assertEquals(listOf("无线蓝牙耳机 入耳式", "儿童益智积木玩具 200粒"), titles(list))
        // The request sent after confirming carries the picked month in the same yyyy-MM form.
        assertEquals(last.format(DateTimeFormatter.ofPattern("yyyy-MM")), backend.requestsTo("/user/orders").last().fields["date"])
        StandIn.screenshot(history, "proxy-shop-history-last-month")

        // today's orders
        shop.dataBinding.firstEntryView.performClick()
        val about = screens.start(screens.nextStarted(), ShopAboutOrderActivity::class.java)
        val todays = about.findViewById<RecyclerView>(R.id.recycler_view)
        StandIn.idleUntil { todays.childCount >= 2 }
        // the seed's other Taobao order is three hours old (kept within the month)
        val expected = listOf("家用不锈钢保温杯 500ml", "夏季纯棉短袖T恤 男款") +
            (if (today.dayOfMonth == 1) listOf("天然乳胶枕头 成人护颈") else emptyList()) +
            (if (LocalDateTime.now().minusMinutes(180).toLocalDate() == today || today.dayOfMonth == 1) listOf("夏季纯棉T恤 男款") else emptyList())
        // expected adds one more order on the first of the month. It also adds the order placed
        // 180 minutes before now when that moment still falls today, or on the first. For example,
        // a run at 02:00 puts that order on the previous day, so it drops out unless it is the
        // first.
        assertEquals(expected.sorted(), titles(todays).sorted())
        StandIn.screenshot(shop, "proxy-shop")
        // Today's list asks by day: LocalDate.toString gives yyyy-MM-dd, not a month.
        assertEquals(today.toString(), backend.requestsTo("/user/orders").last().fields["date"])
        // titles left the list scrolled to its end; the newest order is at its top
        todays.scrollToPosition(0)
        StandIn.settle(50)
        // texts reads only views that are laid out, so the price must be in the rows shown at the
        // top.
        assertTrue(screens.texts(todays).contains("¥39.90"))
    }

    @Test
    fun aMembersShopHasTwoCommissionTabsAndShowsItsDetails() {
        val backend = StandIn.backend()
        // User 10020 gets the other layout, with two commission tabs and the details link shown.
        StandIn.signIn(backend, "10020")
        val shop = Robolectric.buildActivity(ProxyShopActivity::class.java).setup().get()
        assertEquals(listOf("商户佣金", "推广奖励"), shop.mTabTitle)
        shop.dataBinding.tvShopDetails.performClick()
        val details = screens.start(screens.nextStarted(), ShopDetailsActivity::class.java)
        // Waits for the ID row to fill before reading all three rows; each row keeps its value in
        // a tvRightText child.
        StandIn.idleUntil { details.setShopId.findViewById<TextView>(R.id.tvRightText).text.isNotEmpty() }
        assertEquals(listOf("王小明", "A10020", "2026-03-01 09:00:00"),
            listOf(details.setShopName, details.setShopId, details.setShopBindDate).map { it.findViewById<TextView>(R.id.tvRightText).text.toString() })
        StandIn.screenshot(details, "proxy-shop-details")
        // a member's withdraw records are the shop's (type 1)
        shop.dataBinding.modeToggleView.performClick()
        assertEquals(1, screens.nextStarted().getIntExtra("withdrawRecordType", 0))
    }

    // The shop's withdraw buttons draw on its commission (type 0) and its promotion reward (type 1)
    @Test
    fun theShopsCommissionAndRewardAreWithdrawnThroughItsButtons() {
        val backend = StandIn.backend()
        StandIn.signIn(backend, "10020")
        val shop = Robolectric.buildActivity(ProxyShopActivity::class.java).setup().get()
        // fragments is destructured as commission and then reward, so its order must match the tab
        // order.
        val (commission, reward) = shop.fragments.map { it.requireView() }
        val shown = { page: View -> page.findViewById<TextView>(R.id.tvIncome).text.toString() }
        // Both pages must show the seed's amounts before any withdrawal starts.
        StandIn.idleUntil { shown(commission) == "2380.00" && shown(reward) == "460.00" }
        assertEquals(listOf("2380.00", "460.00"), listOf(shown(commission), shown(reward)))
        for ((page, amount) in listOf(commission to "100", reward to "60")) {
            page.findViewById<View>(R.id.tvWithdrawal).performClick()
            val withdraw = screens.start(screens.nextStarted(), WithdrawActivity::class.java)
            // the balance the page shows (the shop's info) is the withdraw screen's
            val balance = withdraw.findViewById<UIBindInfoView>(R.id.bindAccountBalance).getInputView()
            StandIn.idleUntil { balance.text.isNotEmpty() }
            assertEquals("${shown(page).toDouble()}(元)", balance.text.toString())
            withdraw.findViewById<UIBindInfoView>(R.id.bindWithdraw).getInputView().setText(amount)
            StandIn.screenshot(withdraw, "withdraw-shop-$amount")
            withdraw.findViewById<View>(R.id.tvSubmit).performClick()
            // The wait ends once the withdraw screen is finishing after submit, before the next
            // page's withdrawal starts.
            StandIn.idleUntil { withdraw.isFinishing }
            assertTrue(withdraw.isFinishing)
        }
        // The backend's state after both withdrawals: 2380.00 − 100 = 2280.00 and 460.00 − 60 =
        // 400.00.
        val income = backend.state.incomes["10020"]!!
        assertEquals(listOf("2280.00", "400.00"), listOf(income.get("member_money").asString, income.get("reward_money").asString))
        // single() requires exactly one request to agency/reward_cash, and that request has type
        // 1.
        assertEquals("1", backend.requestsTo("agency/reward_cash").single().fields["type"])
        // the shop hears of each withdrawal and shows the lower balances
        StandIn.idleUntil { shown(commission) == "2280.00" && shown(reward) == "400.00" }
        assertEquals(listOf("2280.00", "400.00"), listOf(shown(commission), shown(reward)))
    }
}
