/*
 * Each change of the observed value posts a ScrollToTopTask to the handler 500 ms later, which
 * moves the list back to its first item.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import io.github.evnevan.android.utilities.i_2

class DelayedScrollObserver<T>(val handler: i_2, val recyclerView: RecyclerView) :
    Observer<Any> {

    override fun onChanged(t: Any?) {
        handler.postDelayed(ScrollToTopTask(this), 500L)
    }
}
