// Replacement of io.realm.ImportFlag (see Realm.kt).
package io.realm

enum class ImportFlag {
    CHECK_SAME_VALUES_BEFORE_SET
}
