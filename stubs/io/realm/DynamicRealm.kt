// Replacement of io.realm.DynamicRealm (see Realm.kt): the Realm a migration is handed.
package io.realm

class DynamicRealm internal constructor() {
    val schema: RealmSchema = RealmSchema()
}
