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
        // The join point is built before the advice runs and travels in the invoker's third state
        // slot.
        val joinPoint = i.a.b.b.b_2.a(joinPointStaticPart, this, this, v)
        AspectManager.aspectOf().around(PhotoPreviewInvoker(arrayOf(this, v, joinPoint)).a(69648))
    }

    companion object {

        private var joinPointStaticPart: i.a.a.a_2.a_3? = null

        init {
            initJoinPoints()
        }

        /**
         * Runs once when the companion is initialized, so every click reuses the same static part.
         */
        private fun initJoinPoints() {
            val factory = i.a.b.b.b_2("HotStyleGirdMultipleAdapter.kt", PicPreviewClickListener::class.java)
            joinPointStaticPart = factory.a(
                "method-execution",
                factory.a(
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
        fun previewPics_aroundBody0(listener: PicPreviewClickListener, v: View?, joinPoint: i.a.a.a_2?) {
            // Always previews the pictures of the first good, opening at this listener's position.
            // An empty goodList throws on index 0.
            PreviewPhotoActivity.Companion.start(
                listener.adapter.item.goodList[0].pics,
                listener.position,
                101
            )
        }

    }

}
