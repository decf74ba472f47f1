/*
 * Exercises the personal-area screens outside the centre itself. Each test builds its own StandIn
 * backend and starts screens through the shared Screens helpers. A device position reaches the app
 * through the standin.location system property, which the @After method clears so one test's
 * position never leaks into the next. Tests check both what the screens show and what the backend
 * received or stored: request fields, favourites and footprints.
 */
package com.cyvilor.cmvip.module.personal

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.maps.MapView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.Screens.next
import com.cyvilor.cmvip.Screens.personalTab
import com.cyvilor.cmvip.Screens.rows
import com.cyvilor.cmvip.Screens.start
import com.cyvilor.cmvip.Screens.text
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.module.dialog.WechatServiceDialog
import com.cyvilor.cmvip.module.personal.footprint.FootprintActivity
import com.cyvilor.cmvip.widget.MapDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.backend.favourite

/** Stores and maps, the service WeChat, collection, footprints, score. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun noPosition() {
        System.clearProperty("standin.location")
    }

    @Test
    fun nearbyStoresListNearestFirstAndNavigateThere() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        // The position goes in as latitude then longitude, the order the request check below
        // expects back.
        System.setProperty("standin.location", "39.908720,116.397500")
        // Both location permissions are granted before the store screen opens.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        personalTab().findViewById<View>(R.id.tvCMStore).performClick()
        val stores = next() as StoreListActivity
        val list = stores.findViewById<RecyclerView>(R.id.recyclerView)
        // Only rows that carry a POI name are stores, and any other rows in the list are left out.
        fun storeRows() = list.rows().filter { it.findViewById<View>(R.id.tvPoiName) != null }
        StandIn.idleUntil(30) { storeRows().size == 3 }
        val rows = storeRows()
        assertEquals(listOf("示例生活馆 国贸店", "示例生活馆 三里屯店", "示例生活馆 中关村店"), rows.map { it.text(R.id.tvPoiName) })
        assertEquals("5.3km", rows[0].text(R.id.tvDistance))
        val asked = backend.requestsTo("shop/info/list").last().fields
        // Both fields are parsed as Double and printed back, so formatting in the request does not
        // matter: 116.397500 becomes 116.3975.
        assertEquals("39.90872" to "116.3975", asked["latitude"]!!.toDouble().toString() to asked["longitude"]!!.toDouble().toString())
        StandIn.screenshot(stores, "store-list")

        rows[0].findViewById<View>(R.id.tvGo).performClick()
        StandIn.settle(200)
        // The Go button adds a MapDialog to the store screen, and single fails if there is none or
        // more than one.
        val dialog = stores.supportFragmentManager.fragments.filterIsInstance<MapDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tvTencentMap).performClick()
        StandIn.settle(200)
        val route = shadowOf(app).nextStartedActivity.dataString!!
        // The route intent must carry the first store's coordinates as its destination.
        assertTrue(route, route.startsWith("https://apis.map.qq.com/uri/v1/routeplan") && route.contains("tocoord=39.908823,116.459987"))

        // an area picked (北京市 市辖区, the district of the third wheel) loads its stores again from the first page
        fun pickArea(district: Int) {
            stores.findViewById<View>(R.id.add_local_text).performClick()
            val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
            // The wheels in order: province, city, district.
            val wheels = Screens.all(picker).filterIsInstance<android.widget.NumberPicker>()
            assertEquals("北京市", wheels[0].displayedValues[wheels[0].value])
            // Only the third wheel changes. The first two keep the values they show, which the
            // assertion above checks for the first.
            wheels[2].value = district
            Screens.all(picker).filterIsInstance<TextView>().first { it.text == "确定" }.performClick()
        }
        pickArea(2)
        StandIn.idleUntil(30) { storeRows().size == 2 }
        assertEquals(listOf("示例生活馆 国贸店", "示例生活馆 三里屯店"), storeRows().map { it.text(R.id.tvPoiName) })
        // cur_index 0 shows the list started again from its first page. The address joins the
        // three wheel values with spaces.
        assertEquals("0" to "北京市 市辖区 朝阳区", backend.requestsTo("shop/info/list").last().fields.let { it["cur_index"] to it["address"] })
        // one without stores shows none
        pickArea(0)
        StandIn.idleUntil(30) { storeRows().isEmpty() }
        assertEquals(0, storeRows().size)
    }

    @Test
    fun aLocationIsMarkedOnTheMap() {
        StandIn.backend()
        val intent = Intent(app, MapTagActivity::class.java).putExtra("lat", 39.933770).putExtra("lng", 116.454740)
        // The camera target and the single marker both come from the lat and lng extras.
        val map = start(MapTagActivity::class.java, intent).findViewById<MapView>(R.id.mapView).map
        assertEquals(39.933770, map.cameraPosition.target.latitude, 1e-9)
        // The 1e-9 tolerance only allows for rounding of the doubles.
        assertEquals(116.454740, map.mapScreenMarkers.single().options.position!!.longitude, 1e-9)
    }

    @Test
    fun theServiceWechatIsShownAndCopied() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val service = start(ServiceActivity::class.java)
        // Waits until the screen has loaded the id from the backend.
        StandIn.idleUntil(30) { service.wechatId.isNotEmpty() }
        assertEquals("官方客服微信\ncmvip-kefu01", service.findViewById<TextView>(R.id.tvWeChatService).text.toString())
        service.findViewById<View>(R.id.ivCopyWechatId).performClick()
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("cmvip-kefu01", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // the dialog copies the id as well and opens WeChat
        clipboard.setPrimaryClip(android.content.ClipData.newPlainText("text", ""))
        // The dialog is added while the screen starts, with no click, and single fails if it is
        // missing or added twice.
        val dialog = service.supportFragmentManager.fragments.filterIsInstance<WechatServiceDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tvShareWeChat).performClick()
        assertEquals("cmvip-kefu01", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // Only the package of the started intent is checked.
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)
    }

    @Test
    fun theCollectionListsTheFavouritedGoodsAndRemovesOne() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        // two goods favourited from their detail pages (col_add), the newer one listed first
        backend.state.favourite("10001", "80006", "2")
        backend.state.favourite("10001", "80001", "2")
        val collection = start(CollectionActivity::class.java)
        val list = collection.findViewById<RecyclerView>(R.id.collect_recyclerView)
        val edit = collection.findViewById<TextView>(R.id.tvExp)
        StandIn.idleUntil(30) { list.adapter!!.itemCount == 2 }
        list.rows()[1].performClick()
        val detail = shadowOf(app).nextStartedActivity
        assertEquals(GoodDetailActivity::class.java.name, detail.component!!.className)
        // The detail screen gets the good's id and platform 2. The default 0 would mean the extra
        // is missing.
        assertEquals("80006" to 2, detail.getStringExtra("id") to detail.getIntExtra("platform", 0))

        edit.performClick()
        assertEquals("完成", edit.text.toString())
        // In edit mode a row tap selects the row for deletion instead of opening its detail.
        list.rows()[0].performClick()
        collection.findViewById<View>(R.id.tvDelete).performClick()
        StandIn.idleUntil(30) { list.adapter!!.itemCount == 1 }
        // ids joins id and platform with an underscore: good 80001 on platform 2 gives 80001_2.
        assertEquals("80001_2", backend.requestsTo("/user/user_collection").last().fields["ids"])
        assertEquals(listOf("80006"), backend.state.favourites["10001"]!!.map { it.get("id").asString })
        // After the delete the screen leaves edit mode and the label returns.
        assertEquals("编辑", edit.text.toString())
    }

    @Test
    fun footprintsListTheGoodsViewedByDay() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        // a good viewed now, beside the seed's views of the days before
        com.cyvilor.cmvip.utilities.Navigator.openGoodDetail("80002", "search_good", "", 2)
        // Starting the detail screen makes it record the view.
        next()
        // Four footprints: the seed's three plus this one.
        StandIn.idleUntil { backend.state.footprints["10001"].orEmpty().size == 4 }
        val footprints = start(FootprintActivity::class.java)
        val list = footprints.findViewById<RecyclerView>(R.id.recyclerView)
        StandIn.idleUntil(30) { (list.adapter?.itemCount ?: 0) > 0 }
        // Day headers are bare TextViews and good rows are compound views, so each row maps to its
        // date or its price.
        val rows = list.rows().map { row -> if (row is TextView) row.text.toString() else row.text(R.id.tvVoucher) }
        // days newest first, and in a day the goods viewed last first
        val today = java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(java.util.Date())
        assertEquals(listOf(today, "¥10.00", "2026-12-15", "¥15.00", "¥20.00", "2026-12-14", "¥10.00"), rows)
        StandIn.screenshot(footprints, "footprints")
    }

    @Test
    fun theScoreScreenListsItsRecords() {
        StandIn.backend()
        val score = start(ScoreActivity::class.java)
        // The rows are read right after start with no waiting.
        val rows = score.findViewById<RecyclerView>(R.id.layout_recycle).rows()
        assertEquals(listOf("123", "456", "789456", "35131231", "515631", "231212348"), rows.map { it.text(R.id.textView) })
    }
}
