/*
 * Loads one page of the amount log at a time. The page number is read from the pager, starting at
 * 1, and the request adds the type and the model's month as "yyyy-MM". Page 1 replaces the
 * adapter's items and later pages are appended. The page state becomes NO_DATA when the combined
 * list is empty. The pager moves on only after a success. Errors end both refresh and load-more
 * and show NO_NETWORK for an IOException, otherwise LOAD_ERROR.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.annotation.SuppressLint
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.data.entity.captian.CaptainFlowEntity
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import io.github.evnevan.android.load.LoadListener
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.widget.PageState
import io.github.evnevan.pomelo.BaseSubscriber
import java.io.IOException
import java.text.SimpleDateFormat

/** Loads one page of the captain's amount log of [type] (1 pending commission, 2 balance) for the model's month. */
class CaptainFlowPageCallback(private val model: CaptainFlowListModel) : LoadListener {

    /**
     * The fragment overwrites this before its first load.
     */
    var type = CaptainWithdrawFlowActivity.TYPE_PENDING_SETTLEMENT

    /**
     * The first page number, which is also what onSuccess compares against to decide between
     * replace and append.
     */
    override fun defaultValue(): Any = 1

    @SuppressLint("SimpleDateFormat")
    override fun onLoad(adapters: RefreshAdapters, pager: Pager) {
        // Goes through toString, so the pager must hold something whose text is an integer.
        val page = pager.value.toString().toInt()
        ProgramRepository.INSTANCE.fetchAmountLog(
            "type" to type, "page" to page, "month" to SimpleDateFormat("yyyy-MM").format(model.date)
        ).compose(NetworkServiceProvider.commonCompose(model))
            .subscribe(object : BaseSubscriber<List<CaptainFlowEntity>>() {
                override fun onSuccess(t: List<CaptainFlowEntity>) {
                    // Example: page 1 with 10 rows replaces the list with those 10; page 2 with 10
                    // more gives 20.
                    val items = if (page == defaultValue()) t else model.adapter + t
                    model.adapter.update(items)
                    model.pageStateObservable.set(if (items.isEmpty()) PageState.NO_DATA else PageState.ORIGIN)
                    // Advanced only on success, so after a failure the same page is requested
                    // again.
                    pager.value = page + 1
                    adapters.finishRefresh()
                    // An empty page ends load-more, even on page 1.
                    if (t.isEmpty()) adapters.loadMoreEnd() else adapters.finishLoadMore()
                }

                override fun onError(throwable: Throwable) {
                    adapters.finishRefresh()
                    adapters.finishLoadMore()
                    model.pageStateObservable.set(if (throwable is IOException) PageState.NO_NETWORK else PageState.LOAD_ERROR)
                }
            })
    }
}
