/*
 * Drives WebviewActivity pages under Robolectric against the StandIn backend and checks how the
 * app reacts. Each test opens a page through a tap or Navigator and takes the started activity
 * with next(). It then reaches the inner android.webkit.WebView through web(), whose shadow
 * reports the loaded URL and the reload count. js() simulates script calls by invoking the
 * registered "beeJsObj" bridge through reflection. pageStarted() simulates page loads by calling
 * the activity's own WebViewClient, and the commission-search layouts react to the URL handed to
 * that callback.
 */
package com.cyvilor.cmvip.module.common.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.Screens.next
import com.cyvilor.cmvip.Screens.personalTab
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.community.CommunityShareDialogFragment
import com.cyvilor.cmvip.module.detail.ShareGoodActivity
import com.cyvilor.cmvip.module.personal.SharePosterActivity
import com.cyvilor.cmvip.utilities.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.backend.BackendServer

/** H5 pages in the in-app browser, their JS bridge, and the one-key commission search. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WebviewActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The android.webkit.WebView the X5 stand-in hands on to. */
    private fun web(page: WebviewActivity) = (page.webView as ViewGroup).getChildAt(0) as android.webkit.WebView

    /** Calls a method of the page's `beeJsObj` as the page's script would (only @JavascriptInterface methods). */
    private fun js(page: WebviewActivity, method: String) {
        // web() assumes the page's webView is a ViewGroup whose child 0 is the platform WebView,
        // and its casts throw otherwise. The shadow keeps the objects registered through
        // addJavascriptInterface, so this is the same bridge instance a page script would reach.
        val bridge = shadowOf(web(page)).getJavascriptInterface("beeJsObj")
        // single() fails unless exactly one public method has this name and carries
        // @JavascriptInterface, so an overload or a missing annotation fails the test here instead
        // of calling the wrong method.
        val target = bridge.javaClass.methods.single { it.name == method && it.isAnnotationPresent(JavascriptInterface::class.java) }
        // The method is invoked with no arguments, so only parameterless bridge methods can be
        // called this way.
        target.invoke(bridge)
        StandIn.settle(200)
    }

    /** The page starts loading, as the web view reports it. */
    private fun pageStarted(page: WebviewActivity, url: String) {
        val web = web(page)
        // This calls the activity's registered client directly with a null favicon. Nothing is
        // really loaded; only the client's reaction to the URL runs.
        shadowOf(web).webViewClient.onPageStarted(web, url, null)
        StandIn.settle(100)
    }

    /** A Tmall item page opened for the signed-in user 10020, started loading. */
    private fun tmallPage(url: String): Pair<BackendServer, WebviewActivity> {
        val backend = StandIn.backend()
        StandIn.signIn(backend, "10020")
        // "天猫" is only the title shown on the page; the URL alone decides the commission search.
        Navigator.openWebview("天猫", url)
        val page = next() as WebviewActivity
        // The commission search reacts to onPageStarted, so the page must be told it started
        // before any test looks at those layouts.
        pageStarted(page, url)
        return backend to page
    }

    @Test
    fun memberRightsPageOpensWithTheTokenAndItsScriptReachesTheApp() {
        val backend = StandIn.backend()
        StandIn.signIn(backend, "10020")
        personalTab().findViewById<View>(R.id.conOpenMember).performClick()
        val page = next() as WebviewActivity
        StandIn.settle()
        // The loaded URL carries the cm- token of user 10020, a different string from the token
        // the app itself sends to the backend below.
        assertEquals("https://app.example/comview/openvip/?token=cm-token-10020", shadowOf(web(page)).lastLoadedUrl)

        // refreshUserInfo(): the app fetches the user with its token
        val before = backend.requestsTo("/user/userinfo").size
        // Counting the requests first lets the wait below detect a new /user/userinfo request
        // rather than one made while the page opened.
        js(page, "refreshUserInfo")
        StandIn.idleUntil(30) { backend.requestsTo("/user/userinfo").size > before }
        assertEquals("token-10020", backend.requestsTo("/user/userinfo").last().fields["token"])
        // routeInvitePage() opens the invitation poster, routeMainPage() the main screen, closePage() closes the page
        js(page, "routeInvitePage")
        // Each route call starts one activity, and these are read in order from the application's
        // started-activity queue.
        assertEquals(SharePosterActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        js(page, "routeMainPage")
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        js(page, "closePage")
        // closePage finishes the whole activity rather than only navigating the web view back.
        assertTrue(page.isFinishing)
    }

    @Test
    fun aPageWithRefreshAndShareReloadsAndSharesTheCurrentAddress() {
        val backend = StandIn.backend()
        StandIn.signIn(backend, "10020")
        Navigator.openWebview("活动", "https://app.example/xmfh5/activity?token=token-10020", isShowShare = true, isShowRefresh = true)
        val page = next() as WebviewActivity
        StandIn.settle()
        // With isShowRefresh, the refresh button is the first child of the title bar's right
        // container.
        val refresh = page.titleBar.findViewById<ViewGroup>(R.id.flRightContainer).getChildAt(0)
        refresh.performClick()
        // The shadow counts reload() calls, so exactly 1 shows that the tap reached the web view
        // once.
        assertEquals(1, shadowOf(web(page)).reloadInvocations)

        page.findViewById<View>(R.id.ivShareUrl).performClick()
        StandIn.settle(200)
        // The share dialog is registered under its class's simple name, and !! fails the test if
        // no dialog was shown.
        val share = page.supportFragmentManager.findFragmentByTag(CommunityShareDialogFragment::class.java.simpleName)!!
        // Its arguments carry the address and title given to openWebview unchanged.
        assertEquals("https://app.example/xmfh5/activity?token=token-10020", share.requireArguments().getString("url"))
        assertEquals("活动", share.requireArguments().getString("title"))
    }

    @Test
    fun aTmallItemPageFindsItsCommissionThenSharesOrBuysIt() {
        val url = "https://detail.m.tmall.com/item.htm?id=80006"
        val (backend, page) = tmallPage(url)
        // A Tmall item URL alone makes the one-key search visible before any tap.
        assertEquals(View.VISIBLE, page.oneKeySearchCommissionLayout.visibility)

        page.oneKeySearchCommissionLayout.performClick()
        StandIn.idleUntil(30) { page.goodShareLayout.visibility == View.VISIBLE }
        // The id 80006 comes from the URL's id query parameter and is sent as the "id" field of
        // exactly one search request.
        assertEquals("80006", backend.requestsTo("/home/search_coupon").single().fields["id"])
        // Both tips show the same commission found for 80006, ¥6.90, and the search entry is
        // hidden once the result is in.
        assertEquals("分享赚¥6.90", page.tvShareTip.text.toString())
        assertEquals("购买赚¥6.90", page.tvBuyTip.text.toString())
        assertEquals(View.GONE, page.oneKeySearchCommissionLayout.visibility)
        StandIn.screenshot(page, "webview-commission")

        page.tvShareTip.performClick()
        val share = shadowOf(app).nextStartedActivity
        assertEquals(ShareGoodActivity::class.java.name, share.component!!.className)
        assertEquals("80006", share.getStringExtra("id"))
        // Platform 2 reaches the share screen as an int extra; the 0 default would show if it were
        // missing.
        assertEquals(2, share.getIntExtra("platform", 0))

        // buying hands the page to Taobao (the trade stand-in: the browser, as no Taobao app is installed)
        page.tvBuyTip.performClick()
        StandIn.settle(200)
        // The buy intent's data is the item URL itself.
        assertEquals(url, shadowOf(app).nextStartedActivity.dataString)
    }

    @Test
    fun theCommissionSearchOfAnUnknownItemFailsAndOtherPagesShowNoSearch() {
        // This host, detail.tmall.com, also shows the search, but id 99999 has no good to find.
        val page = tmallPage("https://detail.tmall.com/item.htm?id=99999").second
        page.oneKeySearchCommissionLayout.performClick()
        StandIn.idleUntil(30) { ShadowToast.showedToast("查找商品失败") }
        assertTrue(ShadowToast.showedToast("查找商品失败"))
        assertEquals(View.GONE, page.goodShareLayout.visibility)

        // A later page start with a non-item URL hides the search entry and the buy tip again.
        pageStarted(page, "https://app.example/xmfh5/peoplepage?token=token-10020")
        assertEquals(View.GONE, page.oneKeySearchCommissionLayout.visibility)
        assertEquals(View.GONE, page.findViewById<TextView>(R.id.tvBuyTip).visibility)
    }
}
