// Replacement of io.realm.RealmQuery (see Realm.kt): a query over all stored objects of one class.
package io.realm

class RealmQuery<E : RealmModel> internal constructor(
    private val rows: List<E>,
    private val deleteAll: () -> Unit
) {
    fun findFirst(): E? = rows.firstOrNull()

    fun findAll(): RealmResults<E> = RealmResults(rows, deleteAll)
}
