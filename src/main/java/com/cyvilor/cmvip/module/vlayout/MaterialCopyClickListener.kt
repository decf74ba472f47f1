/*
 * Copies a material's comment text on tap. onClick builds a join point from the static part made
 * once in the companion init. It packs listener, view and join point into an array and passes a
 * MaterialCopyClickInvoker closure to AspectManager.aroundClick, so copyComment runs only when
 * that closure is run.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.MaterialItem
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import io.github.evnevan.android.utilities.ToastUtils

// 复制素材文字
internal class MaterialCopyClickListener(val item: MaterialItem): View.OnClickListener {
    override fun onClick(it: View?) {
        val thisJoinPoint = Factory.makeJP(joinPoint, this, this, it)
        val aspectManager = AspectManager.aspectOf()
        val `$ajc$args` = arrayOf<Any?>(this, it, thisJoinPoint)
        aspectManager.aroundClick(MaterialCopyClickInvoker(`$ajc$args`).linkClosureAndJoinPoint(69648))
    }
    companion object {
        private var joinPoint : JoinPoint.StaticPart? = null
        private fun initJoinPoint() {
            val JoinPointFactory = Factory("CommunityListItemAdapter.kt", MaterialCopyClickListener::class.java)
            joinPoint = JoinPointFactory.makeSJP("method-execution", JoinPointFactory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.vlayout.MaterialAdapter${'$'}render${'$'}2", "android.view.View", "it", "", "void"), 189)
        }
        init {
            initJoinPoint()
        }

        fun copyComment(`$0`: MaterialCopyClickListener, it: View?, thisJoinPoint: JoinPoint?) {
            // The text is on the clipboard before ShareManager's openWechat is called, and a toast
            // then confirms the copy.
            copyToClipboard(`$0`.item.comment)
            ShareManager.getInstanceLazy().openWechat()
            ToastUtils.show("复制成功")
        }

    }
}
