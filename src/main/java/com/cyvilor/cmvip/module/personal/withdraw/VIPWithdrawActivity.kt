/*
 * Collects a VIP withdrawal request: bank card, holder name, bank name, amount and balance each
 * mirror an input view through an observable field. Every text change re-checks whether submit is
 * enabled. initVariables registers the watchers before it fills the read-only bank fields from the
 * cached user, so those values reach the fields too. It then requests VIP income with
 * lifecycle-bound scheduling and hands the result to VipIncomeSubscriber. Protocol toggling and
 * submission go to listener classes that receive this activity.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.data.remote.ServiceProvider
import com.cyvilor.cmvip.module.personal.common.EditTextWatcher
import com.cyvilor.cmvip.utilities.KeyboardHelper
import com.cyvilor.cmvip.utilities.SpanUtils
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.c_2
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import kotlinx.android.synthetic.main.activity_vip_withdraw.*

@StatusColor(isTrans = true, isFitSystem = true, isDarkMode = true)
class VIPWithdrawActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    val bankCard = ObservableField<String>()
    val bankUserName = ObservableField<String>()
    val bankName = ObservableField<String>()
    val withdrawValue = ObservableFloat() // 提现金额
    val balanceValue = ObservableFloat() // 账户余额

    // Starts true, matching checkView being selected in initVariables.
    val checkPactrotocol = ObservableBoolean(true)

    // NONE skips synchronization, so the first access must not race across threads.
    val personalService : PersonalService by lazy(LazyThreadSafetyMode.NONE) {
        ServiceProvider.personalService
    }

    // All three text fields must be non-empty and both amounts strictly positive: a withdraw
    // amount of 0, or a balance still at 0, keeps submit disabled. The amount is not compared with
    // the balance here.
    internal fun submitEnabled() {
        tvSubmit.isEnabled = !bankCard.get().isNullOrEmpty() && !bankUserName.get().isNullOrEmpty()
                && !bankCard.get().isNullOrEmpty() && !bankName.get().isNullOrEmpty()
                && withdrawValue.get() > 0 && balanceValue.get() > 0
    }

    private fun subscribeOnUI() {
        // Registered before initVariables sets text, because setText fires TextWatchers and fills
        // the observable fields.
        bindBankCard.getInputView().addTextChangedListener(EditTextWatcher(bankCard) { submitEnabled()})
        bindPersonalName.getInputView().addTextChangedListener(EditTextWatcher(bankUserName){submitEnabled()})
        bindBankName.getInputView().addTextChangedListener(EditTextWatcher(bankName){submitEnabled()})
        bindWithdraw.getInputView().addTextChangedListener(EditTextWatcher(withdrawValue){submitEnabled()})
        bindAccountBalance.getInputView().addTextChangedListener(EditTextWatcher(balanceValue){submitEnabled()})

        checkView.setOnClickListener(CheckProtocolClickListener(this))

        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the tap background.
        tvWithDrawProtocol.movementMethod = LinkMovementMethod
            .getInstance()
        tvWithDrawProtocol.highlightColor = ContextCompat.getColor(applicationContext, android.R.color.transparent)
        tvWithDrawProtocol.text = SpanUtils(applicationContext)
            .append("已阅读并同意")
            .setForegroundColor(Color.parseColor("#cccccc"))
            .append("《佣金协议》")
            .setForegroundColor(Color.parseColor("#0878F9"))
            .setClickSpan(AgreementClickableSpan())
            .create()

        tvSubmit.setOnClickListener(WithdrawSubmitClickListener(this))
    }


    override fun initVariables(savedInstanceState: Bundle?) {
        immersionBar.keyboardEnable(true).init()

        subscribeOnUI()

        val userBean= RealmUserManager.getInstance().userInfo
        bindBankCard.getInputView().setText(userBean.bankNum)
        bindBankCard.getInputView().isEnabled = false

        bindPersonalName.getInputView().setText(userBean.realName)
        bindPersonalName.getInputView().isEnabled = false

        bindBankName.getInputView().setText(userBean.bankName)
        bindBankName.getInputView().isEnabled = false

        // The balance field is never typed into, so balanceValue stays 0 and submit stays disabled
        // until that view gets text.
        bindAccountBalance.getInputView().isEnabled = false
        // Accepts unsigned decimals such as 12.5.
        bindWithdraw.getInputView().inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

        checkView.isSelected = true

        personalService.getVipIncome()
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(VipIncomeSubscriber(this))
    }

    // Hides the keyboard while the input view is still attached, before the activity closes.
    override fun finish() {
        //关闭键盘
        KeyboardHelper(c_2.a()).hideKeyboard(bindWithdraw.getInputView())
        super.finish()
    }

    override fun getResId(): Int = R.layout.activity_vip_withdraw
}
