/*
 * Opens a share dialog for a hot-style item when its share button is clicked. onClick does not
 * share directly: it wraps this listener, the clicked view and a new AspectJ join point in an
 * ItemClickWrapper and hands that to the aspect's aroundClick. publishGoods holds the share logic.
 * It requires a logged-in user and sends a user whose bank name is empty to an authorization
 * dialog. Otherwise it picks the dialog by how many goods the item has. Every dialog is shown on
 * the adapter's fragmentManager.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment
import com.cyvilor.cmvip.module.community.CommunityShareDialogFragment
import com.cyvilor.cmvip.utilities.checkLoggedIn
import com.cyvilor.cmvip.utilities.isBankNameEmpty
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class HotStylePublishClickListener(private val adapter: HotStyleGridMultipleAdapter, private val item: HotStyleItem) : View.OnClickListener {

    /**
     * 分享
     */
    override fun onClick(it: View) {
        // the click body runs through the aspect's around advice
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf()
            .aroundClick(ItemClickWrapper(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {

        /**
         * Built once in init and shared by every join point this class creates.
         */
        private val onClickStaticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("CommunityListItemAdapter.kt", HotStylePublishClickListener::class.java)
            onClickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick", "com.cyvilor.cmvip.module.vlayout.HotStyleAdapter\$render\$1",
                    "android.view.View", "it", "", "void"
                ), 300
            )
        }

        @JvmStatic
        internal fun publishGoods(hotItemListener: HotStylePublishClickListener, view: View, joinPoint: JoinPoint) {
            // When checkLoggedIn returns false, this method does nothing more.
            if (checkLoggedIn()) {
                if (isBankNameEmpty()) {
                    TaoBaoAuthDialogFragment
                        .newInstance(1)
                        .show(hotItemListener.adapter.fragmentManager, TaoBaoAuthDialogFragment::class.java.simpleName)
                    // Returning here means no share dialog opens on this click, even if the item
                    // has goods.
                    return
                }

                val hotStyleItem = hotItemListener.item
                // With exactly one good, that good is shared using its id and its pics; a null or
                // empty goodList matches neither branch, so no dialog opens.
                if (hotStyleItem.goodList?.isNotEmpty() ?: false && hotStyleItem.goodList.size == 1) {
                    CommunityShareDialogFragment.newGoodShare(hotItemListener.item.goodList.first().goodId, hotItemListener.item.content, hotItemListener.item.goodList.first().pics, hotItemListener.item.projectId)
                        .show(
                            hotItemListener.adapter.fragmentManager,
                            CommunityShareDialogFragment::class.java.simpleName
                        )
                } else if (hotStyleItem.goodList?.isNotEmpty() ?: false && hotStyleItem.goodList.size > 1) {
                    // With two or more goods, the item is shared as material, passing every good's
                    // id and small picture in list order; for example, three goods give three ids
                    // and three pictures.
                    CommunityShareDialogFragment
                        .newMaterialShare(hotStyleItem.goodList.map { it.goodId }, hotItemListener.item.content, hotItemListener.item.goodList.map { it.smallPic }, hotItemListener.item.projectId).show(hotItemListener.adapter.fragmentManager, CommunityShareDialogFragment::class.java.simpleName)
                }
            }

        }
    }
}
