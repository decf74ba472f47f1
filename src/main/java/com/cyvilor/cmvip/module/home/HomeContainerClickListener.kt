/*
 * A single shared, stateless click listener whose every click opens search through Navigator.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

internal class HomeContainerClickListener private constructor() : View.OnClickListener {

    override fun onClick(view: View?) {
        Navigator.openSearch()
    }

    companion object {

        @JvmStatic
        val instance = HomeContainerClickListener()
    }
}
