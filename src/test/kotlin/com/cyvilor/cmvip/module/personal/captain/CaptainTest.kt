/*
 * Runs the captain screens as a signed-in user. signedIn must come first in each test, since asked
 * and the state checks read backend. Screens are started or followed with the shared Screens
 * helpers, and later() runs between clicks or edits that follow closely. Assertions check both
 * what screens show and what the backend recorded: the requests it received, pick-up order
 * statuses, shelved goods, SMS codes and captain applications.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.Screens.later
import com.cyvilor.cmvip.Screens.next
import com.cyvilor.cmvip.Screens.rows
import com.cyvilor.cmvip.Screens.start
import com.cyvilor.cmvip.Screens.text
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.personal.CommissionFragment
import com.cyvilor.cmvip.module.personal.shop.ProxyShopActivity
import com.cyvilor.cmvip.module.personal.shop.ShopHistoryOrderActivity
import com.cyvilor.cmvip.module.search.SearchListActivity
import com.cyvilor.cmvip.module.search.list.GoodLibraryFragment
import com.cyvilor.cmvip.module.zxing.CustomCaptureActivity
import com.cyvilor.cmvip.widget.UIBindInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The proxy shop, applying as a captain, the captain's info, performance and balance flow, handing over
 * pick-up orders, recruiting, the goods library. The captain is the seed's user 10020.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CaptainTest {

    private val app = RuntimeEnvironment.getApplication()

    private lateinit var backend: BackendServer

    /**
     * Defaults to the captain. The application test passes 10001, a user who is not yet a captain.
     */
    private fun signedIn(user: String = "10020") {
        backend = StandIn.backend()
        StandIn.signIn(backend, user)
    }

    /** The captain area's first screen (nothing in the app starts it: it opens on its own). */
    private fun captainInfo(): CaptainInfoActivity {
        val info = start(CaptainInfoActivity::class.java)
        // The name arriving shows the captain's info has loaded.
        StandIn.idleUntil(30) { info.text(R.id.tvName).isNotEmpty() }
        return info
    }

    /** The screen behind an entry of the captain info screen. */
    private fun entry(id: Int): Activity {
        // Each call starts a new info screen, then follows the intent its entry starts.
        captainInfo().findViewById<View>(id).performClick()
        return next()
    }

    private fun asked(name: String) = backend.requestsTo(name)

    @Test
    fun aCaptainSeesTheirInfoPerformanceAndBalanceFlow() {
        signedIn()
        val info = captainInfo()
        assertEquals("团长小王" to "账户余额：¥1286.5", info.text(R.id.tvName) to info.text(R.id.tvUserBalance))
        assertEquals(listOf("¥356.8", "¥35.68", "¥512", "¥51.2"),
            listOf(R.id.tvTodayIncome, R.id.tvTodayCommission, R.id.tvYesterdayIncome, R.id.tvYesterdayCommission).map { info.text(it) })
        StandIn.screenshot(info, "captain-info")
        // the eye hides today's sales and shows them again
        info.findViewById<View>(R.id.ivMoney).performClick()
        assertEquals("****", info.text(R.id.tvTodayIncome))
        // Time passes between the two clicks on the same eye.
        later()
        info.findViewById<View>(R.id.ivMoney).performClick()
        assertEquals("¥356.8", info.text(R.id.tvTodayIncome))

        info.findViewById<View>(R.id.tvSalesPerformance).performClick()
        val performance = next()
        StandIn.idleUntil(30) { performance.text(R.id.tvPerformance).isNotEmpty() }
        assertEquals("本月销售额：¥8650\n本月订单：126笔\n本月佣金：¥865\n我的排名：第2名\n" +
            "1. 团长老李  ¥9120\n2. 团长小王  ¥8650\n3. 团长阿芳  ¥4300", performance.text(R.id.tvPerformance))

        info.findViewById<View>(R.id.tvWithdrawFlow).performClick()
        val flow = next() as CaptainWithdrawFlowActivity
        // The first fragment of the flow screen holds the pending list, and only its view is
        // searched.
        val pending = flow.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil(30) { (pending.adapter?.itemCount ?: 0) > 1 }
        // Only rows with a tvTotal are entries, and any other rows are left out.
        val rows = pending.rows().filter { it.findViewById<TextView>(R.id.tvTotal) != null }
        assertEquals(listOf("+12.80", "+6.50"), rows.map { it.text(R.id.tvTotal) })
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date())
        assertTrue(rows.all { it.text(R.id.tvDate).startsWith(today) })
        // take(7) keeps the yyyy-MM part of today, the month the flow asks for.
        assertEquals(today.take(7), asked("user/amount_log").first().fields["month"])
    }

    @Test
    fun aCaptainHandsOverTheOrdersOfAPickUpCodeAndAWrongCodeIsRefused() {
        signedIn()
        val codeEntry = entry(R.id.tvPickUpCode) as PickUpCodeActivity
        val code = codeEntry.findViewById<EditText>(R.id.verCodeView)
        fun handOver(typed: String) {
            code.setText(typed)
            later()
            codeEntry.findViewById<View>(R.id.tvPickUp).performClick()
            StandIn.settle(300)
        }

        handOver("58392")
        // A five-digit code is refused before any request is sent.
        assertEquals("请输入提货码", ShadowToast.getTextOfLatestToast())
        assertTrue(asked("orders/pick_by_code").isEmpty())
        handOver("111111")
        StandIn.idleUntil(30) { asked("orders/pick_by_code").size == 1 }
        // A six-digit code the backend does not know is sent, but no list screen opens.
        assertNull(shadowOf(app).nextStartedActivity)

        handOver("583920")
        // peek leaves the intent in place for next() below.
        StandIn.idleUntil(30) { shadowOf(app).peekNextStartedActivity() != null }
        val list = next() as PickUpListActivity
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil(30) { (recycler.adapter?.itemCount ?: 0) == 2 }
        assertEquals(listOf("李女士 138****5678", "李女士 138****5678"), recycler.rows().map { it.text(R.id.tvReceiver) })
        StandIn.screenshot(list, "pick-up-list")
        val orders = backend.state.pickUpOrders["10020"]!!.associate { it.get("order_no").asString to it.get("status").asString }
        // Only the two orders of this code become picked, and the third, of another code, stays
        // waiting.
        assertEquals(mapOf("P202612160001" to "picked", "P202612160002" to "picked", "P202612150007" to "wait"), orders)

        // the same code again: its orders are handed over already
        handOver("583920")
        // Three requests: the unknown code, the first hand-over and this repeat.
        StandIn.idleUntil(30) { asked("orders/pick_by_code").size == 3 }
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aScannedPickUpCodeHandsOverItsOrders() {
        signedIn()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val info = captainInfo()
        info.findViewById<View>(R.id.tvScan).performClick()
        StandIn.settle(200)
        val scan = shadowOf(info).nextStartedActivityForResult
        assertEquals(CustomCaptureActivity::class.java.name to 101, scan.intent.component!!.className to scan.requestCode)

        // Earlier intents are dropped so the next started activity is the one the scan result
        // leads to.
        shadowOf(app).clearNextStartedActivities()
        // The scanner's answer arrives in the SCAN_RESULT extra of the result intent.
        shadowOf(info).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", "104857"))
        StandIn.idleUntil(30) { shadowOf(app).peekNextStartedActivity() != null }
        val list = shadowOf(app).nextStartedActivity
        assertEquals(PickUpListActivity::class.java.name, list.component!!.className)
        // The list screen gets the order numbers as a JSON array string.
        assertEquals("[\"P202612150007\"]", list.getStringExtra("orderList"))
        assertEquals("104857", asked("orders/pick_by_qrcode").single().fields["qrcode"])
    }

    @Test
    fun aCaptainFiltersTheGoodsLibraryAndShelvesAGood() {
        signedIn()
        val library = entry(R.id.tvGoodsLibrary) as SearchListActivity
        val fragment = library.supportFragmentManager.fragments.filterIsInstance<GoodLibraryFragment>().single()
        val page = fragment.requireView()
        val list = page.findViewById<RecyclerView>(R.id.recyclerView)
        fun goods() = list.rows().filter { it.findViewById<View>(R.id.tvTitleName) != null }
        fun shelf() = goods().associate { it.text(R.id.tvTitleName) to it.text(R.id.tvShelfGood) }
        // Waits for all five goods of the library.
        StandIn.idleUntil(30) { shelf().size == 5 }
        // newest first
        assertEquals(listOf("西红柿 1kg", "压榨花生油 5L", "东北大米 5kg", "新鲜鸡蛋 30枚", "有机纯牛奶 250ml×12盒"), shelf().keys.toList())

        val categories = page.findViewById<RecyclerView>(R.id.categoryRecyclerView)
        StandIn.idleUntil(30) { (categories.adapter?.itemCount ?: 0) == 4 }
        // (a list that is still loading its next page takes no refresh)
        StandIn.idleUntil(30) { !fragment.refreshLayout.isLoading }
        page.findViewById<View>(R.id.tv_good_library_category).performClick()
        // The category list shows once the category label is clicked, and exactly one row must
        // carry the name.
        categories.rows().single { it.text(R.id.textView) == "粮油米面" }.performClick()
        val grains = mapOf("压榨花生油 5L" to "上架", "东北大米 5kg" to "上架")
        StandIn.idleUntil(30) { shelf() == grains }
        assertEquals(grains, shelf())
        // The chosen category goes out as goods_type in the last library request.
        assertEquals("12", asked("goods/goods_ware").last().fields["goods_type"])
        assertEquals("粮油米面", page.text(R.id.tv_good_library_category))

        goods().single { it.text(R.id.tvTitleName) == "东北大米 5kg" }.findViewById<View>(R.id.tvShelfGood).performClick()
        StandIn.idleUntil(30) { shelf()["东北大米 5kg"] == "已上架" }
        assertEquals("9201", asked("goods/goods_line").single().fields["goods_id"])
        // Shelving records the good on the backend against the captain.
        assertEquals(listOf("9201"), backend.state.shelvedGoods["10020"]!!.map { it.get("goods_id").asString })
        StandIn.screenshot(library, "goods-library")

        // loaded again from the stand-in, the good stays on the shelf
        StandIn.idleUntil(30) { !fragment.refreshLayout.isLoading }
        // Requests made before the refresh are counted, so the wait below ends only on a new one.
        val loads = asked("goods/goods_ware").size
        fragment.refreshLayout.autoRefresh()
        StandIn.idleUntil(30) { asked("goods/goods_ware").size > loads }
        StandIn.settle(300)
        // The shelf state now comes back from the backend's reply.
        assertEquals(mapOf("压榨花生油 5L" to "上架", "东北大米 5kg" to "已上架"), shelf())
    }

    @Test
    fun aCaptainSeesTheUsersTheyRecruitedAndSharesTheInvitation() {
        signedIn()
        val recommend = entry(R.id.tvRecommendUser)
        val list = recommend.findViewById<RecyclerView>(R.id.recyclerView)
        // Three rows: the captain's own header first, then the two recruits.
        StandIn.idleUntil(30) { list.rows().size == 3 }
        val rows = list.rows()
        assertEquals("团长小王" to "2", rows[0].text(R.id.tvName) to rows[0].text(R.id.tvRecommendCount))
        assertEquals(listOf("宝妈团长阿静", "社区团长小陈"), rows.drop(1).map { it.text(R.id.tvUserName) })

        recommend.findViewById<View>(R.id.tvRecommend).performClick()
        val shared = Platform.getLastShared()
        // The share path carries the captain's id 10020 as invite_code.
        assertEquals("/pages/team/team?invite_code=10020" to 11, shared.wxPath to shared.shareType)
    }

    @Test
    fun aUserAppliesToBecomeACaptainWithThePlacePickedOnTheMap() {
        signedIn("10001")
        // standin.pois holds name,lat,lng entries separated by semicolons. The finally block
        // clears it even if an assertion fails.
        System.setProperty("standin.pois", "阳光花园小区,39.915120,116.403960;阳光花园东门,39.915900,116.406800;中关村广场,39.983420,116.316390")
        try {
            start(ApplyCaptainPosterActivity::class.java).findViewById<View>(R.id.tvApplyCaptain).performClick()
            val apply = next() as ApplyCaptainActivity
            apply.findViewById<View>(R.id.conArea).performClick()
            val pick = shadowOf(apply).nextStartedActivityForResult
            // The place picker is started directly from the intent the apply screen asked for, and
            // its result is fed back by hand below.
            val local = start(CaptainLocalActivity::class.java, pick.intent)
            // The search runs through the keyboard's search action.
            local.findViewById<EditText>(R.id.keyWord).apply { setText("阳光花园") }.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val places = local.findViewById<RecyclerView>(R.id.recyclerView)
            StandIn.idleUntil(30) { (places.adapter?.itemCount ?: 0) == 2 }
            // the camera moves to the first place found, and the places around it are listed
            assertEquals(listOf("阳光花园小区", "阳光花园东门"), places.rows().map { it.text(R.id.mTvTitle) })
            places.rows()[1].performClick()
            // the map moves to it and searches around it; confirmed a moment later, the place picked stays
            StandIn.settle(300)
            local.findViewById<View>(R.id.tvConfirm).performClick()
            assertTrue(local.isFinishing)
            // The finished picker's result code and intent go to the apply screen as its activity
            // result.
            shadowOf(apply).receiveResult(pick.intent, shadowOf(local).resultCode, shadowOf(local).resultIntent)
            assertEquals("阳光花园东门", apply.text(R.id.tvArea))

            fun input(id: Int) = apply.findViewById<UIBindInfoView>(id).inputView
            input(R.id.bindName).setText("陈晓")
            input(R.id.bindAddress).setText("朝阳路8号3单元")
            apply.findViewById<View>(R.id.tvGetCode).performClick()
            StandIn.idleUntil(30) { backend.state.captainSmsCodes["13800000001"] != null }
            // The backend keeps the code it sent under the phone number the app used.
            val sent = backend.state.captainSmsCodes["13800000001"]!!
            // a wrong code is refused and the form stays
            input(R.id.bindVerCode).setText(if (sent == "000000") "111111" else "000000")
            apply.findViewById<View>(R.id.tvCommit).performClick()
            StandIn.idleUntil(30) { ShadowToast.showedToast("验证码错误") }
            assertTrue(!apply.isFinishing && backend.state.captainApplications.isEmpty())

            input(R.id.bindVerCode).setText(sent)
            later()
            apply.findViewById<View>(R.id.tvCommit).performClick()
            StandIn.idleUntil(30) { apply.isFinishing }
            val application = backend.state.captainApplications["10001"]!!
            // The stored coordinates are those of the place picked second: 39.915900 reads back as
            // 39.9159.
            assertEquals(listOf("陈晓", "13800000001", "阳光花园东门", "朝阳路8号3单元", "39.9159", "116.4068"),
                listOf("name", "mobile", "area", "address", "lat", "lng").map { application.get(it).asString })
        } finally {
            System.clearProperty("standin.pois")
        }
    }

    @Test
    fun anAgentsProxyShopShowsItsCommissionsAndItsHistoryOrders() {
        signedIn()
        // today's figures are those of the agent's orders of today: two Taobao orders
        backend.state.orders["10020"] = backend.state.orders["10001"]!!.filter { it.has("today") }.toMutableList()
        val shop = start(ProxyShopActivity::class.java)
        StandIn.idleUntil(30) { shop.text(R.id.tvTodayOrder) == "2" }
        assertEquals(listOf("团长小王", "会员", "7.91"), listOf(R.id.tvName, R.id.tvIdentity, R.id.tvTodayIncome).map { shop.text(it) })
        // Destructuring needs at least two fragments, and fewer throw IndexOutOfBoundsException.
        val (commission, reward) = shop.fragments.map { it as CommissionFragment }
        StandIn.idleUntil(30) { commission.tvIncome.text.isNotEmpty() && reward.tvIncome.text.isNotEmpty() }
        assertEquals(listOf("2380.00", "128.50", "980.00", "5620.00"),
            listOf(commission.tvIncome, commission.tvPendSettlementCount, commission.tvSettledCount, commission.tvHistoryIncomeCount).map { it.text.toString() })
        assertEquals("460.00", reward.tvIncome.text.toString())
        StandIn.screenshot(shop, "proxy-shop")

        // the shop's history orders: the page asks the orders endpoint for them
        shop.findViewById<View>(R.id.tvHistoryOrder).performClick()
        assertTrue(next() is ShopHistoryOrderActivity)
        StandIn.idleUntil(30) { asked("/user/orders").isNotEmpty() }
        // The history screen asks the orders endpoint exactly once.
        assertEquals(1, asked("/user/orders").size)
    }
}
