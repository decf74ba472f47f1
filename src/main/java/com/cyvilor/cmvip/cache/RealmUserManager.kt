/*
 * Keeps at most one cached user record in a Realm file, opening and closing a new Realm instance
 * inside every call instead of holding one. Reads go through userInfo, which returns a detached
 * copy. Each update method loads that copy, changes one field and hands it to saveUserInfo, which
 * replaces all stored rows in one transaction.
 */
package com.cyvilor.cmvip.cache

import com.cyvilor.cmvip.data.entity.cmvip.CmVip
import com.cyvilor.cmvip.data.entity.login.UserInfo
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.ImportFlag

class RealmUserManager {

    private val realmFileName = "user.realm"

    /**
     * Each call builds its own configuration with a new UserInfoMigration; Realm accepts this for
     * an already open file because all UserInfoMigration instances compare equal.
     */
    private fun openRealm(): Realm {
        val realmConfiguration = RealmConfiguration.Builder()
        realmConfiguration.migration(UserInfoMigration())
        realmConfiguration.name(realmFileName)
        realmConfiguration.schemaVersion(1)
        return Realm.getInstance(realmConfiguration.build())
    }

    /**
     * The JvmName avoids a clash with getUserInfo, the getter Kotlin already generates for the
     * userInfo property.
     */
    @JvmName("loadUserInfo")
    fun getUserInfo(): UserInfoEntity = userInfo

    fun clearUserInfo() {
        val realm: Realm = this.openRealm()

        realm.beginTransaction()
        realm.delete(UserInfoEntity::class.java)
        realm.commitTransaction()
        realm.close()
    }


    /**
     * 获取缓存的用户信息，没有缓存时返回新对象
     */
    val userInfo: UserInfoEntity
        get() {
            val realm = this.openRealm()
            val user = realm.where(UserInfoEntity::class.java).findFirst()
            // copyFromRealm detaches the object, so callers can change it outside a transaction
            // and after close; with no stored row, a blank entity with userId 0 is returned.
            var entity = if (user != null) realm.copyFromRealm(user as UserInfoEntity) else UserInfoEntity()
            realm.close()
            return entity
        }

    /**
     * 保存/更换头像
     */
    fun updateImageUrl(imageUrl: String) {
        val user = this.userInfo
        user.headImageUrl = imageUrl
        saveUserInfo(user)
    }

    /**
     * 保存手机号
     */
    fun updatePhone(phone: String) {
        val user = this.userInfo
        user.phone = phone
        saveUserInfo(user)
    }

    /**
     * 保存个人信息
     */
    fun saveUserInfo(user: UserInfoEntity) {
        val realm: Realm = this.openRealm()

        realm.beginTransaction()
        // Deleting first keeps a single row even when the new userId differs from the stored one.
        realm.where(UserInfoEntity::class.java).findAll().deleteAllFromRealm()
        realm.copyToRealmOrUpdate(user, *arrayOfNulls<ImportFlag>(0))
        realm.commitTransaction()
        realm.close()
    }

    /**
     * 保存/更换昵称
     */
    fun updateNickName(nickName: String) {
        val user = this.userInfo
        user.nickName = nickName
        saveUserInfo(user)
    }

    /**
     * @deprecated 更换接口
     */
    @Deprecated("示例平台更换接口", ReplaceWith("update(UserInfoEntity.userInfo2UserInfoEntity(user))"))
    fun saveLegacyUserInfo(user: UserInfo) {
        saveUserInfo(UserInfoEntity.fromUserInfo(user))
    }

    /**
     * 保存用户信息
     */
    fun saveCmVipUserInfo(user: CmVip) {
        saveUserInfo(UserInfoEntity.fromCmVip(user))
    }

    companion object Companion2 {
        val instance: RealmUserManager
            /**
             * Every access constructs a new manager, which holds no state but the file name.
             */
            @JvmStatic get() = RealmUserManager()

        @JvmName("newInstance")
        fun getInstance(): RealmUserManager = instance
    }
}
