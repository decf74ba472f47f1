/*
 * Wraps ShareSDK sharing to WeChat, Moments, WeChat favourites, QQ and QZone, plus explicit-intent
 * launches of the WeChat and QQ apps. Most share methods build a Platform.ShareParams and choose
 * the share type from the content: text when there is no image, a single image URL, or an image
 * array. They then attach the caller's listener to the platform and call share. Multi-image WeChat
 * and Moments shares first download every URL through ImageDownloader and buffer the results into
 * one list before their callback runs. The companion exposes a single lazily built instance.
 */
package com.cyvilor.cmvip.manager

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.favorite.WechatFavorite
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.cyvilor.cmvip.utilities.StorageDirs
import com.cyvilor.cmvip.utilities.isPackageInstalled
import com.cyvilor.cmvip.utilities.setupQQShare
import io.reactivex.Observable
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.utilities.ThreadPools
import io.github.evnevan.android.utilities.ToastUtils
import java.io.File
import kotlin.jvm.JvmStatic

class ShareManager {

    /**
     * Every accessor returns the same lazy instance. The JvmName annotations rename the function
     * and the getter that would otherwise clash on the JVM with the getInstance and
     * getInstanceLazy methods generated for the instance and instanceLazy properties.
     */
    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first calls build only one ShareManager through
         * ShareManagerFactory.
         */
        @JvmStatic
        val instance: ShareManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED, initializer = ShareManagerFactory)

        val instanceLazy: ShareManager
            @JvmName("instanceLazy") get() = instance

        @JvmName("sharedInstance")
        fun getInstance(): ShareManager = instance

        @JvmStatic
        fun getInstanceLazy(): ShareManager = instance
    }

    /**
     * 分享Bitmap出去
     */
    fun shareBitmap(image: Bitmap, listener: PlatformActionListener?) {
        // An empty key is passed to saveBitmap, and the WeChat share starts only from its
        // callback, using the saved file's absolute path.
        saveBitmap("", image) { shareImagePathToPlatform(it.absolutePath, Wechat.NAME, listener) }
    }

    /**
     * 分享Bitmap到微信
     */
    fun shareBitmapToWechat(image: Bitmap, listener: PlatformActionListener?) {
        shareBitmapToPlatform(image, Wechat.NAME, listener)
    }

    /**
     * 分享Bitmap到微信收藏
     */
    fun shareBitmapToWechatFavorite(image: Bitmap, listener: PlatformActionListener?) {
        shareBitmapToPlatform(image, WechatFavorite.NAME, listener)
    }

    /**
     * 分享Bitmap到朋友圈
     */
    fun shareBitmapToWechatMoments(image: Bitmap, listener: PlatformActionListener?) {
        shareBitmapToPlatform(image, WechatMoments.NAME, listener)
    }

    /**
     * 分享链接至朋友圈
     */
    fun shareLinkToWechatMoments(
        title: String,
        text: String,
        url: String,
        listener: PlatformActionListener?
    ) {
        shareLinkToPlatform(title, text, url, WechatMoments.NAME, listener)
    }

    /**
     * 分享图片至朋友圈
     */
    fun shareImageUrlToWechatMoments(
        title: String,
        text: String,
        images: String,
        listener: PlatformActionListener?
    ) {
        // Wraps the one URL in a list, so the private helper always takes its single-image branch.
        shareImagesToWechatMoments(title, text, listOf(images), listener)
    }

    private fun shareBitmapToPlatform(
        bitmap: Bitmap,
        name: String,
        listener: PlatformActionListener?
    ) {
        // Sends the bitmap itself as image data, so no file is written first, unlike shareBitmap.
        val p = Platform.ShareParams()
        p.shareType = Platform.SHARE_IMAGE
        p.imageData = bitmap
        val platform = ShareSDK.getPlatform(name)
        // The listener is attached before share so that it receives the result of this share.
        platform.platformActionListener = listener
        platform.share(p)
    }

    private fun shareLinkToPlatform(
        title: String, text: String, url: String,
        platformName: String,
        listener: PlatformActionListener?
    ) {
        val platform = ShareSDK.getPlatform(platformName)
        val p = Platform.ShareParams()
        // Web page type: the url is the link target, and the title and text describe it.
        p.shareType = Platform.SHARE_WEBPAGE
        p.url = url
        p.title = title
        p.text = text
        platform.platformActionListener = listener
        platform.share(p)
    }

    /**
     * 打开QQ
     */
    fun openQQ() {
        // Starts QQ's splash activity by explicit component. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start comes from the application context, not from an Activity. Only
        // ActivityNotFoundException, as when the package is absent, becomes a toast.
        try {
            val intent = Intent()
            val cmp = ComponentName(
                "com.tencent.mobileqq",
                "com.tencent.mobileqq.activity.SplashActivity"
            )
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            ComponentManager.getAppContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show("打开QQ失败 请检查QQ是否安装")
        }

    }

    /**
     * 打开微信
     */
    fun openWechat() {
        // Same pattern as openQQ, using WeChat's launcher activity.
        try {
            val intent = Intent()
            val cmp = ComponentName(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.action = Intent.ACTION_MAIN
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp

            ComponentManager.getAppContext().startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show("打开微信失败 请检查微信是否安装")
        }

    }

    /**
     * 是否安装微信
     */
    val isWechatInstalled: Boolean
        get() = isPackageInstalled("com.tencent.mm")

    /**
     * 分享链接到微信收藏
     */
    fun shareLinkToWechatFavoriteDefault(
        title: String,
        text: String,
        url: String,
        listener: PlatformActionListener?
    ) {
        shareLinkToPlatform(title, text, url, WechatFavorite.NAME, listener)
    }

    /**
     * 分享微信小程序
     */
    fun shareWechatMiniProgramLegacy(
        title: String,
        url: String,
        text: String,
        listener: PlatformActionListener?,
        path: String
    ) {
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        val p = Platform.ShareParams()
        // The share type is the literal 11 here, while shareMiniProgramWithId and
        // shareMiniProgramWithType use 12.
        p.shareType = 11
        p.title = title
        p.url = url
        p.text = text
        // The url doubles as the preview image URL; the user name is a fixed literal and only the
        // path comes from the caller.
        p.imageUrl = url
        p.setWxUserName("MINI_PROGRAM_ORIGINAL_ID")
        p.setWxPath(path)
        platform.platformActionListener = listener
        platform.share(p)
    }

    /**
     * 分享图片到微信
     */
    fun shareImagesToWechat(
        title: String,
        text: String,
        images: List<String>,
        listener: PlatformActionListener? = null
    ) {
        // Branches on image count. None sends text only, one sends its URL as imageUrl, and two or
        // more download every image into Uris first, which then go to WechatImagesShareCallback.
        if (images.isEmpty()) {
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            val p = Platform.ShareParams()
            p.text = text
            p.title = title
            p.shareType = Platform.SHARE_TEXT
            platform.platformActionListener = listener
            platform.share(p)
        } else if (images.size == 1) {
            val platform = ShareSDK.getPlatform(Wechat.NAME)
            val p = Platform.ShareParams()
            p.title = title
            p.text = text
            p.imageUrl = images[0]
            p.shareType = Platform.SHARE_IMAGE
            platform.platformActionListener = listener
            platform.share(p)
        } else if (images.size > 1) {
            // 多张图片先下载到本地再分享
            resolveImageUris(images, WechatImagesShareCallback(this, listener))
        }
    }

    /**
     * 分享多张图片到空间
     *
     * @param images 图片的路径
     */
    fun shareImagesToQZone(images: ArrayList<String>, listener: PlatformActionListener?) {
        // Title, site and their URLs are set to empty strings, so only the image array carries
        // content.
        val shareParams = Platform.ShareParams()
        shareParams.setShareType(Platform.SHARE_IMAGE)

        shareParams.setTitle("")
        shareParams.setTitleUrl("")
        shareParams.setText("")
        shareParams.setSite("")
        shareParams.setSiteUrl("")
        shareParams.setImageArray(images.toTypedArray())

        val qq = ShareSDK.getPlatform(QZone.NAME)
        qq.platformActionListener = listener
        qq.share(shareParams)
    }

    /**
     * 分享文本或图片到微信收藏
     *
     * @param imageUrl 图片的路径
     */
    fun shareLinkToWechatFavorite(
        title: String,
        text: String,
        imageUrl: String?,
        listener: PlatformActionListener?
    ) {
        // Null and empty are both treated as no image, which gives a text share.
        if (imageUrl.isNullOrEmpty()) {
            val platform = ShareSDK.getPlatform(WechatFavorite.NAME)
            val p = Platform.ShareParams()
            p.text = text
            p.title = title
            p.shareType = Platform.SHARE_TEXT
            platform.platformActionListener = listener
            platform.share(p)
        } else {
            val platform = ShareSDK.getPlatform(WechatFavorite.NAME)
            val p = Platform.ShareParams()
            p.title = title
            p.text = text
            p.imageUrl = imageUrl
            p.shareType = Platform.SHARE_IMAGE
            platform.platformActionListener = listener
            platform.share(p)
        }
    }

    /**
     * 分享多张图片到微信
     */
    internal fun shareUrisToWechat(list: ArrayList<Uri>) {
        // Passes the Uris straight to WeChat's image share activity with ACTION_SEND_MULTIPLE and
        // EXTRA_STREAM, bypassing ShareSDK. FLAG_GRANT_READ_URI_PERMISSION lets WeChat read
        // content Uris the app grants, and NEW_TASK is needed for the start from the application
        // context.
        val intent = Intent()
        intent.component =
            ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
        intent.type = "image/*"
        intent.action = Intent.ACTION_SEND_MULTIPLE
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list)
        ComponentManager.getAppContext().startActivity(intent)
    }

    /**
     * 分享本地图片到各个平台
     *
     * @param imagePath 本地图片路径,sdcard中的图片
     */
    internal fun shareImagePathToPlatform(
        imagePath: String,
        platformName: String,
        listener: PlatformActionListener?
    ) {
        // imagePath is a local file, such as the one saveBitmap produces for shareBitmap.
        val p = Platform.ShareParams()
        p.shareType = Platform.SHARE_IMAGE
        p.imagePath = imagePath

        val platform = ShareSDK.getPlatform(platformName)
        platform.platformActionListener = listener
        platform.share(p)
    }

    /**
     * 分享图片到朋友圈
     */
    private fun shareImagesToWechatMoments(
        title: String,
        text: String,
        images: List<String>,
        listener: PlatformActionListener?
    ) {
        // Same three-way split as shareImagesToWechat. The multi-image branch gives
        // MomentsImagesShareCallback the title, text and listener, and that callback receives the
        // downloaded Uri list.
        when {
            images.isEmpty() -> {
                val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                val p = Platform.ShareParams()
                p.text = text
                p.title = title
                p.shareType = Platform.SHARE_TEXT
                platform.platformActionListener = listener
                platform.share(p)
            }
            images.size == 1 -> {
                val platform = ShareSDK.getPlatform(WechatMoments.NAME)
                val p = Platform.ShareParams()
                p.title = title
                p.text = text
                p.imageUrl = images[0]
                p.shareType = Platform.SHARE_IMAGE
                platform.platformActionListener = listener
                platform.share(p)
            }
            else -> resolveImageUris(images, MomentsImagesShareCallback(title, text, listener))
        }
    }

    fun shareBitmapWithCallback(image: Bitmap, listener: PlatformActionListener?) {
        // Like shareBitmap, except that the saved file goes to WechatBitmapShareCallback along
        // with this manager and the listener.
        saveBitmap("", image, WechatBitmapShareCallback(this, listener))
    }

    /**
     * 分享内容到QQ
     *
     * @param title    分享标题
     * @param text     分享文本
     * @param imageUrl 图片的路径
     */
    fun shareToQQ(
        title: String,
        titleUrl: String,
        text: String,
        imageUrl: String,
        listener: PlatformActionListener?
    ) {
        val shareParams = Platform.ShareParams()
        shareParams.setShareType(Platform.SHARE_WEBPAGE)

        shareParams.setTitle(title)
        shareParams.setTitleUrl(titleUrl)
        shareParams.setText(text)
        shareParams.setImageUrl(imageUrl)

        val qq = ShareSDK.getPlatform(QQ.NAME)
        qq.platformActionListener = listener
        qq.share(shareParams)
    }

    /**
     * 分享网页到QQ空间
     */
    fun shareToQZone(
        title: String,
        titleUrl: String,
        text: String,
        site: String,
        siteUrl: String,
        listener: PlatformActionListener?
    ) {
        // A QZone web share also carries the site name and site URL, which the QQ web share leaves
        // out.
        val shareParams = Platform.ShareParams()
        shareParams.setShareType(Platform.SHARE_WEBPAGE)

        shareParams.setTitle(title)
        shareParams.setTitleUrl(titleUrl)
        shareParams.setText(text)
        shareParams.setSite(site)
        shareParams.setSiteUrl(siteUrl)

        val platform = ShareSDK.getPlatform(QZone.NAME)
        platform.platformActionListener = listener
        platform.share(shareParams)
    }

    /**
     * 分享链接到微信
     */
    fun shareLinkToWechat(
        title: String,
        text: String,
        url: String,
        listener: PlatformActionListener?
    ) {
        shareLinkToPlatform(title, text, url, Wechat.NAME, listener)
    }

    /**
     * 小程序分享
     */
    fun shareMiniProgramWithId(
        title: String = "",
        url: String = "",
        text: String = "",
        id: String = "TEAM_MINI_PROGRAM_ORIGINAL_ID",
        listener: PlatformActionListener? = null,
        path: String = "/pages/team/team"
    ) {
        // The defaults let callers pass only what differs. The id and path default to fixed
        // literals, and the url is reused as the image URL.
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        val p = Platform.ShareParams()
        p.shareType = 12
        p.title = title
        p.url = url
        p.text = text
        p.imageUrl = url
        p.wxUserName = id
        p.wxPath = path
        platform.platformActionListener = listener
        platform.share(p)
    }

    fun shareImagesToQQ(
        title: String, text: String, images: List<String>,
        listener: PlatformActionListener?
    ) {
        // setupQQShare(false) runs on every call, and only the multi-image branch calls it again
        // with true before building its params, so the final setting depends only on the image
        // count.
        setupQQShare(false)
        when {
            images.isEmpty() -> {
                // 没有图片分享
                val p = Platform.ShareParams()
                p.title = title
                p.text = text
                p.shareType = Platform.SHARE_TEXT
                val platform = ShareSDK.getPlatform(QQ.NAME)
                platform.platformActionListener = listener
                platform.share(p)
            }
            images.size == 1 -> {
                // 单张图片分享
                val p = Platform.ShareParams()
                // The single-image branch sends no title or text.
                p.imageUrl = images[0]
                p.shareType = Platform.SHARE_IMAGE
                val platform = ShareSDK.getPlatform(QQ.NAME)
                platform.platformActionListener = listener
                platform.share(p)
            }
            images.size > 1 -> {
                // 多张图片分享
                setupQQShare(true)
                val p = Platform.ShareParams()
                p.title = title
                p.text = text
                p.imageArray = images.toTypedArray()
                p.shareType = Platform.SHARE_IMAGE
                val platform = ShareSDK.getPlatform(QQ.NAME)
                platform.platformActionListener = listener
                platform.share(p)
            }
        }
    }

    /**
     * 保存图片
     *
     * @param picUrl 图片唯一识别
     * @param bitmap to save
     */
    fun saveBitmap(picUrl: String, bitmap: Bitmap, callback: (file: File) -> Unit) {
        // Returns at once; BitmapSaveTask gets the callback and runs on RxJava's IO scheduler, not
        // on the caller's thread.
        io.reactivex.schedulers.Schedulers.io().scheduleDirect(BitmapSaveTask(this@ShareManager, picUrl, bitmap, callback))
    }

    internal fun createCacheFile(url: String): File {
        val picturesDir = StorageDirs.picturesDir
        if (!picturesDir.exists()) {
            picturesDir.mkdir()
        }

        // The name joins the current time in milliseconds with the hash of the key's
        // slash-separated parts. For example, "a/b" splits into ["a","b"] and gives
        // bee_<millis>_<that list's hash>.png in the pictures directory. An empty key splits into
        // [""]. The file itself is not created here.
        val split = url.split("/")

        return File(
            picturesDir,
            "bee_" + System.currentTimeMillis() + "_" + split.hashCode() + ".png"
        )
    }

    /**
     * 下载图片, 全部完成后回调本地文件列表
     */
    fun downloadImages(images: List<String>, callback: ((List<File>) -> Unit)?) {
        // With no subscribeOn, ImageDownloader issues its requests on the calling thread. Because
        // the emitter never completes, buffer(images.size) sends one list once every image has
        // produced a file, and any error goes to DownloadFailure instead. images must not be
        // empty, since buffer needs a positive count.
        Observable.create(ImageDownloader(this, images))
            .buffer(images.size)
            .subscribe(DownloadSuccess(callback), DownloadFailure(callback))
    }

    /**
     * 分享微信小程序
     */
    fun shareMiniProgramWithType(
        title: String,
        url: String,
        text: String,
        listener: PlatformActionListener?, path: String
    ) {
        val platform = ShareSDK.getPlatform(Wechat.NAME)
        val p = Platform.ShareParams()
        // Unlike shareMiniProgramWithId, this also sets the mini-program type to 0 and always uses
        // a fixed user-name literal.
        p.wxMiniProgramType = 0
        p.shareType = 12
        p.title = title
        p.url = url
        p.text = text
        p.imageUrl = url
        p.wxUserName = "MINI_PROGRAM_ORIGINAL_ID"
        p.wxPath = path
        platform.platformActionListener = listener
        platform.share(p)
    }

    /**
     * 下载图片并转换为Uri, 全部完成后回调
     */
    fun resolveImageUris(images: List<String>, callback: (ArrayList<Uri>) -> Unit) {
        // subscribeOn moves the request loop onto the IO pool. UriMapper maps each file to a Uri,
        // then buffer collects images.size of them into the list passed to the callback; an error
        // goes to UriFailure instead.
        Observable.create(ImageDownloader(this, images))
            .subscribeOn(ThreadPools.IO.scheduler())
            .map(UriMapper.INSTANCE)
            .buffer(images.size)
            .subscribe(UriSuccess(callback), UriFailure(callback))
    }

    /** Downloads the images to picture files; the callback gets the files once all are saved. */
    fun saveImages(images: List<String?>, callback: (List<File>?) -> Unit) {
        // Null entries are dropped first. If none are left, the callback gets null at once on the
        // caller's thread, which also keeps buffer from receiving a count of zero. For example,
        // [null, "a", "b"] leaves two URLs, so buffer(2) delivers both files in one list on the
        // main thread, and any failure delivers null instead.
        val urls = images.filterNotNull()
        if (urls.isEmpty()) return callback(null)
        Observable.create(ImageDownloader(this, urls))
            .buffer(urls.size)
            .observeOn(ThreadPools.MAIN.scheduler())
            .subscribe({ callback(it) }, { callback(null) })
    }

    /**
     * Public entry to the private Moments helper; it takes a whole list, where
     * shareImageUrlToWechatMoments takes a single URL.
     */
    fun shareImageListToWechatMoments(title: String, text: String, images: List<String>, listener: PlatformActionListener?) =
        shareImagesToWechatMoments(title, text, images, listener)

    /** Text alone when there is no image, else the images, to WeChat favourites. */
    fun shareImagesToWechatFavorite(title: String, text: String, images: List<String>, listener: PlatformActionListener?) {
        // Title and text are set for every count. One image uses imageUrl, and two or more use
        // imageArray; all go through WechatFavorite.
        val p = Platform.ShareParams()
        p.title = title
        p.text = text
        when (images.size) {
            0 -> p.shareType = Platform.SHARE_TEXT
            1 -> {
                p.imageUrl = images[0]
                p.shareType = Platform.SHARE_IMAGE
            }
            else -> {
                p.imageArray = images.toTypedArray()
                p.shareType = Platform.SHARE_IMAGE
            }
        }
        val platform = ShareSDK.getPlatform(WechatFavorite.NAME)
        platform.platformActionListener = listener
        platform.share(p)
    }

    /**
     * These one-line wrappers send the bitmap in memory through shareBitmapToPlatform to QQ,
     * QZone, WeChat, Moments and favourites.
     */
    fun shareQQFriend(bitmap: Bitmap, listener: PlatformActionListener?) = shareBitmapToPlatform(bitmap, QQ.NAME, listener)

    fun shareQQSpace(bitmap: Bitmap, listener: PlatformActionListener?) = shareBitmapToPlatform(bitmap, QZone.NAME, listener)

    fun shareWechatFriend(bitmap: Bitmap, listener: PlatformActionListener?) = shareBitmapToPlatform(bitmap, Wechat.NAME, listener)

    fun shareWechatFriendGroup(bitmap: Bitmap, listener: PlatformActionListener?) =
        shareBitmapToPlatform(bitmap, WechatMoments.NAME, listener)

    fun shareWechatCollection(bitmap: Bitmap, listener: PlatformActionListener?) =
        shareBitmapToPlatform(bitmap, WechatFavorite.NAME, listener)
}
