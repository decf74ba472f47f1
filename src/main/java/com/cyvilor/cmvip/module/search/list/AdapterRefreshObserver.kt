/*
 * Refreshes the fragment's pager pages on every Int change, ignoring the value; it throws if the
 * pager has no adapter.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.Observer

internal class AdapterRefreshObserver(private val fragment: JDTagListContainerFragment) : Observer<Int> {

    override fun onChanged(t: Int?) {
        fragment.viewPager.adapter!!.notifyDataSetChanged()
    }
}
