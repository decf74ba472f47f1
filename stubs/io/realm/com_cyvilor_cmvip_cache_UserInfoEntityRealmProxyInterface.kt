// Stand-in for the proxy interface that Realm's annotation processor generates for cache/UserInfoEntity (no
// processor runs here; see Realm.kt). Its accessors are the ones the model overrides.
package io.realm

/**
 * Its String accessors are non-null Kotlin types, unlike the Java interface that Realm's
 * annotation processor generates, whose String getters and setters can carry null.
 */
@Suppress("ClassName", "FunctionName")
interface com_cyvilor_cmvip_cache_UserInfoEntityRealmProxyInterface {
    fun `realmGet$userId`(): Int
    fun `realmSet$userId`(value: Int)
    fun `realmGet$token`(): String
    fun `realmSet$token`(value: String)
    fun `realmGet$phone`(): String
    fun `realmSet$phone`(value: String)
    fun `realmGet$sex`(): String
    fun `realmSet$sex`(value: String)
    fun `realmGet$nickName`(): String
    fun `realmSet$nickName`(value: String)
    fun `realmGet$realName`(): String
    fun `realmSet$realName`(value: String)
    fun `realmGet$headImageUrl`(): String
    fun `realmSet$headImageUrl`(value: String)
    fun `realmGet$inviteCode`(): String
    fun `realmSet$inviteCode`(value: String)
    fun `realmGet$userType`(): String
    fun `realmSet$userType`(value: String)
    fun `realmGet$bankName`(): String
    fun `realmSet$bankName`(value: String)
    fun `realmGet$bankNum`(): String
    fun `realmSet$bankNum`(value: String)
    fun `realmGet$specialId`(): String
    fun `realmSet$specialId`(value: String)
    fun `realmGet$relationId`(): String
    fun `realmSet$relationId`(value: String)
    fun `realmGet$idCard`(): String
    fun `realmSet$idCard`(value: String)
    fun `realmGet$cmToken`(): String
    fun `realmSet$cmToken`(value: String)
    fun `realmGet$bankMobile`(): String
    fun `realmSet$bankMobile`(value: String)
}
