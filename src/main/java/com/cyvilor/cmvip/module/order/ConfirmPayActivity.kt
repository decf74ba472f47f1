/*
 * Lets the user open or renew a membership and pay for it. initVariables loads the default
 * address, adapts the labels to the member status, and wires observers on rechargeResult and
 * orderNo plus the pay, agreement and city listeners. City choice uses a three-level picker whose
 * province, city and district lists are loaded on a separate thread the first time and reused
 * after that; a loading dialog covers the wait. When isPay is set, the next onResume shows the
 * dialog and queries the order's detail.
 */
package com.cyvilor.cmvip.module.order

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.databinding.ViewDataBinding
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Province
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.cyvilor.cmvip.utilities.MemberStatus
import com.cyvilor.cmvip.utilities.getMemberStatus
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import kotlinx.android.synthetic.main.activity_confirmpay.*

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true, value = R.color.ui_colorWhite)
@SuppressLint("Registered")
class ConfirmPayActivity : AbstractActivity<ViewDataBinding>() {
    override fun getResId(): Int = R.layout.activity_confirmpay

    companion object {
        const val KEY_MONEY = "vip_money"
    }

    var isPay = false
    // Counts the resumes that found isPay set, whether or not an order id existed.
    var requestCount = 0
    var payType = 1
    var areaCode: String? = null

    var money = ""

    // Province, city and district levels for the picker. The picker reads them as linked levels:
    // index i of the second list holds the cities of province i, and [i][j] of the third holds the
    // districts of that city.
    var options1Items = ArrayList<Province>()
    val options2Items = ArrayList<ArrayList<Province.City>>()
    val options3Items = ArrayList<ArrayList<ArrayList<Province.City.District>>>()

    // Created on the first showLoading and reused after that; hideLoading does nothing until then.
    private var loadingDialog: LoadingDialogFragment? = null

    @SuppressLint("HandlerLeak")
    val mHandler = PickerHandler(this)

    // Built on first access, which is the loadDefaultAddress call.
    val model: OrderModel by lazy {
        ConfirmPayModelLazy(this)()
    }

    @SuppressLint("SetTextI18n")
    override fun initVariables(savedInstanceState: Bundle?) {
        model.loadDefaultAddress()

        // Members see renewal texts with the area, city and code fields hidden; non-members see
        // those fields and the texts for opening a membership; any other status keeps the layout.
        when (getMemberStatus()) {
            MemberStatus.MEMBER -> {
                txtArea.visibility = View.GONE
                txtCity.visibility = View.GONE
                txtCode.visibility = View.GONE
                txt_code.visibility = View.GONE
                btnOpen.text = "立即续费"
                titleBar.setTitle("续费会员")
                txtTitle.text = "续费盟选会员"
            }
            MemberStatus.UNMEMBER -> {
                txtArea.visibility = View.VISIBLE
                txtCity.visibility = View.VISIBLE
                txtCode.visibility = View.VISIBLE
                txt_code.visibility = View.VISIBLE
                btnOpen.text = "立即开通"
                titleBar.setTitle("开通会员")
                txtTitle.text = "开通盟选会员"
            }
            else -> {
            }
        }

        txtCash.setOnClickListener(ComingSoonClickListener)

        // One of two observers on rechargeResult; this one only copies each result into
        // model.payCode.
        model.rechargeResult.observe(this) {
            model.payCode = it
        }
        // the price, invitation code, validity and vouchers on the screen
        model.rechargeResult.observe(this, RechargeObserver(this))

        model.orderNo.addOnPropertyChangedCallback(PayStatusCallback(this))

        findViewById<Button>(R.id.btnOpen).setOnClickListener(PayButtonClickListener(this))

        txtProtocol.setOnClickListener(ServiceAgreementClickListener.getInstance())

        txtCity.setOnClickListener(PickerClickListener(this))
    }

    override fun onResume() {
        super.onResume()
        if (isPay) {
            requestCount++
            isPay = false

            // The loading dialog is shown before the order id check, and the detail query runs
            // only when an id exists; without one the dialog is closed again.
            showLoading()
            //获取详情
            val orderId = model.orderId.get()
            orderId?:return hideLoading()
            model.queryOrderDetail(this, orderId)
        }
    }

    fun hideLoading() {
        loadingDialog?.dismissLoading()
    }

    @SuppressLint("CheckResult")
    fun initOptionPicker() {//条件选择器初始化
        // The cached data is reused only when all three levels are non-empty; otherwise it is
        // loaded again.
        if (options1Items.size > 0 && options2Items.size > 0 && options3Items.size > 0) {
            showPickerView()
        } else {
            showLoading()
            // Loading runs on its own thread while the dialog is shown, and showPickerView hides
            // the dialog again.
            Thread(CityDataLoader(this)).start()
        }
    }

    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }

        // The class's simple name serves as the fragment tag.
        loadingDialog?.show(supportFragmentManager, ConfirmPayActivity::class.java.simpleName)
    }

    @SuppressLint("SetTextI18n")
    fun showPickerView() {// 弹出选择器
        // Closes the dialog that initOptionPicker may have opened while the data loaded.
        hideLoading()
        val pvOptions = OptionsPickerBuilder(this, ConfirmPayOptionsListener(this)).apply {
            setTitleText("城市选择")
            setDividerColor(Color.BLACK)
            setTextColorCenter(Color.BLACK)
            setContentTextSize(20)
        }.build<Province>()
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }
}
