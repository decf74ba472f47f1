/*
 * Screen that shows the user's invite code and a horizontal list of invited pictures fetched from
 * the server. It also offers actions to copy the code or share the selected pictures to QQ.
 * initVariables wires the views and listeners and starts the fetch; the observer then fills data,
 * which the adapter holds. share runs from the share listener paths and passes the image URLs of
 * checked items to ShareManager.
 */
package com.cyvilor.cmvip.module.personal.common

import android.os.Bundle
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableArrayList
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.user.InvitedPictureEntity
import com.cyvilor.cmvip.module.vlayout.InvitedPictureAdapter
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.adjustTitleBarHeight
import com.cyvilor.cmvip.widget.UITitleBar
import io.github.evnevan.android.annotation.StatusColor
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.android.utilities.RxUtil
import io.github.evnevan.android.utilities.ToastUtil

@StatusColor(isDarkMode = false, isFitSystem = false, isTrans = true)
class VIPInviteActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

  /**
   * With LazyThreadSafetyMode.NONE, the first access (here from initVariables) builds the service
   * without locking.
   */
  val personalService by lazy(LazyThreadSafetyMode.NONE, PersonalServiceProvider)

  val data = ObservableArrayList<InvitedPictureEntity>()

  override fun getResId(): Int {
    return R.layout.activity_vip_invite
  }

  override fun initVariables(savedInstanceState: Bundle?) {
    setStateTextColor(false)

    val titleBar = findViewById<UITitleBar>(R.id.titleBar)
    adjustTitleBarHeight(titleBar)

    val useInfo = RealmUserManager.getInstance().userInfo

    findViewById<TextView>(R.id.tvMyInvitationCode).text = useInfo.inviteCode

    findViewById<RecyclerView>(R.id.recyclerView).adapter = InvitedPictureAdapter(data)
    findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
        LinearLayoutManager(applicationContext, RecyclerView.HORIZONTAL, false)
    findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(SpacingItemDecoration())

    findViewById<TextView>(R.id.tvCopyInvitationCode).setOnClickListener(CopyCodeClickListener(useInfo))
    findViewById<ConstraintLayout>(R.id.conSharePicture).setOnClickListener(ShareClickListener(this))

    // InvitedPicturesObserver appends the result to data; until then the picture list stays empty.
    personalService.fetchInvitedPictures()
        .compose(RxUtil.schedulersTransformer())
        .subscribe(InvitedPicturesObserver(this))
  }

  internal fun share() {
    // This is a lazy sequence, so count() and toList() each re-run the filter and map over data.
    val data = data.asSequence().filter(CheckedPredicate).map(ImgUrlMapper)

    if (data.count() == 0) {
      ToastUtil.showShort("还未选择任何分享的海报哟~")
      return
    }

    ShareManager.getInstance().shareImagesToQQ("", "", data.toList(), null)
  }
}
