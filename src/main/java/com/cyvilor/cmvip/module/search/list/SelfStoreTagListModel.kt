/*
 * Loads goods for the current pid one page at a time. onLoad packs pid, the sort mode and type, a
 * page size of 10, the pager's value as pageno and top_level -1 with
 * NetworkServiceProvider.encodeParams. It calls HomeService.requestGoodsByCategory with the result
 * and subscribes a SelfStoreTagListObserver to it.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.sort.CommonSort

class SelfStoreTagListModel(owner: LifecycleOwner) : AbstractSearchListModel<CommonSort>(CommonSort(),owner) {

    private val homeService: HomeService by lazy {
        io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(HomeService::class.java)
    }

    /**
     * Starts at 0 and is read again on every onLoad call, so it must be assigned before the first
     * request.
     */
    var pid: Int = 0

    override fun defaultValue(): Any {
        return 1
    }

    override fun onLoad(adapters: io.github.evnevan.android.c.f, pager: io.github.evnevan.android.c.b) {
        homeService.requestGoodsByCategory(
            NetworkServiceProvider.encodeParams(
                "pid" to pid,
                "sort_mode" to sort.sortMode.get(),
                "sort_type" to sort.sortType.get(),
                "pagesize" to 10,
                "pageno" to (pager.b() as Int),
                "top_level" to -1
            )
        )
            .compose(NetworkServiceProvider.composeModule(this))
            .subscribe(SelfStoreTagListObserver(this, pager, adapters, adapters, pageState))
    }
}
