/*
 * Click listener that copies the given account's invite code to the clipboard and shows a short
 * toast. onClick does not copy directly: it builds an AspectJ join point and passes an
 * InvitationCopyInvocation closure to AspectManager's around-click advice. When that closure runs,
 * it calls copyInvitationCode with this listener, the clicked view and the join point.
 */
package com.cyvilor.cmvip.module.personal.common

import android.view.View
import com.cyvilor.cmvip.cache.UserInfoEntity
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.android.utilities.ToastUtil
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CopyCodeClickListener(private val account: UserInfoEntity) : View.OnClickListener {

  companion object {
    /**
     * Static join-point description, built once when the companion is initialized and reused by
     * every click.
     */
    private val clickStaticPart: JoinPoint.StaticPart

    init {
      val factory = Factory("VIPInviteActivity.kt", CopyCodeClickListener::class.java)
      clickStaticPart = factory.makeSJP("method-execution",
          factory.makeMethodSig("11", "onClick",
              "com.cyvilor.cmvip.module.personal.common.VIPInviteActivity\$initVariables\$2",
              "android.view.View", "it", "", "void"), 72)
    }

    /**
     * Click body, run by the aspect's around advice through [InvitationCopyInvocation].
     */
    @JvmStatic
    fun copyInvitationCode(listener: CopyCodeClickListener, view: View?, joinPoint: JoinPoint) {
      copyToClipboard(listener.account.inviteCode)
      ToastUtil.showShort("已将邀请码复制到剪切板")
    }
  }

  override fun onClick(it: View?) {
    // The listener serves as both this and target, and the clicked view is the only argument.
    val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
    AspectManager.aspectOf()
        .aroundClick(InvitationCopyInvocation(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

}
