/*
 * Shows the about screen. During setup it reads the installed version name into tvVersion and
 * wires three setting rows, privacy, version check and service, to their click listeners. The view
 * fields resolve lazily by id from the layout, and homeService is created on first use through
 * HomeServiceFactory.
 */
package com.cyvilor.cmvip.module.personal

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.widget.UISettingView
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.ViewIdDelegate

@StatusColor(
  isTrans = true,
  isFitSystem = true,
  value = R.color.ui_colorWhite,
  isDarkMode = true
)
class AboutActivity : AbstractSwipeBackActivity<ViewDataBinding>() {
  val tvVersion: TextView by ViewIdDelegate(R.id.tvVersion)
  val setPrivacy: UISettingView by ViewIdDelegate(R.id.setPrivacy)
  val setVersion: UISettingView by ViewIdDelegate(R.id.setVersion)
  val setService: UISettingView by ViewIdDelegate(R.id.setService)
  val titleBar: UITitleBar by ViewIdDelegate(2131296952)
  override fun getResId(): Int = R.layout.activity_abuout_us
  internal val homeService: HomeService by lazy(HomeServiceFactory)

  override fun initVariables(savedInstanceState: Bundle?) {
    // Flags of 0 request no extra package data, since only versionName is used.
    val packageInfo = packageManager.getPackageInfo(packageName, 0)
    val versionName = packageInfo.versionName
    tvVersion.text = "盟选$versionName"

    setPrivacy.setOnClickListener(PrivacyClickListener)

    setVersion.setOnClickListener(CheckVersionClickListener(this))

    // The service row is the only one that hides its right arrow.
    setService.setArrowRightVisible(false)
    setService.setOnClickListener(DialClickListener(this))
  }
}
