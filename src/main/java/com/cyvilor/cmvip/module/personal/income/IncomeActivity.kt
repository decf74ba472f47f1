/*
 * Shows the income summary screen. initVariables registers the UI wiring and then requests
 * statistics. LoadDetailObserver puts each response into the vipIncomeEntity LiveData, and
 * IncomeSummaryObserver copies it into the labels. A "refresh_income" broadcast runs the same load
 * again through RefreshConsumer. Taps go to one onClick, which either checks whether withdrawal is
 * available or opens the income list or the withdrawal record screen.
 */
package com.cyvilor.cmvip.module.personal.income

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.cmvip.VipIncomeEntity
import com.cyvilor.cmvip.module.personal.LifecycleBroadcast
import com.cyvilor.cmvip.module.personal.withdraw.VIPWithdrawRecordActivity
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.utilities.checkWithdrawAvailable
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import kotlinx.android.synthetic.main.activity_income.*

@StatusColor(isDarkMode = false, isFitSystem = false, isTrans = true)
class IncomeActivity : AbstractSwipeBackActivity<ViewDataBinding>(), View.OnClickListener {

    // PersonalServiceProvider is passed directly as the lazy initializer, so the service is
    // created on first access. NONE skips locking, so only the main thread should touch it.
    val personalService by lazy(LazyThreadSafetyMode.NONE, PersonalServiceProvider)

    // Holds the latest statistics; each new value repaints the labels through
    // IncomeSummaryObserver.
    val vipIncomeEntity = MutableLiveData<VipIncomeEntity>()

    @SuppressLint("CheckResult")
    private fun subscribeOnUI() {
        // Bound to this activity's lifecycle, so label updates arrive only while the screen is
        // active.
        vipIncomeEntity.observe(this, IncomeSummaryObserver(this))

        titleBar.setRightTextColor(R.color.white)
        // The title bar's right-hand action shares onClick with the other buttons.
        titleBar.setRightClickListener(this)
        titleBar.setLeftBackTint(Color.WHITE)

        settingIncomeSettlementDetails.setOnClickListener(this)
        settingWithdrawRecord.setOnClickListener(this)

        tvLabelWithdrawButton.setOnClickListener(this)

        // Any intent with this action triggers loadDetail again; the intent's contents are not
        // read.
        LifecycleBroadcast(this).registerReceiver(
            "com.cyvilor.cmvip.refresh_income"
        ).subscribe(RefreshConsumer(this))
    }

    // Each call issues a fresh request, and a successful response replaces the LiveData value.
    fun loadDetail() {
        personalService.fetchIncomeStatistics()
            .compose(observableBindLifecycleWithSwitchSchedule())
            .subscribe(LoadDetailObserver(this))
    }

    // The observer and listeners are wired before the first load, so the response has a UI to
    // render into.
    override fun initVariables(savedInstanceState: Bundle?) {
        adjustTitleBarHeight(titleBar)
        subscribeOnUI()
        loadDetail()
    }

    override fun getResId(): Int = R.layout.activity_income

    // The settlement-details row and the title bar's right container both open the income list.
    // Ids not listed here are ignored.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvLabelWithdrawButton -> checkWithdrawAvailable(this)
            R.id.settingIncomeSettlementDetails,
            R.id.flRightContainer -> Navigator.launch(IncomeListActivity::class.java)
            R.id.settingWithdrawRecord -> Navigator.launch(VIPWithdrawRecordActivity::class.java)
            else -> {

            }
        }
    }

}
