package com.cyvilor.cmvip.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import io.github.evnevan.pineapple.MiddlewareView

/** The views of activity_captain_info by id, as the data-binding compiler would give them. */
class ActivityCaptainInfoBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {

    private fun text(id: Int): TextView = root.findViewById(id)

    @JvmField val ivBack: ImageView = root.findViewById(R.id.ivBack)
    @JvmField val ivHead: MiddlewareView = root.findViewById(R.id.ivHead)
    @JvmField val ivMoney: ImageView = root.findViewById(R.id.ivMoney)

    @JvmField val tvName = text(R.id.tvName)
    @JvmField val tvPhoneNumber = text(R.id.tvPhoneNumber)
    @JvmField val tvUid = text(R.id.tvUid)
    @JvmField val tvUserBalance = text(R.id.tvUserBalance)
    @JvmField val tvTodayIncome = text(R.id.tvTodayIncome)
    @JvmField val tvTodayCommission = text(R.id.tvTodayCommission)
    @JvmField val tvYesterdayIncome = text(R.id.tvYesterdayIncome)
    @JvmField val tvYesterdayCommission = text(R.id.tvYesterdayCommission)

    // the entries of the captain area
    @JvmField val tvSalesPerformance = text(R.id.tvSalesPerformance)
    @JvmField val tvWithdrawFlow = text(R.id.tvWithdrawFlow)
    @JvmField val tvPickUpCode = text(R.id.tvPickUpCode)
    @JvmField val tvScan = text(R.id.tvScan)
    @JvmField val tvCaptainOrder = text(R.id.tvCaptainOrder)
    @JvmField val tvRecommendUser = text(R.id.tvRecommendUser)
    @JvmField val tvGoodsLibrary = text(R.id.tvGoodsLibrary)

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityCaptainInfoBinding(root)
    }

    // nothing is bound by expressions: the binders of the screen set the views
    override fun setVariable(variableId: Int, value: Any?): Boolean = false
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false
    override fun hasPendingBindings(): Boolean = false
    override fun invalidateAll() = Unit
    override fun executeBindings() = Unit
}
