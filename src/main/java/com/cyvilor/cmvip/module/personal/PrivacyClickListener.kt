/*
 * A singleton click handler that opens the privacy page in a web view through
 * Navigator.openWebview, with a fixed title and address. Being an object, it builds its JoinPoint
 * static part once, when first used. Each onClick passes itself, the view and a new JoinPoint
 * inside a PrivacyClickProxy to AspectManager's around advice, whose run calls trackPrivacyClick.
 */
package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

internal object PrivacyClickListener : View.OnClickListener {

    private var onClickStaticPart: JoinPoint.StaticPart? = null

    private fun initJoinPoints() {
        val factory = Factory("AboutActivity.kt", PrivacyClickListener::class.java)
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.cyvilor.cmvip.module.personal.AboutActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 52)

    }
    init {
        initJoinPoints()
    }

    override fun onClick(it: View?) {
        val joinPoint = Factory.makeJP(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().around(PrivacyClickProxy(arrayOf<Any?>(this, it, joinPoint)).linkClosureAndJoinPoint(69648))
    }

    @JvmStatic
    fun trackPrivacyClick(listener: PrivacyClickListener, it: View?, joinPoint: JoinPoint) {
        Navigator.openWebview("隐私政策", "https://app-host.example/privacy.html")
    }
}
