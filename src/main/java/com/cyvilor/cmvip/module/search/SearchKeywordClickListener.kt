/*
 * Opens the goods search for a tapped keyword row. onKeywordClicked reads the keyword at the
 * holder's current adapter position and saves it as a search record only when the adapter is
 * selectable. It then launches SearchGoodsActivity with the keyword and the model's current
 * platform as extras. onClick packs this listener, the view and a new JoinPoint into a
 * CancelClickInvocation and hands it to AspectManager's aroundJoinPoint.
 */
package com.cyvilor.cmvip.module.search

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager

internal class SearchKeywordClickListener(
    private val owner: SearchKeywordAdapter,
    private val holder: io.github.evnevan.android.adapter.r
) : View.OnClickListener {

    companion object {

        private var joinPointFactory: org.aspectj.lang.JoinPoint.StaticPart? = null

        @JvmStatic
        fun onKeywordClicked(listener: SearchKeywordClickListener, v: View, joinPoint: org.aspectj.lang.JoinPoint) {
            val pos = listener.holder.adapterPosition
            // adapterPosition is negative when the holder has no current position, for example
            // after its item is removed. In that case the tap is dropped before the list is
            // indexed.
            if (pos < 0) return
            val text = listener.owner.keywords[pos].keyword

            if (listener.owner.selectable) {
                listener.owner.model.saveSearchRecord(text)
            }

            Navigator.launch(SearchGoodsActivity::class.java, "keyword" to text,
                "platform" to listener.owner.model.platform.get())
        }

        init {
            initJoinPoints()
        }

        private fun initJoinPoints() {
            val factory = org.aspectj.runtime.reflect.Factory("SearchKeywordAdapter.kt", SearchKeywordClickListener::class.java)
            joinPointFactory = factory
                .makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.search.SearchKeywordAdapter\$onCreateViewHolder\$1", "android.view.View", "it", "", "void"),
                    29)
        }
    }

    override fun onClick(v: View) {
        try {
            AspectManager.aspectOf().aroundJoinPoint(
                CancelClickInvocation(
                    arrayOf(
                        this,
                        v,
                        org.aspectj.runtime.reflect.Factory.makeJP(joinPointFactory, this, this, v)
                    )
                )
                    .linkClosureAndJoinPoint(69648)
            )
        } catch (t: Throwable) {
            throw t
        }
    }
}
