/*
 * Migration attached to the user Realm's configuration; migrate reads the schema but changes
 * nothing, and equals and hashCode make every instance interchangeable.
 */
package com.cyvilor.cmvip.cache

import io.realm.DynamicRealm
import io.realm.RealmMigration

internal class UserInfoMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        val scheme = realm.schema
    }

    override fun equals(obj: Any?): Boolean {
        return obj is UserInfoMigration
    }

    override fun hashCode(): Int {
        return 37
    }

    companion object
}
