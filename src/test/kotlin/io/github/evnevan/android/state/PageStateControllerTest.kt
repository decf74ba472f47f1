/*
 * A Robolectric test that wires four child views into a PageStateLayout and checks that
 * PageStateController leaves only the view for each state visible. The content view is put in no
 * slot and is expected to be the visible one for ORIGIN. After each state change, visible()
 * rereads all four views, so a view still visible from an earlier state makes the list comparison
 * fail.
 */
package io.github.evnevan.android.state

import android.view.View
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.android.widget.PageStateLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PageStateControllerTest {

    @Test
    fun eachStateShowsOnlyItsView() {
        val layout = PageStateLayout(RuntimeEnvironment.getApplication())
        val content = View(layout.context).also { layout.addView(it) }
        val loading = View(layout.context).also { layout.addView(it); layout.mLoadingView = it }
        val noNetwork = View(layout.context).also { layout.addView(it); layout.setMNoNetwork(it) }
        val noData = View(layout.context).also { layout.addView(it); layout.mNoDataView = it }
        // The load-error slot reuses the no-network view, so LOAD_ERROR and NO_NETWORK both expect
        // noNetwork to be the only visible view.
        layout.mLoadError = noNetwork
        val views = listOf(content, loading, noNetwork, noData)

        fun visible() = views.filter { it.visibility == View.VISIBLE }

        val controller = PageStateController(layout, PageState.LOADING)
        assertEquals(listOf(loading), visible())
        controller.a(PageState.NO_DATA)
        assertEquals(listOf(noData), visible())
        controller.set(PageState.LOAD_ERROR)
        assertEquals(listOf(noNetwork), visible())
        controller.a(PageState.ORIGIN)
        assertEquals(listOf(content), visible())
        controller.a(PageState.NO_NETWORK)
        assertEquals(listOf(noNetwork), visible())
    }
}
