/*
 * Applies one page of offer data to OfferModel. An empty nextId marks a first load, which replaces
 * turnoverList; any other value appends the page. It then stores the paging values and
 * couponAmount, and sets NO_DATA or ORIGIN depending on whether the combined list is empty.
 */
package com.cyvilor.cmvip.module.personal

import android.text.TextUtils
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.MyOffer
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber

class OfferResponseObserver(
    private val model: OfferModel,
    private val nextId: String?
) : BaseSubscriber<BaseResponse<MyOffer>>() {

    override fun onNext(resp: BaseResponse<MyOffer>) {
        super.onNext(resp)
        model.offerId = resp.data.nextId

        model.couponId = resp.data.nextTime
        // Reports whether this is a first load and whether the page is empty, before the list
        // changes; a later page with no items gives (false, true).
        model.loadingCallback.invoke(
            TextUtils.isEmpty(nextId),
            resp.data.turnover.isNullOrEmpty()
        )
        if (TextUtils.isEmpty(nextId)) {
            model.turnoverList.set(resp.data.turnover)
        } else {
            // Copies into a new list and sets it, so the observable receives a whole new value; 10
            // held items plus a 5-item page set 15.
            val list = model.turnoverList.toMutableList()
            list.addAll(resp.data.turnover)
            model.turnoverList.set(list)
        }
        model.couponAmount.set(resp.data.couponAmount)
        if (model.turnoverList.isEmpty()) {
            model.pageStateObservable.set(PageState.NO_DATA)
        } else {
            model.pageStateObservable.set(PageState.ORIGIN)
        }

    }
}
