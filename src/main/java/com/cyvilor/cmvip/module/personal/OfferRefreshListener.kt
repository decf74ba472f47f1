/*
 * On pull-to-refresh, reloads the fragment's category through the model with the same offerType +
 * 1 shift as the first load.
 */
package com.cyvilor.cmvip.module.personal

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class OfferRefreshListener(val fragment: OfferFragment) : OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.model.loadOffers(fragment.offerType + 1)
    }
}
