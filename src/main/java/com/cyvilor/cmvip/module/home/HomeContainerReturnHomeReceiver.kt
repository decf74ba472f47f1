/*
 * An RxJava consumer of intents that moves the view pager to page 0, the featured page, on
 * "action_return_home_first" and ignores every other action.
 */
package com.cyvilor.cmvip.module.home

import android.content.Intent
import io.reactivex.functions.Consumer as e

internal class HomeContainerReturnHomeReceiver(private val fragment: HomeFragment) : e<Intent> {

    override fun accept(intent: Intent) {
        val action = intent.action

        if (action == "action_return_home_first") {
            fragment.viewPager.currentItem = 0
        }
    }
}
