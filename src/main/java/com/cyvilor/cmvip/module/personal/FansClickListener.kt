package com.cyvilor.cmvip.module.personal

import android.view.View
import com.cyvilor.libaspect.AspectManager
import i.a.a.a_2
import i.a.b.b.b_2

class FansClickListener(val activity: FansActivity) : View.OnClickListener {
    companion object {
        // static join point of onClick, used by the click aspect
        private var joinPointInfo: a_2.a_3? = null

        init {
            // Built once when the class loads; every click reuses this static info.
            val factory = b_2("FansActivity.kt", FansClickListener::class.java)
            joinPointInfo = factory.a(
                "method-execution",
                factory.a("11", "onClick", "com.cyvilor.cmvip.module.personal.FansActivity\$initView\$1", "android.view.View", "it", "", "void"),
                89
            )
        }

        /**
         * bindSelector receives the clicked view before the pager moves to the first page.
         */
        fun selectFirstTab(listener: FansClickListener, view: View, joinPoint: a_2) {
            listener.activity.run {
                bindSelector(view)
                viewPager.currentItem = 0
            }
        }

    }

    override fun onClick(view: View) {
        // The click goes through AspectManager; the array order must match FansClickInvocation.
        AspectManager.a().a(FansClickInvocation(arrayOf(this, view, b_2.a(FansClickListener.joinPointInfo, this, this, view))).a(69648))
    }
}
