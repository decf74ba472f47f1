/*
 * Routes a grid picture click through AspectManager's around-click advice before the preview
 * opens. onClick builds a join point from the static part that the companion prepares once. It
 * then packs the listener, the view and the join point into a PhotoPreviewInvoker and hands it to
 * the advice. previewPics_aroundBody0 is reached only through that closure.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.module.common.ui.PreviewPhotoActivity
import com.cyvilor.libaspect.AspectManager

/**
 * Opens the photo preview of the first good; the click runs through the [AspectManager] advice.
 */
internal class PicPreviewClickListener(private val adapter: HotStyleGirdMultipleAdapter, private val position: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val joinPoint = org.aspectj.runtime.reflect.Factory.makeJP(joinPointStaticPart, this, this, v)
        // The array order must match the casts in PhotoPreviewInvoker.run.
        AspectManager.aspectOf().aroundClick(PhotoPreviewInvoker(arrayOf(this, v, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        private var joinPointStaticPart: org.aspectj.lang.JoinPoint.StaticPart? = null

        /**
         * The static part is built when the companion loads, so it exists before any onClick reads
         * it.
         */
        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("HotStyleGirdMultipleAdapter.kt", PicPreviewClickListener::class.java)
            joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.vlayout.HotStyleGirdMultipleAdapter\$onBindViewHolder\$1",
                    "android.view.View",
                    "it",
                    "",
                    "void"
                ),
                62
            )
        }

        @JvmStatic
        fun previewPics_aroundBody0(listener: PicPreviewClickListener, v: View?, joinPoint: org.aspectj.lang.JoinPoint?) {
            // Always previews the first good's pictures, starting at the clicked position. An
            // empty goodList throws here.
            PreviewPhotoActivity.Companion.start(
                listener.adapter.hotStyle.goodList[0].pics,
                listener.position,
                101
            )
        }

    }

}
