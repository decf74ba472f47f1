// Replacement of io.realm.RealmResults (see Realm.kt).
package io.realm

class RealmResults<E : RealmModel> internal constructor(
    private val rows: List<E>,
    private val deleteAll: () -> Unit
) : AbstractList<E>() {
    override val size: Int get() = rows.size

    override fun get(index: Int): E = rows[index]

    fun deleteAllFromRealm(): Boolean {
        // Unlike Realm, needs no write transaction.
        deleteAll()
        return rows.isNotEmpty()
    }
}
