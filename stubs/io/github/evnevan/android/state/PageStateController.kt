// Replacement of io.github.evnevan.android.state.PageStateController (app framework, not served): an observable page
// state whose every change is shown on its PageStateLayout.
package io.github.evnevan.android.state

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout

class PageStateController(private val layout: PageStateLayout, initial: PageState) : ObservableField<PageState>(initial) {

    init {
        layout.show(initial)
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                get()?.let { layout.show(it) }
            }
        })
    }

    fun a(state: PageState) = set(state)

    fun setPageState(state: PageState) = set(state)

    fun showPageState(state: PageState) = set(state)

    fun setState(state: PageState) = set(state)

    fun switchEmptyPage() = set(PageState.NO_DATA)

    fun switchSuccessPage() = set(PageState.ORIGIN)

    fun switchErrorPage() = set(PageState.LOAD_ERROR)
}
