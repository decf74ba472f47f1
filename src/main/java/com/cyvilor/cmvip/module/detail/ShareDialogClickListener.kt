/*
 * Handles the share button via the click aspect: onClick wraps itself, the view and a new join
 * point in a ShareDialogClickInvoker for aroundViewClick, and that closure's run calls
 * showShareDialog. The body reads options from the activity's intent, sets up a
 * GoodShareController with the model, then asks it to request the save permission.
 */
package com.cyvilor.cmvip.module.detail

import android.view.View
import com.cyvilor.cmvip.module.share2.GoodShareController
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

class ShareDialogClickListener(private val activity: ShareGoodActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        val joinPoint = Factory.makeJP(staticPart, this, this, view)
        // The aspect decides whether the click body runs
        AspectManager.aspectOf().aroundViewClick(
            ShareDialogClickInvoker(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648)
        )
    }

    companion object {
        // Join point metadata handed to the click aspect
        private val staticPart: JoinPoint.StaticPart

        init {
            val factory = Factory("ShareGoodActivity.kt", ShareDialogClickListener::class.java)
            staticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11", "onClick",
                    "com.cyvilor.cmvip.module.detail.ShareGoodActivity\$subscribeOnUI\$clickListener\$1",
                    "android.view.View", "view", "", "void"
                ),
                165
            )
        }

        @JvmStatic
        fun showShareDialog(listener: ShareDialogClickListener, view: View, joinPoint: JoinPoint) {
            // May be null when the intent has no projectId extra, and it is passed on as is.
            val projectId = listener.activity.intent.getStringExtra("projectId")
            val controller = GoodShareController()
            // The refresh flag defaults to true when the extra is missing.
            controller.setup(listener.activity.model, projectId, listener.activity.intent.getBooleanExtra("need_refresh_count_after_share", true))
            controller.requestSavePermission(listener.activity, view)
        }
    }

}
