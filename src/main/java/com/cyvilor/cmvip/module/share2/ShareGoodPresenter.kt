/*
 * Drives the sharing of goods images. setup must run first, because it fills the lateinit model,
 * arguments and dialog fields that the other methods read. onGetPermission turns the model's image
 * names and the good ids from the arguments into one list, made of either the plain names or QR
 * share images built per good. It passes that list to ShareSubscriber together with a
 * ShareActionListener. That listener later calls submitShare, which closes the dialog and reports
 * the share count for the project.
 */
package com.cyvilor.cmvip.module.share2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.remote.HomeService
import com.cyvilor.cmvip.lanuch.provider.NetworkServiceProvider
import com.cyvilor.cmvip.lanuch.provider.ProgramNetworkManager
import com.cyvilor.cmvip.module.common.ui.LoadingDialogFragment
import com.cyvilor.cmvip.module.detail.ShareGoodModel
import io.github.evnevan.android.utilities.SchedulerUtils
import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.Observable

class ShareGoodPresenter : ShareDialogBase() {

  lateinit var model: ShareGoodModel

  lateinit var arguments: Bundle

  lateinit var communityShareDialogFragment: DialogFragment

  /**
   * Built on first access from ShareServiceSupplier. In this class it is used only for the
   * share-count requests in submitShare.
   */
  val homeService: HomeService by lazy(ShareServiceSupplier)

  /**
   * Built on first access, and used for the goodQr requests in onGetPermission.
   */
  val service: HomeService by lazy(ProviderShareServiceFactory)

  fun setup(
    model: ShareGoodModel,
    communityShareDialogFragment: DialogFragment,
    arguments: Bundle
  ): ShareGoodPresenter {
    this.model = model
    this.arguments = arguments
    this.communityShareDialogFragment = communityShareDialogFragment
    return this
  }

  fun submitShare() {
    communityShareDialogFragment.dismiss()

    // A missing projectId becomes an empty string and is still sent. A missing shareType throws a
    // NullPointerException at the !! on the next line.
    val projectId: String = arguments.getString("projectId") ?: ""
    // Only share_common and share_material are accepted. Any other value throws
    // IllegalArgumentException, and by then the dialog is already dismissed.
    when (val shareType = arguments.getString("shareType")!!) {
      "share_common" -> {
        // The response is delivered on the main scheduler, where ProjectShareCountObserver sends
        // the refresh broadcast.
        homeService.addProjectShareCount(NetworkServiceProvider.params("project_id" to projectId))
          .observeOn(SchedulerUtils.main.scheduler())
          .subscribe(ProjectShareCountObserver(projectId))
      }
      "share_material" -> {
        homeService.addMaterialShareCount(NetworkServiceProvider.params("project_id" to projectId))
          .observeOn(SchedulerUtils.main.scheduler())
          .subscribe(ProjectShareCountObserver(projectId))
      }
      else -> throw IllegalArgumentException("not support this shareType : $shareType")
    }
  }

  override fun onGetPermission(
    supportFragmentManager: FragmentManager,
    view: View,
    loadingFragment: LoadingDialogFragment,
    keepOpen: Boolean
  ) {
    // With no images there is nothing to share, so both dialogs close and a toast is shown before
    // any request starts.
    if (model.imageList.isEmpty()) {
      loadingFragment.dismiss()
      communityShareDialogFragment.dismiss()
      ToastUtils.show("未选择任何图片")
      return
    }
    val callback = ShareActionListener(this, keepOpen, loadingFragment)
    val imageList = model.imageList.asSequence().map(FirstOfPairMapper).toMutableList()
    // If goodIds is absent, the list is empty and the code falls through to the plain-image
    // branch.
    val goodsIds = arguments.getStringArrayList("goodIds") ?: arrayListOf<String>()
    // the collection share only uses the first good
    if (view.id == R.id.tvWechatCollection && goodsIds.isNotEmpty()) {
      // For example, ids [a, b, c] from the collection button become [a], which takes the
      // single-good path below.
      val firstGoodId = goodsIds.first()
      goodsIds.clear()
      goodsIds.add(firstGoodId)
    }
    // The single-good path uses only the first image and the first good id.
    val callbackObservable: Observable<String> = if (goodsIds.size == 1) {
      // qr 单品
      if (keepOpen) {
        // With keepOpen the QR image is produced on the device. The good's URL goes to
        // downloadUrlToBitmap with QR_WITH_BITMAP_SMALL and a height derived from the image name,
        // and the result goes through aliApiParse.
        Observable.just(imageList.first() to goodsIds.first())
          .flatMap {
            return@flatMap Observable.just(it.first to appendTaoBaoHeadUrl(it.second))
          }
          .map {
            return@map ProgramNetworkManager.managerLazy.networkManager!!.downloadUrlToBitmap(
              it.second, QR_WITH_BITMAP_SMALL, findBitmapHeightFromScaleText(it.first)
            )?.aliApiParse()
          }
      } else {
        // Without keepOpen the server builds the QR image through goodQr from the image name and
        // URL, and the response's shareImg is emitted.
        Observable.just(imageList.first() to goodsIds.first())
          .flatMap {
            return@flatMap service.goodQr(
              NetworkServiceProvider.params(
                "prjImageCnname" to it.first,
                "prjURL" to appendTaoBaoHeadUrl(it.second)
              )
            )
          }
          .map {
            it.data.shareImg
          }
      }
    } else if (goodsIds.size > 1) {
      // qr 多品
      val listQr = imageList.mapIndexed { index, s ->
        s to goodsIds[index]
      }
      // Images are paired with ids by position, so goodsIds needs at least as many entries as
      // imageList. With 3 images and 2 ids, mapIndexed throws at index 2. flatMap may emit the
      // shareImg values in completion order rather than input order.
      Observable.fromIterable(listQr)
        .flatMap {
          return@flatMap service.goodQr(
            NetworkServiceProvider.params(
              "prjImageCnname" to it.first,
              "prjURL" to appendTaoBaoHeadUrl(it.second)
            )
          )
        }
        .map(ShareImageMapper)
    } else {
      // With no goods, the image names themselves are shared.
      Observable.fromIterable(imageList)
    }
    // collect gathers every emission into one fresh list and emits it once, after the source
    // completes. ShareSubscriber therefore receives a single list.
    callbackObservable.collect(EmptyListSupplier, ListAppender).toObservable()
      .subscribe(ShareSubscriber(this, goodsIds, imageList, view, callback, loadingFragment, supportFragmentManager))
  }

}
