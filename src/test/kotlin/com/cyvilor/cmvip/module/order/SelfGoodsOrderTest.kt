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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.URL

/** Jobs 20–22: an own-shop good's detail, ordering it to a new address and paying; the addresses. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelfGoodsOrderTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun ownShopGoodIsOrderedToANewAddressAndPaid() {
        val backend = StandIn.backend()
        StandIn.signIn(backend)
        Navigator.openSelfGoodsDetail("90001")
        val detail = next(app) as SelfGoodsDetailActivity
        StandIn.idleUntil { texts(detail).any { it.contains("精梳棉家居服套装") } }
        StandIn.screenshot(detail, "self_goods_detail")
        assertTrue(texts(detail).any { it.contains("精梳棉家居服套装") })

        // the SKU dialog: no specification picked is refused, then 灰色 / M, two of them
        detail.findViewById<View>(R.id.tvBuyTip).performClick()
        StandIn.settle(300)
        val sku = dialog(detail, "Companion")
        sku.findViewById<View>(R.id.btnBuy).performClick()
        StandIn.settle(100)
        assertEquals("请选择商品规格", ShadowToast.getTextOfLatestToast())
        click(sku, "灰色")
        click(sku, "M")
        sku.findViewById<View>(R.id.imgPlus).performClick()
        assertEquals("2", sku.findViewById<TextView>(R.id.txtCount).text.toString())
        // a repeated tap on the same view within half a second is dropped (the click aspect)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        sku.findViewById<View>(R.id.btnBuy).performClick()
        StandIn.idleUntil { shadowOf(detail).peekNextStartedActivity() != null }
        val confirmController = controller(shadowOf(detail).nextStartedActivity)
        val confirm = confirmController.get() as ConfirmOrderActivity
        StandIn.settle(500)
        assertEquals("900013", backend.requestsTo("order/info/confirm").single().fields["sku_id"])
        // no address yet: the prompt to add one; goods 2 × 59.90, freight 8.00
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.txtEmptyAddress).visibility)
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
        StandIn.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true && texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("确定") }
        clickText(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        assertEquals("市辖区东城区", add.findViewById<TextView>(R.id.txtCity).text.toString())
        add.findViewById<View>(R.id.btnSave).performClick()
        StandIn.idleUntil { add.isFinishing }
        val kept = backend.state.addresses["10001"]!!.single()
        assertEquals("张三", kept.get("name").asString)
        assertEquals(1, kept.get("is_default").asInt)

        // the address list opens; the new address, tapped, goes back to the order
        val list = next(add) as AddressListActivity
        StandIn.idleUntil { texts(list).any { it.contains("张三") } }
        clickText(list.window.decorView, "张三")
        StandIn.idleUntil { confirm.findViewById<TextView>(R.id.txtName).text.toString() == "张三" }
        assertEquals(View.VISIBLE, confirm.findViewById<View>(R.id.addressLayout).visibility)

        // pay with Alipay: the pay page opens; paid there, the app shows the pay success screen
        confirm.findViewById<View>(R.id.btnPayment).performClick()
        StandIn.settle(300)
        dialog(confirm, "Companion").findViewById<View>(R.id.btnPayment).performClick()
        StandIn.idleUntil { shadowOf(confirm).peekNextStartedActivity()?.action == Intent.ACTION_VIEW }
        val pay = shadowOf(confirm).nextStartedActivity
        val order = backend.state.orders["10001"]!!.single()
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
        assertTrue(texts(result).any { it.contains("127.8") })
        assertEquals("精梳棉家居服套装", order.getAsJsonArray("product")[0].asJsonObject.get("product_name").asString)
        assertEquals("2", order.getAsJsonArray("product")[0].asJsonObject.get("number").asString)
    }

    private fun dialog(activity: FragmentActivity, tag: String): View =
        (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

    private fun click(root: View, text: String) {
        clickText(root, text)
        StandIn.settle(100)
    }

    companion object {
        fun controller(intent: Intent) =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup()

        fun next(from: Activity): Activity {
            val intent = shadowOf(from).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
        }

        fun next(app: android.app.Application): Activity {
            val intent = shadowOf(app).nextStartedActivity
            return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
        }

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
