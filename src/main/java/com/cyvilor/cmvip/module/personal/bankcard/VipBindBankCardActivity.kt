/*
 * Collects a user's name, ID number, bank card, bank name and phone number, then sends them to
 * PersonalService.addVerification and opens the withdraw screen if that succeeds. subscribeOnUI
 * attaches a watcher to each input, and each watcher recomputes the button state through
 * submitEnabled. Once the card number is long enough, a bank lookup fills in the bank-name field.
 * A button click reaches requestSubmit only through SubmitClickListener and the click aspect, and
 * requestSubmit validates every field before any request is made.
 */
package com.cyvilor.cmvip.module.personal.bankcard

import android.os.Bundle
import android.widget.Button
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import com.cyvilor.cmvip.module.personal.common.EditTextWatcher
import com.cyvilor.cmvip.widget.UIBindInfoView
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.utilities.g_2
import kotlin.LazyThreadSafetyMode

@StatusColor(isDarkMode = true, isFitSystem = true, isTrans = true)
class VipBindBankCardActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * These fields are read by submitEnabled and requestSubmit; subscribeOnUI passes each to an
     * EditTextWatcher on its matching input.
     */
    private val userName = ObservableField<String>()
    private val idCard = ObservableField<String>()
    private val bankCard = ObservableField<String>()
    private val bankName = ObservableField<String>()
    private val phoneNumber = ObservableField<String>()

    /**
     * NONE skips locking on first creation; its callers here are a text watcher and a click
     * handler.
     */
    private val personalService by lazy(LazyThreadSafetyMode.NONE) {
        ProgramNetworkManager.managerLazy.networkManager2.a(PersonalService::class.java)
    }

    override fun getResId(): Int = R.layout.activity_vip_bind_bankcard

    override fun initVariables(savedInstanceState: Bundle?) {
        immersionBar.keyboardEnable(true).init()

        subscribeOnUI()
    }

    /**
     * Earlier lookups are not cancelled here, so if several are in flight, the bank-name field
     * shows whichever response arrives last.
     */
    fun requestBankName(bankNumber: String) {
        personalService.fetchBankInfo(bankNumber)
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(BindBankNameCallback(this))
    }

    /**
     * Checks run in order, and only the first failure's message reaches g_2.b. For example, a
     * 15-character card number passes the lookup range but fails the 16 to 19 range here.
     */
    fun requestSubmit() {
        try {
            if (userName.get().isNullOrEmpty()) {
                throw IllegalStateException("用户名不能为空")
            }
            val idCardValue = idCard.get()
            if (idCardValue.isNullOrEmpty() || idCardValue.length !in 15..18) {
                throw IllegalStateException("身份证号格式不正确")
            }
            val bankCardValue = bankCard.get()
            if (bankCardValue.isNullOrEmpty() || bankCardValue.length !in 16..19) {
                throw IllegalStateException("银行卡号格式不正确")
            }
            if (bankName.get().isNullOrEmpty()) {
                throw IllegalStateException("开户行格式不正确")
            }
            val phoneNumberValue = phoneNumber.get()
            if (phoneNumberValue.isNullOrEmpty() || phoneNumberValue.length != 11) {
                throw IllegalStateException("手机号码格式不正确")
            }
        } catch (e: Exception) {
            g_2.b(e.message)
            return
        }

        // The !! calls read the same fields that were checked above; a success callback opens
        // VIPWithdrawActivity.
        personalService.addVerification(
            userName.get()!!,
            idCard.get()!!,
            bankName.get()!!,
            bankCard.get()!!,
            phoneNumber.get()!!
        ).compose(
            observableBindLifecycleWithSwitchSchedule()
        ).subscribe(NavigateToWithdrawCallback())
    }

    /**
     * Only emptiness is checked here, so the button can be enabled while requestSubmit still
     * rejects lengths.
     */
    fun submitEnabled() {
        val btnBindBank = findViewById<Button>(R.id.btnBindBank)
        btnBindBank.isEnabled = !userName.get().isNullOrEmpty()
                && !idCard.get().isNullOrEmpty()
                && !bankCard.get().isNullOrEmpty()
                && !bankName.get().isNullOrEmpty()
                && !phoneNumber.get().isNullOrEmpty()
    }

    private fun subscribeOnUI() {
        val bindName = findViewById<UIBindInfoView>(R.id.bindName)
        bindName.inputView.addTextChangedListener(
            EditTextWatcher(userName) { submitEnabled() }
        )

        val bindIDCard = findViewById<UIBindInfoView>(R.id.bindIDCard)
        bindIDCard.inputView.addTextChangedListener(
            EditTextWatcher(idCard) { submitEnabled() }
        )

        // This input gets two watchers: one for the bank lookup and one that stores the text and
        // refreshes the button.
        val bindCardNumber = findViewById<UIBindInfoView>(R.id.bindCardNumber)
        bindCardNumber.inputView.addTextChangedListener(
            BankCardNumberWatcher(this)
        )
        bindCardNumber.inputView.addTextChangedListener(
            EditTextWatcher(bankCard) { submitEnabled() }
        )

        // The lookup callback sets text on this input, which triggers its watcher and so fills
        // bankName and calls submitEnabled.
        val bindBankName = findViewById<UIBindInfoView>(R.id.bindBankName)
        bindBankName.inputView.addTextChangedListener(
            EditTextWatcher(bankName) { submitEnabled() }
        )

        val bindPhoneNumber = findViewById<UIBindInfoView>(R.id.bindPhoneNumber)
        bindPhoneNumber.inputView.addTextChangedListener(
            EditTextWatcher(phoneNumber) { submitEnabled() }
        )

        // A click travels through SubmitClickListener, the aspect and handleSubmitClick, then
        // arrives at requestSubmit.
        val btnBindBank = findViewById<Button>(R.id.btnBindBank)
        btnBindBank.setOnClickListener(
            SubmitClickListener(this)
        )
    }
}
