/*
 * Lets the user request a withdrawal to the bound bank card. initView reads the withdrawType extra
 * into CashFlowModel and fills read-only rows from the cached user info. It also wires the amount
 * field to a money filter, a text watcher and a submit click listener. subscribeOnUI registers
 * callbacks on the model's withdrawable amount and account balance before calling loadBalance, so
 * the loaded values reach the hint and balance text. A lifecycle-bound broadcast on
 * action_withdraw is handed to ActivityFinishConsumer.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.utilities.MoneyInputFilter
import com.cyvilor.cmvip.utilities.getMaskedValue
import com.cyvilor.cmvip.utilities.hideKeyboard
import com.cyvilor.cmvip.utilities.isBankCardBound
import com.cyvilor.cmvip.utilities.maskMiddleDigits
import com.cyvilor.cmvip.widget.UIBindInfoView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true)
class WithdrawActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Values for the withdrawType extra; a missing extra falls back to 0, which is
     * TYPE_MEMBER_WITHDRAW.
     */
    companion object {
        /** 团队可提现额度*/
        const val TYPE_MEMBER_WITHDRAW = 0
        /** 奖励金可提现*/
        const val TYPE_REWARD_WITHDRAW = 1
        /** 店主可提现*/
        const val TYPE_SHOP_WITHDRAW = 2
        /** 首单奖励金可提现 */
        const val TYPE_FIRST_ORDER_WITHDRAW = 3
        /** 可提现金额-队长*/
        const val TYPE_CAPTAIN_BALANCE_WITHDRAW = 4
    }

    /**
     * Built on first access by WithdrawActivityModelInitializer, which receives this activity.
     */
    val model: CashFlowModel by lazy(WithdrawActivityModelInitializer(this))


    private val titleBar: UITitleBar by ViewIdDelegate(R.id.titleBar)
    //银行卡
    private val bindBankCard: UIBindInfoView by ViewIdDelegate(R.id.bindBankCard)
    //姓名
    private val bindPersonalName: UIBindInfoView by ViewIdDelegate(R.id.bindPersonalName)
    //所属银行
    private val bindBankName: UIBindInfoView by ViewIdDelegate(R.id.bindBankName)
    //提现金额
    internal val bindWithdraw: UIBindInfoView by ViewIdDelegate(R.id.bindWithdraw)
    //个人账户余额
    internal val bindAccountBalance: UIBindInfoView by ViewIdDelegate(R.id.bindAccountBalance)
    //    手机验证码
    internal val bindPhoneNumberCode: UIBindInfoView by ViewIdDelegate(R.id.bindPhoneNumberCode)
    //    提交
    internal val tvSubmit: TextView by ViewIdDelegate(R.id.tvSubmit)

    private val resId: Int = R.layout.activity_withdraw

    override fun getResId(): Int = resId

    /**
     * initView runs before subscribeOnUI, so the model has its withdraw type before loadBalance is
     * called.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        immersionBar.keyboardEnable(true).init()
        initView()
        initEvent()
        subscribeOnUI()
    }

    /**
     * The subscription returned by subscribe is not kept, which is why the CheckResult warning is
     * suppressed.
     */
    @SuppressLint("CheckResult")
    private fun initEvent() {
        LifecycleBroadcast(this).registerReceiver("action_withdraw").subscribe(
                ActivityFinishConsumer(
                    this
                )
            )
    }

    private fun initView() {
        // The submit button starts disabled with the normal background before any amount has been
        // typed.
        tvSubmit.isEnabled = false
        tvSubmit.setBackgroundResource(R.drawable.ui_shape_button_normal)
        val type = intent.getIntExtra("withdrawType", 0)
        model.setWithdrawType(type)

        // The card number and bank name are filled only when a card is bound, and the number goes
        // through maskMiddleDigits(4, 4) before display.
        if (isBankCardBound()) {
            bindBankCard.inputView.setText(
                maskMiddleDigits(
                    4,
                    4,
                    RealmUserManager.instance.getUserInfo().bankNum
                )
            )
        }
        bindPersonalName.inputView.setText(getMaskedValue())
        if (isBankCardBound()) {
            bindBankName.inputView.setText(RealmUserManager.instance.getUserInfo().bankName)
        }
        bindPhoneNumberCode.inputView.setText(RealmUserManager.instance.getUserInfo().phone)
        // Only the withdrawal amount row accepts focus; the other rows are display-only.
        bindBankCard.setInputFocusable(false)
        bindPersonalName.setInputFocusable(false)
        bindBankName.setInputFocusable(false)
        bindAccountBalance.setInputFocusable(false)
        bindWithdraw.setInputFocusable(true)
        // A single MoneyInputFilter replaces any filters the amount input already had.
        val filters=  arrayOfNulls<InputFilter>(1)
        val moneyFilter = MoneyInputFilter()
        filters[0]=moneyFilter
        bindWithdraw.inputView.apply {
            inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL
            setFilters(filters)
            setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            addTextChangedListener(SubmitButtonTextWatcher(this@WithdrawActivity))
        }
        tvSubmit.setOnClickListener(SubmitClickListener(this))
    }

    /**
     * 订阅UI，当数据改变时更新UI
     */
    private fun subscribeOnUI() {
        // Both callbacks are added before loadBalance, so the values it loads reach the hint and
        // balance text.
        model.withdrawableAmount.addOnPropertyChangedCallback(WithdrawHintCallback(this))

        model.accountBalance.addOnPropertyChangedCallback(WithdrawBalanceTextCallback(this) )
        model.loadBalance()

    }

    override fun finish() {
        // The keyboard is hidden before the base finish runs, on every exit that goes through
        // finish.
        hideKeyboard(this)
        super.finish()
    }
}
