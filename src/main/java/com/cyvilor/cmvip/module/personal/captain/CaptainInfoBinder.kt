/*
 * Copies the loaded captain info into the header views each time the observed property changes. It
 * fills the name, balance, avatar, phone, uid and the four income and commission figures, each
 * shown as ¥ plus the formatted price.
 */
package com.cyvilor.cmvip.module.personal.captain

import androidx.databinding.Observable
import com.cyvilor.cmvip.utilities.formatPrice

class CaptainInfoBinder(
        private val activity: CaptainInfoActivity
) : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

        // Throws if the property was cleared, since the value is asserted non-null.
        val entity = activity.model.captainUserInfo.get()!!
        activity.dataBinding.tvName.text = entity.userName
        activity.dataBinding.tvUserBalance.text = "账户余额：¥${entity
                .amount.formatPrice()}"

        activity.imageLoaderManager.a(
                activity.dataBinding.ivHead, entity.photo, PlaceholderImageOptions
        )

        activity.dataBinding.tvPhoneNumber.text = entity.phone

        // This writes the unmasked amount whatever visibilityBalance holds. Only
        // BalanceVisibilityBinder writes the masked text.
        activity.dataBinding.tvTodayIncome.text = "¥${entity.todaySale.formatPrice()}"
        activity.dataBinding.tvTodayCommission.text = "¥${entity.todayCommission.formatPrice()}"
        activity.dataBinding.tvYesterdayIncome.text = "¥${entity.yesterdaySale.formatPrice()}"
        activity.dataBinding.tvYesterdayCommission.text = "¥${entity.yesterdayCommission.formatPrice()}"

        activity.dataBinding.tvUid.text = entity.uid
    }
}
