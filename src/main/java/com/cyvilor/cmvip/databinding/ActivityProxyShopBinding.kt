package com.cyvilor.cmvip.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.cyvilor.cmvip.R
import com.google.android.material.tabs.TabLayout
import io.github.evnevan.pineapple.MiddlewareView

/** The views of activity_proxy_shop by id, as the data-binding compiler would give them. */
class ActivityProxyShopBinding private constructor(root: View) : ViewDataBinding(null, root, 0) {

    @JvmField val conUserInfo: ConstraintLayout = root.findViewById(R.id.conUserInfo)
    @JvmField val ivBack: ImageView = root.findViewById(R.id.ivBack)
    @JvmField val ivHead: MiddlewareView = root.findViewById(R.id.ivHead)
    @JvmField val tvName: TextView = root.findViewById(R.id.tvName)
    @JvmField val tvIdentity: TextView = root.findViewById(R.id.tvIdentity)
    @JvmField val tvShopDetails: TextView = root.findViewById(R.id.tvShopDetails)
    @JvmField val modeToggleView: LinearLayout = root.findViewById(R.id.modeToggleView)
    @JvmField val firstEntryView: LinearLayout = root.findViewById(R.id.firstEntryView)
    @JvmField val secondEntryView: LinearLayout = root.findViewById(R.id.secondEntryView)
    @JvmField val tvTodayIncome: TextView = root.findViewById(R.id.tvTodayIncome)
    @JvmField val tvTodayOrder: TextView = root.findViewById(R.id.tvTodayOrder)
    @JvmField val ivAd: ImageView = root.findViewById(R.id.ivAd)
    @JvmField val line2: View = root.findViewById(R.id.line2)
    @JvmField val tvHistoryOrder: TextView = root.findViewById(R.id.tvHistoryOrder)
    @JvmField val line4: View = root.findViewById(R.id.line4)
    @JvmField val guideline2: Guideline = root.findViewById(R.id.guideline2)
    @JvmField val tabLayout: TabLayout = root.findViewById(R.id.tabLayout)
    @JvmField val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    @JvmField val springView: View = root.findViewById(R.id.springView)

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false

    companion object {
        @JvmStatic
        fun bind(root: View) = ActivityProxyShopBinding(root)
    }
}
