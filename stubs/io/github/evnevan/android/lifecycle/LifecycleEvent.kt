// Replacement of io.github.evnevan.android.lifecycle.LifecycleEvent (app framework, not served).
package io.github.evnevan.android.lifecycle

enum class LifecycleEvent {
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
