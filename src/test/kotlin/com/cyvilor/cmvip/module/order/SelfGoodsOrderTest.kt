/*
 * Walks own-shop flows through real activities built with Robolectric, against the backend from
 * StandIn.backend(). These are a good's detail, its SKU dialog, the order confirm screen, a new
 * address and a pay page, a share to WeChat as an image, address editing and deleting, and
 * membership renewal, both paid and with the server stopped. Each screen the app starts is taken
 * from a shadow's next started intent and built by the companion's next or controller, so a test
 * must take intents in the order the app starts them. Dialogs are found by fragment tag and tapped
 * by their shown text through clickText. Backend state (addresses, orders, users) is read directly
 * to check what the app sent.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.StandIn
import com.cyvilor.cmvip.module.detail.GoodDetailTest.Companion.texts
import com.cyvilor.cmvip.module.detail.SelfGoodsDetailActivity
import com.cyvilor.cmvip.utilities.Navigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL
import com.google.gson.JsonObject

/** An own-shop good's detail, its share, ordering it to a new address and paying; the addresses; the membership. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfGoodsOrderTest {

    @Test
    fun ownShopGoodIsOrderedToANewAddressAndPaid() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        Navigator.openSelfGoodsDetail("90001")
        // Navigator started the detail screen, so its intent is read from the application's shadow
        // rather than from an activity's.
        val detail = next(RuntimeEnvironment.getApplication()) as SelfGoodsDetailActivity
        StandIn.idleUntil { texts(detail).any { it.contains("精梳棉家居服套装") } }
        StandIn.screenshot(detail, "self_goods_detail")
        assertTrue(texts(detail).any { it.contains("精梳棉家居服套装") })

        // the SKU dialog: no specification picked is refused, then 灰色 / M, two of them
        detail.findViewById<View>(R.id.tvBuyTip).performClick()
        StandIn.settle(300)
        // The SKU dialog is a DialogFragment tagged "Companion"; dialog() returns its window's
        // view tree.
        val sku = dialog(detail, "Companion")
        sku.findViewById<View>(R.id.btnBuy).performClick()
        StandIn.settle(100)
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast())
        click(sku, "灰色")
        click(sku, "M")
        sku.findViewById<View>(R.id.imgPlus).performClick()
        // A single tap on imgPlus makes the count read 2.
        assertEquals("2", sku.findViewById<TextView>(R.id.txtCount).text.toString())
        // a repeated tap on the same view within half a second is dropped (the click aspect)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        sku.findViewById<View>(R.id.btnBuy).performClick()
        // The confirm screen is started from the detail activity, so both the wait and the intent
        // use the detail's shadow.
        StandIn.idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        // Kept as a controller, not just the activity, so the screen can later be paused and
        // resumed as if the user came back from the pay page.
        val confirmController = controller(shadowOf(detail).nextStartedActivity)
        val confirm = confirmController.get() as ConfirmOrderActivity
        StandIn.settle(500)
        // The confirm request carries the sku id of the picked specification; single() also
        // requires that exactly one confirm request was sent.
        assertEquals("900013", backend.requestsTo("order/info/confirm").single().fields["sku_id"])
        // no address yet: the prompt to add one; goods 2 × 59.90, freight 8.00
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.txtEmptyAddress).visibility)
        // 2 × 59.90 = 119.80, which shows as ￥119.8 with no trailing zero. Freight 8.00 likewise
        // shows as ￥8.
        assertEquals("￥119.8", confirm.findViewById<TextView>(R.id.txtTotalPrice).text.toString())
        assertEquals("￥8", confirm.findViewById<TextView>(R.id.txtFreight).text.toString())

        // a new address: the area from the picker
        confirm.findViewById<View>(R.id.txtEmptyAddress).performClick()
        val add = next(confirm) as AddAddressActivity
        add.findViewById<EditText>(R.id.editUer).setText("张三")
        add.findViewById<EditText>(R.id.editPhone).setText("13912345678")
        add.findViewById<EditText>(R.id.editAddress).setText("幸福路 8 号")
        add.findViewById<View>(R.id.btnSave).performClick()
        StandIn.settle(100)
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast())
        add.findViewById<View>(R.id.txtCity).performClick()
        // The area picker is a plain dialog, not a fragment, so the test waits until the latest
        // dialog is showing and has 确定 in its tree before tapping it.
        StandIn.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("确定") }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        // Confirmed as it opens, the picker fills the city field with 市辖区东城区.
        assertEquals("市辖区东城区", add.findViewById<TextView>(R.id.txtCity).text.toString())
        add.findViewById<View>(R.id.btnSave).performClick()
        StandIn.idleUntil { add.isFinishing }
        // The backend keeps addresses under the user id 10001. single() requires this to be that
        // user's only address, and it is stored as the default although no switch was touched.
        val kept = backend.state.addresses["10001"]!!.single()
        assertEquals("张三", kept.get("name").asString)
        assertEquals(1, kept.get("is_default").asInt)

        // the address list opens; the new address, tapped, goes back to the order
        val list = next(add) as AddressListActivity
        StandIn.idleUntil { texts(list).any { it.contains("张三") } }
        clickText(list.window.decorView, "张三")
        // Tapping the row hands the address back to the confirm screen, which fills its name
        // field. The wait ends once that has happened.
        StandIn.idleUntil { confirm.findViewById<TextView>(R.id.txtName).text.toString() == "张三" }
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.addressLayout).visibility)

        // pay with Alipay: the pay page opens; paid there, the app shows the pay success screen
        confirm.findViewById<View>(R.id.btnPayment).performClick()
        StandIn.settle(300)
        // The payment dialog is also tagged "Companion". By the time it is looked up, the SKU
        // dialog has been left behind with the detail screen.
        dialog(confirm, "Companion").findViewById<View>(R.id.btnPayment).performClick()
        // The pay page opens as an ACTION_VIEW intent with no component, so it is not built as an
        // activity. Its data URL is fetched directly instead.
        StandIn.idleUntil { shadowOf(confirm).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val pay = shadowOf(confirm).nextStartedActivity
        // the order just placed comes first
        val order = backend.state.orders["10001"]!!.first()
        // The status reads 1 before the pay URL is fetched and 2 after it, so fetching the page is
        // what marks the order paid on the backend.
        assertEquals(1, order.get("status").asInt)
        assertEquals(kept.get("id").asString, order.get("address_id").asString)
        URL(pay.dataString).readText()
        assertEquals(2, order.get("status").asInt)
        // back from the pay page
        confirmController.pause().resume()
        StandIn.idleUntil { shadowOf(confirm).peekNextStartedActivity() != null }
        val result = next(confirm) as PayResultActivity
        StandIn.screenshot(result, "pay_result")
        assertTrue(texts(result).toString(), texts(result).any { it.contains("恭喜！你已支付成功") })
        // 127.8 = goods 119.8 + freight 8.
        assertTrue(texts(result).any { it.contains("127.8") })
        assertEquals("精梳棉家居服套装", order.getAsJsonArray("product")[0].asJsonObject.get("product_name").asString)
        assertEquals("2", order.getAsJsonArray("product")[0].asJsonObject.get("number").asString)
    }

    @Test
    fun ownShopGoodIsSharedToWechatAsAPoster() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // WeChat's package is installed on the shadow package manager, and storage permissions are
        // granted, before the share is tried.
        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        Navigator.openSelfGoodsDetail("90001")
        val detail = next(app) as SelfGoodsDetailActivity
        StandIn.idleUntil { texts(detail).any { it.contains("精梳棉家居服套装") } }
        detail.findViewById<View>(R.id.tvShareTip).performClick()
        StandIn.settle(300)
        val share = dialog(detail, "CommunityShareDialogFragment")
        // The last share is compared by identity, so the wait below ends only when a new share
        // object appears, not on whatever was shared before.
        val before = cn.sharesdk.framework.Platform.getLastShared()
        share.findViewById<View>(R.id.tvWechatFriend).performClick()
        // the poster is drawn and handed to WeChat as an image
        StandIn.idleUntil { cn.sharesdk.framework.Platform.getLastShared() !== before }
        val shared = cn.sharesdk.framework.Platform.getLastShared()
        assertEquals(cn.sharesdk.framework.Platform.SHARE_IMAGE, shared.shareType)
        assertTrue(shared.imageData.width > 0)
        // the good's picture is on the poster, above its title
        assertNotEquals(android.graphics.Color.WHITE, shared.imageData.getPixel(shared.imageData.width / 2, 0))
    }

    @Test
    fun addressIsEditedMadeTheDefaultAndDeleted() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        // Seeds two addresses for user 10001, with 李四 as the default and 王五 not.
        backend.state.addresses["10001"] = mutableListOf(address("1", "李四", 1), address("2", "王五", 0))
        // as the personal page's address button opens it
        Navigator.launch(AddressListActivity::class.java, "return" to false)
        // Navigator.launch starts from the application, so the intent is read there. It is built
        // as a controller so the list can be resumed after the edit.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val listController = Robolectric.buildActivity(AddressListActivity::class.java, intent).setup()
        val list = listController.get()
        StandIn.idleUntil { texts(list).any { it == "王五" } }
        assertTrue(texts(list).any { it == "李四" })

        // its edit button opens the address for editing
        val rows = list.findViewById<android.view.ViewGroup>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.single { "王五" in texts(it) }.findViewById<View>(R.id.imgUpdate).performClick()
        val edit = SelfGoodsOrderTest.next(list) as AddAddressActivity
        assertEquals("王五", edit.findViewById<EditText>(R.id.editUer).text.toString())
        // a wrong mobile number is refused by the backend
        edit.findViewById<EditText>(R.id.editPhone).setText("12345")
        edit.findViewById<View>(R.id.btnSave).performClick()
        // Waits 800 ms for the reply that carries the refusal toast.
        StandIn.settle(800)
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast())
        edit.findViewById<EditText>(R.id.editPhone).setText("13700000002")
        edit.findViewById<EditText>(R.id.editUer).setText("王五一")
        edit.findViewById<View>(R.id.txtDefault).performClick()
        // the switch slides over
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertTrue(edit.findViewById<com.suke.widget.SwitchButton>(R.id.switchBtn).isChecked)
        edit.findViewById<View>(R.id.btnSave).performClick()
        StandIn.idleUntil { ShadowToast.getTextOfLatestToast() == "收货地址修改成功" }
        val kept = backend.state.addresses["10001"]!!
        // Making 王五一 the default clears 李四's flag, so exactly one address is the default after the
        // save, and the list keeps its order.
        assertEquals(listOf("李四" to 0, "王五一" to 1), kept.map { it.get("name").asString to it.get("is_default").asInt })

        // back on the list, it shows the change
        listController.pause().resume()
        StandIn.idleUntil { texts(list).any { it == "王五一" } }
        assertTrue(texts(list).any { it == "王五一" })

        // the second row's swipe menu: 删除 deletes that address, from the list and the backend
        clickText((0 until rows.childCount).map { rows.getChildAt(it) }.single { "王五一" in texts(it) }, "删除")
        // The wait ends once no row shows 王五一 any more. The toast and the backend's list are then
        // checked to agree.
        StandIn.idleUntil { texts(list).none { it == "王五一" } }
        assertEquals("收货地址删除成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("李四"), backend.state.addresses["10001"]!!.map { it.get("name").asString })
        assertTrue(texts(list).any { it == "李四" })
    }

    /**
     * Builds an address record with the fields the list and edit screens read. The mobile is
     * 1370000000 followed by the id, so id "1" gives 13700000001; a one-digit id keeps it 11
     * digits long.
     */
    private fun address(id: String, name: String, isDefault: Int) = JsonObject().apply {
        addProperty("id", id)
        addProperty("name", name)
        addProperty("mobile", "1370000000$id")
        addProperty("province", "上海市")
        addProperty("city", "市辖区")
        addProperty("area", "黄浦区")
        addProperty("address", "南京东路 $id 号")
        addProperty("is_default", isDefault)
        addProperty("zip_code", "")
    }

    /** The renewal screen, as the membership page's "open" button starts it, once it shows its price. */
    private fun renewal(): ActivityController<ConfirmPayActivity> {
        // Built with an explicit intent and returned as a controller so callers can pause and
        // resume it. The wait for ￥199 means callers start with the price already loaded.
        val controller = Robolectric.buildActivity(ConfirmPayActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ConfirmPayActivity::class.java)).setup()
        StandIn.idleUntil { controller.get().findViewById<TextView>(R.id.txtPayMoney).text.toString() == "￥199" }
        return controller
    }

    /**
     * Taps the open button, then the payment button of the dialog tagged "Companion". Callers then
     * wait either for the pay page or, with the server stopped, for nothing.
     */
    private fun payRenewal(page: ConfirmPayActivity) {
        page.findViewById<TextView>(R.id.btnOpen).performClick()
        StandIn.settle(300)
        (page.supportFragmentManager.findFragmentByTag("Companion") as DialogFragment).dialog!!.findViewById<TextView>(R.id.btnPayment)
            .performClick()
    }

    @Test
    fun membershipIsRenewedAndPaid() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val controller = renewal()
        val page = controller.get()
        assertEquals("￥199", page.findViewById<TextView>(R.id.txtPayMoney).text.toString())
        assertEquals("立即续费", page.findViewById<TextView>(R.id.btnOpen).text.toString())

        payRenewal(page)
        StandIn.idleUntil { shadowOf(page).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val pay = shadowOf(page).nextStartedActivity
        // No pay type was tapped, so the dialog's preselected one is sent. single() requires one
        // recharge request, and its pay_type must be "1".
        val recharge = backend.requestsTo("user/vip/recharge").single()
        assertEquals("1", recharge.fields["pay_type"])
        URL(pay.dataString).readText()
        // As with the order, fetching the pay URL is what sets vip_expire_time on the backend's
        // first user.
        assertTrue(backend.state.users.first().get("vip_expire_time").asString.isNotEmpty())

        // back from the pay page: the recharge is paid, the result screen says so
        controller.pause().resume()
        StandIn.idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        val result = SelfGoodsOrderTest.next(page) as PayResultActivity
        assertTrue(texts(result).toString(), texts(result).any { it.contains("恭喜！你已支付成功") })
        assertTrue(texts(result).any { it.contains("199") })
        // a recharge has no order to look at
        assertEquals(View.GONE, result.findViewById<View>(R.id.btnLook).visibility)
    }

    @Test
    fun aRenewalThatCouldNotBeOrderedLeavesNoSpinnerWhenTheScreenComesBack() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        val controller = renewal()
        // the server can't be reached when the renewal is paid
        backend.stop()
        payRenewal(controller.get())
        StandIn.settle(300)
        controller.pause().resume()
        StandIn.settle(300)
        // The spinner is looked up by the tag ConfirmPayActivity's simple name. Null means it was
        // dismissed after the failed request and not shown again on resume.
        assertEquals(null, controller.get().supportFragmentManager.findFragmentByTag(ConfirmPayActivity::class.java.simpleName))
    }

    /**
     * Throws if the tag is absent or the dialog is not yet created, so callers settle before
     * calling it.
     */
    private fun dialog(activity: FragmentActivity, tag: String): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    /**
     * Taps by text, then settles 100 ms so the dialog's state has updated before the next check.
     */
    private fun click(root: View, text: String) {
        clickText(root, text)
        StandIn.settle(100)
    }

    companion object {
        /**
         * Builds whatever activity the intent names by its component class. Intents without a
         * component, like the ACTION_VIEW pay page, are not meant for it.
         */
        fun controller(intent: Intent) =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

        /**
         * Pops the activity's next started intent and builds that screen. It fails on a null
         * intent if nothing was started.
         */
        fun next(from: Activity): Activity {
            val intent = shadowOf(from).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
        }

        /**
         * The same, for screens started from the application context, as Navigator calls do.
         */
        fun next(app: android.app.Application): Activity {
            val intent = shadowOf(app).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
        }

        /**
         * Searches depth-first for the first TextView whose text equals text exactly. It then
         * climbs the parents until one has click listeners, because handlers often sit on a row or
         * container. If no view on the way up has a listener, the topmost view reached is clicked.
         */
        fun clickText(root: View, text: String) {
            fun find(view: View): View? = when {
                view is TextView && view.text.toString() == text -> view
                view is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
                else -> null
            }
            var view = find(root) ?: throw AssertionError("no view shows $text")
            while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
            view.performClick()
        }
    }
}
