package com.cyvilor.cmvip.module.personal

import com.scwang.smartrefresh.layout.a.j_2
import com.scwang.smartrefresh.layout.e.c_2

class OfferRefreshListener(val fragment: OfferFragment) : c_2 {
    /**
     * Uses the same offerType plus one as the fragment's first load.
     */
    override fun a(refreshLayout: j_2) {
        fragment.model.loadOffers(fragment.offerType + 1)
    }
}
