/*
 * Shows TaoBaoAuthDialogFragment over the activity that BeeApplication reports as current when the
 * runnable runs. Nothing happens if there is no current activity or it is not a FragmentActivity.
 */
package com.cyvilor.cmvip.module

import androidx.fragment.app.FragmentActivity
import com.cyvilor.cmvip.BeeApplication
import com.cyvilor.cmvip.module.common.ui.TaoBaoAuthDialogFragment

/**
 * Function: 在当前页面弹出授权dialog
 */
internal object ShowDialogRunnable:Runnable{
    override fun run() {
        val currentActivity = BeeApplication.currentActivity()
        if (currentActivity  != null && currentActivity is FragmentActivity){
            // The class's simple name is used as the fragment tag.
            TaoBaoAuthDialogFragment.newInstance(3).show(
                currentActivity.supportFragmentManager,
                TaoBaoAuthDialogFragment::class.java.simpleName
            )
        }
    }
}
