// Replacement of io.realm.RealmMigration (see Realm.kt): called when a Realm file's schema version is older.
package io.realm

interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}
