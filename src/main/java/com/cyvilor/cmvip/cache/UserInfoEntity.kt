/*
 * Stores the cached user's profile as a Realm object keyed by userId, and supplies factories that
 * turn server models into that object. Both factories start from RealmUserManager's cached copy,
 * so a conversion reads the Realm file once, and any field a factory leaves unset keeps its stored
 * value. The realmGet/realmSet overrides implement Realm's generated proxy interface directly on
 * the fields, and toString builds its text through those accessors.
 */
package com.cyvilor.cmvip.cache

import android.text.TextUtils
import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.realm.com_cyvilor_cmvip_cache_UserInfoEntityRealmProxyInterface
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserInfoEntity : RealmObject(), com_cyvilor_cmvip_cache_UserInfoEntityRealmProxyInterface {
    /**
     * As the primary key, userId is what copyToRealmOrUpdate matches to decide between inserting
     * and overwriting a row; 0 is the value of an entity that was never filled in.
     */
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
     * Kotlin requires the non-null String properties declared above to be assigned here, and the
     * empty strings mean that a new UserInfoEntity(), which userInfo returns when nothing is
     * cached, never holds null.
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
            // The starting object is a detached copy, so the assignments below change nothing on
            // disk until the result goes through saveUserInfo.
            val user = RealmUserManager.instance.userInfo //获取缓存的原来user
            // A null or empty id gives 0 and "42" gives 42, while a non-numeric id makes toInt
            // throw NumberFormatException.
            user.userId = if (TextUtils.isEmpty(cmVip.id)) 0 else cmVip.id.toInt()
            // Every field except shareLink is overwritten below, so shareLink is the only value
            // carried over from the cached user.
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
     * These overrides map one to one onto fields.
     */
    override fun `realmSet$userId`(userId: Int) {
        this.userId = userId
    }

    override fun `realmGet$token`(): String {
        return token
    }

    override fun `realmSet$token`(token: String) {
        this.token = token
    }

    override fun `realmGet$phone`(): String {
        return phone
    }

    override fun `realmSet$phone`(phone: String) {
        this.phone = phone
    }

    override fun `realmGet$sex`(): String {
        return sex
    }

    override fun `realmSet$sex`(sex: String) {
        this.sex = sex
    }

    override fun `realmGet$nickName`(): String {
        return nickName
    }

    override fun `realmSet$nickName`(nickName: String) {
        this.nickName = nickName
    }

    override fun `realmGet$realName`(): String {
        return realName
    }

    override fun `realmSet$realName`(realName: String) {
        this.realName = realName
    }

    override fun `realmGet$userType`(): String {
        return userType
    }

    override fun `realmSet$userType`(userType: String) {
        this.userType = userType
    }

    override fun `realmGet$userId`(): Int {
        return userId
    }

    override fun `realmGet$headImageUrl`(): String {
        return headImageUrl
    }

    override fun `realmSet$headImageUrl`(headImageUrl: String) {
        this.headImageUrl = headImageUrl
    }

    override fun `realmGet$inviteCode`(): String {
        return inviteCode
    }

    override fun `realmSet$inviteCode`(inviteCode: String) {
        this.inviteCode = inviteCode
    }

    override fun `realmGet$bankName`(): String {
        return bankName
    }

    override fun `realmSet$bankName`(bankName: String) {
        this.bankName = bankName
    }

    override fun `realmGet$bankNum`(): String {
        return bankNum
    }

    override fun `realmSet$bankNum`(bankNum: String) {
        this.bankNum = bankNum
    }

    override fun `realmGet$specialId`(): String {
        return specialId
    }

    override fun `realmSet$specialId`(specialId: String) {
        this.specialId = specialId
    }

    override fun `realmGet$relationId`(): String {
        return relationId
    }

    override fun `realmSet$relationId`(relationId: String) {
        this.relationId = relationId
    }

    override fun `realmGet$idCard`(): String {
        return idCard
    }

    override fun `realmSet$idCard`(idCard: String) {
        this.idCard = idCard
    }

    override fun `realmGet$cmToken`(): String {
        return cmToken
    }

    override fun `realmSet$cmToken`(cmToken: String) {
        this.cmToken = cmToken
    }

    override fun `realmGet$bankMobile`(): String {
        return bankMobile
    }

    override fun `realmSet$bankMobile`(bankMobile: String) {
        this.bankMobile = bankMobile
    }

    override fun toString(): String {
        // Values are read through the realmGet overrides, which here return the backing fields
        // directly.
        return "UserInfoEntity(userId=${this.`realmGet$userId`()}, token='${this.`realmGet$token`()}', phone='${this.`realmGet$phone`()}', sex=${this.`realmGet$sex`()}, nickName='${this.`realmGet$nickName`()}', realName='${this.`realmGet$realName`()}', headImageUrl='${this.`realmGet$headImageUrl`()}', inviteCode='${this.`realmGet$inviteCode`()}', userType='${this.`realmGet$userType`()}', bankName='${this.`realmGet$bankName`()}', bankNum='${this.`realmGet$bankNum`()}', specialId='${this.`realmGet$specialId`()}', relationId='${this.`realmGet$relationId`()}', idCard='${this.`realmGet$idCard`()}')"
    }

    /**
     * The JvmName avoids a JVM signature clash with getToken, the getter Kotlin already generates
     * for the token property, so Java sees both getToken() and tokenValue() returning the same
     * value.
     */
    @JvmName("tokenValue")
    fun getToken(): String = token

    /** The user's share (invitation) link: the register_url of the invitation (/user/qrcode) last fetched. */
    var shareLink: String = ""
}
