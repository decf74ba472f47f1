package com.cyvilor.cmvip.module.personal.captain

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ObservableInt
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.api.ProgramRepository
import com.cyvilor.cmvip.databinding.ActivityCaptainInfoBinding
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.utilities.Navigator
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractActivity
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * The captain's home: their figures (user/shopbranch_info) with the balance shown or masked, and the entries of the
 * captain area: sales performance, balance flow, pick-up by code or by scanning, orders, recruiting, the goods library.
 */
@StatusColor(value = R.color.ui_colorAccent, isDarkMode = false, isTrans = true, isFitSystem = true)
class CaptainInfoActivity : AbstractActivity<ActivityCaptainInfoBinding>() {

    /**
     * Built on first access by the provider, with this activity passed in.
     */
    val model: CaptainInfoModel by lazy(CaptainInfoViewModelProvider(this))

    val imageLoaderManager: ImageLoaderManager by lazy { ImageLoaderManager.getInstance() }

    /** 1 shows today's sales, 0 masks them. */
    val visibilityBalance = ObservableInt(1)

    private val repository by lazy { ProgramRepository.INSTANCE }

    override fun getResId(): Int = R.layout.activity_captain_info

    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        // Both binders are registered before the load starts, so the arrival of the figures is not
        // missed.
        model.captainUserInfo.addOnPropertyChangedCallback(CaptainInfoBinder(this))
        visibilityBalance.addOnPropertyChangedCallback(BalanceVisibilityBinder(this))
        // Figures arrive asynchronously into model.captainUserInfo.
        model.loadCaptainInfo()
    }

    private fun initView() {
        dataBinding.ivBack.setOnClickListener { finish() }
        dataBinding.ivMoney.setOnClickListener {
            // 1 - value flips 1 to 0 and 0 to 1; taps do nothing until the figures have loaded.
            if (model.captainUserInfo.get() != null) visibilityBalance.set(1 - visibilityBalance.get())
        }
        dataBinding.tvSalesPerformance.setOnClickListener { Navigator.openSalesPerformance() }
        dataBinding.tvWithdrawFlow.setOnClickListener { Navigator.openCaptainWithdrawFlow() }
        dataBinding.tvPickUpCode.setOnClickListener { Navigator.openPickUpCode() }
        dataBinding.tvScan.setOnClickListener {
            // Opening the scanner is left to CameraPermissionConsumer, which receives the grant
            // result.
            RxPermissions(this).request(Manifest.permission.CAMERA).subscribe(CameraPermissionConsumer<Boolean>(this))
        }
        dataBinding.tvCaptainOrder.setOnClickListener { Navigator.openCaptainOrder() }
        dataBinding.tvRecommendUser.setOnClickListener { Navigator.openRecommendUser() }
        dataBinding.tvGoodsLibrary.setOnClickListener { Navigator.openGoodsLibrary() }
    }

    /** The scanner's result (request 101): the orders of the scanned pick-up code are handed over and listed. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // data can be null, in which case code is null and the check below skips the request.
        val code = data?.getStringExtra("SCAN_RESULT")
        // Only a successful reply to request 101 with a non-empty code is sent, as the "qrcode"
        // field.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && !code.isNullOrEmpty()) {
            repository.pickOrderByQrcode("qrcode" to code)
                .compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(OrderIdSubscriber())
        }
    }
}
