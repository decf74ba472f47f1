/*
 * Paged search model for VIP products. onLoad sends the keyword, the sort mode and type, and the
 * pager's page value to VIPService.requestVipProductList. The response goes to a
 * SelfStoreListCallback built with this model, the pager, that page number and pageState.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import com.cyvilor.cmvip.data.entity.cmvip.VipProductItem
import com.cyvilor.cmvip.data.remote.VIPService
import com.cyvilor.cmvip.module.sort.SelfStoreSort

class SelfStoreModel(owner: LifecycleOwner) :
    AbstractSearchListModel<SelfStoreSort>(SelfStoreSort(), owner) {

    val keyword = ObservableField<String>()

    val productList = io.github.evnevan.android.collections.DiffObservableList<VipProductItem>(ProductDiffCallback)

    override fun defaultValue(): Any {
        return 1
    }

    /**
     * Created on first access and then reused for the lifetime of this model.
     */
    private val vipService: VIPService by lazy {
        io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(VIPService::class.java)
    }


    override fun onLoad(adapters: io.github.evnevan.android.c.f, pager: io.github.evnevan.android.c.b) {
        val pageNo = pager.b() as Int
        // A null keyword is sent as an empty string, but a null sortMode or sortType throws a
        // NullPointerException, so both must hold a value before loading.
        vipService.requestVipProductList(
            keyword.get()?:"",
            sort.sortMode.get()!!,
            sort.sortType.get()!!,
            pager.b() as Int
        )
            .compose(d())
            .subscribe(SelfStoreListCallback(this,pager,pageNo,adapters,adapters,pageState))

    }
}
