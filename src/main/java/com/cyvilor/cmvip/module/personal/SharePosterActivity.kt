/*
 * Shows the user's invite code and builds a share poster from it. The invite code comes from
 * RealmUserManager and is written into two text views. The invitation data is fetched through
 * PersonalService and passed to InvitationObserver. Changes to the observable invitation field are
 * handled by PosterShareCallback. createBitmapFromView turns a laid-out view into a bitmap, and
 * the click listeners get this activity so they can reach the views and helpers marked internal.
 */
package com.cyvilor.cmvip.module.personal

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import cn.sharesdk.framework.PlatformActionListener
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.login.InvitationEntity
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.remote.PersonalService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.dialog.SharePosterDialogFragment
import com.cyvilor.cmvip.manager.ShareManager
import io.github.evnevan.android.core.AbstractSwipeBackActivity
import io.github.evnevan.pineapple.MiddlewareView

class SharePosterActivity : AbstractSwipeBackActivity<ViewDataBinding>() {

    /**
     * Created once, together with the activity, and not when the poster is requested.
     */
    internal val personalManager = SharePosterDialogFragment.newInstance()
    internal val shareHelper = ShareManager()

    internal val ivShareCode: MiddlewareView
        get() = findViewById(R.id.ivShareCode)
    internal val layoutIvShareCode: MiddlewareView
        get() = findViewById(R.id.layoutIvShareCode)
    private val tvMineShareCode: TextView
        get() = findViewById(R.id.tvMineShareCode)
    private val layoutTvMineShareCode: TextView
        get() = findViewById(R.id.layoutTvMineShareCode)
    private val tvCopy: TextView
        get() = findViewById(R.id.tvCopy)
    private val tvGeneratePoster: TextView
        get() = findViewById(R.id.tvGeneratePoster)
    private val tvSharePoster: TextView
        get() = findViewById(R.id.tvSharePoster)
    internal val conPosterRoot: ConstraintLayout
        get() = findViewById(R.id.conPosterRoot)

    /**
     * Starts with a default entity, so a reader sees a non-null value before the fetch completes.
     */
    internal val invitation = ObservableField<InvitationEntity>(InvitationEntity())

    /**
     * Draws the view at its current size, so it must already be laid out, because createBitmap
     * rejects a zero width or height. ARGB_8888 uses 4 bytes per pixel, so a 1080×1920 view needs
     * about 8.3 MB.
     */
    internal fun createBitmapFromView(v: View): Bitmap {
        val bitmap = Bitmap.createBitmap(
                v.width,
                v.height,
                Bitmap.Config.ARGB_8888
        )
        v.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * PersonalApiFactory runs only when personalService is first read.
     */
    private val personalServiceLazy = lazy(PersonalApiFactory)
    /**
     * One instance is created with the activity, and listener returns this same object on every
     * read.
     */
    private val platformListener = SharePosterShareListener(this)
    val listener: PlatformActionListener
        get() = platformListener

    private val personalService: PersonalService
        get() = personalServiceLazy.value

    private fun initView() {
        // The same invite-code string is written to both text views.
        tvMineShareCode.text =
                "我 的 邀 请 码:${RealmUserManager.getInstance().userInfo.inviteCode}"
        layoutTvMineShareCode.text =
                "我 的 邀 请 码:${RealmUserManager.getInstance().userInfo.inviteCode}"

        tvCopy.setOnClickListener(SharePosterCopyClickListener)
        val paint = tvCopy.paint
        // This assignment adds underline to the existing paint flags; it does not replace
        // them.
        paint.flags = paint.flags or Paint.UNDERLINE_TEXT_FLAG
        tvGeneratePoster.setOnClickListener(SharePosterClickListener(this))
        tvSharePoster.setOnClickListener(ShareInviteLinkClickListener(this))
    }

    private fun subscribeOnUI() {
        // The callback is registered before the request starts, so it catches the invitation
        // change that follows the fetch.
        invitation.addOnPropertyChangedCallback(PosterShareCallback(this))
        personalService
                .fetchQrcode(NetworkServiceProvider.buildRequest())
                .compose(NetworkServiceProvider.commonCompose(this))
                .subscribe(InvitationObserver(this))
    }

    /**
     * initView runs first, so the views and listeners exist before any fetch result arrives.
     */
    override fun initVariables(savedInstanceState: Bundle?) {
        initView()
        subscribeOnUI()
    }

    override fun getResId(): Int {
        return R.layout.activity_share_poster
    }
}
