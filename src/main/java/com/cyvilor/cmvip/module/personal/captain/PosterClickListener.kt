package com.cyvilor.cmvip.module.personal.captain

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.libaspect.AspectManager

/**
 * A single shared listener with no per-screen state, so one instance serves every click.
 */
internal object PosterClickListener : View.OnClickListener {

    private lateinit var onClickStaticPart: i.a.a.a_2.a_3

    @JvmStatic
    private fun initJoinPoints() {
        val factory = i.a.b.b.b_2("ApplyCaptainPosterActivity.kt", PosterClickListener::class.java)
        onClickStaticPart = factory.a("method-execution", factory.a("11", "onClick", "com.cyvilor.cmvip.module.personal.captain.ApplyCaptainPosterActivity\$initVariables\$1", "android.view.View", "it", "", "void"), 38)
    }

    /**
     * Assigns the lateinit descriptor when the object is first used, before any onClick can read
     * it.
     */
    init {
        initJoinPoints()
    }

    override fun onClick(it: View?) {
        val joinPoint = i.a.b.b.b_2.a(onClickStaticPart, this, this, it)
        AspectManager.aspectOf().aroundClick(PosterClickClosure(arrayOf<Any?>(this, it, joinPoint)).a(69648))
    }

    fun onClickBody(listener: PosterClickListener, it: View?, joinPoint: i.a.a.a_2) {
        Navigator.openApplyCaptain()
    }
}
