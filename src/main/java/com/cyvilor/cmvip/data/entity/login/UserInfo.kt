/*
 * Holds a logged-in user's profile as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName. Every constructor parameter has a default, so Kotlin
 * also emits a no-argument constructor. Gson can then build the object with these defaults, and
 * keys missing from the JSON keep them, such as "0.00" for amounts. toString prints the fields
 * with the password masked. getDefaultInstance returns a placeholder user whose ids are "-1"
 * rather than empty.
 */
package com.cyvilor.cmvip.data.entity.login

import com.google.gson.annotations.SerializedName

/**
 * Amounts are stored as two-decimal strings rather than numbers, so any arithmetic on them needs
 * parsing first. equals, hashCode and copy are generated over all constructor properties, password
 * included.
 */
data class UserInfo(
        @SerializedName("unionid") var unionid: String = "",
        @SerializedName("id_card") var idCard: String = "",
        @SerializedName("pid") var pid: String = "",
        @SerializedName("growth_level") var growthLevel: String = "",
        @SerializedName("bankInfo") var bankInfo: ArrayList<BankInfo> = arrayListOf(),
        @SerializedName("is_jf") var isJf: String = "",
        @SerializedName("uid") var uid: String = "",
        @SerializedName("password") var password: String = "",
        @SerializedName("last_active_time") var lastActiveTime: String = "",
        @SerializedName("user_type") var userType: String = "1",
        @SerializedName("all_amount_direct") var allAmountDirect: String = "0.00",
        @SerializedName("last_agent") var lastAgent: String = "",
        @SerializedName("all_amount_share") var allAmountShare: String = "0.00",
        @SerializedName("amount") var amount: String = "0.00",
        @SerializedName("all_amount_indirect") var allAmountIndirect: String = "0.00",
        @SerializedName("special_id") var specialId: String = "",
        @SerializedName("openid") var openid: String = "",
        @SerializedName("sex") var sex: String = "",
        @SerializedName("mobile") var mobile: String = "",
        @SerializedName("photo") var photo: String = "",
        @SerializedName("all_amount") var allAmount: String = "0.00",
        @SerializedName("realname") var realname: String = "",
        @SerializedName("relation_id") var relationId: String = "",
        @SerializedName("nick_name") var nickName: String = "",
        @SerializedName("growth") var growth: String = "",
        @SerializedName("invite_code") var inviteCode: String = "",
        @SerializedName("invite_num") var inviteNum: String = "",
        @SerializedName("status") var status: String = "",
        @SerializedName("show_newuser_coupon") var showNewUserCoupon: Boolean = false,     //是否新用户弹窗
        @SerializedName("is_bind_wx") var isBindWx: Boolean = false,     //是否已绑定微信
        @SerializedName("has_password") var hasPassword: Boolean = false,     //是否已设置登录密码
        @SerializedName("last_month_income") var lastMonthIncome: String = "0.00",
        @SerializedName("last_month_share") var lastMonthShare: String = "0.00",
        @SerializedName("month_income") var monthIncome: String = "0.00",
        @SerializedName("today_income") var todayIncome: String = "0.00",
        @SerializedName("agency_type") var agencyType: String = "0",
        @SerializedName("tlj_show") var tljIsShow: Boolean = false,
        @SerializedName("coupon_price") var couponPrice: String = "0.00",
        @SerializedName("is_program") var isProgram: String = "0",
        @SerializedName("program_amount") var programAmount: String = "0.00",
        @SerializedName("program_all_amount") var programAllAmount: String = "0.00"
) {

    override fun toString(): String {
        // Replaces the generated data-class toString so the stored password never appears in the
        // string; the literal ****** is printed whatever the password holds. The other values,
        // bankInfo included, are rendered through their own toString.
        return "UserInfo(unionid='$unionid', idCard='$idCard', pid='$pid', growthLevel='$growthLevel', " +
                "bankInfo=$bankInfo, isJf='$isJf', uid='$uid', password='******', " +
                "lastActiveTime='$lastActiveTime', userType='$userType', allAmountDirect='$allAmountDirect', " +
                "lastAgent='$lastAgent', allAmountShare='$allAmountShare', amount='$amount', " +
                "allAmountIndirect='$allAmountIndirect', specialId='$specialId', openid='$openid', sex='$sex', " +
                "mobile='$mobile', photo='$photo', allAmount='$allAmount', realname='$realname', " +
                "relationId='$relationId', nickName='$nickName', growth='$growth', inviteCode='$inviteCode', " +
                "inviteNum='$inviteNum', status='$status', showNewUserCoupon=$showNewUserCoupon, " +
                "isBindWx=$isBindWx, hasPassword=$hasPassword, lastMonthIncome='$lastMonthIncome', " +
                "monthIncome='$monthIncome', todayIncome='$todayIncome', agencyType='$agencyType', " +
                "tljIsShow=$tljIsShow, couponPrice='$couponPrice', isProgram='$isProgram', " +
                "programAmount='$programAmount', programAllAmount='$programAllAmount')"
    }

    companion object {
        /**
         * Each call builds a fresh instance, so a caller can mutate its copy without affecting
         * others. It starts from the constructor defaults and then overrides a few of them; most
         * assignments below just restate the default they already had. bankInfo and lastMonthShare
         * are never assigned here, so they keep an empty list and "0.00".
         */
        fun getDefaultInstance() = UserInfo().apply {
            unionid = ""
            // idCard, pid, growthLevel and uid become "-1" instead of the empty default. A check
            // for "-1" therefore matches this placeholder but not a user parsed from JSON that
            // lacks those keys, since such a user holds "".
            idCard = "-1"
            pid = "-1"
            growthLevel = "-1"
            // isJf and sex differ from the constructor default as well: both become "0" instead of
            // "".
            isJf = "0"
            uid = "-1"
            password = ""
            lastActiveTime = ""
            userType = "1"
            allAmountDirect = "0.00"
            lastAgent = ""
            allAmountShare = "0.00"
            amount = "0.00"
            allAmountIndirect = "0.00"
            specialId = ""
            openid = ""
            sex = "0"
            mobile = ""
            photo = ""
            allAmount = "0.00"
            realname = ""
            relationId = ""
            nickName = ""
            growth = ""
            inviteCode = ""
            inviteNum = ""
            // status becomes "1" here, whereas a parsed user missing the status key keeps "".
            status = "1"
            lastMonthIncome = "0.00"
            monthIncome = "0.00"
            todayIncome = "0.00"
            agencyType = "0"
            couponPrice = "0.00"
            tljIsShow = false
            showNewUserCoupon = false
            isBindWx = false
            hasPassword = false
            isProgram = "0"
            programAmount = "0.00"
            programAllAmount = "0.00"
        }
    }
}
