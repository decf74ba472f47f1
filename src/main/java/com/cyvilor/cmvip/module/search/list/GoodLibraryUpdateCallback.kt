package com.cyvilor.cmvip.module.search.list

import android.app.Activity
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.good.GoodLibraryItem

class GoodLibraryUpdateCallback(private val model: GoodLibraryModel, private val item: GoodLibraryItem, private val activity: Activity, activity1: Activity, handler: io.github.evnevan.pomelo.b.a) : io.github.evnevan.pomelo.c<BaseResponse<Any>>(activity1, handler) {
    /**
     * Replaces the item at its current index with a copy whose status is "1", then sets a new
     * list. When the item is no longer in goodList (the list was loaded again meanwhile), the
     * list is left as it is.
     */
    override fun c(resp: BaseResponse<Any>) {
        val list = model.goodList.toMutableList()

        val newItem = item.copy(status = "1")
        val targetIndex = list.indexOfFirst {
            it.id == item.id
        }
        if (targetIndex == -1) return

        list.removeAt(targetIndex)
        list.add(targetIndex, newItem)

        model.goodList.a(list)
    }
}
