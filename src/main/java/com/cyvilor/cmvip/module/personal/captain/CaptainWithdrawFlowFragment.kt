/*
 * One tab of the amount log. It reads its type from the arguments and passes it to the model's
 * page callback. It then binds the list with refresh and load-more enabled. reload resets the
 * pager and calls the callback's onLoad directly, so each reload starts again from page 1. When
 * the host activity's currentDate changes, the date is copied into the model and the tab reloads.
 */
package com.cyvilor.cmvip.module.personal.captain

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.CaptainFlowAdapter
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.ListCreator
import io.github.evnevan.android.core.AbstractFragment
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.ViewIdDelegate
import io.github.evnevan.android.widget.PageStateLayout

/** One tab of [CaptainWithdrawFlowActivity]: the amount log of one type, reloaded when the month changes. */
class CaptainWithdrawFlowFragment : AbstractFragment<ViewDataBinding>() {

    private val pageStateLayout: PageStateLayout by ViewIdDelegate(R.id.pageStateLayout)
    private val refreshLayout: SmartRefreshLayout by ViewIdDelegate(R.id.refreshLayout)
    private val recyclerView: RecyclerView by ViewIdDelegate(R.id.recyclerView)

    /**
     * Scoped to this fragment through the lifecycle factory.
     */
    val model: CaptainFlowListModel by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(CaptainFlowListModel::class.java)
    }

    override fun c(): Int = R.layout.framgent_withdraw_record

    override fun a(container: View, savedInstanceState: Bundle?) {
        // requireArguments throws if the fragment was not created through newInstance.
        val type = requireArguments().getInt(ARG_TYPE)
        // The model's callback must be a CaptainFlowPageCallback or this cast throws.
        val callback = model.callback as CaptainFlowPageCallback
        // Set before any load, so the first request already carries this tab's type.
        callback.type = type
        model.setPageStateLayout(pageStateLayout)
        val creator = ListCreator.with(requireContext()).apply {
            addAdapter(CaptainFlowAdapter(requireContext(), model.adapter, type))
            setOnLoadListener(callback)
            enableRefresh()
            enableLoadMore()
        }
        creator.bind(recyclerView, refreshLayout)
        // Resetting first makes the next load page 1, which replaces the list instead of appending
        // to it.
        val reload = {
            creator.adapters.pager.reset()
            callback.onLoad(creator.adapters, creator.adapters.pager)
        }
        // The page-state layout's retry runs the same reload.
        bindPageLayoutRefreshAction(pageStateLayout, model.pageStateObservable, reload)
        (requireActivity() as CaptainWithdrawFlowActivity).currentDate.addOnPropertyChangedCallback(
            object : androidx.databinding.Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                    // The !! throws if the activity's date is ever set to null.
                    model.date = (requireActivity() as CaptainWithdrawFlowActivity).currentDate.get()!!
                    reload()
                }
            })
        // First load, for the date the model holds now.
        reload()
    }

    companion object {
        private const val ARG_TYPE = "type"

        /**
         * The only way the type argument gets set.
         */
        fun newInstance(type: Int) = CaptainWithdrawFlowFragment().apply {
            arguments = Bundle().apply { putInt(ARG_TYPE, type) }
        }
    }
}
