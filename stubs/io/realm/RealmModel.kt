// Replacement of Realm's marker interface io.realm.RealmModel (see Realm.kt).
package io.realm

interface RealmModel
