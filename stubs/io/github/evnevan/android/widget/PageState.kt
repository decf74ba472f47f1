// Replacement of io.github.evnevan.android.widget.PageState (app framework, not served): the states a PageStateLayout shows.
package io.github.evnevan.android.widget

enum class PageState {
    LOADING,
    ORIGIN,
    NO_NETWORK,
    LOAD_ERROR,
    NO_DATA
}
