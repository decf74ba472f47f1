/*
 * Drives the personal centre through Robolectric as a signed-in user would, against a fresh
 * StandIn BackendServer that each test creates and later inspects for the requests the app sent
 * and the records it changed. Each test must assign backend first, because personalTab, settings
 * and user() all read it. Activities are built through start, which records every controller so
 * restart can tear the screens down newest first and clear pending intents, while the backend
 * state is kept. next turns the last intent the app issued into a running activity. click and tap
 * wait past the click debounce before and after each click, so repeated taps are not dropped.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.login.InvitationEntity
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.common.ui.UpgradeDialogFragment
import com.cyvilor.cmvip.module.common.ui.WebviewActivity
import com.cyvilor.cmvip.module.personal.common.VIPInviteActivity
import com.cyvilor.cmvip.utilities.Constants
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.io.File

/** The personal centre, walked from the personal tab as a signed-in user would. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalCentreTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every activity built by start, in build order. restart destroys them in
     * reverse, so later screens go first. After a restart, started.first() is the MainActivity of
     * the new run, which later checks rely on.
     */
    private val started = mutableListOf<ActivityController<out Activity>>()
    /**
     * Assigned at the top of each test. Reading it earlier, through user() or personalTab, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var backend: BackendServer

    /**
     * setup() runs the activity through create, start, resume and visible with the given intent,
     * so extras reach it. The controller is recorded for restart.
     */
    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Starts the activity the app asked for last (the app starts them from its context, as Navigator does). */
    private fun next(): Activity {
        // nextStartedActivity removes the intent it returns, so each intent is started at most
        // once. An implicit intent has no component and fails on the !! below.
        val intent = shadowOf(app).nextStartedActivity ?: throw AssertionError("no activity was started")
        // The class is resolved from the component name, and the same intent is passed on so
        // extras such as the order tab index arrive. settle lets the screen's first loads run
        // before it is returned.
        return start(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).also { StandIn.settle() }
    }

    /** The main screen on the personal tab, signed in as the seed's user. */
    private fun personalTab(signIn: Boolean = true): MainActivity {
        // Sign-in happens before MainActivity is built. With signIn false no session is set up
        // here, which the signed-out test relies on.
        if (signIn) StandIn.signIn(backend)
        val main = start(MainActivity::class.java)
        StandIn.settle()
        // The fourth child of the bottom tab bar is clicked to switch to the personal tab.
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(3).performClick()
        // Waits until the name has been filled in from the user info. When signed out the
        // condition is true at once, because no name will come.
        StandIn.idleUntil { main.findViewById<TextView>(R.id.tvName)?.text?.isNotEmpty() == true || !signIn }
        return main
    }

    private fun restart() {
        // Pause, stop and destroy run newest screen first. Clearing the pending intents afterwards
        // means a later next() cannot start a screen left over from before the restart.
        started.reversed().forEach { it.pause().stop().destroy() }
        started.clear()
        shadowOf(app).clearNextStartedActivities()
    }

    /** Clicks as a user would, a moment after the last click (the click aspect drops a repeat within 500 ms). */
    private fun Activity.click(id: Int) = findViewById<View>(id).tap()

    private fun View.tap() {
        // Idling 600 ms first moves the clock past the 500 ms window of any earlier click, so this
        // click is not dropped as a repeat.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        performClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400)) // animations run their course
        StandIn.settle(300)
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The seed user's record as the backend holds it. Tests edit it in place to change what the
     * app is served, and read it back to see what the app saved. first throws
     * NoSuchElementException if user 10001 is missing.
     */
    private fun user() = backend.state.users.first { it.get("id").asString == "10001" }

    private fun settings(): SettingActivity {
        personalTab().click(R.id.ivSetting)
        return next() as SettingActivity
    }

    /** The settings screen and the screen its [row] opens. */
    private fun fromSettings(row: Int): Pair<SettingActivity, Activity> {
        val setting = settings()
        setting.click(row)
        // next() picks up the intent the row's click produced, so the row must start an activity.
        return setting to next()
    }

    /**
     * Settings rows are compound views, and each row's own tvRightText holds its current value.
     * Looking it up inside the row keeps the rows' identical inner ids apart.
     */
    private fun rightText(activity: Activity, row: Int) =
        activity.findViewById<View>(row).findViewById<TextView>(R.id.tvRightText).text.toString()

    /**
     * Searches from the content root instead of using findViewById, because findViewById returns
     * the first match, which may be a list on a page that is off screen.
     */
    private fun list(activity: Activity, id: Int): RecyclerView =
        activity.findViewById<View>(android.R.id.content).let { root -> visible(root, id) }

    /** The RecyclerView with [id] under [root] that is on the screen (pagers keep the pages beside it too). */
    private fun visible(root: View, id: Int): RecyclerView = views(root).filterIsInstance<RecyclerView>()
        .first { it.id == id && it.isShown && it.getGlobalVisibleRect(android.graphics.Rect()) }

    /**
     * Only shown TextViews count, so hidden labels stay out of the assertions. Subclasses such as
     * Button and EditText are included.
     */
    private fun texts(view: View): List<String> = views(view).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** [root] and all views under it. */
    private fun views(root: View): List<View> =
        listOf(root) + ((root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun personalTabShowsTheUserTheirIncomeCouponsAndRecommendedGoods() {
        backend = StandIn.backend()
        val main = personalTab()
        StandIn.screenshot(main, "personal-tab")
        assertEquals("测试用户", main.text(R.id.tvName))
        assertEquals("¥18", main.text(R.id.tvTeaOffer))
        assertEquals("¥20", main.text(R.id.tvCashOffer))
        // The guess-you-like request has already gone out by the time the personal tab shows.
        assertTrue(backend.requestsTo("/home/query_guess_like").isNotEmpty())
        // the header, then the recommended goods of the stand-in's guess-you-like list
        val goods = backend.state.seed.getAsJsonArray("guess_like").map { it.asJsonObject.get("title")?.asString }
        // the order shortcuts open the orders on their tab
        main.click(R.id.tvWaitSend)
        // The intent is only inspected, not started. The wait-to-send shortcut must pass tab index
        // 2, and -1 would mean the extra is missing.
        val orders = shadowOf(app).nextStartedActivity
        assertEquals("com.cyvilor.cmvip.module.personal.order.PersonalOrderActivity", orders.component!!.className)
        assertEquals(2, orders.getIntExtra("index", -1))
        val recycler = main.findViewById<RecyclerView>(R.id.recycler_view)
        // More than one item means the goods arrived behind the header item.
        StandIn.idleUntil { recycler.adapter!!.itemCount > 1 }
        // Scrolling 1200 px lays out goods rows below the header. texts only sees views that
        // exist, so without the scroll the goods would not be found.
        recycler.scrollBy(0, 1200)
        StandIn.settle(200)
        // The first argument prints every visible text if the check fails. Texts are trimmed
        // before they are compared with the seed titles.
        assertTrue(texts(recycler).toString(), texts(recycler).map { it.trim() }.any { it in goods })
        // the start asked for the version of the app as it reads it, and the stand-in said there is no newer one
        assertEquals("1.1.2", backend.requestsTo("/home/get_version").single().fields["ver"])
        assertTrue(main.supportFragmentManager.fragments.none { it is UpgradeDialogFragment })
    }

    @Test
    fun aSignedOutUserSeesTheLoginPrompt() {
        backend = StandIn.backend()
        val main = personalTab(signIn = false)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tvWaitLogin).visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tvName).visibility)
        // Signed out, the screen never asks for the user info.
        assertTrue(backend.requestsTo("/user/userinfo").isEmpty())
    }

    @Test
    fun changeTheAvatarAndSeeItAfterARestart() {
        backend = StandIn.backend()
        val setting = settings()
        // A real 120×90 PNG file, so the content resolver below can hand out actual image bytes.
        val picked = File(app.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        setting.click(R.id.setHead)
        // The picker is started for a result from the settings activity, so its shadow holds the
        // request, not the application's.
        val pick = shadowOf(setting).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // the picture the system picker hands back
        val uri = Uri.parse("content://media/external/images/media/42")
        // Robolectric has no media provider. The registered supplier makes openInputStream on this
        // uri return the file's bytes.
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { picked.inputStream() }
        shadowOf(setting).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Waits for both the upload request and the local user record. The record must carry the
        // URL the backend names after the user id.
        StandIn.idleUntil { backend.requestsTo("/user/upload").isNotEmpty() && RealmUserManager.instance.userInfo.headImageUrl.contains("avatar-10001") }
        val url = RealmUserManager.instance.userInfo.headImageUrl
        assertEquals(url, user().get("avatar_url").asString)
        // The backend keeps uploads under the last path segment of the URL it returned. !! fails
        // if nothing was stored under that name.
        val stored = backend.state.files[url.substringAfterLast('/')]!!
        // the app sends the picture as PNG data
        assertEquals(0x89.toByte(), stored[0])

        restart()
        personalTab()
        // After the restart the first controller is the new MainActivity. Its single
        // PersonalFragment must show the uploaded URL, read back from the backend or local
        // storage.
        val fragment = started.first().get().let { it as FragmentActivity }.supportFragmentManager.fragments.filterIsInstance<PersonalFragment>().single()
        assertEquals(url, fragment.model.cmVip.get()!!.avatarUrl)
        assertEquals(url, RealmUserManager.instance.userInfo.headImageUrl)
    }

    @Test
    fun changeTheNicknameAndSeeItAfterARestart() {
        backend = StandIn.backend()
        val (setting, modify) = fromSettings(R.id.setName)
        // an empty name is refused and nothing is sent
        modify.findViewById<EditText>(R.id.etNickName).setText("")
        modify.click(R.id.tvRightText)
        assertEquals("请输入合法的昵称", ShadowToast.getTextOfLatestToast())
        // The empty name is refused before any edit request is sent.
        assertTrue(backend.requestsTo("/user/edituser").isEmpty())

        modify.findViewById<EditText>(R.id.etNickName).setText("盟选小王")
        modify.click(R.id.tvRightText)
        // The settings row is updated only after the edit request returns, so the test waits for
        // it.
        StandIn.idleUntil { rightText(setting, R.id.setName) == "盟选小王" }
        assertEquals("盟选小王", rightText(setting, R.id.setName))
        assertEquals("盟选小王", user().get("nick_name").asString)
        // On success the modify screen finishes itself.
        assertTrue(modify.isFinishing)

        restart()
        assertEquals("盟选小王", personalTab().text(R.id.tvName))
    }

    @Test
    fun bindABankCardThatWithdrawalsRead() {
        backend = StandIn.backend()
        // the seed's user without its bank card
        backend.state.bankCards.remove("10001")
        // Blanking the card fields on the user as well as removing the card record makes settings
        // show the unbound state.
        listOf("real_name", "cert_no", "bank_name", "bank_no", "bank_mobile").forEach { user().addProperty(it, "") }
        val setting = settings()
        assertEquals("去绑定", rightText(setting, R.id.setBankCard))
        setting.click(R.id.setBankCard)
        val bind = next() as BindBankInfoActivity
        // Each bind row is a compound view with an inner etInput, so the text goes into the row's
        // own field.
        fun input(id: Int, text: String) = bind.findViewById<View>(id).findViewById<EditText>(R.id.etInput).setText(text)
        input(R.id.bindCardNumber, "6222020200112233445")
        input(R.id.bindIDCard, "110101199001011234")
        input(R.id.bindPhoneNumber, "13800000001")
        // the bank from the stand-in's list, picked on the wheel
        bind.click(R.id.conBankName)
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val wheel = views(dialog.window!!.decorView).filterIsInstance<NumberPicker>().first()
        // NumberPicker values run from 0 to maxValue, so maxValue + 1 is the number of entries. It
        // must equal the size of the seed's bank list.
        assertEquals(backend.state.seed.getAsJsonArray("banks").size(), wheel.maxValue + 1)
        // Value 4 is the fifth entry on the wheel, the bank the next assertion expects to see
        // after confirming.
        wheel.value = 4
        views(dialog.window!!.decorView).filterIsInstance<TextView>().first { it.text == "确定" }.tap()
        assertEquals("招商银行", bind.text(R.id.tvBankName))

        // the name is empty: the card is refused, as the code checks it
        val button = bind.findViewById<Button>(R.id.btnBindBank)
        assertFalse(button.isEnabled)
        // performClick calls the click listener even on a disabled view, so the tap reaches the
        // app's own name check, which shows the toast.
        button.tap()
        assertEquals("姓名不合法", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requestsTo("user/verify/add").isEmpty())

        input(R.id.bindName, "王小明")
        assertTrue(button.isEnabled)
        button.tap()
        // The bind screen finishes once the backend accepts the card.
        StandIn.idleUntil { bind.isFinishing }
        val card = backend.state.bankCards["10001"]!!
        // Compares the whole stored record as a map, so a missing or extra field fails too.
        assertEquals(mapOf("real_name" to "王小明", "cert_no" to "110101199001011234", "bank_name" to "招商银行",
            "bank_no" to "6222020200112233445", "bank_mobile" to "13800000001"),
            card.entrySet().associate { it.key to it.value.asString })
        assertEquals("6222020200112233445", RealmUserManager.instance.userInfo.bankNum)
        // The settings row, still on screen under the bind screen, switches to the bound label.
        assertEquals("去修改", rightText(setting, R.id.setBankCard))
    }

    @Test
    fun aboutPrivacyHotlineAndUpgrade() {
        backend = StandIn.backend()
        val about = fromSettings(R.id.setAboutUs).second as AboutActivity
        // The label joins the app's name with version 1.1.2, the same version sent to get_version
        // at start.
        assertEquals("盟选1.1.2", about.text(R.id.tvVersion))
        about.click(R.id.setPrivacy)
        assertEquals(WebviewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        about.click(R.id.setService)
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)

        // the same version: no dialog
        about.click(R.id.setVersion)
        // Two requests: the one MainActivity made at start and the one from this click.
        StandIn.idleUntil { backend.requestsTo("/home/get_version").size == 2 }
        StandIn.settle()
        assertTrue(about.supportFragmentManager.fragments.none { it is UpgradeDialogFragment })

        // a newer version on the stand-in: the dialog, then its package downloaded
        backend.state.seed.getAsJsonObject("app_version").addProperty("version", "1.2.0")
        about.click(R.id.setVersion)
        StandIn.idleUntil { about.supportFragmentManager.fragments.any { it is UpgradeDialogFragment } }
        val dialog = about.supportFragmentManager.fragments.filterIsInstance<UpgradeDialogFragment>().single()
        StandIn.settle()
        assertEquals("v1.2.0", dialog.requireView().findViewById<TextView>(R.id.tvVersionLabel).text.toString())
        // The download writes to external storage, so the permission is granted before the start
        // is tapped.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.requireView().findViewById<View>(R.id.tvUpgradeStart).tap()
        // The file name is built from the version the dialog showed.
        val apk = File(Constants.Setting.DOWNLOAD_PATH, "小蜜蜂_v1.2.0.apk")
        // The start button's text turns to install once the download has finished.
        StandIn.idleUntil { apk.exists() && apk.length() > 0 && dialog.requireView().findViewById<TextView>(R.id.tvUpgradeStart).text == "安装" }
        // ByteArray equality compares references, so both sides are turned into lists to compare
        // the bytes.
        assertEquals(backend.state.files["cmvip-update.apk"]!!.toList(), apk.readBytes().toList())

        // and the main screen offers the update at its start
        restart()
        val main = start(MainActivity::class.java)
        // A fresh MainActivity makes its own version check at start. The seed still says 1.2.0, so
        // the dialog appears without any click.
        StandIn.idleUntil { main.supportFragmentManager.fragments.any { it is UpgradeDialogFragment } }
        assertTrue(main.supportFragmentManager.fragments.any { it is UpgradeDialogFragment })
    }

    /** Taps [button] on the personal tab and waits for the screen it opens to show its list [listId]. */
    private fun openList(button: Int, listId: Int, screenshot: String): Activity {
        personalTab().click(button)
        val screen = next()
        // childCount above zero waits for items to be laid out, not just loaded.
        StandIn.idleUntil { list(screen, listId).childCount > 0 }
        StandIn.screenshot(screen, screenshot)
        return screen
    }

    @Test
    fun myCoupons() {
        backend = StandIn.backend()
        val offers = openList(R.id.tvTeaOffer, R.id.recyclerView, "coupons")
        val shown = texts(list(offers, R.id.recyclerView))
        assertTrue(shown.toString(), shown.containsAll(listOf("茶饮券 新人礼包", "茶饮券 会员月礼", "茶饮券 下单抵扣")))
        // each of the four tabs asks for its kind (tea 1, delivery 2, cash 3, gift 4); the tea tab is shown
        assertEquals(setOf("1", "2", "3", "4"), backend.requestsTo("user/coupon/index").map { it.fields["type"] }.toSet())
        // pulled down, the tea coupons are asked for again and the spinner stops with the reply
        val refresh = list(offers, R.id.recyclerView).parent as com.scwang.smartrefresh.layout.SmartRefreshLayout
        refresh.autoRefresh()
        // Two type-1 requests: the first load and this refresh. The spinner must also have
        // stopped.
        StandIn.idleUntil { backend.requestsTo("user/coupon/index").count { it.fields["type"] == "1" } == 2 && !refresh.isRefreshing }
        assertFalse(refresh.isRefreshing)
        // the gift amount opens them on the gift tab
        started.first().get().click(R.id.tvGiftOffer)
        val tabs = next().findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        assertEquals("礼金券", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
    }

    @Test
    fun myFans() {
        backend = StandIn.backend()
        val fans = openList(R.id.tvMyFans, R.id.recycler_view, "fans")
        assertTrue(texts(list(fans, R.id.recycler_view)).containsAll(listOf("小雨", "阿杰")))
        // all of them, the members and the direct ones, counted by the stand-in's lists
        assertEquals("5", fans.text(R.id.tvFansAllCount))
        assertEquals("会员粉丝（2）", fans.text(R.id.tvMember))
        assertEquals("直邀粉丝（3）", fans.text(R.id.tvDirect))
        fans.click(R.id.tvDirect)
        // the pager scrolls to the direct fans' page frame by frame (its scroll goes on as the screen is drawn)
        StandIn.idleUntil {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            // The bitmap is sized to the laid-out decor view. createBitmap throws on a zero width
            // or height, so the window must have been measured.
            fans.window.decorView.let { it.draw(android.graphics.Canvas(Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888))) }
            texts(list(fans, R.id.recycler_view)).contains("晓峰")
        }
        assertTrue(texts(list(fans, R.id.recycler_view)).contains("晓峰"))
        // Three items on the direct page, matching the count in its tab label.
        assertEquals(3, list(fans, R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun myMemberCode() {
        backend = StandIn.backend()
        personalTab().click(R.id.ivUserCode)
        val code = next()
        StandIn.idleUntil { code.text(R.id.txt_code).isNotEmpty() }
        assertEquals("800000010001", code.text(R.id.txt_code))
    }

    @Test
    fun invitationPostersForMembersOnly() {
        backend = StandIn.backend()
        val main = personalTab()
        main.click(R.id.tvInvalid)
        val invite = next() as VIPInviteActivity
        // Waits until all three posters are laid out, not just present in the adapter.
        StandIn.idleUntil { invite.findViewById<RecyclerView>(R.id.recyclerView).childCount == 3 }
        assertEquals(3, invite.findViewById<RecyclerView>(R.id.recyclerView).adapter!!.itemCount)
        assertEquals("AB12CD34", invite.text(R.id.tvMyInvitationCode))
        invite.click(R.id.tvCopyInvitationCode)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("AB12CD34", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // someone who is no member gets a word instead of the page
        restart()
        // Changing the type in the backend record and then signing in again gives the app a
        // non-member user. personalTab is told not to sign in a second time.
        user().addProperty("type", "2")
        StandIn.signIn(backend)
        val other = personalTab(signIn = false)
        other.click(R.id.tvInvalid)
        assertEquals("您还未成为会员", ShadowToast.getTextOfLatestToast())
        // generateSequence drains every pending intent until null, checking that none of them
        // opens the invite screen.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.none { it.component?.className == VIPInviteActivity::class.java.name })
    }

    @Test
    fun shareMyInvitationPosterAndLink() {
        backend = StandIn.backend()
        personalTab().click(R.id.conOpenMember)
        val web = next() as WebviewActivity
        // The bridge is fetched by the name it was registered under on the page's WebView. Its
        // routeInvitePage method is then invoked by reflection, as the page's script would call
        // it.
        val bridge = shadowOf(views(web.webView).filterIsInstance<android.webkit.WebView>().first())
            .getJavascriptInterface("beeJsObj")
        bridge.javaClass.getMethod("routeInvitePage").invoke(bridge)
        val poster = next() as SharePosterActivity
        // the invitation (its QR picture and register link) the stand-in made for the user
        val invitation = poster.javaClass.methods.first { it.name.startsWith("getInvitation") }.invoke(poster)
            as androidx.databinding.ObservableField<*>
        StandIn.idleUntil { (invitation.get() as InvitationEntity).registerUrl.isNotEmpty() }
        assertEquals("https://app.example/register?invite_code=AB12CD34", (invitation.get() as InvitationEntity).registerUrl)
        assertTrue(poster.text(R.id.tvMineShareCode).endsWith("AB12CD34"))
        StandIn.screenshot(poster, "share-poster")
        // single: the QR picture was asked for exactly once.
        assertNotNull(backend.requestsTo("/user/qrcode").single())
        // 复制链接 copies that register link
        poster.click(R.id.tvCopy)
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://app.example/register?invite_code=AB12CD34", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
