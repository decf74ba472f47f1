/*
 * Drives the home tab's featured and category pages in Robolectric against the StandIn backend,
 * then checks what is drawn and which requests were sent. Each test starts a fresh backend and
 * opens the app through HomeScreens. It then scrolls, clicks or sends touch events, and waits with
 * StandIn.idleUntil or settle before asserting, because loads, layouts and smooth scrolls finish
 * on later turns of the main looper. The backend records every request, and requestsTo reads them
 * back, so each field assertion comes after the UI action that caused that request.
 */
package com.cyvilor.cmvip.module.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.dialog.MainActiveDialog
import com.cyvilor.cmvip.module.home.HomeScreens.featured
import com.cyvilor.cmvip.module.home.HomeScreens.home
import com.cyvilor.cmvip.module.home.HomeScreens.openMain
import com.cyvilor.cmvip.module.home.HomeScreens.texts
import com.google.gson.JsonArray
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

/** The featured page and a category page of the home tab; the double tap on the home tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFeedTest {

    @Test
    fun featuredPageShowsTheZonesAndLoadsTheNextGoodsAtItsEnd() {
        // Created before the app opens, so its request log also holds the zone load made during
        // startup.
        val backend = StandIn.backend()
        val featured = HomeScreens.featuredPage()
        val main = featured.requireActivity()
        StandIn.screenshot(main, "home-featured")
        // The featured page is a child of HomeFragment, whose tab layout has one tab per page,
        // three here.
        val tabs = (featured.parentFragment as HomeFragment).tabLayout
        assertEquals(listOf("精选", "女装", "美食"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // single() fails unless startup asked for the zones exactly once; the ids go as one
        // comma-joined field.
        assertEquals("1,2,3,4,5,6,7,10", backend.requestsTo("tags/zones").single().fields["tag_zone_ids"])
        // the first 8 recommended goods come with the zones
        assertEquals(8, featured.goodsAdapter.itemCount)

        // Passing seen.toString() as the message prints every collected text when an expected
        // entry is missing.
        val seen = HomeScreens.scrollThrough(featured.recyclerView)
        assertTrue(seen.toString(), seen.containsAll(listOf("9.9包邮", "京东", "居家好物", "数码配件", "为你推荐", "纯棉短袖T恤", "抽纸 24包")))
        // reaching the end asks for the recommended tag's next page, which is added below
        StandIn.idleUntil { featured.goodsAdapter.itemCount > 8 }
        // Page 2 with pagesize 8 continues after the 8 goods that came with the zones.
        val more = backend.requestsTo("tags/goods").first().fields
        assertEquals(listOf("101", "2", "8"), listOf(more["tag_id"], more["page"], more["pagesize"]))
        // 8 + 1 = 9, so the backend's second page of tag 101 holds a single good.
        assertEquals(9, featured.goodsAdapter.itemCount)
        assertTrue(HomeScreens.scrollThrough(featured.recyclerView).contains("电动牙刷"))

        // pulling the top down reloads the zones (without the popup's) and starts the goods again
        featured.recyclerView.scrollToPosition(0)
        // Lets the jump to position 0 lay out before the pull, so the refresh starts from the top.
        StandIn.settle(100)
        featured.refreshLayout.autoRefresh()
        // Waits for both conditions together: a second zones request, and the goods count back at
        // 8. If the new goods were appended instead of replacing the old ones, the count would
        // reach 9 + 8 = 17 and this would time out.
        StandIn.idleUntil { backend.requestsTo("tags/zones").size == 2 && featured.goodsAdapter.itemCount == 8 }
        // The refresh request sends the same ids without the trailing 10.
        assertEquals("1,2,3,4,5,6,7", backend.requestsTo("tags/zones").last().fields["tag_zone_ids"])
        assertEquals(8, featured.goodsAdapter.itemCount)
        // The spinner must be stopped once the reload is done.
        assertFalse(featured.refreshLayout.isRefreshing)
    }

    @Test
    fun aBannerZoneWithoutSectionsLeavesTheOtherZonesShown() {
        val backend = StandIn.backend()
        // Empties tags_list of zone 1 in the seed before featuredPage runs, so the first zones
        // response already carries an empty zone.
        backend.state.seed.getAsJsonArray("zones").map { it.asJsonObject }.first { it.get("tag_zone_id").asString == "1" }.add("tags_list", JsonArray())
        val featured = HomeScreens.featuredPage()
        assertEquals(8, featured.goodsAdapter.itemCount)
        // The empty zone must not stop the other zones or the first goods from being drawn.
        assertTrue(HomeScreens.scrollThrough(featured.recyclerView).containsAll(listOf("9.9包邮", "居家好物", "为你推荐", "纯棉短袖T恤")))
    }

    @Test
    fun thePopupOfTheFeaturedPageShowsOnlyOnce() {
        StandIn.backend()
        val main = HomeScreens.featuredPage().requireActivity() as MainActivity
        // The popup is a MainActiveDialog in the home fragment's child manager, tagged with
        // FeaturedFragment's class name.
        val popup = home(main).childFragmentManager.findFragmentByTag(FeaturedFragment::class.java.name) as MainActiveDialog
        // Closing it removes the fragment, which the assertNull below confirms.
        popup.requireView().findViewById<View>(R.id.ivClose).performClick()
        StandIn.settle(300)
        assertNull(home(main).childFragmentManager.findFragmentByTag(FeaturedFragment::class.java.name))

        // A fresh MainActivity shows no popup, so the shown-once state outlives the first
        // activity.
        val again = openMain()
        featured(again)
        StandIn.settle(300)
        assertNull(home(again).childFragmentManager.findFragmentByTag(FeaturedFragment::class.java.name))
    }

    @Test
    fun doubleTapOnTheHomeTabScrollsTheFeedBackToTop() {
        StandIn.backend()
        val featured = HomeScreens.featuredPage()
        val list = featured.recyclerView
        // down to the goods: their rows show their pictures, square, the first time they are shown
        val pictures = { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvVoucher) != null }.mapNotNull { it.findViewById<View>(R.id.image) } }
        // pictures() keeps only rows that have a tvVoucher, meaning goods rows, and takes their
        // image views. The loop moves a third of the list height per step until such a row shows
        // or the list can scroll no further.
        while (pictures().isEmpty() && list.canScrollVertically(1)) {
            list.scrollBy(0, list.height / 3)
            StandIn.settle(50)
        }
        // Every picture found must be laid out, with a height above 0 that equals its width.
        assertTrue(pictures().isNotEmpty() && pictures().all { it.height > 0 && it.height == it.width })
        // The list has to be scrolled away from the top, or the final assertion would pass without
        // the tap.
        assertTrue(featured.recyclerView.canScrollVertically(-1))

        // Child 0 of the bottom bar is taken as the home tab.
        val tab = featured.requireActivity().findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(0)
        val t = SystemClock.uptimeMillis()
        // Two taps: down at 0 and up at 60 ms, then down at 160 and up at 220 ms, leaving 100 ms
        // between the first release and the second press.
        listOf(0L to MotionEvent.ACTION_DOWN, 60L to MotionEvent.ACTION_UP, 160L to MotionEvent.ACTION_DOWN, 220L to MotionEvent.ACTION_UP)
            .forEach { (dt, action) ->
                val downTime = if (dt < 160) t else t + 160
                // Each event hits the centre of the tab with no meta state.
                tab.dispatchTouchEvent(MotionEvent.obtain(downTime, t + dt, action, tab.width / 2f, tab.height / 2f, 0))
            }
        // the smooth scroll runs over the next frames
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Not able to scroll up means the list is back at its top.
        assertFalse(featured.recyclerView.canScrollVertically(-1))
    }

    /** A category page of the home tab, its tags and goods, the sort bar, the next page. */
    @Test
    fun aCategoryTabShowsItsTagsAndGoodsSortedByTheSortBarPageByPage() {
        val backend = StandIn.backend()
        val home = HomeScreens.featuredPage().parentFragment as HomeFragment
        val main = home.requireActivity()
        (home.tabLayout.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // The tab strip's child 0 holds the tab views; child 1 is the second tab.
        StandIn.settle(200)
        // Only the page whose model pid is 2 is taken, which must be exactly one.
        val page = home.childFragmentManager.fragments.filterIsInstance<HomeCategoryFragment>().single { it.model.pid == 2 }
        StandIn.idleUntil { page.model.goods.isNotEmpty() }
        StandIn.settle(300)
        StandIn.screenshot(main, "home-category")
        // The category info is asked for once, with the tab's pid.
        assertEquals("2", backend.requestsTo("home/query_info_by_category").single().fields["pid"])
        assertTrue(texts(page.recyclerView).toString(), texts(page.recyclerView).containsAll(listOf("T恤", "连衣裙", "外套", "综合", "销量", "价格")))
        // The first page holds 10 goods, led by the title checked next.
        assertEquals(10, page.model.goods.size)
        assertEquals("法式碎花连衣裙", page.model.goods[0].title)
        // a tag opens the search of its category
        HomeScreens.clickText(page.recyclerView, "T恤")
        // nextStarted() pops the intent the tag click queued; category_id 21 and the tag's name
        // must travel with it.
        HomeScreens.nextStarted().let {
            assertEquals(listOf<Any?>("com.cyvilor.cmvip.module.search.SearchListActivity", 21, "T恤"),
                listOf(it.component!!.className, it.getIntExtra("category_id", 0), it.getStringExtra("category_name")))
        }

        // 价格 once: dearest first; twice: cheapest first
        HomeScreens.clickText(page.recyclerView, "价格")
        // After one click, the dearest good leads the list.
        StandIn.idleUntil { page.model.goods.firstOrNull()?.title == "羽绒马甲" }
        // The last goods request carries sort_mode price and sort_type desc.
        assertEquals(listOf("price", "desc"), backend.requestsTo("home/query_goods_by_category").last().fields.let { listOf(it["sort_mode"], it["sort_type"]) })
        HomeScreens.clickText(page.recyclerView, "价格")
        // A second click on the same header reverses the order.
        StandIn.idleUntil { page.model.goods.firstOrNull()?.title == "宽松纯棉T恤" }
        // Ascending: 39.00, 49.00, 59.00.
        assertEquals(listOf("39.00", "49.00", "59.00"), page.model.goods.take(3).map { it.salePrice })

        // the end of the list loads page 2 in the same order
        HomeScreens.scrollThrough(page.recyclerView)
        // 10 + 1 = 11, one more good from page 2.
        StandIn.idleUntil { page.model.goods.size == 11 }
        // The page-2 request keeps the price/asc sort chosen last.
        val more = backend.requestsTo("home/query_goods_by_category").last { it.fields["pageno"] == "2" }.fields
        assertEquals(listOf("2", "price", "asc"), listOf(more["pageno"], more["sort_mode"], more["sort_type"]))
        // In ascending order, the good that led the descending list ends up last.
        assertEquals("羽绒马甲", page.model.goods.last().title)
        // The appended good is also drawn once the list is scrolled to it.
        assertTrue(HomeScreens.scrollThrough(page.recyclerView).contains("羽绒马甲"))
    }
}
