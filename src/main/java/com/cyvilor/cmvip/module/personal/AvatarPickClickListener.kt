/*
 * Handles the avatar click on the settings screen by passing it through the click aspect before
 * doing the work. onClick builds an AspectJ join point from the static part made once in the
 * companion, packs the listener, view and join point into an AvatarPickClickClosure, and hands
 * that to AspectManager.aroundClick; when the advice proceeds, the closure calls pickAvatarImage.
 * That method opens a single-image picker limited to JPEG, PNG, BMP and WEBP and compresses the
 * chosen image. It then maps the image through ImageToBase64Encoder and flat-maps it through
 * ImageUploadMapper, with subscription on the IO scheduler. UploadHeaderSubscriber receives the
 * outcome.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.module.share.LoadingShareFacade
import com.cyvilor.libaspect.AspectManager
import io.github.evnevan.pejoy.MimeType
import io.github.evnevan.pejoy.Pejoy
import io.github.evnevan.pejoy.engine.DefaultImageEngine
import evnevan.github.io.compress.compressImages
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import java.util.EnumSet

internal class AvatarPickClickListener(val activity: SettingActivity) : View.OnClickListener {
  override fun onClick(it: View) {
    val joinPoint = Factory.makeJP(joinPointStaticPart, this, this, it)
    AspectManager.aspectOf()
        .aroundClick(AvatarPickClickClosure(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
  }

  companion object {
    /**
     * Shared by every instance and set once in the companion init, so it is ready before any
     * onClick reads it.
     */
    private var joinPointStaticPart: JoinPoint.StaticPart? = null

    init {
      initJoinPointStaticPart()
    }

    private fun initJoinPointStaticPart() {
      val factory = Factory("SettingActivity.kt", AvatarPickClickListener::class.java)
      joinPointStaticPart = factory.makeSJP(
          "method-execution",
          factory.makeMethodSig(
              "11", "onClick", "com.cyvilor.cmvip.module.personal.SettingActivity\$initView\$2",
              "android.view.View", "it", "", "void"
          ),
          128
      )
    }

    @JvmStatic
    fun pickAvatarImage(listener: AvatarPickClickListener, view: View?, joinPoint: JoinPoint?) {
      val activity = listener.activity
      val pejoy = Pejoy.create(activity)
      val mimeTypes = EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP)
      val builder = pejoy.choose(mimeTypes, false)
      builder.maxSelectable(1)
      builder.countable(true)
      builder.capture(true)
      builder.capture(true, true)
      builder.imageEngine(DefaultImageEngine())

      //选取的图片进行压缩
      builder.forResult().compressImages(activity)
          .map(ImageToBase64Encoder)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .flatMap(ImageUploadMapper(listener))
          .subscribe(UploadHeaderSubscriber(listener, activity, LoadingShareFacade()))
    }
  }
}
