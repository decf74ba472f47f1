package com.cyvilor.cmvip.utilities

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.module.personal.bankcard.VipBindBankCardActivity
import com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawActivity
import com.cyvilor.cmvip.module.personal.withdraw.WithdrawActivity
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.state.PageStateController
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private val appContext: Context get() = ComponentManager.getAppContext()

/** A price as at most two decimals, trailing zeros dropped; text that is no number is shown as it is. */
fun formatPrice(value: Any?): String {
    val text = value?.toString()?.trim().orEmpty()
    val number = text.toBigDecimalOrNull() ?: return text.ifEmpty { "0" }
    return number.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().let {
        if (it.signum() == 0) "0" else it.toPlainString()
    }
}

@JvmName("formatPriceOf")
fun String?.formatPrice(): String = formatPrice(this as Any?)

/** Grows the title bar by the status bar's height, so its content sits below the status bar. */
fun View.adjustTitleBarHeight() {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBar = if (id > 0) resources.getDimensionPixelSize(id) else 0
    setPadding(paddingLeft, paddingTop + statusBar, paddingRight, paddingBottom)
    layoutParams?.let { if (it.height > 0) it.height += statusBar; layoutParams = it }
}

@JvmName("adjustTitleBarHeightOf")
fun adjustTitleBarHeight(titleBar: View) = titleBar.adjustTitleBarHeight()

/** A click on the error or empty view of the layout sets the page loading again and runs [refreshAction]. */
fun PageStateLayout.bindPageLayoutRefreshAction(pageStateController: PageStateController, refreshAction: () -> Unit = {}) {
    val retry = View.OnClickListener {
        pageStateController.set(PageState.LOADING)
        refreshAction()
    }
    val bind = {
        listOfNotNull(mNoNetwork, mLoadError, mNoDataView).forEach { it.setOnClickListener(retry) }
    }
    bind()
    pageStateController.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) = bind()
    })
}

@JvmName("bindPageLayoutRefreshActionOf")
fun bindPageLayoutRefreshAction(pageStateLayout: PageStateLayout, pageStateController: PageStateController, refreshAction: () -> Unit = {}) =
    pageStateLayout.bindPageLayoutRefreshAction(pageStateController, refreshAction)

fun isLoggedIn(): Boolean = RealmUserManager.instance.userInfo.token.isNotEmpty()

/** True when logged in; else opens the login screen and gives false. */
fun checkLoggedIn(): Boolean {
    if (isLoggedIn()) return true
    Navigator.openLoginSelector()
    return false
}

/**
 * True while the user has not authorised the app with Taobao (no special id yet): every caller answers with the Taobao
 * authorisation dialog, and the authorisation's return (NativeWebViewActivity) saves the special id.
 */
fun isBankAccountEmpty(): Boolean = RealmUserManager.instance.userInfo.specialId.isEmpty()

/** True while the user has no Taobao channel authorisation (no relation id): its callers ask for it (state 1). */
fun isBankNameEmpty(): Boolean = RealmUserManager.instance.userInfo.relationId.isEmpty()

fun isBankCardBound(): Boolean = RealmUserManager.instance.userInfo.bankNum.isNotEmpty()

/** userType: "0" member, "1" agent (CmVip.type); anything else is no member. */
fun getMemberStatus(): MemberStatus = when {
    !isLoggedIn() -> MemberStatus.UNLOGIN
    RealmUserManager.instance.userInfo.userType in arrayOf("0", "1") -> MemberStatus.MEMBER
    else -> MemberStatus.UNMEMBER
}

val memberStatus: MemberStatus
    @JvmName("memberStatus") get() = getMemberStatus()

fun isMember(): Boolean = getMemberStatus() == MemberStatus.MEMBER

/** 0 without membership, 1 member, 2 agent. */
fun getMemberLevel(): Int = if (isMember()) RealmUserManager.instance.userInfo.userType.toInt() + 1 else 0

fun getMemberTypeName(): String = when (getMemberLevel()) {
    1 -> "会员"
    2 -> "代理"
    else -> "非会员"
}

/** Withdrawal of the income needs a bound bank card: without one the card is bound first, then the withdrawal opens. */
fun checkWithdrawAvailable(activity: Activity) {
    val target = if (isBankCardBound()) VIPWithdrawActivity::class.java else VipBindBankCardActivity::class.java
    activity.startActivity(Intent(activity, target))
}

/** Withdrawal of another balance ([withdrawType], WithdrawActivity's TYPE_*) needs a bound bank card: without one it is bound first. */
fun checkWithdrawAvailable(activity: Activity, withdrawType: Int) {
    if (!isBankCardBound()) return Navigator.openBindBankInfo()
    activity.startActivity(Intent(activity, WithdrawActivity::class.java).putExtra("withdrawType", withdrawType))
}

fun hideKeyboard(activity: Activity) {
    val view = activity.currentFocus ?: activity.window?.decorView ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardOf")
fun Activity.hideKeyboard() = hideKeyboard(this)

fun copyToClipboard(text: String?) {
    (appContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
        .setPrimaryClip(ClipData.newPlainText("text", text.orEmpty()))
}

@JvmName("copyToClipboardOf")
fun String?.copyToClipboard() = copyToClipboard(this)

fun clearClipboard() = copyToClipboard("")

fun createAuthUiConfig(activity: Activity): ShanYanUIConfig = ShanYanUIConfig()

/** A link with no scheme, or starting with "//", gets "https:". */
fun ensureHttpsPrefix(url: String?): String {
    val text = url.orEmpty()
    return when {
        text.isEmpty() || text.contains("://") -> text
        text.startsWith("//") -> "https:$text"
        else -> "https://$text"
    }
}

@JvmName("ensureHttpsPrefixOf")
fun String?.ensureHttpsPrefix(): String = ensureHttpsPrefix(this)

/** Keeps [start] leading and [end] trailing characters; the ones between become '*'. */
fun String?.maskString(start: Int, end: Int): String {
    val text = this.orEmpty()
    if (text.length <= start + end) return text
    return text.take(start) + "*".repeat(text.length - start - end) + text.takeLast(end)
}

fun maskMiddleDigits(start: Int, end: Int, value: String?): String = value.maskString(start, end)

/** The user's real name with all but its last character masked. */
fun getMaskedValue(): String {
    val name = RealmUserManager.instance.userInfo.realName
    return if (name.length <= 1) name else "*".repeat(name.length - 1) + name.last()
}

/** Groups of four characters, split by spaces. */
fun String?.formatBankCardNumber(): String = this.orEmpty().chunked(4).joinToString(" ")

/** A timestamp in seconds (or milliseconds) as yyyy-MM-dd; other text as it is. */
fun String?.formatTimestampDate(): String {
    val stamp = this?.trim()?.toLongOrNull() ?: return this.orEmpty()
    val millis = if (stamp < 100_000_000_000L) stamp * 1000 else stamp
    return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date(millis))
}

fun isPackageInstalled(packageName: String): Boolean = try {
    appContext.packageManager.getPackageInfo(packageName, 0)
    true
} catch (e: PackageManager.NameNotFoundException) {
    false
}

fun readAssetFile(fileName: String): String = appContext.assets.open(fileName).bufferedReader().use { it.readText() }

@JvmName("readAssetFileOf")
fun String.readAssetFile(): String = readAssetFile(this)

fun launch(clazz: Class<out Activity>, vararg args: Pair<String, Any?>) = Navigator.launch(clazz, *args)

fun openWebview(title: String, url: String) = Navigator.openWebview(title, url)

/** Whether the current QQ / QZone share sends several images at once. */
var qqMultiImageShare = false
var qzoneMultiImageShare = false

fun setupQQShare(multiImage: Boolean) {
    qqMultiImageShare = multiImage
}

fun setupQZoneShare(multiImage: Boolean) {
    qzoneMultiImageShare = multiImage
}

/** Before a share: no multi-image flag is left from an earlier one. */
fun prepareShare() {
    setupQQShare(false)
    setupQZoneShare(false)
}
