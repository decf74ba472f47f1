// Replacement of Realm's Java API (io.realm, not runnable off a device: native librealm-jni and a build-time bytecode
// transformer). Only what cache/ calls. Each Realm file is a JSON file in the app's files folder holding the stored
// objects of each model class and the schema version; a write transaction works on a copy that commit saves.
package io.realm

import android.content.Context
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import io.realm.annotations.PrimaryKey
import java.io.Closeable
import java.io.File

class Realm private constructor(private val configuration: RealmConfiguration) : Closeable {

    private val file = File(context().filesDir, configuration.name)
    private val opened: JsonObject = load()
    private var tables: JsonObject = opened.getAsJsonObject(KEY_TABLES)
    private var inTransaction = false

    private fun load(): JsonObject =
        if (file.exists()) gson.fromJson(file.readText(), JsonObject::class.java)
        else JsonObject().apply { addProperty(KEY_VERSION, 0L); add(KEY_TABLES, JsonObject()) }

    private fun migrateIfNeeded() {
        val stored = opened.get(KEY_VERSION).asLong
        if (file.exists() && stored < configuration.schemaVersion) {
            configuration.migration?.migrate(DynamicRealm(), stored, configuration.schemaVersion)
        }
        if (!file.exists() || stored != configuration.schemaVersion) save()
    }

    private fun save() {
        val root = JsonObject()
        root.addProperty(KEY_VERSION, configuration.schemaVersion)
        root.add(KEY_TABLES, tables)
        file.writeText(gson.toJson(root))
    }

    private fun table(clazz: Class<*>): JsonArray =
        tables.getAsJsonArray(clazz.name) ?: JsonArray().also { tables.add(clazz.name, it) }

    fun beginTransaction() {
        tables = load().getAsJsonObject(KEY_TABLES)
        inTransaction = true
    }

    fun commitTransaction() {
        check(inTransaction) { "Not in a write transaction" }
        save()
        inTransaction = false
    }

    fun <E : RealmModel> delete(clazz: Class<E>) {
        tables.remove(clazz.name)
    }

    /** All stored objects of [clazz] (the app's queries have no conditions). */
    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> =
        RealmQuery(table(clazz).map { gson.fromJson(it, clazz) }) { delete(clazz) }

    /** Stores [realmObject], replacing the stored object with the same primary key. */
    fun <E : RealmModel> copyToRealmOrUpdate(realmObject: E, vararg flags: ImportFlag?): E {
        val key = primaryKeyOf(realmObject)
        val rows = table(realmObject.javaClass)
        val json = gson.toJsonTree(realmObject)
        val index = rows.indexOfFirst { key != null && gson.fromJson(it, realmObject.javaClass).let(::primaryKeyOf) == key }
        if (index >= 0) rows.set(index, json) else rows.add(json)
        return realmObject
    }

    /** A detached copy of [realmObject]. */
    fun <E : RealmModel> copyFromRealm(realmObject: E): E =
        gson.fromJson(gson.toJsonTree(realmObject), realmObject.javaClass)

    override fun close() {
        inTransaction = false
    }

    companion object {
        private const val KEY_VERSION = "schemaVersion"
        private const val KEY_TABLES = "tables"
        private val gson = Gson()
        private var applicationContext: Context? = null

        @JvmStatic
        fun init(context: Context) {
            applicationContext = context.applicationContext
        }

        private fun context(): Context =
            applicationContext ?: throw IllegalStateException("Call `Realm.init(Context)` before calling this method.")

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm =
            Realm(configuration).also { it.migrateIfNeeded() }

        private fun primaryKeyOf(realmObject: Any): Any? {
            var clazz: Class<*>? = realmObject.javaClass
            while (clazz != null) {
                clazz.declaredFields.firstOrNull { it.isAnnotationPresent(PrimaryKey::class.java) }?.let {
                    it.isAccessible = true
                    return it.get(realmObject)
                }
                clazz = clazz.superclass
            }
            return null
        }
    }
}
