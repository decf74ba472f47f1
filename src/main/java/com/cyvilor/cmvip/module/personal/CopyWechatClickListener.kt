/*
 * A click handler on ServiceActivity that copies the activity's wechatId to the clipboard, resets
 * AppLifecycleHelper and calls ShareManager's openWechat. onClick wraps itself, the view and a new
 * JoinPoint in a ServiceWxClickProxy and gives it to AspectManager's around advice, and the
 * proxy's run calls copyWechatId.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.AppLifecycleHelper
import com.cyvilor.cmvip.utilities.copyToClipboard
import com.cyvilor.cmvip.manager.ShareManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal class CopyWechatClickListener(val activity: ServiceActivity) : View.OnClickListener {

    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().around(ServiceWxClickProxy(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        private var onClickStaticPart: JoinPoint.StaticPart? = null

        private fun initJoinPoints() {
            val factory = Factory("ServiceActivity.kt", CopyWechatClickListener::class.java)
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.ServiceActivity\$initVariables\$2", "android.view.View", "it", "", "void"), 59)

        }
        init {
            initJoinPoints()
        }

        @JvmStatic
        fun copyWechatId(listener: CopyWechatClickListener, it: View?, joinPoint: JoinPoint) {
            // While wechatId is empty the click does nothing: nothing is copied, the state is not
            // reset and openWechat is not called. ServiceWxObserver is where the id gets stored.
            if (listener.activity.wechatId.length > 0) {
                copyToClipboard(listener.activity.wechatId)
                AppLifecycleHelper.resetState()
                ShareManager.instance.openWechat()
            }
        }
    }
}
