/*
 * Opens an image share dialog for a material item. onClick wraps listener, view and join point in
 * a BannerAdapterClickClosure and passes it to AspectManager.aroundClick, using the static join
 * point made once in the companion init. shareMaterial needs a logged-in user, collects the
 * picture URLs and shows a CommunityShareDialogFragment on the adapter's fragment manager.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.MaterialItem
import com.cyvilor.cmvip.module.community.CommunityShareDialogFragment
import com.cyvilor.cmvip.utilities.checkLoggedIn
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

// 分享素材
internal class MaterialShareClickListener(
    private val adapter: MaterialListAdapter,
    val item: MaterialItem
): View.OnClickListener {
    override fun onClick(it: View?) {
        val thisJoinPoint = Factory.makeJP(joinPoint, this, this, it)
        val aspectManager = AspectManager.aspectOf()
        val `$ajc$args` = arrayOf<Any?>(this, it, thisJoinPoint)
        aspectManager.aroundClick(BannerAdapterClickClosure(`$ajc$args`).linkClosureAndJoinPoint(69648))
    }
    companion object {
        private var joinPoint : JoinPoint.StaticPart? = null
        private fun initJoinPoint() {
            val JoinPointFactory = Factory("CommunityListItemAdapter.kt", MaterialShareClickListener::class.java)
            joinPoint = JoinPointFactory.makeSJP("method-execution", JoinPointFactory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.MaterialAdapter${'$'}render${'$'}1", "android.view.View", "it", "", "void"), 181)
        }
        init {
            initJoinPoint()
        }

        fun shareMaterial(`$0`: MaterialShareClickListener, it: View?, thisJoinPoint: JoinPoint?) {
            // Stops without showing any dialog when checkLoggedIn returns false.
            if (!checkLoggedIn()) {
                return
            }

            CommunityShareDialogFragment.newImageShare(
                comment = `$0`.item.content,
                images = `$0`.item.pics.run {
                    ArrayList<String>().also {
                        this.forEach { image ->
                            it.add(image.url)
                        }
                    }
                },
                projectId = `$0`.item.projectId,
                shareType = "share_material"
            ).show(
                `$0`.adapter.fragmentManager,
                CommunityShareDialogFragment::class.java.simpleName
            )
        }
    }
}
