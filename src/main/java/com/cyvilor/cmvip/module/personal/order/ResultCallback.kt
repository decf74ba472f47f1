/*
 * When a result Intent arrives through c, the fragment's refresh layout starts an automatic
 * refresh, ignoring the Intent's contents.
 */
package com.cyvilor.cmvip.module.personal.order

import android.content.Intent
import io.github.evnevan.pomelo.a

class ResultCallback(private val fragment: OrderListFragment) : a<Intent>() {

    override fun c(resp: Intent) {
        fragment.refreshLayout.autoRefresh()
    }
}
