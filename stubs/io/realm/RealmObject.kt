// Replacement of io.realm.RealmObject, the base of Realm model classes (see Realm.kt).
package io.realm

abstract class RealmObject : RealmModel
