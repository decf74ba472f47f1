/*
 * Shows an order for confirmation and wires up its actions. initVariables loads pay info, takes
 * the OrderInfo from the intent, renders the member savings line and the prices, sets the click
 * listeners and observes the model's address and order detail. It registers with EventBus last. A
 * chosen address can arrive from model.addressInfo or as an EventBus Address.AddressInfo; both
 * paths show the address block, hide the empty hint and update addressId. onResume cancels the
 * model's current order when isPay is set, and onDestroy drops the EventBus registration.
 */
package com.cyvilor.cmvip.module.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.cache.UserInfoEntity
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.cmvip.data.entity.order.OrderInfo
import com.cyvilor.cmvip.sku.SkuAdapter
import com.cyvilor.cmvip.utilities.MemberStatus
import com.cyvilor.cmvip.utilities.SpanUtils
import com.cyvilor.cmvip.utilities.formatPrice
import com.cyvilor.cmvip.utilities.getMemberStatus
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import kotlinx.android.synthetic.main.activity_confirm_order.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 确认订单页面
 */
@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true, value = R.color.ui_colorWhite, navigationBarColor = R.color.ui_colorWhite)
@SuppressLint("Registered")
class ConfirmOrderActivity : AbstractActivity<ViewDataBinding>() {

    /**
     * Read once from RealmUserManager in initVariables.
     */
    private var userInfo: UserInfoEntity? = null
    /**
     * Checked and reset in onResume; while it is true, the next resume cancels the order held in
     * model.orderId.
     */
    var isPay = false
    /**
     * Set from the intent in initVariables. Reading it earlier throws, and the cast throws if the
     * extra is missing or is not an OrderInfo.
     */
    lateinit var order: OrderInfo
    /**
     * Built on first access, which is the loadPayInfo call at the start of initVariables.
     */
    val model: OrderModel by lazy {
        OrderModelProvider(this)()
    }
    var payType = 1

    companion object {
        const val KEY_ORDER = "order"
    }

    override fun getResId(): Int = R.layout.activity_confirm_order

    @SuppressLint("SetTextI18n")
    override fun initVariables(savedInstanceState: Bundle?) {
        model.loadPayInfo()

        userInfo = RealmUserManager.getInstance().userInfo
        // Read after loadPayInfo has started, so the order must not be needed by that call.
        order = intent.getSerializableExtra(KEY_ORDER) as OrderInfo

        // Any other status leaves btnOpen, imageVip and txtVip as the layout defines them.
        when (getMemberStatus()) {
            MemberStatus.MEMBER -> {
                btnOpen.visibility = View.GONE
                imageVip.visibility = View.VISIBLE
                val spanUtils = SpanUtils(this)
                spanUtils.apply {
                    append("尊敬的")
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#333333"))
                    appendImage(R.mipmap.ic_list_cyvilor)
                    append("会员，本单已为您立省")
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#333333"))
                    // Prices are stored in hundredths, so a discountPrice of 1250 becomes 12.5
                    // before it reaches formatPrice.
                    append(formatPrice((order.discountPrice.toDouble() / 100).toString()))
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#F90808"))
                    append("元")
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#333333"))
                }
                txtVip.text = spanUtils.create()
            }
            MemberStatus.UNMEMBER -> {
                btnOpen.visibility = View.VISIBLE
                imageVip.visibility = View.GONE
                val spanUtils = SpanUtils(this)
                spanUtils.apply {
                    append("还不是会员？开通后可为您立省")
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#333333"))
                    append(formatPrice((order.discountPrice.toDouble() / 100).toString()))
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#F90808"))
                    append("元")
                    setFontSize(12, true)
                    setForegroundColor(Color.parseColor("#333333"))
                }
                txtVip.text = spanUtils.create()
            }
            else -> {
            }
        }
        // Each price is prefixed with the fullwidth yen/yuan sign, and the payable price adds
        // freight to the total before dividing by 100. For example, totalPrice 9900 and
        // shippingPrice 1000 give formatPrice of "109.0".
        txtTotalPrice.text = "\uffe5${formatPrice((order.totalPrice.toDouble() / 100).toString())}"
        txtFreight.text = "\uffe5${formatPrice((order.shippingPrice.toDouble() / 100).toString())}"
        txtPrice.text = "\uffe5${formatPrice(((order.totalPrice.toDouble() + order.shippingPrice.toDouble()) / 100).toString())}"

        addressLayout.setOnClickListener(AddressClickListener(this))

        txtEmptyAddress.setOnClickListener(AddAddressClickListener(this))

        // ClickDelegate is passed as an object rather than constructed here; OpenClickInvoker
        // later calls its onClickBody.
        btnOpen.setOnClickListener(ClickDelegate)

        btnPayment.setOnClickListener(PayTypeDialogListener(this))
        //观察模型数据
        model.callback = ShowEmptyAddressAction(this)

        // This observer also records addressId, which onEvent overwrites with any later EventBus
        // pick; whichever address arrives last is the one shown and kept.
        model.addressInfo.observeK {
            this.addressId = it.id

            txtEmptyAddress.visibility = View.GONE
            addressLayout.visibility = View.VISIBLE
            txtName.text = it.name
            txtPhone.text = it.mobile
            txtAddress.text = it.province + it.city + it.area + it.address
        }

        model.orderDetail.observeK {
            // Every orderDetail emission opens PayResultActivity; the emitted value is not
            // checked.
            OpenPayResultCallback(this).onPropertyChanged(null, 0)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        // The SKU list comes straight from the intent's order, so the adapter shows exactly what
        // the caller passed in.
        recyclerView.adapter = SkuAdapter(order.skuList)

        // Registration comes last, after every view that onEvent touches has been set up.
        EventBus.getDefault().register(this)
    }

    /**
     * Id of the address currently shown; it stays null until an address arrives from the model or
     * from EventBus.
     */
    var addressId: String? = null

    override fun onDestroy() {
        super.onDestroy()

        // The check means a destroy that happens before registration does not call unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Delivered on the main thread because the handler writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    fun onEvent(addressInfo: Address.AddressInfo) {
        txtEmptyAddress.visibility = View.GONE
        addressLayout.visibility = View.VISIBLE
        this.addressId = addressInfo.id
        txtName.text = addressInfo.name
        txtPhone.text = addressInfo.mobile
        txtAddress.text = "${addressInfo.province}${addressInfo.city}${addressInfo.area}${addressInfo.address}"
    }

    override fun onResume() {
        super.onResume()

        if (isPay) {
            isPay = false

            //取消订单
            val orderId = model.orderId.get()
            // Without an order id there is nothing to cancel, so the resume ends here.
            orderId?:return
            model.cancelOrder(this, orderId)
        }
    }
}
