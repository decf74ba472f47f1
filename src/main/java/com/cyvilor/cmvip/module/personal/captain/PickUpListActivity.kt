/*
 * Lists pick-up orders: the intent carries a JSON list that Gson parses. The list is sent to
 * fetchPickUpOrders under the order_no key, and PickUpOrdersObserver handles the result. The
 * adapter renders the shared ObservableArrayList data.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.captian.PickUpOrderEntity
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.vlayout.PickUpListAdapter
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2

@StatusColor(
    value = R.color.ui_colorWhite,
    isDarkMode = true,
    isTrans = true,
    isFitSystem = true
)
class PickUpListActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
    private val programRepository by lazy { ProgramRepository.INSTANCE }
    private val recyclerView by b_2<RecyclerView>(R.id.recyclerView)
    /**
     * Public and observable, and the adapter is built over this same instance, so other classes
     * holding the activity can change what the list shows.
     */
    val data = androidx.databinding.ObservableArrayList<PickUpOrderEntity>()

    override fun initVariables(savedInstanceState: Bundle?) {
        val adapter = PickUpListAdapter(this,data)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(FirstItemTopSpacing())
        // A malformed extra makes Gson throw. A missing one makes fromJson return null, which
        // fails the non-null ArrayList declaration.
        val list: ArrayList<*> = com.google.gson.Gson().fromJson(
            intent.getStringExtra(PICK_UP_LIST),
            PickUpOrderListTypeToken().type
        )
        // The shared commonCompose transformer is bound to this activity before
        // PickUpOrdersObserver subscribes.
        programRepository.fetchPickUpOrders("order_no" to list)
            .compose(NetworkServiceProvider.commonCompose(this))
            .subscribe(PickUpOrdersObserver(this))
    }

    override fun getResId() = R.layout.activity_pick_up_list

    companion object {
        /**
         * Public intent key under which callers put the JSON-encoded order list.
         */
        const val PICK_UP_LIST = "orderList"
    }
}
