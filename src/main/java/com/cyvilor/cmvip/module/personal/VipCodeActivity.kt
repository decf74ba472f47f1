/*
 * Shows the signed-in user's avatar, nickname and a code image: setup styles the title bar,
 * requests an auth code through VIPService and passes the result to VipCodeResponseObserver, then
 * fills avatar and name from RealmUserManager's stored user info.
 */
package com.cyvilor.cmvip.module.personal

import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.remote.VIPService
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.ext.b_2
import io.github.evnevan.pineapple.MiddlewareView

@StatusColor(isDarkMode = false, isFitSystem = false, isTrans = true)
class VipCodeActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  private val headerImg: MiddlewareView by b_2(R.id.img_header)

  /**
   * Unlike the other views this one is not private; the activity itself is handed to
   * VipCodeResponseObserver.
   */
  val codeImg: MiddlewareView by b_2(R.id.img_code)

  private val nameTxt: TextView by b_2(R.id.txt_name)

  private val titleBar: UITitleBar by b_2(R.id.titlebar)

  /**
   * Created on first access, which is the auth-code request in initVariables.
   */
  private val vipService: VIPService by lazy {
    io.github.evnevan.android.ext.ComponentExt.getComponent(io.github.evnevan.pomelo.NetworkManager::class.java).create(VIPService::class.java)
  }

  override fun getResId(): Int = R.layout.activity_vip_code

  override fun initVariables(savedInstanceState: Bundle?) {
    setStateTextColor(false)
    titleBar.adjustTitleBarHeight()
    titleBar.setLeftBackTint(Color.WHITE)

    // The request is subscribed before the user info below is read, so both run within the same
    // setup call.
    vipService.requestAuthCode()
      .compose(observableBindLifecycleWithSwitchSchedule())
      .subscribe(VipCodeResponseObserver(this))

    // Avatar and nickname come from the stored user info, not from the auth-code response; the
    // image load passes an empty trailing lambda.
    val info = RealmUserManager.getInstance().userInfo
    io.github.evnevan.pineapple.n.c.a().a(headerImg, info.headImageUrl) { }
    nameTxt.text = info.nickName
  }
}
