/*
 * Opens the goods-list screen, SearchListActivity, by each route the app has: a sub-category, a
 * category banner, and the home feed's PDD and JD channel sections handed to JumpManager. It also
 * covers the section list, SectionListActivity. Tests read the shown titles through
 * Screens.listTitles, drive sorting, channel tabs, search, paging and refresh, and check the
 * request fields the backend recorded. categoriesPage and openChannel bring a screen to a known
 * state and wait for its data, so callers assert straight after them. Screens.closeAll runs after
 * each test.
 */
package com.cyvilor.cmvip.module.search

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.Screens.rows
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.widget.VerticalViewPager
import com.cyvilor.cmvip.widget.verticaltab.QTabView
import com.cyvilor.cmvip.widget.verticaltab.VerticalTabLayout
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonArray
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import standin.backend.BackendServer

/** The goods lists of a category, a tag, a PDD and a JD channel, and the section list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GoodListsTest {

    /**
     * A getter, so each use reads Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The categories tab of the main screen, with parent [parent] turned to: its page, which shows [sub]. */
    private fun categoriesPage(parent: Int, sub: String): View {
        val main = Screens.mainScreen()
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(1).performClick()
        val tabs = main.findViewById<VerticalTabLayout>(R.id.verticalTabLayout)
        // Waits until a tab exists at index parent, since the vertical tabs come only after the
        // categories load.
        StandIn.idleUntil { Screens.all<QTabView>(tabs).size > parent }
        Screens.all<QTabView>(tabs)[parent].performClick()
        Screens.passTime()
        val pager = main.findViewById<VerticalViewPager>(R.id.viewPager)
        // Returns the first pager page that shows sub; first throws if no page does.
        return (0 until pager.childCount).map { pager.getChildAt(it) }.first { Screens.texts(it).contains(sub) }
    }

    private fun tapSubCategory(parent: Int, name: String): SearchListActivity {
        val page = categoriesPage(parent, name)
        Screens.clickableParent(Screens.withText(page, name)).performClick()
        // The goods screen started by the tap is returned only after it has settled.
        return Screens.next(SearchListActivity::class.java).also { StandIn.settle(300) }
    }

    private fun titles(root: View): List<String> = Screens.listTitles(root)

    private fun list(root: View): RecyclerView = Screens.all<RecyclerView>(root).first { it.id == R.id.recyclerView && it.isShown }

    @After
    fun closeScreens() = Screens.closeAll()

    @Test
    fun aSubCategoryOpensItsGoodsSortedAsAskedAndAGoodOpensItsDetail() {
        val backend = StandIn.backend()
        val screen = tapSubCategory(1, "零食")
        val root = screen.window.decorView
        // The seed holds three goods for this sub-category, first checked in their default order.
        StandIn.idleUntil { titles(root).size == 3 }
        assertEquals(listOf("坚果礼盒 1kg", "牛肉干 250g", "手工饼干 500g"), titles(root))
        StandIn.screenshot(screen, "category-goods")

        // sales: most sold first
        root.findViewById<View>(R.id.tvSales).performClick()
        Screens.frames(screen)
        // Waits on the second title, since the first is the same in both orders.
        StandIn.idleUntil { titles(root).getOrNull(1) == "手工饼干 500g" }
        assertEquals(listOf("坚果礼盒 1kg", "手工饼干 500g", "牛肉干 250g"), titles(root))
        // The sorted reload still sends the sub-category's id 31 as pid.
        assertEquals("31", backend.requests.last { it.name == "home/query_goods_by_category" }.fields["pid"])

        // a good opens its detail
        Screens.clickableParent(Screens.withText(root, "牛肉干 250g")).performClick()
        val detail = Screens.nextIntent()!!
        assertEquals(GoodDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("80032", detail.getStringExtra("id"))
        // Only the detail intent's extras are checked: id as a String and platform as an Int,
        // where 0 would mean the platform extra is missing.
        assertEquals(2, detail.getIntExtra("platform", 0))
    }

    @Test
    fun aCategoryBannerOpensItsTagsGoods() {
        val backend = StandIn.backend()
        val page = categoriesPage(0, "T恤")
        page.findViewById<View>(R.id.ivRight1).performClick()
        val screen = Screens.next(SearchListActivity::class.java)
        val root = screen.window.decorView
        StandIn.idleUntil { titles(root).size == 2 }
        assertEquals(listOf("新款风衣外套", "高腰阔腿裤"), titles(root))
        // The banner's list is loaded by tag, and the request carries tag_id 201.
        assertEquals("201", backend.requests.last { it.name == "tags/goods" }.fields["tag_id"])
        StandIn.screenshot(screen, "tag-goods")
    }

    /** The home feed's channel section [tagId] tapped: it jumps as the server set it (page type 5 PDD, 6 JD). */
    private fun openChannel(backend: BackendServer, tagId: String, channels: Int = 2): Pair<SearchListActivity, TabLayout> {
        // The section is looked up in the seed, not on a screen: the entry in zone 3's tags_list
        // whose tag_id is tagId. Either first throws if nothing matches.
        val zone = backend.state.seed.getAsJsonArray("zones").map { it.asJsonObject }.first { it.get("tag_zone_id").asString == "3" }
        val section = zone.getAsJsonArray("tags_list").map { it.asJsonObject }.first { it.get("tag_id").asString == tagId }
        // Gson turns the section's JSON into a Section for JumpManager, so the seed's fields for
        // that section decide which screen opens.
        JumpManager.instance.jump(Gson().fromJson(section, Section::class.java))
        val screen = Screens.next(SearchListActivity::class.java)
        val tabs = Screens.all<TabLayout>(screen.window.decorView).first()
        // With channels set to 0 there are no goods to wait for, so only the tab count is checked;
        // otherwise the first channel's goods must also be in.
        StandIn.idleUntil { tabs.tabCount == channels && (channels == 0 || titles(screen.window.decorView).isNotEmpty()) }
        return screen to tabs
    }

    private fun tabNames(tabs: TabLayout) = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }

    /** Taps the second channel and returns the goods it shows once they are in. */
    private fun secondChannel(screen: SearchListActivity, tabs: TabLayout, count: Int): List<String> {
        // Selecting the second tab switches the channel; the wait is on the count because the
        // first channel's rows may still be shown.
        tabs.getTabAt(1)!!.select()
        Screens.frames(screen)
        StandIn.idleUntil { titles(screen.window.decorView).size == count }
        return titles(screen.window.decorView)
    }

    @Test
    fun thePddChannelJumpOpensTheChannelsWithTheirGoodsAndSearchesInThem() {
        val backend = StandIn.backend()
        val (screen, tabs) = openChannel(backend, "303")
        val root = screen.window.decorView
        assertEquals(listOf("女装", "食品"), tabNames(tabs))
        assertEquals(listOf("拼团连衣裙 两件套", "法式连衣裙 收腰", "韩版连衣裙"), titles(root))
        assertEquals(listOf("坚果大礼包", "手撕面包 整箱"), secondChannel(screen, tabs, 2))
        StandIn.screenshot(screen, "pdd-channel")

        // a word searched inside the channel
        root.findViewById<EditText>(R.id.etInput).setText("面包")
        // With a word in etInput, clicking tvCancel sends the search that is checked below.
        root.findViewById<View>(R.id.tvCancel).performClick()
        Screens.frames(screen)
        StandIn.idleUntil { titles(root) == listOf("手撕面包 整箱") }
        val search = backend.requests.last { it.name == "pdd/good_search" }
        // The search sends the typed word with opt_id 2.
        assertEquals("面包" to "2", search.fields["keyword"] to search.fields["opt_id"])
    }

    @Test
    fun theJdChannelJumpOpensItsChannelsAndGoods() {
        val backend = StandIn.backend()
        val (screen, tabs) = openChannel(backend, "304")
        assertEquals(listOf("服饰", "数码"), tabNames(tabs))
        assertEquals(listOf("京东连衣裙 真丝"), titles(screen.window.decorView))
        assertEquals(listOf("蓝牙耳机 降噪", "移动电源 20000mAh"), secondChannel(screen, tabs, 2))
        StandIn.screenshot(screen, "jd-channel")
    }

    @Test
    fun aSearchInAChannelWhenNoChannelsCameLeavesTheScreenUp() {
        // Runs once for PDD and once for JD, each with a new backend whose options array in the
        // seed is empty.
        listOf("pdd_opts" to "303", "jd_opts" to "304").forEach { (opts, section) ->
            val backend = StandIn.backend()
            // JsonObject.add replaces the member of that name, so the seed's options become an
            // empty array.
            backend.state.seed.add(opts, JsonArray())
            val (screen, tabs) = openChannel(backend, section, channels = 0)
            screen.findViewById<EditText>(R.id.etInput).setText("面包")
            screen.findViewById<View>(R.id.tvCancel).performClick()
            Screens.frames(screen)
            // With no channels, the search leaves no tabs and does not finish the screen.
            assertEquals(listOf(0, false), listOf(tabs.tabCount, screen.isFinishing))
        }
    }

    @Test
    fun theSectionListShowsTheZonesSectionsAndOpensOne() {
        val backend = StandIn.backend()
        // as the home feed's "more" starts it
        val screen = Screens.start(SectionListActivity::class.java, Intent(app, SectionListActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        // The seed's zone has two sections, asked for with tag_zone_id 5.
        StandIn.idleUntil { list.childCount == 2 }
        assertEquals(listOf("居家好物", "数码配件"), Screens.views(list).filter { it.id == R.id.txt_title }.map { (it as TextView).text.toString() })
        assertEquals("5", backend.requests.last { it.name == "tags/list" }.fields["tag_zone_id"])
        StandIn.screenshot(screen, "sections")
        // The second row opens the goods of tag 502.
        list.getChildAt(1).performClick()
        val next = Screens.nextIntent()!!
        assertEquals(SearchListActivity::class.java.name, next.component!!.className)
        assertEquals(502, next.getIntExtra("tag_id", 0))
    }

    @Test
    fun theSectionListPagesOnAndRefreshesWithoutRepeats() {
        val backend = StandIn.backend()
        val screen = Screens.start(SectionListActivity::class.java, Intent(app, SectionListActivity::class.java))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview)
        fun shown() = list.rows().map { (it.findViewById<TextView>(R.id.txt_title)).text.toString() }
        // The first page holds 10 sections.
        StandIn.idleUntil { list.adapter!!.itemCount == 10 }
        // scrolled to its end, the list asks for the next page and adds it
        list.scrollBy(0, 100000)
        StandIn.idleUntil { list.adapter!!.itemCount > 10 }
        assertEquals("2", backend.requestsTo("tags/list").last().fields["page"])
        val all = shown()
        // The second page adds 2 rows, giving 10 + 2 = 12, all distinct, ending with the seed's
        // last section.
        assertEquals(listOf(12, 12, "汽车用品"), listOf(all.size, all.distinct().size, all.last()))
        // pulled down at its top, it starts again from the first page
        list.scrollToPosition(0)
        // pullUp with down = true is the pull-to-refresh from the top.
        Screens.pullUp(screen.window.decorView, down = true)
        // The third tags/list request is the refresh, after the first page and the second.
        StandIn.idleUntil { backend.requestsTo("tags/list").size == 3 }
        StandIn.settle(300)
        // After the refresh the list holds only the first 10 again, not the old 12 with the page
        // added on.
        assertEquals(all.take(10), shown())
    }
}
