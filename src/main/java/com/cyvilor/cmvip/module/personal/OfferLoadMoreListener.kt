package com.cyvilor.cmvip.module.personal

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

internal class OfferLoadMoreListener(private val owner: OfferFragment) : OnLoadMoreListener {

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Passes owner.offerType plus one and the model's paging fields: the next create time as couponId, the next id as offerId.
    owner.model.loadOffers(owner.offerType + 1, owner.model.couponId, owner.model.offerId)
  }
}
