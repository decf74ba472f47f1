/*
 * Holds state for a coupon and offer screen: the selected offer and coupon ids, a coupon amount
 * field, and a list of turnover records diffed by TurnoverDiffCallback. loadOffers requests one
 * page from the personal service and hands the response to OfferResponseObserver, which receives
 * this model and the offerId.
 */
package com.cyvilor.cmvip.module.personal

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.MyOffer
import io.github.evnevan.android.Fast4Android
import io.github.evnevan.android.ext.LifeCycleViewModule
import io.github.evnevan.android.widget.PageStateLayout
import io.github.evnevan.android.widget.h_2

class OfferModel(owner: LifecycleOwner) :
    LifeCycleViewModule(Fast4Android.CONTEXT.applicationContext as Application, owner) {

    private val service by lazy(PersonalServiceInitializer)

    var offerId: String? = null

    var couponId: String? = null

    /**
     * lateinit: initPageState must run before anything reads this, or the read throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var pageStateObservable: io.github.evnevan.android.state.PageStateController

    val couponAmount = ObservableField<MyOffer.CouponAmount>()

    /** 交易记录 */
    val turnoverList = io.github.evnevan.android.a.b_2(TurnoverDiffCallback())

    /**
     * Defaults to a no-op, so callers need not set it before loading.
     */
    var loadingCallback: (isFirstPage: Boolean, isEmpty: Boolean) -> Unit =
        NoOpLoadingCallback

    fun initPageState(pageStateLayout: PageStateLayout) {
        pageStateObservable = io.github.evnevan.android.b.b_2(pageStateLayout, h_2.ORIGIN)
    }

    fun loadOffers(page: Int, couponId: String? = null, offerId: String? = null) {
        service.fetchCouponList(page, couponId, offerId)
            .compose(d())
            .subscribe(OfferResponseObserver(this, offerId))
    }

    companion object {
        val OfferModel.pageStateObservable: io.github.evnevan.android.b.b_2 get() = pageStateObservable
    }
}
