/*
 * Receives the resolved image URLs and then starts the actual share. onSuccess merges them into
 * the images list and calls presenter.shareTo with the model's share content, while onError closes
 * the loading dialog before the base error handling runs.
 */
package com.cyvilor.cmvip.module.share2

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import io.github.evnevan.pomelo.BaseSubscriber

class ShareSubscriber(
    val presenter: ShareGoodPresenter,
    val urls: ArrayList<String>,
    val images: MutableList<String?>,
    private val view: View,
    private val listener: ShareActionListener,
    private val loadingFragment: LoadingDialogFragment,
    private val fragmentManager: FragmentManager
) : BaseSubscriber<List<String?>>() {
    override fun onSuccess(resp: List<String?>) {
        // With one url only the first image slot is replaced, e.g. images [a, b] and resp [x] give
        // [x, b]; with more urls the whole list is replaced; with none, images is left unchanged.
        if (urls.size == 1) {
            images.removeAt(0)
            images.add(0, resp[0])
        } else if (urls.size > 1) {
            images.clear()
            images.addAll(resp)
        }
        this.presenter.shareTo(
            this.view,
            images,
            this.presenter.model.shareContent.get() ?: "",
            listener,
            loadingFragment,
            fragmentManager
        )
    }

    override fun onError(throwable: Throwable) {
        // The dialog is dismissed here because no share branch runs to close it.
        this.loadingFragment.dismissLoading()
        super.onError(throwable)
    }
}
