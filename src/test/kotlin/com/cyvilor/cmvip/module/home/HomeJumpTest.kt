/*
 * Checks that each kind of promoted target on the home tab starts the right screen with the right
 * extras. Targets are clicked, or passed as a Section to JumpManager.instance.jump, and the
 * resulting intent is popped with nextStarted; the target activities themselves are never
 * launched. The first test covers the featured page's popup, banner, entries, a zone section and a
 * recommended good. The second walks JSON-built sections through the logged-out,
 * signed-in-but-unauthorised and authorised states. assertOpens compares the component class and
 * typed extras.
 */
package com.cyvilor.cmvip.module.home

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.data.entity.Section
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.module.home.HomeScreens.featured
import com.cyvilor.cmvip.module.home.HomeScreens.home
import com.cyvilor.cmvip.module.home.HomeScreens.nextStarted
import com.cyvilor.cmvip.module.home.HomeScreens.openMain
import com.cyvilor.cmvip.module.login.LoginSelectorActivity
import com.cyvilor.cmvip.module.search.SearchListActivity
import com.cyvilor.cmvip.module.common.ui.WebviewActivity
import com.cyvilor.cmvip.utilities.JumpManager
import com.cyvilor.cmvip.widget.banner.Banner
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Promoted targets of the home tab open their screens (other areas' screens: started with the right extras). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeJumpTest {

    @Test
    fun bannerEntriesSectionsGoodsAndThePopupOpenTheirTargets() {
        // Started before the app opens, so the featured page loads from its seed.
        StandIn.backend()
        val featured = HomeScreens.featuredPage()
        val main = featured.requireActivity() as MainActivity

        // the popup: an H5 page, with the (empty) token
        val popup = home(main).childFragmentManager.findFragmentByTag(FeaturedFragment::class.java.name)!!
        // ivActive is the popup's picture; tapping it opens the web page.
        popup.requireView().findViewById<View>(R.id.ivActive).performClick()
        nextStarted().let {
            assertEquals(WebviewActivity::class.java.name, it.component!!.className)
            assertEquals("新人红包", it.getStringExtra("title"))
            // Logged out, token= and tag_id= are appended to the query with empty values.
            assertEquals("https://app.example/act/newcomer.html?token=&tag_id=", it.getStringExtra("url"))
        }
        // The popup is closed so the banner behind it can be clicked.
        popup.requireView().findViewById<View>(R.id.ivClose).performClick()
        StandIn.settle(100)

        // the banner shown: its tag's goods list
        val pager = (featured.requireView().findViewById<Banner>(R.id.looperViewLayout).getChildAt(0) as ViewPager)
        (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }.performClick()
        // The banner page clicked is the one whose left edge equals the pager's scrollX, that is,
        // the page in view; it opens tag 11's goods list.
        nextStarted().assertOpens(SearchListActivity::class.java.name, "tag_id" to 11, "tag_name" to "年货节", "type_search" to "good_list")

        // king-kong entries of the PDD and JD channels, a section of the optimal zone, a recommended good
        HomeScreens.clickText(featured.recyclerView, "拼多多")
        // tag_id and type_search differ by channel: 303 with pdd here, 304 with jd next.
        nextStarted().assertOpens(SearchListActivity::class.java.name, "tag_id" to 303, "tag_name" to "拼多多", "type_search" to "pdd")
        HomeScreens.clickText(featured.recyclerView, "京东")
        nextStarted().assertOpens(SearchListActivity::class.java.name, "tag_id" to 304, "type_search" to "jd")
        HomeScreens.clickText(featured.recyclerView, "居家好物")
        // A section of a zone opens the generic good_list search for its tag, 501.
        nextStarted().assertOpens(SearchListActivity::class.java.name, "tag_id" to 501, "type_search" to "good_list")
        HomeScreens.clickText(featured.recyclerView, "保温杯 500ml")
        // A recommended good opens the detail screen with interface search_good and platform 2.
        nextStarted().assertOpens(GoodDetailActivity::class.java.name, "id" to "70002", "interface" to "search_good", "platform" to 2)
    }

    @Test
    fun outsideTargetsAskForTheLoginThenTheTaobaoAuthorisationThenOpenThroughTheStandIns() {
        val backend = StandIn.backend()
        val main = openMain()
        featured(main)
        // jump_type 2 with an external_app_type marks an outside target; tag_id 77 is also
        // appended to the URL later.
        val pdd = section("""{"tag_id": "77", "title": "拼多多百亿补贴", "jump_type": "2", "external_app_type": "3", "external_app_path": "https://mobile.example/pdd/77"}""")

        // logged out: the login opens instead
        JumpManager.instance.jump(pdd)
        // Without a login, the login selector is started instead of the target.
        assertEquals(LoginSelectorActivity::class.java.name, nextStarted().component!!.className)

        // signed in without the Taobao authorisation: it is asked for first
        StandIn.signIn(backend)
        // Signed in but without special_id: no activity is started yet, and the authorisation
        // dialog is shown.
        JumpManager.instance.jump(pdd)
        StandIn.settle(100)
        // The dialog is tagged with its simple class name on the activity's manager.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName))

        // authorised: PDD and JD (no JD app here) in the web page, Taobao through the trade stand-in
        backend.state.users.first().addProperty("special_id", "2088001")
        // Signing in again picks up the special_id just added to the stored user.
        StandIn.signIn(backend)
        JumpManager.instance.jump(pdd)
        // The title comes from external_app_type. The token and tag_id are added after "?" because
        // the path has no query of its own.
        nextStarted().assertOpens(WebviewActivity::class.java.name, "title" to "拼多多", "url" to "https://mobile.example/pdd/77?token=token-10001&tag_id=77")
        JumpManager.instance.jump(section("""{"tag_id": "78", "jump_type": "2", "external_app_type": "2", "external_app_path": "https://jd.example/item?id=1"}"""))
        // Here the path already has a query, so the same pair is joined with "&".
        nextStarted().assertOpens(WebviewActivity::class.java.name, "title" to "京东", "url" to "https://jd.example/item?id=1&token=token-10001&tag_id=78")
        JumpManager.instance.jump(section("""{"tag_id": "79", "jump_type": "2", "external_app_type": "1", "external_app_path": "https://tb.example/item?id=9"}"""))
        // external_app_type 1 becomes an ACTION_VIEW intent on the bare path, with no token added.
        nextStarted().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://tb.example/item?id=9", it.dataString)
        }

        // native goods by their good_type: 3 is PDD (platform 4), page type 7 a self-run good
        JumpManager.instance.jump(section("""{"tag_id": "80", "jump_type": "1", "internal_app_pagetype": "1", "internal_app_pageparams": {"good_type": "3", "interface": "pdd", "good_id": "555"}}"""))
        // good_type 3 maps to platform 4, and good_id becomes the id extra.
        nextStarted().assertOpens(GoodDetailActivity::class.java.name, "id" to "555", "platform" to 4)
        JumpManager.instance.jump(section("""{"tag_id": "81", "jump_type": "1", "internal_app_pagetype": "7", "internal_app_pageparams": {"good_id": ""}}"""))
        // With page type 7 and an empty good_id, the id extra is the section's tag_id, "81".
        nextStarted().assertOpens("com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity", "id" to "81")
    }

    /**
     * Parses test JSON into the same Section type the app passes to JumpManager.
     */
    private fun section(json: String): Section = Gson().fromJson(json, Section::class.java)

    /**
     * Extras are compared with get(), so types must match: Int 11 differs from the String "11".
     * The key is the failure message.
     */
    private fun Intent.assertOpens(activity: String, vararg extras: Pair<String, Any>) {
        assertEquals(activity, component!!.className)
        extras.forEach { (key, value) -> assertEquals(key, value, this.extras!!.get(key)) }
    }
}
