// Replacement of io.realm.annotations.PrimaryKey (see Realm.kt): copyToRealmOrUpdate replaces by this field.
package io.realm.annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class PrimaryKey
