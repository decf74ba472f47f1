/*
 * Routes income clicks through AspectManager's around advice: onClick wraps itself, the view and a
 * new join point in an IncomeClickJoinPoint, whose closure ends in handleIncomeClick opening
 * message details with type 1.
 */
package com.cyvilor.cmvip.module.message

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint as a_2
import org.aspectj.runtime.reflect.Factory as b_2

object IncomeClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        val joinPoint = b_2.makeJP(joinPointStaticPart, this, this, view)
        AspectManager.aspectOf().around(IncomeClickJoinPoint(arrayOf<Any?>(this, view, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    fun handleIncomeClick(listener: IncomeClickListener, view: View?, joinPoint: a_2?) {
        Navigator.openMessageDetails(1)
    }

    /**
     * Kept above the init block because Kotlin runs initializers in order; below it, this null
     * would overwrite what initAspectInfo sets.
     */
    private var joinPointStaticPart: a_2.StaticPart? = null

    init {
          initAspectInfo()
    }

    private fun initAspectInfo() {
        val factory = b_2("MessageCenterActivity.kt", IncomeClickListener::class.java)
        joinPointStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.message.MessageCenterActivity\$initView\$1", "android.view.View", "it", "", "void"),
                51
                )
       }

}
