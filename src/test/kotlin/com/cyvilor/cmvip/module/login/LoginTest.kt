package com.cyvilor.cmvip.module.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.module.GuideActivity
import com.cyvilor.cmvip.module.MainActivity
import com.cyvilor.cmvip.module.SplashActivity
import com.cyvilor.cmvip.module.common.ui.NativeWebViewActivity
import com.cyvilor.cmvip.module.detail.GoodDetailActivity
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.cmvip.module.common.ui.WebviewActivity
import com.cyvilor.cmvip.module.dialog.LoginBindWXDialog
import com.cyvilor.cmvip.module.dialog.OnlineDialogFragment
import com.cyvilor.cmvip.module.personal.ModifyPhoneActivity
import com.cyvilor.cmvip.module.personal.PersonalFragment
import com.cyvilor.cmvip.module.personal.order.OrderSelectorActivity
import com.cyvilor.cmvip.module.personal.SettingActivity
import com.cyvilor.cmvip.module.personal.VerificationPersonalActivity
import com.cyvilor.cmvip.module.zxing.CustomCaptureActivity
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.google.gson.JsonObject
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import io.github.evnevan.android.widget.BottomTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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
import java.io.File
import java.net.URL
import java.time.Duration

/**
 * The login and account jobs, from the personal tab of the main screen as a user does them, against the
 * backend stand-in (its SMS codes are read from its state, as the user reads them off the phone).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {

    private val app = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<out Activity>>()
    private lateinit var backend: BackendServer
    private lateinit var main: MainActivity

    @After
    fun tearDown() {
        listOf("standin.sim.phone", "standin.camera.image", "standin.wechat.openid", "standin.wechat.unionid",
            "standin.wechat.nickname", "standin.wechat.headimgurl", "standin.wechat.sex").forEach { System.clearProperty(it) }
        // the replies still on their way land in this test, and its screens close (as the search tests' Screens.closeAll)
        StandIn.settle(200)
        started.reversed().forEach { runCatching { it.pause().stop().destroy() } }
    }

    private fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().also { started += it }.get()

    /** Starts the screen the app asked for last, checking which one it is. */
    private fun <T : Activity> next(type: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull("no screen was opened", intent)
        assertEquals("$intent; requests ${backend.requests.map { it.name }}", type.name, intent.component?.className)
        return start(type, intent)
    }

    /** The main screen's personal tab (MainActivity tab index 3). */
    private fun personalTab(signedIn: Boolean = false) {
        backend = StandIn.backend()
        if (signedIn) StandIn.signIn(backend)
        start(SplashActivity::class.java)
        next(GuideActivity::class.java)
        main = start(MainActivity::class.java)
        StandIn.settle()
        while (shadowOf(app).nextStartedActivity != null) Unit
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(3).performClick()
        StandIn.settle()
    }

    private fun <T : View> header(id: Int): T =
        main.supportFragmentManager.fragments.first { it is PersonalFragment }.requireView().findViewById(id)

    /** A tap as the user makes it: only on an enabled view, and not within the click aspect's repeat window. */
    private fun tap(view: View) {
        assertTrue("${view.resources.getResourceEntryName(view.id)} is not enabled", view.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
        StandIn.settle()
    }

    private fun type(field: EditText, text: String) {
        field.setText(text)
        StandIn.settle()
    }

    private fun wechatAccount(openid: String, nickname: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        System.setProperty("standin.wechat.openid", openid)
        System.setProperty("standin.wechat.unionid", "union-$openid")
        System.setProperty("standin.wechat.nickname", nickname)
        System.setProperty("standin.wechat.headimgurl", "https://img.example/wx/$openid.png")
        System.setProperty("standin.wechat.sex", "1")
    }

    /** From the personal tab, logged out, to the login selector and its [button]; the device's WeChat account, if any. */
    private fun logInFromPersonalTab(button: Int, wechat: String? = null, nickname: String = "") {
        personalTab()
        if (wechat != null) wechatAccount(wechat, nickname)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        tap(loginSelector().findViewById(button))
    }

    private fun loginSelector(): LoginSelectorActivity {
        assertEquals(View.VISIBLE, header<View>(R.id.tvWaitLogin).visibility)
        tap(header(R.id.tvWaitLogin))
        return next(LoginSelectorActivity::class.java)
    }

    private fun smsCode(phone: String): String = synchronized(backend.state) { backend.state.smsCodes.getValue(phone) }

    private fun account(phone: String): JsonObject? = synchronized(backend.state) { backend.state.users.firstOrNull { it.get("mobile").asString == phone } }

    private fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** After a login: the login screens closed, the user kept, the header shows [name]. */
    private fun assertLoggedIn(phone: String, name: String) {
        StandIn.idleUntil { header<TextView>(R.id.tvName).text == name }
        started.filter { it.get() !is MainActivity && it.get() !is GuideActivity && it.get() !is SplashActivity }
            .forEach { assertTrue("${it.get().javaClass.simpleName} is still open", it.get().isFinishing) }
        val user = RealmUserManager.instance.userInfo
        assertEquals(phone, user.phone)
        assertEquals(account(phone)!!.get("token").asString, user.token)
        assertEquals(View.GONE, header<View>(R.id.tvWaitLogin).visibility)
        assertEquals(name, header<TextView>(R.id.tvName).text.toString())
    }

    /** On the phone screen: the number, a code sent to it, the code typed, login. */
    private fun logInWithCode(screen: PhoneLoginActivity, number: String) {
        type(screen.etInputPhone, number)
        tap(screen.findViewById(R.id.tvGetCode))
        type(screen.etVerificationCode, smsCode(number))
        tap(screen.btnLogin)
    }

    private fun bindInvitationCode(invite: BindInvitationCodeActivity, code: String) {
        type(invite.etInputInvitationCode, code)
        StandIn.idleUntil { invite.btnLogin.isEnabled }
        tap(invite.btnLogin)
    }

    /** Phone number and SMS code; the account has no WeChat, so the user binds it. */
    @Test
    fun phoneAndSmsCodeLoginBindsWechatAndTheHeaderShowsTheUser() {
        logInFromPersonalTab(R.id.tvPhoneLogin, wechat = "wx-29", nickname = "微信二九")
        val phone = next(PhoneLoginActivity::class.java)
        assertFalse(phone.btnLogin.isEnabled)

        val getCode = phone.findViewById<TextView>(R.id.tvGetCode)
        tap(getCode)
        assertEquals("请输入正确的手机号", toast())
        type(phone.etInputPhone, "13800000001")
        tap(getCode)
        val code = smsCode("13800000001")
        assertFalse(getCode.isEnabled)
        assertTrue(getCode.text.startsWith("重新获取"))

        type(phone.etVerificationCode, if (code == "0000") "1111" else "0000")
        tap(phone.btnLogin)
        assertEquals("验证码错误", toast())
        assertTrue(RealmUserManager.instance.userInfo.token.isEmpty())
        StandIn.screenshot(phone, "login-phone")

        type(phone.etVerificationCode, code)
        tap(phone.btnLogin)
        val bindWx = phone.supportFragmentManager.findFragmentByTag("OnlineDialogFragment") as LoginBindWXDialog
        tap(bindWx.btnNewBind)
        assertLoggedIn("13800000001", "测试用户")
        assertEquals("union-wx-29", account("13800000001")!!.get("unionid").asString)
        StandIn.screenshot(main, "login-personal")

        // the resend timer gives the button back after 60 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(getCode.isEnabled)
        assertEquals(phone.getString(R.string.ui_get_verification_code), getCode.text.toString())
    }

    /** One-key login of a number no account has, WeChat authorisation, then the invitation code. */
    @Test
    fun oneKeyLoginOfANewNumberAuthorisesWechatAndRegistersWithAnInvitationCode() {
        System.setProperty("standin.sim.phone", "13900000002")
        logInFromPersonalTab(R.id.btnOneKeyLogin, wechat = "wx-28", nickname = "一键新用户")

        val invite = next(BindInvitationCodeActivity::class.java)
        assertEquals("13900000002", invite.intent.getStringExtra("phone"))
        bindInvitationCode(invite, "AB12CD34")
        assertLoggedIn("13900000002", "一键新用户")
        val user = account("13900000002")!!
        assertEquals("union-wx-28", user.get("unionid").asString)
        assertEquals("AB12CD34", user.get("invitor_code").asString)
    }

    /** WeChat login of a new WeChat account, which binds a phone number, then registers. */
    @Test
    fun wechatLoginBindsAPhoneNumber() {
        logInFromPersonalTab(R.id.btnWechatLogin, wechat = "wx-30", nickname = "微信三十")

        val bind = next(PhoneLoginActivity::class.java)
        assertEquals(bind.getString(R.string.ui_bind_phone), bind.findViewById<TextView>(R.id.tvBindPhone).text.toString())
        logInWithCode(bind, "13700000003")
        assertTrue(synchronized(backend.state) { "13700000003" in backend.state.verifiedPhones })

        val invite = next(BindInvitationCodeActivity::class.java)
        assertEquals("wx-30", invite.intent.getStringExtra("openid"))
        bindInvitationCode(invite, "AB12CD34")
        assertLoggedIn("13700000003", "微信三十")
        assertEquals("union-wx-30", account("13700000003")!!.get("unionid").asString)
    }

    /** A new number by phone login registers: the invitation code typed (an unknown one refused) or scanned, the agreement and privacy pages. */
    @Test
    fun newPhoneUserRegistersWithATypedOrScannedInvitationCode() {
        logInFromPersonalTab(R.id.tvPhoneLogin, wechat = "wx-31", nickname = "扫码新用户")
        val phone = next(PhoneLoginActivity::class.java)
        logInWithCode(phone, "13600000004")
        val online = phone.supportFragmentManager.findFragmentByTag("OnlineDialogFragment") as OnlineDialogFragment
        tap((online.dialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE))

        val invite = next(BindInvitationCodeActivity::class.java)
        type(invite.etInputInvitationCode, "ZZ99ZZ99")
        assertEquals("邀请码不存在", toast())
        assertFalse(invite.btnLogin.isEnabled)
        StandIn.screenshot(invite, "login-invitation")
        type(invite.etInputInvitationCode, "AB12CD3")
        assertFalse(invite.btnLogin.isEnabled)

        val protocol = invite.findViewById<TextView>(R.id.tvProtocol)
        val links = (protocol.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        listOf("https://portal.example/agreement.html", "https://portal.example/privacy.html").zip(links).forEach { (url, link) ->
            link.onClick(protocol)
            val page = shadowOf(app).nextStartedActivity
            assertEquals(WebviewActivity::class.java.name, page.component!!.className)
            assertEquals(url, page.getStringExtra("url"))
        }

        System.setProperty("standin.camera.image", qrImage("AB12CD34").path)
        tap(invite.findViewById(R.id.ivScan))
        val scanIntent = shadowOf(app).peekNextStartedActivity()
        val capture = next(CustomCaptureActivity::class.java)
        StandIn.idleUntil { capture.isFinishing }
        shadowOf(invite).receiveResult(scanIntent, shadowOf(capture).resultCode, shadowOf(capture).resultIntent)
        StandIn.settle()
        assertEquals("AB12CD34", invite.etInputInvitationCode.text.toString())
        StandIn.idleUntil { invite.btnLogin.isEnabled }
        tap(invite.btnLogin)
        assertLoggedIn("13600000004", "扫码新用户")
        assertEquals("AB12CD34", account("13600000004")!!.get("invitor_code").asString)
    }

    /**
     * After a login the account without Taobao authorisation is asked for it (Baichuan stand-in); the user
     * agrees, the backend keeps the id, the app reads the user again on return, and a buy goes on without the dialog.
     */
    @Test
    fun afterLoginTheTaobaoAuthorisationCompletesAndBuyingGoesOn() {
        logInFromPersonalTab(R.id.btnOneKeyLogin)
        assertLoggedIn("13800000001", "测试用户")
        // the login screens close and the main screen is in front again
        started.filter { it.get().isFinishing }.forEach { it.pause().stop().destroy() }
        started.first { it.get() === main }.pause().resume()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))

        val dialog = main.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName) as DialogFragment
        tap(dialog.dialog!!.findViewById(R.id.tvAuthButton))
        val auth = next(NativeWebViewActivity::class.java)
        val url = auth.intent.getStringExtra("url")!!
        assertTrue(url, url.contains("state=10001_3"))
        // the sign-in service goes on to the link's redirect, the backend's page, which the screen's web view opens
        val redirect = shadowOf(auth.webView).lastLoadedUrl
        assertTrue(redirect, redirect.startsWith("${backend.baseUrl}user/authorization?code="))
        assertTrue(URL(redirect).readText().contains("backBtn"))
        // the page's back button calls the screen's JS bridge
        (shadowOf(auth.webView).getJavascriptInterface("beeJsObj") as NativeWebViewActivity.JsBridge).onBackBtnClick()
        StandIn.idleUntil { auth.isFinishing }
        val specialId = account("13800000001")!!.get("special_id").asString
        assertTrue(specialId.isNotEmpty())
        // the personal tab reads the user again on the bridge's broadcast
        StandIn.idleUntil { RealmUserManager.instance.userInfo.specialId == specialId }

        // a buy no longer asks for the authorisation: the good's coupon page opens
        Navigator.openGoodDetail("70001", "search_good", "", 2)
        val detail = next(GoodDetailActivity::class.java)
        StandIn.idleUntil { detail.model.goodDetailData.get() != null }
        tap(detail.findViewById(R.id.btnBuy))
        assertNull(detail.supportFragmentManager.findFragmentByTag(TaoBaoAuthDialogFragment::class.java.simpleName))
        StandIn.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("https://uland.taobao.example/coupon/edetail?itemId=70001", shadowOf(app).nextStartedActivity.dataString)
    }

    /** A reply with code -1 (the session expired on the server) logs out and resets the header. */
    @Test
    fun anExpiredSessionLogsOutAndResetsTheHeader() {
        personalTab(signedIn = true)
        assertEquals("测试用户", header<TextView>(R.id.tvName).text.toString())
        synchronized(backend.state) { backend.state.users.first().addProperty("token", "") }
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(0).performClick()
        StandIn.settle()
        main.findViewById<BottomTabLayout>(R.id.bottomLayout).getChildAt(3).performClick()
        StandIn.idleUntil { header<View>(R.id.tvWaitLogin).visibility == View.VISIBLE }
        assertEquals("登录状态已过期", toast())
        assertTrue(RealmUserManager.instance.userInfo.token.isEmpty())
        // a login-gated action now asks for the login
        loginSelector()
    }

    /** Signed in, from the personal tab's header to the settings. */
    private fun settings(): SettingActivity {
        personalTab(signedIn = true)
        tap(header(R.id.ivSetting))
        return next(SettingActivity::class.java)
    }

    /** A login-gated action, logged out, opens the login selector; after the login the same action goes on. */
    @Test
    fun aLoginGatedActionAsksForTheLoginAndGoesOnAfterIt() {
        personalTab()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        tap(header(R.id.tvAll))
        tap(next(LoginSelectorActivity::class.java).findViewById(R.id.btnOneKeyLogin))
        assertLoggedIn("13800000001", "测试用户")
        tap(header(R.id.tvAll))
        assertEquals(OrderSelectorActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** Log out from the settings. */
    @Test
    fun logOutFromSettingsClearsTheUserAndTheHeader() {
        val setting = settings()
        tap(setting.findViewById(R.id.tvLoginOut))
        StandIn.idleUntil { setting.isFinishing }
        assertEquals("您已退出登录", toast())
        assertTrue(RealmUserManager.instance.userInfo.token.isEmpty())
        assertEquals("", account("13800000001")!!.get("token").asString)
        StandIn.idleUntil { header<View>(R.id.tvWaitLogin).visibility == View.VISIBLE }
        assertEquals(View.GONE, header<View>(R.id.tvName).visibility)
    }

    /** Change the bound phone number: the current number confirmed by a code (a wrong one refused), then the new one. */
    @Test
    fun changeTheBoundPhoneNumber() {
        val setting = settings()
        tap(setting.findViewById(R.id.setProfilePhone))

        val verify = next(VerificationPersonalActivity::class.java)
        val verifyCode = verify.findViewById<UIBindInfoView>(R.id.bindPhoneNumberCode).getInputView()
        val nextStep = verify.findViewById<TextView>(R.id.tvRightText)
        assertEquals("13800000001", verify.findViewById<UIBindInfoView>(R.id.bindPhoneNumber).getInputText())
        tap(verify.findViewById(R.id.tvGetCode))
        val code = smsCode("13800000001")
        type(verifyCode, if (code == "0000") "1111" else "0000")
        tap(nextStep)
        assertEquals("验证码错误", toast())
        type(verifyCode, code)
        tap(nextStep)

        val modify = next(ModifyPhoneActivity::class.java)
        val done = modify.findViewById<TextView>(R.id.tvRightText)
        type(modify.findViewById<UIBindInfoView>(R.id.bindPhoneNumber).getInputView(), "13500000005")
        tap(modify.findViewById(R.id.tvGetCode))
        assertFalse(done.isEnabled)
        type(modify.findViewById<UIBindInfoView>(R.id.bindPhoneNumberCode).getInputView(), smsCode("13500000005"))
        tap(done)
        StandIn.idleUntil { modify.isFinishing && verify.isFinishing }
        assertEquals("13500000005", RealmUserManager.instance.userInfo.phone)
        assertEquals("10001", account("13500000005")!!.get("id").asString)
        assertNull(account("13800000001"))
    }

    /** A QR code of [text] as the camera stand-in's image file. */
    private fun qrImage(text: String): File {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888)
        for (x in 0 until 240) for (y in 0 until 240) bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
        return File(app.cacheDir, "invite-qr.png").also { file -> file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } }
    }
}
