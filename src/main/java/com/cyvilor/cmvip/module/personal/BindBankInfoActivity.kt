/*
 * Builds the screen for binding a bank card or, when one is already bound, editing it with the
 * stored user details filled in. initVariables sets up the views, the broadcast subscription and
 * the bank picker, then asks vipService for all bank names. The observer, listeners, text watcher
 * and picker callback are separate classes that each receive the activity, which is why several
 * views and fields are internal rather than private. pvOptions and bankNameList are shared state:
 * the picker is built around that same list. checkInfo gives the validation result for the five
 * inputs.
 */
package com.cyvilor.cmvip.module.personal

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.remote.VIPService
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.utilities.isBankCardBound
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.android.ext.ViewIdDelegate

@StatusColor(value = R.color.ui_colorWhite, isDarkMode = true, isTrans = true, isFitSystem = true)
class BindBankInfoActivity : AbstractActivity<ViewDataBinding>() {

    private val titleBar by ViewIdDelegate<UITitleBar>(R.id.title_bar)
    internal val bindName by ViewIdDelegate<UIBindInfoView>(R.id.bindName)
    internal val bindIDCard by ViewIdDelegate<UIBindInfoView>(R.id.bindIDCard)
    internal val bindCardNumber by ViewIdDelegate<UIBindInfoView>(R.id.bindCardNumber)
    internal val bindPhoneNumber by ViewIdDelegate<UIBindInfoView>(R.id.bindPhoneNumber)
    internal val btnBindBank by ViewIdDelegate<Button>(R.id.btnBindBank)
    private val conBankName by ViewIdDelegate<ConstraintLayout>(R.id.conBankName)
    internal val tvBankName by ViewIdDelegate<TextView>(R.id.tvBankName)

    /**
     * lateinit, so it must be assigned in initOptionPicker before anything reads it; initVariables
     * runs that before the bank-name request starts.
     */
    internal lateinit var pvOptions: OptionsPickerView<String>

    /**
     * This same list instance is handed to the picker in initOptionPicker, and at that point it is
     * still empty.
     */
    internal val bankNameList = arrayListOf<String>()

    override fun getResId(): Int = R.layout.activity_bind_bank_info


    /**
     * Order matters: the views, listeners and pvOptions are all set up before the bank-name
     * request is started, so nothing reached through the activity is uninitialized when a result
     * arrives. The request is bound to the activity lifecycle by the compose step.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        initEvent()
        initOptionPicker()

        vipService.getAllBankNameList()
                .compose(observableBindLifecycleWithSwitchSchedule())
                .subscribe(BankNameListObserver(this))
    }

    @SuppressLint("CheckResult")
    private fun initEvent() {
        // The subscription returned here is not stored, hence the CheckResult suppression above.
        LifecycleBroadcast(this)
                .registerReceiver("action_modify_bank_info")
                .subscribe(BankInfoIntentConsumer(this))
    }

    private fun initOptionPicker() {
        pvOptions = OptionsPickerBuilder(this, BankPickerListener(this)).run {
            setContentTextSize(14)//设置滚轮文字大小
                    .setDividerColor(Color.GRAY)//设置分割线的颜色
                    .setSelectOptions(0)//默认选中项
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(Color.WHITE)
                    .setTitleColor(Color.BLACK)
                    .setCancelColor(Color.BLACK)
                    .setSubmitColor(Color.BLACK)
                    .setTextColorCenter(Color.BLACK)
                    .setTitleText("请选择银行")
                    .isDialog(true)//是否显示为对话框样式
                    .setOutSideCancelable(false)
                    .setOptionsSelectChangeListener { _, _, _ -> }
                    .build()
        }

        pvOptions.setPicker(bankNameList)//添加数据
    }

    private fun initView() {
        // The submit button starts disabled in both bind and edit mode.
        btnBindBank.isEnabled = false
        // In edit mode, the four inputs and the bank name are filled from the cached user record,
        // and the bank name switches to the content text colour.
        if (isBankCardBound()) {//修改银行卡
            val user = RealmUserManager.getInstance().getUserInfo()
            titleBar.setTitle("修改银行卡")
            bindIDCard.inputView.setText(user.idCard)
            bindCardNumber.inputView.setText(user.bankNum)
            bindName.inputView.setText(user.realName)
            bindPhoneNumber.inputView.setText(user.bankMobile)
            tvBankName.text = user.bankName
            tvBankName.setTextColor(ContextCompat.getColor(this, R.color.ui_text_content))
            btnBindBank.text = "修改"
        } else {//绑定银行卡
            titleBar.setTitle("绑定银行卡")
            btnBindBank.text = "绑定"
        }
        conBankName.setOnClickListener(BindBankInfoClickListener(this))
        btnBindBank.setOnClickListener(BindBankClickListener(this))

        // One watcher instance serves all four inputs, so a change in any of them runs the same
        // handler.
        val bindBankTextWatcher = BindBankTextWatcher(this)
        bindIDCard.inputView.addTextChangedListener(bindBankTextWatcher)
        bindName.inputView.addTextChangedListener(bindBankTextWatcher)
        bindCardNumber.inputView.addTextChangedListener(bindBankTextWatcher)
        bindPhoneNumber.inputView.addTextChangedListener(bindBankTextWatcher)
    }

    /**
     * Returns the first empty field in a fixed order: card number, name, bank name, ID card, then
     * phone. For example, with both card number and name empty it returns (false, "请输入银行卡号"). It
     * returns (true, "") only when all five are non-empty. The bank name is read from tvBankName's
     * displayed text, not from the picker.
     */
    fun checkInfo(): Pair<Boolean, String> {
        return when {
            TextUtils.isEmpty(bindCardNumber.getInputText()) -> Pair(false, "请输入银行卡号")
            TextUtils.isEmpty(bindName.getInputText()) -> Pair(false, "姓名不合法")
            TextUtils.isEmpty(tvBankName.text.toString()) -> Pair(false, "请输入开户行")
            TextUtils.isEmpty(bindIDCard.getInputText()) -> Pair(false, "请输入身份证号")
            TextUtils.isEmpty(bindPhoneNumber.getInputText()) -> Pair(false, "请输入手机号")
            else -> Pair(true, "")
        }
    }

    override fun finish() {
        // The keyboard is hidden before super.finish so it is dismissed before the activity starts
        // finishing.
        hideKeyboard()
        super.finish()
    }

    /**
     * Created on first access, which is the bank-name request in initVariables.
     */
    internal val vipService: VIPService by lazy {
        VipServiceProvider()
    }
}
