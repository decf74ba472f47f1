/*
 * On a successful bank-binding request, this runs the base handling and then shows a success
 * toast. It copies the ID card, bank name, real name, card number and phone entered on the owner's
 * activity into the cached user info, saves that info, and broadcasts action_modify_bank_info.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.BaseSubscriber

class BankBindResponseObserver internal constructor(private val owner: BindBankClickListener) :
    BaseSubscriber<BaseResponse<Any>>() {
    override fun onSuccess(resp: BaseResponse<Any>) {
        super.onSuccess(resp)
        ToastUtils.show("银行卡绑定成功")
        val userInfo = RealmUserManager.getInstance().userInfo
        // Requires cached user info to exist; the !! throws if none is stored.
        userInfo!!.idCard = owner.activity.bindIDCard.inputText
        userInfo.bankName = owner.activity.tvBankName.text.toString()
        userInfo.realName = owner.activity.bindName.inputText
        userInfo.bankNum = owner.activity.bindCardNumber.inputText
        userInfo.bankMobile = owner.activity.bindPhoneNumber.inputText

        RealmUserManager.instance.saveUserInfo(userInfo)
        LifecycleBroadcast(owner.activity).sendBroadcast("action_modify_bank_info")
    }
}
