/*
 * Exercises the community tab of MainActivity against the StandIn backend: hot styles, materials,
 * the business-school search and the beginner guide. Every test builds MainActivity through main()
 * and reaches a page with communityPage(). It then reads the RecyclerView through the rows, row,
 * texts and cells helpers and taps views inside the rows. Effects are checked in three places:
 * intents queued on the application shadow, toasts and the clipboard, and share counts read back
 * from the backend seed through post(). The helpers see only attached child views, so assertions
 * cover what is laid out, not every adapter item.
 */
package com.cyvilor.cmvip.module.community

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.SplashActivity
import com.cyvilor.cmvip.module.common.ui.BeginnerGuideActivity
import com.cyvilor.cmvip.module.common.ui.PreviewPhotoActivity
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.cmvip.module.common.ui.WebviewActivity
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.module.login.LoginSelectorActivity
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer
import java.time.Duration

/** The community tab: hot styles, materials, the business school, the beginner guide. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommunityTest {

    /**
     * The application shadow records started activities, granted permissions and installed
     * packages for every test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun hotStylesShowTheStandInsPostsAndAShareRaisesItsCount() {
        // The Taobao relation id is set before sign-in, so the signed-in user already carries it
        // when the share is tapped.
        val backend = signedInWithTaobaoAuth()
        // Registers WeChat's package so the copy action below has an app to start.
        installWechat()
        val main = main()
        val page = communityPage(main, 0)
        // Row texts come back in layout order, one per attached row that has the view id.
        assertEquals(listOf("纯棉短袖T恤，夏天必备，券后更划算。查看详情", "居家好物合集。"), texts(page.recyclerView, R.id.tvContent))
        assertEquals(listOf("12", "3"), texts(page.recyclerView, R.id.tvShare))
        StandIn.screenshot(main, "community-hot-styles")

        // copy the comment: it is on the clipboard and WeChat is opened
        row(page.recyclerView, 0).findViewById<View>(R.id.tvCopyComment).performClick()
        // The copied text is the post's comment, not the content shown in the row.
        assertEquals("领券下单立减5元", clipboard())
        StandIn.settle(50)
        assertTrue(ShadowToast.showedToast("复制成功"))
        // The copy also starts an activity in WeChat's package.
        assertEquals("com.tencent.mm", shadowOf(app).nextStartedActivity.component!!.packageName)

        // share the first post to WeChat friends
        row(page.recyclerView, 0).findViewById<View>(R.id.tvShare).performClick()
        StandIn.settle(200)
        // The share dialog lives in the page fragment's manager under its class's simple name.
        val dialog = shareDialog(page.requireFragmentManager())
        StandIn.screenshot(main, "community-share-dialog")
        dialog.requireView().findViewById<View>(R.id.tvWechatFriend).performClick()
        // The backend's count for post 3001 goes from 12 to 13 once the WeChat-friends share is
        // reported.
        StandIn.idleUntil { hotStyle(backend, "3001") == "13" }
        assertEquals("13", hotStyle(backend, "3001"))
        // The other post stays at 3, so the report names one post only.
        assertEquals("3", hotStyle(backend, "3002"))

        // the post with two goods, to WeChat Moments
        dialog.requireView().findViewById<View>(R.id.tvCancel).performClick()
        // The first dialog is dismissed before the second post's share is tapped, so shareDialog()
        // below finds the new one.
        StandIn.settle(100)
        row(page.recyclerView, 1).findViewById<View>(R.id.tvShare).performClick()
        StandIn.settle(200)
        shareDialog(page.requireFragmentManager()).requireView().findViewById<View>(R.id.tvWechatFriendGroup).performClick()
        // Sharing post 3002 to Moments raises it from 3 to 4.
        StandIn.idleUntil { hotStyle(backend, "3002") == "4" }
        assertEquals("4", hotStyle(backend, "3002"))

        // a pull to refresh shows the new count
        page.refreshLayout.autoRefresh()
        // The refresh reads the counts back, so the rows now show 13 and 4; the wait keys on the
        // first row changing.
        StandIn.idleUntil { texts(page.recyclerView, R.id.tvShare).firstOrNull() == "13" }
        assertEquals(listOf("13", "4"), texts(page.recyclerView, R.id.tvShare))
    }

    @Test
    fun aHotStyleOpensItsGoodAndItsPictures() {
        StandIn.backend()
        val page = communityPage(main(), 0)
        // Clears intents queued while main() and the page started, so each nextStartedActivity
        // below is the one a tap caused.
        shadowOf(app).clearNextStartedActivities()

        // a post with one good: the row opens the good, a picture opens the preview at that picture
        val first = row(page.recyclerView, 0)
        first.performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(GoodDetailActivity::class.java.name, it.component!!.className)
            assertEquals("70001", it.getStringExtra("id"))
            // The detail gets the good id 70001 together with platform 2 and the post's project id
            // 3001.
            assertEquals(2, it.getIntExtra("platform", 0))
            assertEquals("3001", it.getStringExtra("projectId"))
        }
        val pictures = first.findViewById<ViewGroup>(R.id.nineGridView)
        assertEquals(3, cells(pictures).size)
        // Tapping the second of three cells opens the preview at zero-based position 1 with all
        // three picture addresses.
        cells(pictures)[1].performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(PreviewPhotoActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("position", -1))
            assertEquals(3, it.getStringArrayListExtra("pics")!!.size)
        }

        // a post with two goods: each good's cell opens that good
        val second = row(page.recyclerView, 1)
        // In a post with two goods, the grid cells are goods, each labelled with its price.
        val goods = cells(second.findViewById(R.id.nineGridView))
        assertEquals(listOf("¥70.90", "¥79.90"), goods.map { it.findViewById<TextView>(R.id.tvLabel).text.toString() })
        // The second cell opens good 70006, tagged with the post's project id 3002.
        goods[1].performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(GoodDetailActivity::class.java.name, it.component!!.className)
            assertEquals("70006", it.getStringExtra("id"))
            assertEquals("3002", it.getStringExtra("projectId"))
        }
    }

    @Test
    fun sharingAHotStyleNeedsTheLoginAndTheTaobaoAuthorisation() {
        // logged out: the login opens, no dialog
        var backend = StandIn.backend()
        // Each phase builds its own backend and its own MainActivity.
        var page = communityPage(main(), 0)
        row(page.recyclerView, 0).findViewById<View>(R.id.tvShare).performClick()
        StandIn.settle(200)
        assertEquals(LoginSelectorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // No share dialog was added, so nothing was offered before login.
        assertNull(page.requireFragmentManager().findFragmentByTag(CommunityShareDialogFragment::class.java.simpleName))

        // logged in without the Taobao authorisation: the authorisation dialog instead of the share dialog
        backend = StandIn.backend()
        StandIn.signIn(backend)
        page = communityPage(main(), 0)
        row(page.recyclerView, 0).findViewById<View>(R.id.tvShare).performClick()
        StandIn.settle(200)
        // With a login but no relation id, only the authorisation dialog is added.
        assertNotNull(page.requireFragmentManager().findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName))
        assertNull(page.requireFragmentManager().findFragmentByTag(CommunityShareDialogFragment::class.java.simpleName))
        // Post 3001 keeps the seed's 12, so nothing was reported.
        assertEquals("12", hotStyle(backend, "3001"))
    }

    @Test
    fun aReportedShareRaisesTheCountOfThatPostOnly() {
        StandIn.backend()
        val main = main()
        // Both pages are built before the broadcast so that each one is alive when it is sent.
        val materials = communityPage(main, 1)
        val hotStyles = communityPage(main, 0)
        // what a share of a hot style's good from its share page reports when the stand-in took the count
        LocalBroadcastManager.getInstance(app)
            .sendBroadcast(Intent("com.cyvilor.cmVip.action_refresh_community_share_count").putExtra("projectId", "3002"))
        StandIn.settle(200)
        // The broadcast changes the fragments' models and rows. Only hot style 3002 rises from 3
        // to 4, and the materials keep 40 and 8.
        assertEquals(listOf("12", "4"), hotStyles.model.hotStyleList.map { it.shareCount })
        assertEquals(listOf("40", "8"), materials.model.materialList.map { it.shareCount })
        assertEquals(listOf("12", "4"), texts(hotStyles.recyclerView, R.id.tvShare))
    }

    @Test
    fun materialsShowTheirPicturesAndAShareRaisesTheCount() {
        val backend = signedInWithTaobaoAuth()
        val main = main()
        val page = communityPage(main, 1)
        assertEquals(listOf("邀请好友一起省钱。", "会员日福利。"), texts(page.recyclerView, R.id.tvContent))
        assertEquals(listOf("40", "8"), texts(page.recyclerView, R.id.tvShare))
        // The first material has two pictures in its grid.
        assertEquals(2, cells(row(page.recyclerView, 0).findViewById(R.id.nineGridView)).size)
        // the pictures come in with no scroll, in place of the placeholder
        val placeholder = (ContextCompat.getDrawable(app, R.drawable.ic_default_image) as BitmapDrawable).bitmap.getPixel(0, 0)
        // The lambda looks the first cell up again on each call. It yields null while the cell
        // holds no bitmap drawable.
        val picture = { (cells(row(page.recyclerView, 0).findViewById(R.id.nineGridView))[0].findViewById<ImageView>(R.id.middleGrid).drawable as? BitmapDrawable)?.bitmap?.getPixel(0, 0) }
        // Waiting on a pixel change shows that the loaded picture replaced the placeholder without
        // any scroll.
        StandIn.idleUntil { picture() != null && picture() != placeholder }
        assertNotEquals(placeholder, picture())
        StandIn.screenshot(main, "community-materials")

        row(page.recyclerView, 0).findViewById<View>(R.id.tvCopyComment).performClick()
        assertEquals("复制文案发朋友圈", clipboard())

        // WeChat is not installed: the share is asked for and counted, the user is told WeChat did not open
        row(page.recyclerView, 0).findViewById<View>(R.id.tvShare).performClick()
        // WeChat is not installed in this test. The share is still reported, and only then does
        // opening WeChat fail with a toast.
        StandIn.settle(200)
        shareDialog(page.requireFragmentManager()).requireView().findViewById<View>(R.id.tvWechatFriendGroup).performClick()
        // Material 3101 goes from 40 to 41.
        StandIn.idleUntil { material(backend, "3101") == "41" }
        assertEquals("41", material(backend, "3101"))
        StandIn.idleUntil { ShadowToast.showedToast("打开微信失败 请检查微信是否安装") }
        assertTrue(ShadowToast.showedToast("打开微信失败 请检查微信是否安装"))
    }

    @Test
    fun theBusinessSchoolShowsBannersAndCoursesSearchesThemAndOpensOne() {
        StandIn.backend()
        val main = main()
        // The third page is the business school; the cast reaches its search bar and page state
        // layout.
        val page = communityPage(main, 2) as CommunityCourseFragment
        assertEquals(listOf("如何领取优惠券", "分享赚佣金的三个技巧"), texts(page.recyclerView, R.id.tvCourseTitle))
        assertEquals(1, page.model.bannerList.size)
        StandIn.screenshot(main, "community-business-school")

        // a search finds the articles of every tag with the keyword in the title
        page.searchBar.etInput.setText("优惠券")
        // Sends the keyboard's search action, as a press on the search key would.
        page.searchBar.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The list before the search also has two rows, so the wait also needs the second title to
        // change.
        StandIn.idleUntil { texts(page.recyclerView, R.id.tvCourseTitle).size == 2 && texts(page.recyclerView, R.id.tvCourseTitle)[1] != "分享赚佣金的三个技巧" }
        assertEquals(listOf("如何领取优惠券", "优惠券到账了吗：订单与返佣"), texts(page.recyclerView, R.id.tvCourseTitle))

        // a keyword no title holds: the empty page
        page.searchBar.etInput.setText("没有这篇")
        page.searchBar.etInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A keyword with no hits empties the model and shows the page state layout's no-data view.
        StandIn.idleUntil { page.model.courseList.isEmpty() }
        assertEquals(View.VISIBLE, page.pageStateLayout.mNoDataView!!.visibility)

        // clearing the search shows the tag's articles again
        page.searchBar.findViewById<View>(R.id.ibDelete).performClick()
        // The delete button clears the keyword; the wait keys on the tag's second article coming
        // back.
        StandIn.idleUntil { texts(page.recyclerView, R.id.tvCourseTitle).getOrNull(1) == "分享赚佣金的三个技巧" }
        assertEquals(listOf("如何领取优惠券", "分享赚佣金的三个技巧"), texts(page.recyclerView, R.id.tvCourseTitle))

        // a course opens in the web page
        shadowOf(app).clearNextStartedActivities()
        // The course is found by its title among the attached rows rather than by a fixed
        // position.
        rows(page.recyclerView).first { it.findViewById<TextView>(R.id.tvCourseTitle)?.text == "分享赚佣金的三个技巧" }.performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(WebviewActivity::class.java.name, it.component!!.className)
            // The course's address is passed to the web page as the "url" extra.
            assertEquals("https://app.example/college/a2.html", it.getStringExtra("url"))
        }
    }

    @Test
    fun theBeginnerGuideListsTheGuidesAndSharesOne() {
        StandIn.signIn(StandIn.backend())
        installWechat()
        val main = main()
        // The beginner guide entry is reached from the fourth bottom tab (index 3), not from the
        // community tab.
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(3).performClick()
        StandIn.settle()
        shadowOf(app).clearNextStartedActivities()
        main.findViewById<View>(R.id.tvNewTeach).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(BeginnerGuideActivity::class.java.name, intent.component!!.className)
        // Robolectric only queues the intent, so the guide activity is built from it by hand to
        // receive its extras.
        val guide = Robolectric.buildActivity(BeginnerGuideActivity::class.java, intent).setup().get()
        val list = guide.findViewById<RecyclerView>(R.id.recyclerView)
        // Guide rows have tvTitleTextView, which row() also accepts, so row(list, 1) below is the
        // second guide.
        StandIn.idleUntil { texts(list, R.id.tvTitleTextView).size == 2 }
        assertEquals(listOf("三分钟学会领券省钱", "如何邀请好友成为会员"), texts(list, R.id.tvTitleTextView))
        StandIn.screenshot(guide, "community-beginner-guide")

        // a guide opens in the web page
        row(list, 1).performClick()
        shadowOf(app).nextStartedActivity.let {
            assertEquals(WebviewActivity::class.java.name, it.component!!.className)
        }

        // its share icon offers the link to WeChat
        row(list, 0).findViewById<View>(R.id.ivShareImageView).performClick()
        StandIn.settle(200)
        val dialog = shareDialog(guide.supportFragmentManager)
        // This share dialog offers no QQ option: the lookup returns null.
        assertNull(dialog.requireView().findViewById<View>(R.id.tvQQFriend))
        dialog.requireView().findViewById<View>(R.id.tvCancel).performClick()
        StandIn.settle(200)
        // Cancel removes the dialog fragment from the activity's manager.
        assertNull(guide.supportFragmentManager.findFragmentByTag(CommunityShareDialogFragment::class.java.simpleName))
    }

    @Test
    fun aDoubleTapOnTheCommunityTabScrollsTheListBackToTheTop() {
        StandIn.backend()
        val main = main()
        val page = communityPage(main, 0)
        // Scrolls 400 px away from the top, and the check below confirms that the scroll took
        // effect.
        page.recyclerView.scrollBy(0, 400)
        StandIn.settle(100)
        assertTrue(page.recyclerView.computeVerticalScrollOffset() > 0)

        // The community tab, index 2, is tapped twice with raw touch events rather than
        // performClick.
        val tab = main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(2)
        val start = SystemClock.uptimeMillis()
        // The events form two 60 ms down/up pairs, the second starting 100 ms after the first
        // ends, all timed from one start value.
        listOf(0L to MotionEvent.ACTION_DOWN, 60L to MotionEvent.ACTION_UP, 160L to MotionEvent.ACTION_DOWN, 220L to MotionEvent.ACTION_UP)
            .forEach { (at, action) -> tab.dispatchTouchEvent(MotionEvent.obtain(start, start + at, action, 10f, 10f, 0)) }
        // Advances the main looper's clock by three seconds so that delayed tap handling and the
        // scroll can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        StandIn.settle(200)
        // An offset of 0 means the list is back at its top.
        assertEquals(0, page.recyclerView.computeVerticalScrollOffset())
    }

    // ---- helpers

    private fun signedInWithTaobaoAuth(): BackendServer = StandIn.backend().also { backend ->
        // the seed's user, with the Taobao channel authorisation done (its relation id)
        backend.state.users.first { it.get("id").asString == "10001" }.addProperty("relation_id", "3001")
        // The backend's user record for 10001 gets relation id 3001 before signIn, so sign-in sees
        // the changed record.
        StandIn.signIn(backend)
    }

    private fun installWechat() {
        // A bare PackageInfo with WeChat's package name is enough for the package manager shadow
        // to list the app as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    private fun main(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // SplashActivity runs first. Its started activity is taken off the queue on the next line
        // so it cannot answer a later nextStartedActivity.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        shadowOf(app).nextStartedActivity
        // MainActivity is built directly rather than from the splash intent, then settled so its
        // tabs exist.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { StandIn.settle() }
    }

    /** Taps the community tab, then the page [index] (hot styles, materials, business school), and waits for its list. */
    private fun communityPage(main: MainActivity, index: Int): CommunityBaseFragment {
        // Index 2 of the bottom tabs opens the community tab.
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(2).performClick()
        StandIn.settle(200)
        // single() fails if the tabs fragment is missing or was added twice.
        val tabs = main.supportFragmentManager.fragments.filterIsInstance<CommunityTabsFragment>().single()
        tabs.tabLayout.getTabAt(index)!!.select()
        val page = tabs.fragments[index]
        // Waits until a post row or a course row is attached; banners and other rows do not count.
        StandIn.idleUntil { rows(page.recyclerView).any { it.findViewById<View>(R.id.tvContent) != null || it.findViewById<View>(R.id.tvCourseTitle) != null } }
        StandIn.settle(100)
        return page
    }

    /**
     * Only children currently attached to the RecyclerView, in layout order; items scrolled away
     * or not yet laid out are absent.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map { list.getChildAt(it) }

    /**
     * The index counts only post rows and guide rows, so banners or headers between them do not
     * shift it; an index out of range throws.
     */
    private fun row(list: RecyclerView, index: Int): View =
        rows(list).filter { it.findViewById<View>(R.id.tvContent) != null || it.findViewById<View>(R.id.tvTitleTextView) != null }[index]

    /**
     * Rows without the id are skipped, so the list length is the number of attached rows that have
     * it.
     */
    private fun texts(list: RecyclerView, id: Int): List<String> =
        rows(list).mapNotNull { it.findViewById<TextView>(id)?.text?.toString() }

    /**
     * The direct children of the nine-grid, one per picture or good cell.
     */
    private fun cells(grid: ViewGroup): List<View> = (0 until grid.childCount).map { grid.getChildAt(it) }

    /**
     * The cast throws when no dialog is registered under the tag, so a missing dialog ends the
     * test here.
     */
    private fun shareDialog(manager: FragmentManager): DialogFragment =
        manager.findFragmentByTag(CommunityShareDialogFragment::class.java.simpleName) as DialogFragment

    /**
     * Reads the first item of the primary clip; !! fails if nothing was copied.
     */
    private fun clipboard(): String =
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()

    private fun hotStyle(backend: BackendServer, id: String) = post(backend, "hot_styles", id)

    private fun material(backend: BackendServer, id: String) = post(backend, "materials", id)

    /**
     * Looks in the backend seed's JSON array named by list for the matching project_id. The count
     * stays a string, so tests compare "13" and not 13.
     */
    private fun post(backend: BackendServer, list: String, id: String): String =
        backend.state.seed.getAsJsonArray(list).map { it.asJsonObject }.first { it.get("project_id").asString == id }
            .get("share_count").asString
}
