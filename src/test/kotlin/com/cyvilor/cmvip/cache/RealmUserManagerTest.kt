/*
 * Checks how RealmUserManager saves, reads, updates and clears the cached user, with Realm
 * initialised on the Robolectric application.
 */
package com.cyvilor.cmvip.cache

import org.robolectric.RuntimeEnvironment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RealmUserManagerTest {

    @Before
    fun setUp() {
        Realm.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun cachedUserIsSavedReadUpdatedAndCleared() {
        val manager = RealmUserManager.instance
        // Before any save, the cached user reads back with id 0 rather than null.
        assertEquals(0, manager.userInfo.userId)

        manager.saveUserInfo(UserInfoEntity().apply { userId = 7; token = "t-7"; nickName = "Ann"; phone = "13800000000" })
        manager.updateNickName("Bea")
        manager.updatePhone("13900000000")

        // Read again from the manager, so the two partial updates must have kept the saved id and
        // token.
        val user = RealmUserManager.instance.userInfo
        assertEquals(listOf(7, "t-7", "Bea", "13900000000"), listOf(user.userId, user.token, user.nickName, user.phone))

        manager.clearUserInfo()
        // After clearing, the id, token and nick name fall back to 0 and empty strings.
        assertEquals(listOf(0, "", ""), RealmUserManager.instance.userInfo.let { listOf(it.userId, it.token, it.nickName) })
    }
}
