/*
 * Form screen for creating or editing one shipping address. An Address.AddressInfo under
 * KEY_ADDRESSINFO prefills the fields and makes saving call model.updateAddress with its id;
 * without it saving calls model.addAddress. Tapping txtCity either shows the three-column picker
 * at once, when all three option lists have entries, or shows the loading dialog and starts
 * AddAddressCityDataLoader on a new thread, and showPickerView closes that dialog before building
 * the picker. mProvince, mCity and mDistrict hold the chosen region and are read with !! on save,
 * after checkParams has passed.
 */
package com.cyvilor.cmvip.module.order

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.Province
import com.cyvilor.cmvip.data.entity.order.Address
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.utilities.g_2
import kotlinx.android.synthetic.main.activity_addaddress.*

@StatusColor(
    value = R.color.ui_colorWhite,
    navigationBarColor = R.color.ui_colorWhite,
    isDarkMode = true,
    isFitSystem = true,
    isTrans = true
)
@SuppressLint("Registered")
class AddAddressActivity : AbstractActivity<ViewDataBinding>() {

    // initVariables reads KEY_FROM with default 0, so a missing extra counts as CODE_ADDRESSLIST.
    companion object {
        const val KEY_FROM = "from"
        const val CODE_ADDRESSLIST = 0
        const val CODE_CONFIRMORDER = 1

        const val KEY_ADDRESSINFO = "addressinfo"
    }

    val model: AddressModel by lazy {
        AddressModel(this)
    }

    private var loadingDialog: LoadingDialogFragment? = null
    var mProvince: String? = null
    var mCity: String? = null
    var mDistrict: String? = null

    private fun hideLoading() {
        loadingDialog?.dismissLoading()
    }

    @SuppressLint("CheckResult")
    fun initOptionPicker() {

        // The picker opens directly only when all three lists have entries; if any one is empty
        // the data is loaded again.
        if (options1Items.size > 0 && options2Items.size > 0 && options3Items.size > 0) {

            showPickerView()
        } else {
            showLoading()

            // 子线程中解析省市区数据
            Thread(AddAddressCityDataLoader(this)).start()
        }
    }

    // One LoadingDialogFragment is created lazily and reused, shown under this class's simple name
    // as fragment tag.
    private fun showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.show(supportFragmentManager, AddAddressActivity::class.java.simpleName)
    }

    @SuppressLint("SetTextI18n")
    fun showPickerView() {
        hideLoading()
        // -0x1000000 is 0xFF000000 as a signed Int, the ARGB value of opaque black, used for both
        // the divider and the selected text.
        val pvOptions =
            OptionsPickerBuilder(this, AddAddressOptionsListener(this))
                .setTitleText("城市选择")
                .setDividerColor(-0x1000000)
                .setTextColorCenter(-0x1000000)
                .setContentTextSize(20)
                .build<Province>()
        pvOptions.setPicker(options1Items, options2Items, options3Items)
        pvOptions.show()
    }

    // By type, options2Items holds one city list per province and options3Items one district list
    // per city per province, in the index order of options1Items; setPicker takes them as linked
    // columns.
    var options1Items =
        java.util.ArrayList<Province>()
    val options2Items =
        java.util.ArrayList<java.util.ArrayList<Province.City>>()
    val options3Items =
        java.util.ArrayList<java.util.ArrayList<java.util.ArrayList<Province.City.District>>>()
    @SuppressLint("HandlerLeak")
    val mHandler = ShowPickerHandler(this)

    override fun initVariables(savedInstanceState: Bundle?) {
        // A non-null info puts the form in edit mode: the fields are filled from it, and btnSave
        // later uses info.id to update instead of add.
        val info =
            intent.getSerializableExtra(KEY_ADDRESSINFO) as Address.AddressInfo?
        val from = intent.getIntExtra(KEY_FROM, 0)
        if (info != null) {
            mProvince = info.province
            mCity = info.city
            mDistrict = info.area

            editUer.setText(info.name)
            editPhone.setText(info.mobile)
            editAddress.setText(info.address)
            switchBtn.setChecked(info.isDefault == 1)
            // Region text is the three parts joined with no separator, e.g. province "A", city
            // "B", area "C" shows "ABC".
            txtCity.setText(info.province + info.city + info.area)
        }
        // AddressSaveCallback receives this activity and the launch source, 0 for CODE_ADDRESSLIST
        // or 1 for CODE_CONFIRMORDER.
        model.sourceCode.addOnPropertyChangedCallback(AddressSaveCallback(this, from))
        txtDefault.setOnClickListener {
            val isDefault = switchBtn.isChecked
            switchBtn.setChecked(!isDefault)
        }
        btnSave.setOnClickListener {
            if (checkParams()) {
                run {
                    // The switch maps back to the Int flag the service takes: checked sends 1,
                    // unchecked 0.
                    val isDefault = if (switchBtn.isChecked) {
                        1
                    } else {
                        0
                    }
                    if (info != null) {
                        model.updateAddress(
                            this,
                            info.id,
                            editUer.text.toString(),
                            editPhone.text.toString(),
                            mProvince!!,
                            mCity!!,
                            mDistrict!!,
                            editAddress.text.toString(),
                            isDefault = isDefault
                        )
                    } else {
                        model.addAddress(
                            this,
                            editUer.text.toString(),
                            editPhone.text.toString(),
                            mProvince!!,
                            mCity!!,
                            mDistrict!!,
                            editAddress.text.toString(),
                            isDefault
                        )
                    }
                }
            }
        }
        txtCity.setOnClickListener {
            if (options1Items.size > 0 && options2Items.size > 0 && options3Items.size > 0) {

                showPickerView()

            } else {
                // 解析数据
                initOptionPicker()
            }
        }
    }


    override fun getResId(): Int = R.layout.activity_addaddress

    fun checkParams(): Boolean {
        // Fields are checked in the order contact, phone, detail address, region; only the first
        // empty one is passed to g_2.b, and the method returns false. The region check reads
        // txtCity's text, not mProvince, mCity or mDistrict.
        if (editUer.text.isNullOrEmpty()) {
            g_2.b("请输入联系人")
            return false
        } else if (editPhone.text.isNullOrEmpty()) {
            g_2.b("请输入手机号码")
            return false
        } else if (editAddress.text.isNullOrEmpty()) {
            g_2.b("请输入详细地址")
            return false
        } else if (txtCity.text.isNullOrEmpty()) {
            g_2.b("请选择地区")
            return false
        }
        return true
    }
}
