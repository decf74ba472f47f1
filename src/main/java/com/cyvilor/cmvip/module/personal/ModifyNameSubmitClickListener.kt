/*
 * Submits a new nickname when the button is clicked, passing the click through the AspectManager
 * click aspect first. onClick packs listener, view and a JoinPoint into a
 * ModifyNameClickJoinPoint, whose run calls submitNickName. That method turns away an empty name
 * with a toast. Otherwise it sends the change through the activity's model and leaves the reply to
 * ModifyNameSubscriber.
 */
package com.cyvilor.cmvip.module.personal

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory
import io.github.evnevan.android.utilities.ToastUtils

class ModifyNameSubmitClickListener(val activity: ModifyNameActivity) : View.OnClickListener {
    override fun onClick(it: View) {
        val joinPoint = Factory.makeJP(clickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundClick(ModifyNameClickJoinPoint(arrayOf<Any>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    companion object {
        @JvmStatic
        fun submitNickName(listener: ModifyNameSubmitClickListener, view: View, joinPoint: JoinPoint) {
            val newName = listener.activity.etNickName.text.toString()
            // Only the empty string is turned away here; a name made of spaces passes this check.
            if (newName.isEmpty()) {
                ToastUtils.show("请输入合法的昵称")
            } else {
                // The request carries a single pair that maps nick_name to the typed text.
                listener.activity.model.modifyUserInfo(
                    Pair("nick_name", newName)
                ).subscribe(ModifyNameSubscriber(listener))
            }

            // The keyboard is hidden on both branches, after either the request or the toast.
            val imm = listener.activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(listener.activity.etNickName.windowToken, 0)
        }

        @JvmStatic
        private fun initStaticPart() {
            val factory = Factory("ModifyNameActivity.kt", ModifyNameSubmitClickListener::class.java)
            clickStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                    "11",
                    "onClick",
                    "com.cyvilor.cmvip.module.personal.ModifyNameActivity\$initView\$2",
                    "android.view.View", "it", "", "void"
                ),
                61
            )
        }

        // AspectJ Fields
        private lateinit var clickStaticPart: JoinPoint.StaticPart

        init {
            initStaticPart()
        }
    }
}
