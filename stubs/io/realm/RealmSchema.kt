// Replacement of io.realm.RealmSchema (see Realm.kt). Stored objects are JSON, so no schema change is ever needed.
package io.realm

class RealmSchema
