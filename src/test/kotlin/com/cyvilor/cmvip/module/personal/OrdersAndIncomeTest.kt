/*
 * Robolectric tests drive the personal-area screens: order lists, order detail and logistics,
 * income summary and details, withdrawals and their records. They check what each screen shows and
 * which requests reach BackendServer and how its state changes. Each test signs in with
 * Screens.signedIn, then triggers navigation through Navigator or a click. Screens.next then pops
 * the intent the app started, asserts its class and starts that activity, so the trigger must
 * always come before the next call that consumes it. Every started controller is kept until the
 * @After hook tears them all down, newest first.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.common.ui.WebviewActivity
import com.cyvilor.cmvip.module.personal.bankcard.VipBindBankCardActivity
import com.cyvilor.cmvip.module.personal.captain.LogisticsInfoActivity
import com.cyvilor.cmvip.module.personal.income.IncomeActivity
import com.cyvilor.cmvip.module.personal.income.IncomeListActivity
import com.cyvilor.cmvip.module.personal.income.IncomeListFragment
import com.cyvilor.cmvip.module.personal.order.OrderDetailActivity
import com.cyvilor.cmvip.module.personal.order.OrderListFragment
import com.cyvilor.cmvip.module.personal.order.OrderSelectorActivity
import com.cyvilor.cmvip.module.personal.order.PersonalOrderActivity
import com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawActivity
import com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawRecordActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawDetailsActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawRecordActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawResultActivity
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.cyvilor.cmvip.widget.UISettingView
import com.google.android.material.tabs.TabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer

/** Starts screens as the app asks for them, and reads what they show (for the order, income and withdrawal tests). */
internal class Screens {
    /**
     * The shadow of this application queues every intent the app starts; next reads that queue.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Holds controllers in start order, including those started by next, so finish can tear them
     * down in reverse. The list is never cleared, so a second finish call runs over the same
     * controllers again.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()

    /**
     * setup() drives the activity through create, start, post-create, resume and visible before it
     * is returned. A null intent lets Robolectric build a default one for the class.
     */
    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Starts the activity the app asked for last, which must be [type]. */
    fun <T : Activity> next(type: Class<T>): T {
        // nextStartedActivity removes the intent from the queue, so each start request can be
        // consumed once only. Calling next twice for one click fails on the second call.
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity was started, expected ${type.simpleName}")
        // Compares fully qualified class names. The !! requires an explicit intent; an implicit
        // one throws here instead of failing the assert.
        assertEquals(type.name, intent.component!!.className)
        return start(type, intent).also { StandIn.settle() }
    }

    /**
     * Newest activities are destroyed before the ones beneath them. runCatching keeps one
     * controller that throws, for example because it was already destroyed, from stopping the
     * teardown of the rest.
     */
    fun finish() = started.reversed().forEach { runCatching { it.pause().stop().destroy() } }

    companion object {
        /** The texts of the shown text views under [view], in layout order. */
        fun texts(view: View): List<String> = when {
            // An invisible or gone view hides its whole subtree, because the recursion stops
            // there; only the view's own visibility is checked.
            view.visibility != View.VISIBLE -> emptyList()
            // EditText and buttons are TextViews, so their texts are included too. Empty strings
            // are kept, which is why callers sometimes skip them.
            view is TextView -> listOf(view.text.toString())
            // Depth-first in child index order, so texts come out in the order the layout declares
            // its children, not their on-screen position.
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** [view] and all views under it. */
        fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

        /**
         * The view must exist and be a TextView; a missing id fails with a null dereference rather
         * than an assertion.
         */
        fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

        /** The rows a list shows, each as its texts joined by " | ". */
        fun rows(list: RecyclerView): List<String> {
            // Measuring and laying out at 1080 by 8000 px makes the RecyclerView bind and attach
            // its rows; without this, childCount stays 0 under the test runner. Only rows that fit
            // in that height are attached and counted.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            // childCount counts attached row views, not adapter items. Each row's visible texts
            // are joined, for example "A | B".
            return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" | ") }
        }

        /**
         * Each call builds a new backend and signs in against it, so tests do not share server
         * state.
         */
        fun signedIn(): BackendServer = StandIn.backend().also { StandIn.signIn(it) }
    }
}

/** My orders, income, withdrawals of each balance and their records, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OrdersAndIncomeTest {

    /**
     * JUnit makes a new test instance per test, so each test gets its own Screens.
     */
    private val screens = Screens()

    /**
     * Runs after every test, including failed ones, so activities from one test do not leak into
     * the next.
     */
    @After
    fun finish() = screens.finish()

    // My orders by state, an order's detail and logistics, confirming receipt, an unpaid order cancelled.
    /** The order list page of [status] (0 all … 4 done) on the "mine" page. */
    private fun page(activity: FragmentActivity, status: Int): RecyclerView {
        // Looks among the mine fragment's children for the OrderListFragment whose "orderStatus"
        // argument equals status. first throws if that page fragment does not exist yet, so
        // callers wait or select its tab first.
        val list: Fragment = mine(activity).childFragmentManager.fragments.first { it is OrderListFragment && it.requireArguments().getInt("orderStatus") == status }
        // requireView throws if the page fragment has no view yet.
        return list.requireView().findViewById(R.id.recycler_view)
    }

    /**
     * getTabAt returns null past the last tab; the !! turns that into an exception.
     */
    private fun tab(activity: FragmentActivity, index: Int) =
        mine(activity).requireView().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout).getTabAt(index)!!

    /**
     * Fragments without arguments give null and never match, so only the one whose "orderType" is
     * TYPE_ORDER_MINE is returned.
     */
    private fun mine(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.first { it.arguments?.getInt("orderType") == PersonalOrderActivity.TYPE_ORDER_MINE }

    @Test
    fun ordersShowByStateAndOneOpensWithItsLogistics() {
        val backend = Screens.signedIn()
        // The app starts PersonalOrderActivity itself; the next line consumes that intent.
        Navigator.openPersonalOrderWithIndex(3)
        val orders = screens.next(PersonalOrderActivity::class.java)
        // the shortcut's state (待收货) is the page shown
        StandIn.idleUntil { Screens.rows(page(orders, 3)).isNotEmpty() }
        StandIn.screenshot(orders, "orders-to-receive")
        tab(orders, 0).select()
        // idleUntil lets the app load the page; the assert after it reports the count if the wait
        // ended without it.
        StandIn.idleUntil { Screens.rows(page(orders, 0)).size == 5 }
        assertEquals(5, Screens.rows(page(orders, 0)).size)
        tab(orders, 1).select()
        StandIn.idleUntil { Screens.rows(page(orders, 1)).size == 2 }
        assertTrue(Screens.rows(page(orders, 1)).all { it.contains("待付款") })
        // Keeps one value per distinct "status" field sent, sorted so load order does not matter.
        // For example, requests with "3", "", "1" and "3" give ["", "1", "3"]: the all page sends
        // an empty status, and no other state was loaded.
        assertEquals(listOf("", "1", "3"), backend.requestsTo("xmf/order/index").map { it.fields["status"] }.distinct().sortedBy { it })
        val toReceive = Screens.rows(page(orders, 3))
        assertEquals(1, toReceive.size)
        // The row text is the failure message, so a mismatch shows what the row held.
        assertTrue(toReceive[0], toReceive[0].contains("202612140004") && toReceive[0].contains("不锈钢保温杯 500ml"))
        // the month picker starts on this month
        assertEquals(java.text.SimpleDateFormat("yyyy-MM").format(java.util.Date()), backend.requestsTo("xmf/order/index").last().fields["date"])

        // a coupon and an event offer come off what was paid
        order(backend, "202612140004").apply {
            // Changing the server's order before the detail opens means the detail's load already
            // carries these values.
            addProperty("coupons", "10")
            addProperty("activity_privilege", "3")
        }
        // Clicking the first attached row starts the detail; the next line consumes that intent.
        page(orders, 3).getChildAt(0).performClick()
        val detail = screens.next(OrderDetailActivity::class.java)
        StandIn.idleUntil { Screens.text(detail, R.id.tvStatus) == "待收货" }
        assertEquals("待收货", Screens.text(detail, R.id.tvStatus))
        // The last visible text of each setting view is its value. ¥115 matches ¥128 minus the
        // coupon 10 and the offer 3.
        assertEquals(listOf("¥128", "¥115"), listOf(R.id.settingTotalGood, R.id.settingActualPayment).map { Screens.texts(detail.findViewById<View>(it)).last() })
        // endsWith because the text carries a label before the amount.
        assertTrue(Screens.text(detail, R.id.tvTotalCostMoney).endsWith("¥115"))
        assertEquals("查看物流", Screens.text(detail, R.id.tvOrderOperate))
        assertEquals("快件已到达【杭州西湖营业部】，正在派送", Screens.text(detail, R.id.tvDeliveryLocation))
        StandIn.screenshot(detail, "order-detail")

        // For an order in this state the operate button opens logistics rather than paying.
        detail.findViewById<View>(R.id.tvOrderOperate).performClick()
        val logistics = screens.next(LogisticsInfoActivity::class.java)
        StandIn.idleUntil { Screens.text(logistics, R.id.tvCourierCompany).contains("顺丰") }
        assertEquals("快递公司：顺丰速运", Screens.text(logistics, R.id.tvCourierCompany))
        assertEquals("快递单号：SF1302468975", Screens.text(logistics, R.id.tvCourierCode))
        assertEquals("物流状态：运输中", Screens.text(logistics, R.id.tvLogisticsStatue))
        // Every entry of the route is one attached row of this list.
        val route = Screens.rows(logistics.findViewById(R.id.rvLogisticsInfo))
        assertEquals(3, route.size)
        // The third row is the one holding the pickup event.
        assertTrue(route[2], route[2].contains("顺丰速运已收取快件"))
        StandIn.screenshot(logistics, "order-logistics")
    }

    /** Opens the [row]th order of the page the shortcut [index] shows. */
    private fun openOrder(index: Int, row: Int): OrderDetailActivity {
        Navigator.openPersonalOrderWithIndex(index)
        val orders = screens.next(PersonalOrderActivity::class.java)
        // Waiting for more than row rows makes sure getChildAt(row) below is not null.
        StandIn.idleUntil { Screens.rows(page(orders, index)).size > row }
        // A child index equals an adapter position only while the list is laid out from the top,
        // which rows() does.
        page(orders, index).getChildAt(row).performClick()
        return screens.next(OrderDetailActivity::class.java)
    }

    @Test
    fun anUnpaidOrderPastItsPayTimeIsCancelledAndAShippedOneReceived() {
        val backend = Screens.signedIn()

        // an unpaid order still in its pay time counts down and can be paid
        val waiting = openOrder(1, 0)
        // The detail loads asynchronously; its status text shows when the load is done.
        StandIn.idleUntil { Screens.text(waiting, R.id.tvStatus) == "订单待付款" }
        assertEquals("立即支付", Screens.text(waiting, R.id.tvOrderPay))
        // The remark text is the failure message, so the shown countdown appears in the report.
        assertTrue(Screens.text(waiting, R.id.tvRemark), Screens.text(waiting, R.id.tvRemark).startsWith("剩余时间: 2"))
        // The server's status 1 goes with the unpaid state shown above.
        assertEquals(1, order(backend, "202612160002").get("status").asInt)
        // paying hands the order to the WeChat mini program; back from it, the order is loaded again
        val loads = backend.requestsTo("order/info/get").size
        waiting.findViewById<View>(R.id.tvOrderPay).performClick()
        StandIn.idleUntil { backend.requestsTo("order/info/get").size > loads }
        assertTrue(backend.requestsTo("order/info/get").size > loads)

        // one whose pay time is over is cancelled by the app when it is opened, and shows the closing reason
        order(backend, "202612160001").add("logistic_info", com.google.gson.JsonParser.parseString(
            """{"route": [{"accept_time": "2026-12-16 10:30:00", "accept_address": "", "remark": "超时未支付，订单已关闭"}]}"""))
        // The route is added before the detail opens, so the closing reason shown comes from its
        // remark.
        val late = openOrder(1, 1)
        StandIn.idleUntil { Screens.text(late, R.id.tvStatus) == "交易已关闭" }
        assertEquals("交易已关闭", Screens.text(late, R.id.tvStatus))
        assertEquals(View.VISIBLE, late.findViewById<View>(R.id.tvRemark).visibility)
        assertEquals("超时未支付，订单已关闭", Screens.text(late, R.id.tvRemark))
        // Distinct order ids of the cancel requests: only this order was cancelled, though
        // possibly more than once.
        assertEquals(listOf("202612160001"), backend.requestsTo("order/operate/cancel").map { it.fields["order_id"] }.distinct())
        // The cancel request has moved the server's order to status -1.
        assertEquals(-1, order(backend, "202612160001").get("status").asInt)

        // a shipped one is received after the question is confirmed
        val shipped = openOrder(3, 0)
        StandIn.idleUntil { Screens.text(shipped, R.id.tvOrderPay) == "确认收货" }
        shipped.findViewById<View>(R.id.tvOrderPay).performClick()
        StandIn.settle(200)
        // The dialog fragment is found by a tag equal to its class name; the !! fails if it is not
        // shown.
        val dialog = shipped.supportFragmentManager.findFragmentByTag(ui.dialog.ios.IosStyleDialog::class.java.name)!!
        // The first non-empty text is taken, so blank views before it are skipped.
        assertEquals("是否确认收货", Screens.texts(dialog.requireView()).first { it.isNotEmpty() })
        // Confirming sends the receipt to the server; the status check below depends on it.
        dialog.requireView().findViewById<View>(R.id.tvPositive).performClick()
        StandIn.idleUntil { Screens.text(shipped, R.id.tvStatus) == "交易已完成" }
        assertEquals("交易已完成", Screens.text(shipped, R.id.tvStatus))
        // The order's server status is now 4.
        assertEquals(4, order(backend, "202612140004").get("status").asInt)
        StandIn.screenshot(shipped, "order-received")
    }

    @Test
    fun taobaoPddAndJdOrdersShowByStateFromTheOrderKinds() {
        val backend = Screens.signedIn()
        // the personal tab's 全部订单 opens the order kinds
        com.cyvilor.cmvip.Screens.personalTab().findViewById<View>(R.id.tvAll).performClick()
        val kinds = screens.next(OrderSelectorActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        // Row order matters: index 1 below is the second kind listed here.
        assertEquals(listOf("自营商品订单", "京东订单", "淘宝订单", "拼多多订单"), Screens.rows(kinds))
        kinds.getChildAt(1).performClick()
        val jd = screens.next(PersonalOrderActivity::class.java)
        // Page 0 of the opened order activity is waited for until it shows two rows.
        StandIn.idleUntil { Screens.rows(page(jd, 0)).size == 2 }
        assertEquals(2, Screens.rows(page(jd, 0)).size)
        StandIn.screenshot(jd, "orders-jd")
        // This control in the mine fragment switches to page 3.
        mine(jd).requireView().findViewById<View>(R.id.tvStatueExpired).performClick()
        StandIn.idleUntil { Screens.rows(page(jd, 3)).isNotEmpty() }
        val expired = Screens.rows(page(jd, 3))
        // The message adds each request's fields, so a wrong count shows what the app asked for.
        assertEquals(expired.toString() + backend.requestsTo("jdong/orders").map { it.fields }, 1, expired.size)
        assertTrue(expired.toString(), expired.single().contains("罗技无线鼠标 M185") && expired.single().contains("已失效"))
        // Only requests with type "1" are kept, in send order: the all page loads first with "0",
        // then the expired page with "3".
        assertEquals(listOf("0", "3"), backend.requestsTo("jdong/orders").filter { it.fields["type"] == "1" }.map { it.fields["status"] })
        // Neither of the other kinds' endpoints was called, so only the chosen kind loaded.
        assertTrue(backend.requestsTo("pdd/pdd_orders").isEmpty() && backend.requestsTo("user/orders").isEmpty())
    }

    // The income summary and its details (order commissions, member recharge rewards).
    @Test
    fun incomeSummaryAndDetailsShowTheStandInsFigures() {
        val backend = Screens.signedIn()
        Navigator.launch(IncomeActivity::class.java)
        val income = screens.next(IncomeActivity::class.java)
        // Waits until the withdrawable amount has loaded before the other figures are read.
        StandIn.idleUntil { Screens.text(income, R.id.tvLabelWithdrawValue) == "128.5" }
        assertEquals("128.5", Screens.text(income, R.id.tvLabelWithdrawValue))
        // Each label is read as the list of its visible texts, so membership checks allow for the
        // caption beside the value.
        assertTrue(Screens.texts(income.findViewById(R.id.labelTotalIncome)).toString(), "560" in Screens.texts(income.findViewById(R.id.labelTotalIncome)))
        // Exact order: the value comes before its caption.
        assertEquals(listOf("50", "累计提现"), Screens.texts(income.findViewById(R.id.labelTotalWithdraw)))
        assertTrue("88.6" in Screens.texts(income.findViewById(R.id.labelMonthIncome)))
        // the bar's ground is not the white of its back arrow and 结算明细
        assertNotEquals(android.graphics.Color.WHITE, (income.findViewById<ViewGroup>(R.id.titleBar).getChildAt(0).background as android.graphics.drawable.ColorDrawable).color)
        StandIn.screenshot(income, "income")

        income.findViewById<View>(R.id.settingIncomeSettlementDetails).performClick()
        val details = screens.next(IncomeListActivity::class.java)
        // Fetches the page fragment through the adapter on every call. This relies on getItem
        // handing back the attached fragment, since requireView throws for one without a view.
        val list = { index: Int ->
            (details.findViewById<ViewPager>(R.id.viewPager).adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(index)
                .let { it as IncomeListFragment }.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        }
        StandIn.idleUntil { Screens.rows(list(0)).size == 3 }
        val commissions = Screens.rows(list(0))
        assertEquals(3, commissions.size)
        assertTrue(commissions[0], commissions[0].contains("纯棉四件套 1.8m床") && commissions[0].contains("5.90"))
        // each with its date and time, newest first
        val times = commissions.map { Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d").find(it)?.value.orEmpty() }
        // Strings in this fixed-width format sort like time, so descending string order means
        // newest first.
        assertTrue(times.toString(), times.all { it.isNotEmpty() } && times == times.sortedDescending())
        StandIn.screenshot(details, "income-details")

        // Selecting tab 1 lets the second page load its list.
        details.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        StandIn.idleUntil { Screens.rows(list(1)).size == 2 }
        val rewards = Screens.rows(list(1))
        assertEquals(2, rewards.size)
        assertTrue(rewards[0], rewards[0].contains("小李") && rewards[0].contains("20.00"))

        // last month had no income: both lists load it again and show nothing
        details.findViewById<View>(R.id.tvCalendar).performClick()
        // Calendar.add rolls the year over, so in January this gives December of the year before.
        val last = java.util.Calendar.getInstance().apply { add(java.util.Calendar.MONTH, -1) }
        // The latest dialog is the month picker opened by the click just above.
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The wheels come in layout order: index 0 is the year, index 1 the month.
        val wheels = Screens.all(picker.window!!.decorView).filterIsInstance<android.widget.NumberPicker>()
        // setValueInternal is private in NumberPicker; passing true for its second argument
        // notifies the change listener as a scroll would.
        val turn = android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }
        turn.invoke(wheels[0], last.get(java.util.Calendar.YEAR), true)
        // Calendar.MONTH counts from 0, while the wheel shows months from 1.
        turn.invoke(wheels[1], last.get(java.util.Calendar.MONTH) + 1, true)
        // The confirm button is found by its label because it has no id used here.
        Screens.all(picker.window!!.decorView).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        // Both lists must reload for the new month and end up empty.
        StandIn.idleUntil { Screens.rows(list(0)).isEmpty() && Screens.rows(list(1)).isEmpty() }
        assertEquals("${last.get(java.util.Calendar.MONTH) + 1}月", Screens.text(details, R.id.tvCalendar))
        // The month sent is in yyyy-MM form, the same as the one picked.
        assertEquals(java.text.SimpleDateFormat("yyyy-MM").format(last.time), backend.requestsTo("xmf/earnings/order_fc").last().fields["month"])
        assertEquals(0, Screens.rows(list(0)).size + Screens.rows(list(1)).size)
    }

    // Withdrawing the income to the bound card, and the other balances; refusals.
    /** The signed-in user's order [id] as the stand-in holds it. */
    private fun order(backend: BackendServer, id: String) = backend.state.orders["10001"]!!.first { it.get("order_id").asString == id }

    /**
     * Reads one field of the user's income record as a string; the !! throws if the server holds
     * no record for that user.
     */
    private fun balance(backend: BackendServer, key: String) = backend.state.incomes["10001"]!!.get(key).asString

    /**
     * Returns the income screen too, so tests can check that it refreshes after the withdrawal.
     */
    private fun openIncomeWithdrawal(): Pair<IncomeActivity, VIPWithdrawActivity> {
        Navigator.launch(IncomeActivity::class.java)
        val income = screens.next(IncomeActivity::class.java)
        StandIn.idleUntil { Screens.text(income, R.id.tvLabelWithdrawValue) == "128.5" }
        income.findViewById<View>(R.id.tvLabelWithdrawButton).performClick()
        val withdraw = screens.next(VIPWithdrawActivity::class.java)
        // The balance field is filled by an asynchronous load, so the test waits for it before
        // reading the form.
        StandIn.idleUntil { input(withdraw, R.id.bindAccountBalance).text.isNotEmpty() }
        return income to withdraw
    }

    /**
     * The editable field inside a UIBindInfoView row.
     */
    private fun input(activity: android.app.Activity, id: Int): EditText = activity.findViewById<UIBindInfoView>(id).getInputView()

    @Test
    fun tenWithdrawnToTheBoundCardLowerTheBalanceAndAreListed() {
        val backend = Screens.signedIn()
        val (income, withdraw) = openIncomeWithdrawal()
        assertEquals("6222021234567890123", input(withdraw, R.id.bindBankCard).text.toString())
        // The form shows the balance with two decimals, while the income screen showed 128.5.
        assertEquals("128.50", input(withdraw, R.id.bindAccountBalance).text.toString())
        input(withdraw, R.id.bindWithdraw).setText("10")
        // Entering an amount enables the submit button.
        assertTrue(withdraw.findViewById<View>(R.id.tvSubmit).isEnabled)
        StandIn.screenshot(withdraw, "withdraw-income")
        withdraw.findViewById<View>(R.id.tvSubmit).performClick()
        // The withdrawal screen finishes once the server has accepted the request.
        StandIn.idleUntil { withdraw.isFinishing }

        val result = screens.next(WithdrawResultActivity::class.java)
        // 128.50 minus 10 leaves 118.50 on the server.
        assertEquals("118.50", balance(backend, "usable_money"))
        // The amount is sent as "10.0".
        assertEquals(listOf("10.0"), backend.requestsTo("user/cashInfo/apply").map { it.fields["money"] })
        // the income screen hears of it and shows the lower balance
        StandIn.idleUntil { Screens.text(income, R.id.tvLabelWithdrawValue) == "118.5" }
        assertEquals("118.5", Screens.text(income, R.id.tvLabelWithdrawValue))

        result.findViewById<View>(R.id.tvCheckWithdrawResult).performClick()
        val records = screens.next(VIPWithdrawRecordActivity::class.java)
        // Three rows: the existing two plus the new one.
        StandIn.idleUntil { Screens.rows(records.findViewById(R.id.recyclerView)).size == 3 }
        val rows = Screens.rows(records.findViewById(R.id.recyclerView))
        // The new withdrawal is listed first.
        assertTrue(rows[0], rows[0].contains("-10.00") && rows[0].contains("申请中"))
        StandIn.screenshot(records, "withdraw-records")
    }

    @Test
    fun aWithdrawalAboveTheBalanceOrWithoutACardIsRefused() {
        val backend = Screens.signedIn()
        val (_, withdraw) = openIncomeWithdrawal()
        // 200 is more than the 128.50 balance.
        input(withdraw, R.id.bindWithdraw).setText("200")
        withdraw.findViewById<View>(R.id.tvSubmit).performClick()
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast())
        assertEquals("128.50", balance(backend, "usable_money"))
        // peek does not consume the queue; null shows no screen was started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())

        // a user with no card bound is sent to bind one first
        screens.finish()
        // Both the card record and the user's bank_no are cleared, so no card is known from
        // either.
        backend.state.bankCards.remove("10001")
        backend.state.users.first().addProperty("bank_no", "")
        // Signing in again picks up the changed user record.
        StandIn.signIn(backend)
        Navigator.launch(IncomeActivity::class.java)
        val income = screens.next(IncomeActivity::class.java)
        income.findViewById<View>(R.id.tvLabelWithdrawButton).performClick()
        // next asserts the started class; the activity itself is not needed.
        screens.next(VipBindBankCardActivity::class.java)
    }

    @Test
    fun theFirstOrderRewardIsWithdrawnFromItsPage() {
        val backend = Screens.signedIn()
        Navigator.openFirstOrderReduction()
        // The reward page is shown in the app's web view activity.
        val page = screens.next(WebviewActivity::class.java)
        // the page's script asks for the withdrawal
        val inner = com.tencent.smtt.sdk.WebView::class.java.getDeclaredField("webView").apply { isAccessible = true }.get(page.webView) as android.webkit.WebView
        (shadowOf(inner).getJavascriptInterface("beeJsObj") as WebviewActivity.JsBridge).routeWithDrawPage()
        // The bridge call started the withdrawal screen; next consumes it.
        val withdraw = screens.next(WithdrawActivity::class.java)
        // the first-order balance, as the user info tells it
        StandIn.idleUntil { input(withdraw, R.id.bindAccountBalance).text.isNotEmpty() }
        // The balance comes from the user info load, shown in this screen's own format.
        assertEquals("15.0(元)", input(withdraw, R.id.bindAccountBalance).text.toString())
        assertEquals("中国工商银行", input(withdraw, R.id.bindBankName).text.toString())
        // Only the first four and last four digits of the card are shown.
        assertEquals("6222***********0123", input(withdraw, R.id.bindBankCard).text.toString())
        // Submit stays disabled until an amount is entered.
        assertTrue(!withdraw.findViewById<View>(R.id.tvSubmit).isEnabled)
        input(withdraw, R.id.bindWithdraw).setText("5")
        StandIn.screenshot(withdraw, "withdraw-first-order")
        withdraw.findViewById<View>(R.id.tvSubmit).performClick()
        StandIn.idleUntil { withdraw.isFinishing }
        assertTrue(withdraw.isFinishing)
        // 15 minus the 5 withdrawn leaves 10.00.
        assertEquals("10.00", balance(backend, "first_order_money"))
        assertEquals("20.00", balance(backend, "reward_money"))
        // single fails if the app sent zero or several requests.
        assertEquals("2", backend.requestsTo("agency/reward_cash").single().fields["type"])
        // The server records the latest withdrawal against the first-order balance.
        assertEquals("first_order", backend.state.withdrawals["10001"]!!.last().get("kind").asString)
    }

    // The withdrawal records, and one record's detail.
    @Test
    fun recordsListTheirStatesAndOneOpensWithItsDetail() {
        // The returned backend is not needed; only its initial records are listed.
        Screens.signedIn()
        Navigator.launch(VIPWithdrawRecordActivity::class.java)
        val income = screens.next(VIPWithdrawRecordActivity::class.java)
        // Waits until both of the user's existing records are shown.
        StandIn.idleUntil { Screens.rows(income.findViewById(R.id.recyclerView)).size == 2 }
        val rows = Screens.rows(income.findViewById(R.id.recyclerView))
        // Rows are read in list order, so each record's amount and state are checked against its
        // position.
        assertTrue(rows.toString(), rows[0].contains("-20.00") && rows[0].contains("提现失败"))
        assertTrue(rows.toString(), rows[1].contains("-30.00") && rows[1].contains("提现成功"))

        // the shop owner's records
        Navigator.openWithdrawRecord(WithdrawRecordActivity.TYPE_RECORD_PROXY)
        // The TYPE_RECORD_PROXY records open in their own activity.
        val shop = screens.next(WithdrawRecordActivity::class.java)
        // The list is looked up again on every call rather than held.
        val list = { shop.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView) }
        StandIn.idleUntil { Screens.rows(list()).size == 1 }
        // The single record's amount is shown in its row.
        assertTrue(Screens.rows(list()).toString(), Screens.rows(list())[0].contains("18.00"))
        StandIn.screenshot(shop, "withdraw-records-shop")
        // Clicking the record starts its detail; the next line consumes that intent.
        list().getChildAt(0).performClick()
        val detail = screens.next(WithdrawDetailsActivity::class.java)
        // Collects a setting view's visible texts, where the value sits beside the label.
        val right = { id: Int -> Screens.texts(detail.findViewById<UISettingView>(id)) }
        assertTrue(right(R.id.setWithdrawPrice).toString(), "18.00" in right(R.id.setWithdrawPrice))
        assertTrue(right(R.id.setWithdrawStatue).toString(), "提现成功" in right(R.id.setWithdrawStatue))
        // The card number shows masked, keeping only its start and end.
        assertTrue(right(R.id.setWithdrawBankId).toString(), right(R.id.setWithdrawBankId).any { it.startsWith("6222") && it.endsWith("123") })
        StandIn.screenshot(detail, "withdraw-detail")
    }
}
