/*
 * Item delegate for String data that supplies 19, a title layout and String::class.java to its
 * base, and binds nothing per item.
 */
package com.cyvilor.cmvip.module.vlayout

import com.cyvilor.cmvip.R
import io.github.evnevan.android.adapter.r

class SearchTitleDelegate : io.github.evnevan.android.adapter.MultiTypeAdapter.ItemDelegate<String>() {
    override fun c(): Int {
        return 19
    }

    override fun a(): Int {
        return R.layout.item_search_whole_network_title
    }

    override fun b(): Class<String> {
        return String::class.java
    }

    override fun a(holder: r, data: String, position: Int) {

    }
}
