package com.cyvilor.cmvip.module.community

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.databinding.Observable
import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmvip.module.detail.ShareGoodModel
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pineapple.ImageLoaderManager

/**
 * Shows the share poster of a good and renders it into a bitmap once its share text is there (at
 * once for a self-run good); the callback gets the bitmap, whether it worked, and a tip.
 */
class GoodPreviewDialog(
    activity: FragmentActivity,
    private val model: ShareGoodModel,
    val platform: Platform,
    private val isSelf: Boolean
) : Dialog(activity) {

    private var callback: ((Bitmap?, Boolean, String) -> Unit)? = null

    fun setCallback(callback: (bitmap: Bitmap?, isSuccess: Boolean, tips: String) -> Unit) {
        this.callback = callback
    }

    fun showTip(message: String) = ToastUtils.show(message)

    /**
     * Shown once the good's first picture has come in (or failed), so that the poster is laid out with it; fetched as
     * the binding fetches it, so that the binding's fetch finds it in the cache.
     */
    override fun show() {
        val picture = model.imageList.firstOrNull()?.first ?: return super.show()
        ImageLoaderManager.getInstance().a(context, picture) { if (ownerActivity?.isFinishing != true) super.show() }
    }

    override fun onStart() {
        super.onStart()
        if (isSelf || model.shareTitle.get() != null) {
            renderWhenLaidOut()
        } else {
            model.shareTitle.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                    model.shareTitle.removeOnPropertyChangedCallback(this)
                    renderWhenLaidOut()
                }
            })
        }
    }

    private fun renderWhenLaidOut() {
        val content = findViewById<View>(android.R.id.content) ?: return
        content.post { render(content) }
    }

    private fun render(view: View) {
        val bitmap = if (view.width > 0 && view.height > 0) {
            Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        } else {
            null
        }
        dismiss()
        callback?.invoke(bitmap, bitmap != null, if (bitmap != null) "" else "生成图片失败")
    }
}
