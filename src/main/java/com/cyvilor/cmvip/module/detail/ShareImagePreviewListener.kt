/*
 * Click listener for a share image that opens the photo preview around an aspect. onClick builds a
 * ClickAspectCall holding this listener, the view and a JoinPoint, and passes it to
 * AspectManager.aroundClick. If the advice proceeds, the closure calls previewImages, which
 * launches the preview.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.module.common.ui.PreviewPhotoActivity
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * 图片浏览
 */
internal class ShareImagePreviewListener(
    private val adapter: ShareImageAdapter,
    private val position: Int
) : View.OnClickListener {

    companion object {
        /**
         * Static part created once when the companion initializes and reused for every click's
         * JoinPoint.
         */
        private lateinit var `ajc$tjp_0`: JoinPoint.StaticPart

        fun previewImages(listener: ShareImagePreviewListener, view: View, point: JoinPoint) {
            // Launches the preview with every adapter item's picture string, starting at this
            // listener's position.
            PreviewPhotoActivity.launch(listener.adapter.data.map { it.first }, listener.position, 101)
        }

        private fun initJoinPoints() {
            val factory = Factory("ShareImageAdapter.kt", ShareImagePreviewListener::class.java)
            // Describes the onClick method execution that the join point reports to the aspect.
            `ajc$tjp_0` = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.detail.ShareImageAdapter\$onBindViewHolder\$2", "android.view.View", "it", "", "void"),
                90
            )
        }


        init {
            initJoinPoints()
        }
    }

    override fun onClick(view: View) {

        // The array order here must match the casts in ClickAspectCall.run.
        AspectManager.aspectOf().aroundClick(ClickAspectCall(arrayOf(this, view, Factory.makeJP(`ajc$tjp_0`, this, this, view))).linkClosureAndJoinPoint(69648))
    }
}
