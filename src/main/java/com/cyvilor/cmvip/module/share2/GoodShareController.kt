/*
 * Drives the goods-sharing flow once storage permission is granted. setup stores the model, the
 * project id and the save flag, and onGetPermission then hands the selected images to the model
 * with a callback that ends in a share action. submit closes the loading dialog, refreshes the
 * model's share count when saving was requested, and reports the share to the server when a
 * project id is present. setup must run before the permission callback, because model and
 * projectId are lateinit and throw if they are read unset.
 */
package com.cyvilor.cmvip.module.share2

import android.view.View
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.cyvilor.cmvip.module.detail.ShareGoodModel
import io.github.evnevan.android.ext.ComponentExt
import io.github.evnevan.android.utilities.RxSchedulers
import io.github.evnevan.android.utilities.ToastUtils
import io.github.evnevan.pomelo.ServiceProvider

class GoodShareController : ShareDialogBase() {

    lateinit var model: ShareGoodModel

    lateinit var projectId: String

    /**
     * Defaults to false, so the share count is refreshed only when setup asks for it.
     */
    private var shouldSave = false

    /**
     * Resolved from the ServiceProvider component on first access only.
     */
    val homeService: HomeService by lazy {
        ComponentExt.getComponent(ServiceProvider::class.java).getService(HomeService::class.java)
    }

    fun setup(model: ShareGoodModel, projectId: String, shouldSave: Boolean): GoodShareController {
        this.model = model
        this.projectId = projectId
        this.shouldSave = shouldSave
        return this
    }

    override fun onGetPermission(
        supportFragmentManager: FragmentManager,
        view: View,
        loadingFragment: LoadingDialogFragment,
        keepOpen: Boolean
    ) {
        // An empty selection stops here with a toast, and nothing is shared.
        if (model.imageList.isEmpty()) {
            ToastUtils.showToast("未选择任何图片")
            return
        }
        val shareActionListener = ShareDismissListener(
            this,
            loadingFragment
        )
        model.shareSelectedImage(
            ShareImageCallback(
                this,
                view,
                shareActionListener,
                loadingFragment,
                supportFragmentManager
            )
        )
    }


    /**
     * 关闭加载框，有项目 id 时上报分享
     */
    fun submit(loadingFragment: LoadingDialogFragment) {
        loadingFragment.dismissLoading()
        if (shouldSave) {
            this.model.refreshShareCount()
        }
        // An empty projectId skips the network report; the result goes to ShareCountObserver with
        // the schedulers set by RxSchedulers.
        if (projectId.isNotEmpty()) {
            val param = NetworkServiceProvider.encodeParams("project_id" to projectId)
            homeService
                .addProjectShareCount(param)
                .compose(RxSchedulers.schedulersTransformer())
                .subscribe(ShareCountObserver(this))
        }
    }

}
