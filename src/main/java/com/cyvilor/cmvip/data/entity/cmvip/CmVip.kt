/*
 * Holds one user's account data as returned in JSON, covering membership dates, coupon counts,
 * daily earnings, profile and contact details, bank and identity numbers, referral links and
 * tokens. Gson maps each JSON key named in @SerializedName onto its property. Some property names
 * differ from their keys, such as bank_no to bankNum and cert_no to idCard, so code should use the
 * property names and JSON should use the keys.
 */
package com.cyvilor.cmvip.data.entity.cmvip

import com.google.gson.annotations.SerializedName

/**
 * Every field is a String, including counts, amounts, type, grade and sex, so callers must parse
 * any value before doing arithmetic or comparisons. Every constructor parameter has a default, so
 * Kotlin generates a no-argument constructor. Gson can use that constructor, so a key missing from
 * the JSON keeps its default. That default is "0" for todayVipReward, todayOrderCommission and
 * sex, and an empty string for all other fields.
 */
data class CmVip(
        //vip开始日期
        @SerializedName("vip_start_time")
        var vipStartTime: String = "",
        //本月特价券
        @SerializedName("ps_coupon")
        var psCoupon: String = "",
        //今日收益
        @SerializedName("today_vip_reward")
        var todayVipReward: String = "0",
        //累计特价券
        @SerializedName("lj_coupon")
        var ljCoupon: String = "",
        //真实姓名
        @SerializedName("real_name")
        var realName: String = "",
        //0会员，1代理
        @SerializedName("type")
        var type: String = "",
        //今日新增特价券
        @SerializedName("xj_coupon")
        var xjCoupon: String = "",
        //头像链接
        @SerializedName("avatar_url")
        var avatarUrl: String = "",
        //vip到期日期
        @SerializedName("vip_expire_time")
        var vipExpireTime: String = "",
        //昵称
        @SerializedName("nick_name")
        var nickName: String = "",
        //本月虚拟霸气挑选券
        @SerializedName("cy_coupon")
        var cyCoupon: String = "",
        //今日购买
        @SerializedName("today_order_commission")
        var todayOrderCommission: String = "0",
        //会员历史成交总金额
        @SerializedName("history_money")
        var historyMoney: String = "",
        //用户id
        @SerializedName("id")
        var id: String = "",
        //银行卡
        @SerializedName("bank_no")
        var bankNum: String = "",
        //银行名称
        @SerializedName("bank_name")
        var bankName: String = "",
        //手机号
        @SerializedName("mobile")
        var mobile: String = "",
        //银行预留手机号
        @SerializedName("bank_mobile")
        var bankMobile: String = "",
        //身份证号码
        @SerializedName("cert_no")
        var idCard: String = "",
        //用户性别 0未知 1男 2女
        @SerializedName("sex")
        var sex: String = "0",
        //邀请码
        @SerializedName("invite_code")
        var inviteCode: String = "",

        //上级代理编号
        @SerializedName("special_id")
        var specialId: String = "",
        //上级代理id
        @SerializedName("relation_id")
        var relationId: String = "",
        //超盟token
        @SerializedName("token")
        var token: String = "",
        //第三方标识openid
        @SerializedName("openid")
        var openid: String = "",
        //unionid 微信用
        @SerializedName("unionid")
        var unionid: String = "",
        //超盟token
        @SerializedName("cm_token")
        var cmToken: String = "",
        @SerializedName("discount_amount")
        var discountAmount: String = "",
        //用户类型
        @SerializedName("type_name")
        var typeName: String = "",
        //等级
        @SerializedName("grade")
        var grade: String = "",
        //等级名称
        @SerializedName("grade_name")
        var gradeName: String = ""
)
