/*
 * Base class for share dialogs that sends a tapped share button to a platform.
 * requestSavePermission asks for storage read and write permission and, only if it is granted,
 * shows a loading dialog and calls the subclass's onGetPermission. The subclass prepares the
 * images and calls shareTo, which picks a branch by the clicked view's id: save to the gallery,
 * WeChat moments, WeChat friend, QQ friend, WeChat favorites or QZone. Each branch either
 * dismisses the loading dialog itself or hands the listener to a share call. Every branch except
 * WeChat favorites first copies the share text to the clipboard.
 */
package com.cyvilor.cmvip.module.share2

import android.Manifest
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qzone.QZone
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.cyvilor.cmvip.module.detail.ShareWeChatMomentOrQQSpaceDialogFragment
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.cmvip.utilities.isPackageInstalled
import com.cyvilor.cmvip.utilities.prepareShare
import com.cyvilor.cmvip.utilities.setupQZoneShare
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.functions.Consumer

abstract class ShareDialogBase {

    /**
     * Returns this at once, because the grant result arrives asynchronously; on denial no dialog
     * is shown and onGetPermission is not called.
     */
    fun requestSavePermission(activity: AppCompatActivity, bottomLayout: View): ShareDialogBase {
        RxPermissions(activity).request(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ).subscribe(Consumer { granted ->
            if (granted) {
                // A fresh loading dialog is made for each grant and passed on, so whichever branch
                // finishes the share can dismiss it.
                val loadingFragment = LoadingDialogFragment()
                loadingFragment.show(
                    activity.supportFragmentManager,
                    LoadingDialogFragment::class.java.simpleName
                )
                // keepOpen is left at its default of false.
                onGetPermission(activity.supportFragmentManager, bottomLayout, loadingFragment)
            }
        })
        return this
    }

    fun shareTo(
        view: View,
        urls: List<String?>,
        copyContent: String,
        listener: PlatformActionListener,
        loadingFragment: LoadingDialogFragment,
        supportFragmentManager: FragmentManager
    ) {
        prepareShare()
        // Dispatches on the clicked view's id, and each handled id stands for one share target.
        when (view.id) {
            R.id.tvOneKeySaveBitmap -> {
                copyToClipboard(copyContent)
                // saveImages reports through its callback argument, and a non-null value means
                // success; in this branch onComplete with code 0 is called whether or not the save
                // succeeded.
                ShareManager.getInstanceLazy().saveImages(urls) {
                    loadingFragment.dismissLoading()
                    if (it != null) {
                        ToastUtils.showToast("图片保存成功")
                    }
                    listener.onComplete(null, 0, null)
                }
            }
            R.id.tvWechatFriendGroup -> {
                copyToClipboard(copyContent)
                if (!ShareManager.getInstanceLazy().isWechatInstalled) {
                    ToastUtils.showToast("打开微信失败 请检查微信是否安装")
                    loadingFragment.dismissLoading()
                    return
                }
                // A single image is shared straight to moments. Any other count, zero included, is
                // first saved locally; e.g. with 3 urls, saveImages runs and on success
                // ShareWeChatMomentOrQQSpaceDialogFragment opens with its default arguments.
                if (urls.size == 1) {
                    loadingFragment.dismissLoading()
                    ShareManager.getInstanceLazy()
                        .shareImageListToWechatMoments("", copyContent, urls.filterNotNull(), listener)
                } else {
                    ShareManager.getInstanceLazy().saveImages(urls) {
                        loadingFragment.dismissLoading()
                        if (it != null) {
                            listener.onComplete(null, 0, null)
                            ShareWeChatMomentOrQQSpaceDialogFragment.newInstance().show(
                                supportFragmentManager,
                                ShareWeChatMomentOrQQSpaceDialogFragment::class.java.simpleName
                            )
                        } else {
                            // A failed save is reported to the listener as code -1 with an
                            // exception and is also shown as a toast.
                            listener.onError(
                                null,
                                -1,
                                Exception("图片保存失败")
                            )
                            ToastUtils.showToast("图片保存失败")
                        }
                    }
                }
            }
            R.id.tvWechatFriend -> {
                copyToClipboard(copyContent)
                if (!ShareManager.getInstanceLazy().isWechatInstalled) {
                    ToastUtils.showToast("打开微信失败 请检查微信是否安装")
                    loadingFragment.dismissLoading()
                    return
                }
                ShareManager.getInstanceLazy()
                    .shareImagesToWechat("", copyContent, urls.filterNotNull(), listener)
            }
            R.id.tvQQFriend -> {
                copyToClipboard(copyContent)
                // QQ is detected by its package name only.
                val qqInstalled = isPackageInstalled("com.tencent.mobileqq")
                if (!qqInstalled) {
                    ToastUtils.showToast("打开QQ失败 请检查微信是否安装")
                    loadingFragment.dismissLoading()
                    return
                }
                ShareManager.getInstanceLazy().shareImagesToQQ("", copyContent, urls.filterNotNull(), listener)
            }
            // Here the dialog is dismissed before the install check, and the text is not copied to
            // the clipboard.
            R.id.tvWechatCollection -> {
                loadingFragment.dismissLoading()
                if (!ShareManager.getInstanceLazy().isWechatInstalled) {
                    ToastUtils.showToast("打开微信失败 请检查微信是否安装")
                    return
                }
                ShareManager.getInstanceLazy()
                    .shareImagesToWechatFavorite("", copyContent, urls.filterNotNull(), listener)
            }
            R.id.tvQQSpace -> {
                // QZone setup is reset to false here and switched to true only on the multi-image
                // path when the QZone app is installed.
                setupQZoneShare(false)
                copyToClipboard(copyContent)
                // Proceeds when either QQ or the QZone app is installed.
                if (!isPackageInstalled("com.tencent.mobileqq") && !isPackageInstalled("com.qzone")) {
                    ToastUtils.showToast("打开App失败 请检查App是否正确安装")
                    loadingFragment.dismissLoading()
                    return
                }
                when {
                    // With no images, copyContent is shared as plain text through the ShareSDK
                    // QZone platform.
                    urls.isEmpty() -> {
                        val qz = ShareSDK.getPlatform(QZone.NAME)
                        val shareParams = Platform.ShareParams()
                        qz.platformActionListener = listener
                        shareParams.setShareType(Platform.SHARE_TEXT)
                        shareParams.text = copyContent
                        qz.share(shareParams)
                    }
                    // With one image, it is shared by URL together with the text, and Tencent
                    // Weibo sync is turned off.
                    urls.size == 1 -> {
                        val qz = ShareSDK.getPlatform(QZone.NAME)
                        val shareParams = Platform.ShareParams()
                        shareParams.imageUrl = urls[0]
                        shareParams.text = copyContent
                        shareParams.shareTencentWeibo = false
                        shareParams.setShareType(Platform.SHARE_IMAGE)
                        qz.platformActionListener = listener
                        qz.share(shareParams)
                    }
                    // This case covers every count above one, so with the two cases above the when
                    // needs no else.
                    urls.size > 1 -> {
                        // 多图且未安装QQ空间时，先把图片保存到本地
                        if (!isPackageInstalled("com.qzone")) {
                            // Without the QZone app, the images are saved and the guide dialog
                            // opens with argument 1 instead of the default.
                            ShareManager.getInstanceLazy().saveImages(urls) {
                                loadingFragment.dismissLoading()
                                if (it != null) {
                                    listener.onComplete(null, 0, null)
                                    ShareWeChatMomentOrQQSpaceDialogFragment.newInstance(
                                        1
                                    ).show(
                                        supportFragmentManager,
                                        ShareWeChatMomentOrQQSpaceDialogFragment::class.java.simpleName
                                    )
                                } else {
                                    listener.onError(
                                        null,
                                        -1,
                                        Exception("图片保存失败")
                                    )
                                    ToastUtils.showToast("图片保存失败")
                                }
                            }
                        } else {
                            // Nulls are dropped into a new ArrayList before QZone is set up for
                            // multi-image sharing.
                            val list = ArrayList(urls.filterNotNull())
                            setupQZoneShare(true)
                            ShareManager.getInstanceLazy().shareImagesToQZone(list, listener)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called only from requestSavePermission after the grant, with its loading dialog already
     * showing.
     */
    abstract fun onGetPermission(
        supportFragmentManager: FragmentManager,
        view: View,
        loadingFragment: LoadingDialogFragment,
        keepOpen: Boolean = false
    )
}
