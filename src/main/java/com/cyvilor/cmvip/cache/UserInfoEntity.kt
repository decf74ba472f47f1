package com.cyvilor.cmvip.cache

import android.text.TextUtils
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.realm.K
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Cached user record; string fields start empty and userId starts at 0.
 */
open class UserInfoEntity : RealmObject(), K {
    @PrimaryKey
    var userId: Int = 0
    var token: String
    var phone: String
    var sex: String
    var nickName: String
    var realName: String
    var headImageUrl: String
    var inviteCode: String
    var userType: String
    var bankName: String
    var bankNum: String
    var specialId: String
    var relationId: String
    var idCard: String
    var cmToken: String
    var bankMobile: String

    /**
     * Every string starts empty, so a newly created entity never holds null in these fields.
     */
    init {
        token = ""
        phone = ""
        sex = ""
        nickName = ""
        realName = ""
        headImageUrl = ""
        inviteCode = ""
        userType = ""
        bankName = ""
        bankNum = ""
        specialId = ""
        relationId = ""
        idCard = ""
        cmToken = ""
        bankMobile = ""
    }

    companion object {
        /**
         * 从CmVip转换user数据
         */
        fun fromCmVip(cmVip: CmVip): UserInfoEntity {
            // Only the instance comes from the cache (a new entity when none is cached). Every
            // field, including userId, is overwritten below, so nothing cached survives the copy.
            val user = RealmUserManager.instance.userInfo //获取缓存的原来user
            // An empty id maps to 0. A non-numeric id such as "12a" throws NumberFormatException
            // from toInt().
            user.userId = if (TextUtils.isEmpty(cmVip.id)) 0 else cmVip.id.toInt()
            user.realName = cmVip.realName
            user.bankName = cmVip.bankName
            user.bankNum = cmVip.bankNum
            user.headImageUrl = cmVip.avatarUrl
            user.userType = cmVip.type
            user.phone = cmVip.mobile
            user.nickName = cmVip.nickName
            user.idCard = cmVip.idCard
            user.sex = cmVip.sex
            user.inviteCode = cmVip.inviteCode
            user.specialId = cmVip.specialId
            user.relationId = cmVip.relationId
            user.token = cmVip.token
            user.cmToken = cmVip.cmToken
            user.bankMobile = cmVip.bankMobile
            return user
        }

        /**
         * @deprecated 更换个人接口字段
         */
        @Deprecated(message = "示例平台更换个人接口字段")
        fun fromUserInfo(userInfo: UserInfo): UserInfoEntity {
            val user = RealmUserManager.instance.userInfo //获取缓存的原来user

            return user
        }
    }

    /**
     * These overrides map one to one onto fields. Overloads reuse a letter for different fields:
     * c() reads token while c(String) writes phone, and g() reads sex while g(String) writes
     * userType.
     */
    override fun a(userId: Int) {
        this.userId = userId
    }

    override fun c(): String {
        return token
    }

    override fun l(token: String) {
        this.token = token
    }

    override fun k(): String {
        return phone
    }

    override fun c(phone: String) {
        this.phone = phone
    }

    override fun g(): String {
        return sex
    }

    override fun o(sex: String) {
        this.sex = sex
    }

    override fun i(): String {
        return nickName
    }

    override fun d(nickName: String) {
        this.nickName = nickName
    }

    override fun q(): String {
        return realName
    }

    override fun j(realName: String) {
        this.realName = realName
    }

    override fun r(): String {
        return userType
    }

    override fun g(userType: String) {
        this.userType = userType
    }

    override fun e(): Int {
        return userId
    }

    override fun s(): String {
        return headImageUrl
    }

    override fun n(headImageUrl: String) {
        this.headImageUrl = headImageUrl
    }

    override fun o(): String {
        return inviteCode
    }

    override fun k(inviteCode: String) {
        this.inviteCode = inviteCode
    }

    override fun p(): String {
        return bankName
    }

    override fun f(bankName: String) {
        this.bankName = bankName
    }

    override fun h(): String {
        return bankNum
    }

    override fun h(bankNum: String) {
        this.bankNum = bankNum
    }

    override fun j(): String {
        return specialId
    }

    override fun b(specialId: String) {
        this.specialId = specialId
    }

    override fun n(): String {
        return relationId
    }

    override fun i(relationId: String) {
        this.relationId = relationId
    }

    override fun m(): String {
        return idCard
    }

    override fun e(idCard: String) {
        this.idCard = idCard
    }

    override fun f(): String {
        return cmToken
    }

    override fun m(cmToken: String) {
        this.cmToken = cmToken
    }

    override fun d(): String {
        return bankMobile
    }

    override fun a(bankMobile: String) {
        this.bankMobile = bankMobile
    }

    /**
     * Lists every field except cmToken and bankMobile.
     */
    override fun toString(): String {
        return "UserInfoEntity(userId=${this.e()}, token='${this.c()}', phone='${this.k()}', sex=${this.g()}, nickName='${this.i()}', realName='${this.q()}', headImageUrl='${this.s()}', inviteCode='${this.o()}', userType='${this.r()}', bankName='${this.p()}', bankNum='${this.h()}', specialId='${this.j()}', relationId='${this.n()}', idCard='${this.m()}')"
    }
}
