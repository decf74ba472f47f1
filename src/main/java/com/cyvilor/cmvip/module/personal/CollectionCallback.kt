/*
 * Applies a network result for CollectionActivity, either loading collections or deleting the
 * selected ones, depending on the action string. Afterwards it switches the activity's page state
 * and tvExp between the empty and the filled layouts. On errors, an IOException shows the
 * no-network state and any other throwable shows the load-error state.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipCollectionEntity
import io.github.evnevan.android.widget.h_2
import io.github.evnevan.pomelo.a_2
import java.io.IOException

class CollectionCallback(private val activity: CollectionActivity, private val action: String) :
        a_2<BaseResponse<List<VipCollectionEntity>>>() {

    override fun c(baseResponse: BaseResponse<List<VipCollectionEntity>>) {
        super.c(baseResponse)
        applyResponse(baseResponse)
    }

    private fun applyResponse(baseResponse: BaseResponse<List<VipCollectionEntity>>) {
        // "col_list" appends the returned items, while "col_del" ignores the response data and
        // removes the locally selected items instead; any other action changes no data.
        when (action) {
            "col_list" -> { activity.data.addAll(baseResponse.data) }
            "col_del" ->
            {
                activity.data.removeAll(activity.selected)
                activity.collectionAdapter.notifyDataSetChanged()
                activity.isEdit.set(false)
                activity.selected.clear()
            }
        }

        // This runs after either action, so deleting the last item ends edit mode and shows
        // NO_DATA.
        if (activity.data.size == 0) {
            activity.pageObservable.a(h_2.NO_DATA)
            activity.isEdit.set(false)
            activity.tvExp.visibility = View.GONE
        } else {
            activity.pageObservable.a(h_2.ORIGIN)
            activity.tvExp.visibility = View.VISIBLE
        }
    }

    override fun onError(throwable: Throwable) {
        super.onError(throwable)
        if (throwable is IOException) {
            activity.pageObservable.a(h_2.NO_NETWORK)
        } else {
            activity.pageObservable.a(h_2.LOAD_ERROR)
        }
    }
}
