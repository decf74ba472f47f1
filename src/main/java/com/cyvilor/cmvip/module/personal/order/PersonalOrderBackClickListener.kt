package com.cyvilor.cmvip.module.personal.order

import android.view.View
import com.cyvilor.libaspect.AspectManager

/**
 * Keeps a reference to the activity for as long as the view holds this listener.
 */
internal class PersonalOrderBackClickListener(private val activity: PersonalOrderActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val joinPoint = i.a.b.b.b_2.a(staticPart, this, this, v)
        // The aspect receives the closure and runs handleClick through it
        AspectManager.aspectOf().aroundOnClick(PersonalOrderBackJoinPoint(arrayOf<Any?>(this, v, joinPoint)).a(69648))
    }

    companion object {
        private val staticPart: i.a.a.a_2.a_3

        init {
            // Describes this onClick execution for the aspect
            val factory = i.a.b.b.b_2("PersonalOrderActivity.kt", PersonalOrderBackClickListener::class.java)
            staticPart = factory.a("method-execution",
                    factory.a("11", "onClick", "com.cyvilor.cmvip.module.personal.order.PersonalOrderActivity\$initView\$1",
                            "android.view.View", "it", "", "void"), 100)
        }

        @JvmStatic
        fun handleClick(listener: PersonalOrderBackClickListener, view: View, joinPoint: i.a.a.a_2) {
            // Hands off to the activity's own back handling, the same path the system back key
            // takes.
            listener.activity.onBackPressed()
        }
    }
}
