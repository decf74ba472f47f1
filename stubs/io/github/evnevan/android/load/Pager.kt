// Replacement of io.github.evnevan.android.load.Pager (app framework, not served): the page a paged list asks for next,
// starting from its load listener's default value.
package io.github.evnevan.android.load

class Pager(defaultValue: Any) {

    var defaultValue: Any = defaultValue
        internal set

    var value: Any = defaultValue
        set(value) {
            field = value
            onMoved?.invoke()
        }

    /** Told of every change of [value] (set by the RefreshAdapters that owns this pager). */
    internal var onMoved: (() -> Unit)? = null

    /** The default (first page) value. */
    fun a(): Any = defaultValue

    /** The current value. */
    fun b(): Any = value

    fun b(value: Any) {
        this.value = value
    }

    fun reset() {
        value = defaultValue
    }

    fun c() = reset()

    /** Moves an Int page on by one; other page values are set by their observers. */
    internal fun next() {
        (value as? Int)?.let { value = it + 1 }
    }
}
