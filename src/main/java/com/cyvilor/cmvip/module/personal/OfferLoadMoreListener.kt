package com.cyvilor.cmvip.module.personal

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener

internal class OfferLoadMoreListener(private val owner: OfferFragment) : OnLoadMoreListener {

  override fun onLoadMore(refreshLayout: RefreshLayout) {
    // Passes owner.offerType plus one, keeping the model's current offerId and couponId.
    owner.model.loadOffers(owner.offerType + 1, owner.model.offerId, owner.model.couponId)
  }
}
