/*
 * Shows a paged, pull-to-refresh list of withdrawal records for one record type. The type comes
 * from the arguments that newInstance writes. It is passed to CashFlowModel before the adapter is
 * built over model.recordList. The model's pager helper then loads the first page, and the
 * page-state layout's refresh action reruns that same load.
 */
package com.cyvilor.cmvip.module.personal.withdraw

import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.module.vlayout.WithdrawRecordAdapter2
import com.cyvilor.cmvip.utilities.bindPageLayoutRefreshAction
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.github.evnevan.android.adapter.k
import io.github.evnevan.android.adapter.l
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.LifecycleViewModelFactory
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.android.widget.PageStateLayout

class WithdrawRecordFragment : e_2<ViewDataBinding>() {

    private val pageStateLayout: PageStateLayout by b_2<PageStateLayout>(R.id.pageStateLayout)
    private val refreshLayout: SmartRefreshLayout by b_2<SmartRefreshLayout>(R.id.refreshLayout)
    private val recyclerView: RecyclerView by b_2<RecyclerView>(R.id.recyclerView)

    /**
     * Created on first access through the lifecycle-aware factory, scoped to this fragment.
     */
    val model by lazy {
        ViewModelProviders.of(this, LifecycleViewModelFactory(this))[CashFlowModel::class.java]
    }

    private lateinit var adapter: WithdrawRecordAdapter2

    /**
     * The default 1 is always overwritten from the arguments on setup.
     */
    private var recordType = 1

    /**
     * Assigned only after the refresh action is registered; the refresh lambda reads it only when
     * invoked, and an earlier call would throw UninitializedPropertyAccessException.
     */
    private lateinit var creator: k

    override fun a(container: View, savedInstanceState: Bundle?) {
        // Throws NullPointerException when no arguments are set; a missing key yields 0. Create
        // the fragment through newInstance.
        recordType = arguments?.getInt(ARG_SALARY_RECORD_TYPE)!!

        model.bindPageState(pageStateLayout)

        bindPageLayoutRefreshAction(pageStateLayout, model.pageStateObservable) {
            creator.b().b().c()
            model.pagerHelper.onLoad(creator.b(), creator.b().b())
        }
        // Set before the adapter and the first load so the first page uses this type.
        model.setRecordType(recordType)
        adapter = WithdrawRecordAdapter2(requireContext(), model.recordList)

        creator = l.with(b()).apply {
            a(adapter)
            b(model.pagerHelper)
            e()
            a(256, 20)
            a(10001, 1)
        }
        creator.a(recyclerView, refreshLayout)
        // Initial page load, the same call the refresh action repeats.
        model.pagerHelper.onLoad(creator.b(), creator.b().b())

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun c(): Int = R.layout.framgent_withdraw_record

    companion object {

        private const val ARG_SALARY_RECORD_TYPE = "withdraw_record_type"

        /**
         * Stores recordType in the arguments Bundle so it survives fragment recreation.
         */
        fun newInstance(recordType: Int): WithdrawRecordFragment {
            val fragment = WithdrawRecordFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SALARY_RECORD_TYPE, recordType)
            fragment.arguments = bundle
            return fragment
        }
    }
}
