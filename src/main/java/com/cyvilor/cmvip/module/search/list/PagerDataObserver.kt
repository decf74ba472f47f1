/*
 * On each change it tells the container ViewPager's adapter to rebuild its pages; the value is
 * ignored, and a missing adapter throws.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.Observer

class PagerDataObserver<T>(private val fragment: PDDTagListContainerFragment) :
    Observer<Int> {

    override fun onChanged(t: Int?) {
        val adapter = fragment.viewPager.adapter!!
        adapter.notifyDataSetChanged()
    }
}
