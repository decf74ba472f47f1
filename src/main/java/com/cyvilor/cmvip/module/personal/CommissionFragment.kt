/*
 * Shows commission figures in one of two modes chosen by the "type" argument. newInstance stores
 * that type in the arguments bundle, which setupViews and AgentInfoCallback later read with !!.
 * During view setup the fragment toggles its mode-specific views, subscribes to withdraw
 * broadcasts that reload the agent data, starts a load, and attaches AgentInfoCallback so the text
 * views fill in when agentEntity changes.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.addOnPropertyChangedCallback
import io.github.evnevan.android.core.e_2
import io.github.evnevan.android.ext.b_2

class CommissionFragment : e_2<ViewDataBinding>() {

    companion object {

        fun newInstance(type: Int): CommissionFragment {
            val fragment = CommissionFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle

            return fragment
        }

    }

    /**
     * Created on first access through AgentModelProvider; the callbacks and WithdrawEventConsumer
     * reach it through this public property.
     */
    val model by lazy(AgentModelProvider(this))

    private val conIncome: ConstraintLayout by b_2(R.id.conIncome)
    private val tvPromotionReward: TextView by b_2(R.id.tvDirect)
    val tvIncome: TextView by b_2(R.id.tvIncome)
    val tvPendSettlementCount: TextView by b_2(R.id.tvPendSettlementCount)
    val tvSettledCount: TextView by b_2(R.id.tvSettledCount)
    val tvHistoryIncomeCount: TextView by b_2(R.id.tvHistoryIncomeCount)
    private val tvWithdrawal: TextView by b_2(R.id.tvWithdrawal)

    override fun c(): Int = R.layout.fragment_shop_commission

    override fun a(container: View, savedInstanceState: Bundle?) {
        setupViews()
        registerWithdrawReceiver()
        model.loadAgent()
        model.agentEntity.addOnPropertyChangedCallback(viewLifecycleOwner, AgentInfoCallback(this))
    }

    /** 接收提现事件 */
    private fun registerWithdrawReceiver() {
        LifecycleBroadcast(this)
            .registerReceiver("action_withdraw")
            .subscribe(WithdrawEventConsumer(this))
    }

    private fun setupViews() {
        // Both views are hidden first and then exactly one is shown: type 0 shows conIncome, and
        // any other value shows tvPromotionReward.
        conIncome.visibility = View.GONE
        tvPromotionReward.visibility = View.GONE
        val type = arguments!!.getInt("type")
        if (type == 0) {
            conIncome.visibility = View.VISIBLE
        }else{
            tvPromotionReward.visibility = View.VISIBLE
        }
        tvWithdrawal.setOnClickListener(CommissionClickListener(this, type))
    }

}
