/*
 * Drives the search feature end to end. Each test takes a request-recording backend from StandIn,
 * reaches the search page through Screens.mainScreen and the categories tab, then types or taps a
 * word and follows the intents that result into the results screens. The checks read three things:
 * the titles on the lists (through Screens), the extras of the next started intent, and the fields
 * of the last request the backend recorded. Order matters. An intent must be taken with
 * Screens.nextIntent before another screen is started. A request must be checked only after the
 * list it fed has settled. Screens.closeAll runs after each test and closes every screen Screens
 * started, so each openSearch starts over from the splash screen.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.common.ui.ScrollImageViewActivity
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.module.search.list.KeywordListFragment
import com.cyvilor.cmvip.module.search.list.PDDTagListFragment
import com.cyvilor.cmvip.module.search.list.SelfStoreSearchFragment
import com.cyvilor.cmvip.utilities.AppPreferences
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.widget.UIWithPlatformSearchBar
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The search page (hot words, history), keyword results per platform (self-run too) with their sort bar, the tutorial. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SearchTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** From the main screen's categories tab, its search box opens the search page. */
    private fun openSearch(): SearchActivity {
        val main = Screens.mainScreen()
        // The bottom bar's child at index 1 is the categories tab, and tvSearch is looked up only
        // after the tab switch has settled.
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(1).performClick()
        StandIn.settle(300)
        main.findViewById<View>(R.id.tvSearch).performClick()
        // Screens.next fails unless the tap asked for SearchActivity, then starts it with that
        // very intent, so the page gets the same extras the app sent.
        return Screens.next(SearchActivity::class.java).also { StandIn.settle(300) }
    }

    /**
     * Reads only the rows the RecyclerView has attached, and casts each row to TextView, so a row
     * of another type throws a ClassCastException.
     */
    private fun shownKeywords(list: RecyclerView): List<String> =
        (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    private fun search(activity: SearchActivity, word: String) {
        Screens.passTime(600) // a second tap on the same button within 500 ms is dropped as a double tap
        activity.findViewById<EditText>(R.id.etInput).setText(word)
        // The search bar's tvCancel acts as the search button: with a word in etInput, tapping it
        // runs the search, and with an empty input it shows the toast checked below.
        activity.searchBar.tvCancel.performClick()
        StandIn.settle(100)
    }

    /**
     * Runs after every test, pass or fail, so screens and replies from one test cannot reach the
     * next.
     */
    @After
    fun closeScreens() = Screens.closeAll()

    @Test
    fun searchPageShowsHotWordsRefusesAnEmptySearchAndKeepsAndClearsTheHistory() {
        // Every request the app sends is recorded here by name and fields, and the last checks of
        // the test read them.
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        var page = openSearch()
        val hot = page.findViewById<RecyclerView>(R.id.hotSearchRecyclerView)
        // The hot words arrive through the home/get_hot_keyword request checked at the end, so the
        // test waits for rows instead of reading the list at once.
        StandIn.idleUntil { hot.childCount > 0 }
        assertEquals(listOf("连衣裙", "T恤", "坚果", "蓝牙耳机"), shownKeywords(hot))

        // an empty search is refused with a toast and opens nothing
        search(page, "")
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast())
        // nextIntent returns null only when no intent naming a component is left, so this shows
        // the empty search asked for no screen at all.
        assertNull(Screens.nextIntent())
        assertFalse(page.isFinishing)

        // a typed word and a tapped hot word each open the results and go into the history
        search(page, "T恤")
        assertEquals("T恤", Screens.nextIntent()!!.getStringExtra("keyword"))
        // The search page finishes itself once it has launched the results.
        assertTrue(page.isFinishing)
        page = openSearch()
        StandIn.idleUntil { hot.childCount > 0 }
        val hotList = page.findViewById<RecyclerView>(R.id.hotSearchRecyclerView)
        StandIn.idleUntil { hotList.childCount > 0 }
        // Index 2 is the third hot word, 坚果, in the order asserted above, and tapping it must open
        // the results just as typing it does.
        hotList.getChildAt(2).performClick()
        val results = Screens.nextIntent()!!
        assertEquals(SearchGoodsActivity::class.java.name, results.component!!.className)
        assertEquals("坚果", results.getStringExtra("keyword"))

        page = openSearch()
        val history = page.findViewById<RecyclerView>(R.id.historyRecyclerView)
        // Both earlier searches must be laid out before they are read, so the test waits for
        // exactly two rows.
        StandIn.idleUntil { history.childCount == 2 }
        // The newest search comes first: 坚果 was searched after T恤.
        assertEquals(listOf("坚果", "T恤"), shownKeywords(history))
        StandIn.screenshot(page, "search")

        // the bin clears the history, on screen and in the stored record
        page.findViewById<View>(R.id.ivClear).performClick()
        StandIn.settle(200)
        assertEquals(0, history.childCount)
        // Clearing writes the text [] under pref_search_record. If the key were removed instead,
        // getString would return the empty default and this check would fail.
        assertEquals("[]", AppPreferences.getInstance("com.cyvilor.taoke.10001").getString("pref_search_record", ""))
        assertTrue(backend.requests.any { it.name == "home/get_hot_keyword" })
    }

    /**
     * Goes through Screens.listTitles, which scrolls the list to its end and back, so it returns
     * every title loaded so far and not only the visible rows.
     */
    private fun titles(fragment: Fragment): List<String> = Screens.listTitles(fragment.requireView())

    @Test
    fun aWordSearchedShowsTheResultsOfEachPlatformAndThePriceSortTurnsTheirOrder() {
        val backend = StandIn.backend()
        val page = openSearch()
        search(page, "连衣裙")
        val results = Screens.next(SearchGoodsActivity::class.java)
        // fragmentArray follows the tab order (0 Taobao, 1 PDD, 2 self-run), and these casts fail
        // if that order changes.
        val taobao = results.fragmentArray[0] as KeywordListFragment
        val pdd = results.fragmentArray[1] as PDDTagListFragment
        // Taobao: the app's own picks for the word; pulled on, the whole network's title, then its goods
        StandIn.idleUntil { titles(taobao).isNotEmpty() }
        // Before any pull, only the app's own pick for the word is loaded.
        assertEquals(listOf("雪纺连衣裙 夏季"), titles(taobao))
        Screens.pullUp(taobao.requireView())
        StandIn.idleUntil { Screens.texts(taobao.requireView()).contains("全网商品") }
        Screens.pullUp(taobao.requireView())
        StandIn.idleUntil { titles(taobao).size == 4 }
        assertEquals(listOf("雪纺连衣裙 夏季", "碎花连衣裙 长款", "针织连衣裙 秋冬", "牛仔连衣裙"), titles(taobao))
        // The 全网商品 title stays after the next page lands, so the goods are added below it and do
        // not replace it.
        assertTrue(Screens.texts(taobao.requireView()).contains("全网商品"))
        // the PDD tab shows the same word's PDD results
        results.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // Screens.frames draws every frame so that the smooth scroll to the tab completes and the
        // PDD list is laid out before its titles are read.
        Screens.frames(results)
        StandIn.idleUntil { titles(pdd).size == 3 }
        assertEquals(listOf("拼团连衣裙 两件套", "法式连衣裙 收腰", "韩版连衣裙"), titles(pdd))
        StandIn.screenshot(results, "search-results")
        // the self-run tab shows the word's own-shop products (the title's "icon" is covered by the self-run badge)
        results.findViewById<TabLayout>(R.id.tabLayout).getTabAt(2)!!.select()
        Screens.frames(results)
        val self = results.fragmentArray[2] as SelfStoreSearchFragment
        StandIn.idleUntil { Screens.texts(self.requireView()).contains("icon自营连衣裙 桑蚕丝") }
        assertTrue(Screens.texts(self.requireView()).containsAll(listOf("icon自营连衣裙 桑蚕丝", "¥ 359")))
        // The self-run tab queries product/info/list with the word as keywords. last picks the
        // newest such request.
        assertEquals("连衣裙", backend.requests.last { it.name == "product/info/list" }.fields["keywords"])
        results.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.select()
        // The test goes back to the PDD tab so that its sort bar is on screen before it is tapped.
        Screens.frames(results)

        // the price label sorts down, then up
        val price = pdd.requireView().findViewById<View>(R.id.tvSortTick)
        price.performClick()
        Screens.frames(results)
        StandIn.idleUntil { titles(pdd).firstOrNull() == "法式连衣裙 收腰" }
        assertEquals(listOf("法式连衣裙 收腰", "拼团连衣裙 两件套", "韩版连衣裙"), titles(pdd))
        StandIn.settle(300) // the first tap's requests all in before the second tap
        price.performClick()
        Screens.frames(results)
        StandIn.idleUntil { titles(pdd).firstOrNull() == "韩版连衣裙" }
        assertEquals(listOf("韩版连衣裙", "拼团连衣裙 两件套", "法式连衣裙 收腰"), titles(pdd))
        // The second tap's request carries sort_mode price and sort_type asc, and the keyword
        // stays the same across sort changes.
        val sorted = backend.requests.last { it.name == "pdd/good_search" }
        assertEquals("price" to "asc", sorted.fields["sort_mode"] to sorted.fields["sort_type"])
        assertEquals("连衣裙", sorted.fields["keyword"])

        // coupon only: the good without a coupon goes
        StandIn.settle(300)
        // switchView is the coupon-only switch. Its request carries coupon 2, while the Taobao
        // test shows 1 before the switch is turned on.
        pdd.requireView().findViewById<View>(R.id.switchView).performClick()
        Screens.frames(results)
        StandIn.idleUntil { titles(pdd).size == 2 }
        assertEquals(listOf("拼团连衣裙 两件套", "法式连衣裙 收腰"), titles(pdd))
        assertEquals("2", backend.requests.last { it.name == "pdd/good_search" }.fields["coupon"])

        // a result opens its good's detail on its platform
        Screens.clickableParent(Screens.withText(pdd.requireView(), "法式连衣裙 收腰")).performClick()
        val detail = Screens.nextIntent()!!
        assertEquals(GoodDetailActivity::class.java.name, detail.component!!.className)
        // The detail receives the good's id as a string and platform 4, the same number the PDD
        // entry of the platform pop sends.
        assertEquals("90202" to 4, detail.getStringExtra("id") to detail.getIntExtra("platform", 0))

    }

    @Test
    fun eachSortTapAndTheCouponSwitchReloadTheTaobaoTab() {
        val backend = StandIn.backend()
        search(openSearch(), "连衣裙")
        val results = Screens.next(SearchGoodsActivity::class.java)
        val taobao = (results.fragmentArray[0] as KeywordListFragment).requireView()
        StandIn.idleUntil { Screens.listTitles(taobao).isNotEmpty() }
        // The three controls are tapped in turn on the same tab. Each tap must send one new
        // home/search_xmf_good request, and the pair kept is that request's sort_mode and coupon.
        val asked = listOf(R.id.tvSales, R.id.tvSortTick, R.id.switchView).map { id ->
            val sent = backend.requestsTo("home/search_xmf_good").size
            taobao.findViewById<View>(id).performClick()
            Screens.frames(results)
            StandIn.idleUntil { backend.requestsTo("home/search_xmf_good").size > sent }
            backend.requestsTo("home/search_xmf_good").last().fields.let { it["sort_mode"] to it["coupon"] }
        }
        // The sort stays on price when the coupon switch is turned on, so the last pair shows both
        // settings sent together.
        assertEquals(listOf("sales" to "1", "price" to "1", "price" to "2"), asked)
    }

    @Test
    fun thePlatformPickedInTheSearchBarsPopIsTheOneSearched() {
        StandIn.backend()
        val page = openSearch()
        page.searchBar.llSearchPlatformLayout.performClick()
        // passTime lets the pop finish showing before an entry inside searchPlatformPopView is
        // tapped.
        Screens.passTime(600)
        Screens.clickableParent(Screens.withText(page.searchPlatformPopView, "拼多多")).performClick()
        search(page, "连衣裙")
        // The platform picked in the pop travels as the platform extra, and 拼多多 gives 4.
        assertEquals(4, Screens.nextIntent()!!.getIntExtra("platform", 0))
    }

    @Test
    fun theFourPlatformScreenSearchesItsWordWithOneWholeNetworkTitle() {
        val backend = StandIn.backend()
        Navigator.searchByKeyword(2, "T恤") // as the clipboard offer's confirm opens it
        // Screens.next fails unless the intent Navigator asked for names SearchListActivity.
        val screen = Screens.next(SearchListActivity::class.java)
        val root = screen.window.decorView
        StandIn.idleUntil { Screens.texts(root).contains("全网商品") }
        // first() is the screen's opening request, sent before any pull.
        assertEquals("T恤", backend.requestsTo("home/search_xmf_good").first().fields["keyword"])
        Screens.pullUp(root)
        // After one pull the list holds exactly this one good.
        StandIn.idleUntil { Screens.listTitles(root) == listOf("纯棉T恤 男款") }
        // searched again: the list starts over, under one title
        screen.findViewById<UIWithPlatformSearchBar>(R.id.searchBar).tvCancel.performClick()
        Screens.frames(screen)
        StandIn.idleUntil { backend.requestsTo("home/search_xmf_good").size == 2 }
        StandIn.settle(300)
        // Waiting for the second request and then settling lets its reply replace the list. A
        // count of one shows the title row was not added twice.
        assertEquals(1, Screens.texts(root).count { it == "全网商品" })
    }

    @Test
    fun theTutorialLinkOpensTheRebateTutorial() {
        StandIn.backend()
        val page = openSearch()
        page.findViewById<View>(R.id.tvFindCourse).performClick()
        val tutorial = Screens.next(ScrollImageViewActivity::class.java)
        assertEquals("返佣教程", tutorial.findViewById<TextView>(R.id.tvTitle).text.toString())
        // lastLoadedUrl is the URL the WebView was last asked to load, here a page bundled in the
        // app's assets.
        assertEquals("file:///android_asset/www/buy_tutorial/index.html", shadowOf(tutorial.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        StandIn.screenshot(tutorial, "tutorial")
    }
}
