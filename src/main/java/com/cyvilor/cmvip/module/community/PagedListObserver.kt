package com.cyvilor.cmvip.module.community

import com.cyvilor.cmvip.data.entity.BaseResponse
import io.github.evnevan.android.collections.DiffObservableList
import io.github.evnevan.android.load.Pager
import io.github.evnevan.android.load.RefreshAdapters
import io.github.evnevan.android.state.PageStateController

/**
 * Takes one page of a community list in: the first page replaces the list, later pages are appended.
 */
open class PagedListObserver<T : Any>(
    private val list: DiffObservableList<T>,
    adapters: RefreshAdapters,
    pageState: PageStateController
) : RefreshAdapters.ResponseSubscriber<BaseResponse<List<T>>>(adapters, pageState) {

    override fun d(resp: BaseResponse<List<T>>): Boolean = resp.data.isNullOrEmpty()

    override fun a(resp: BaseResponse<List<T>>, pager: Pager) {
        val page = resp.data.orEmpty()
        list.update(if (pager.value == pager.defaultValue) page else list + page)
        super.a(resp, pager)
    }
}
