/*
 * A single shared click listener that opens the message center only when checkLoggedIn() returns
 * true; otherwise the click does nothing here.
 */
package com.cyvilor.cmvip.module.home

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator
import com.cyvilor.cmvip.utilities.checkLoggedIn

internal class HomeContainerConditionalClickListener private constructor() : View.OnClickListener {

    override fun onClick(view: View?) {
        if (checkLoggedIn()) {
            Navigator.openMessageCenter()
        }
    }

    companion object {

        @JvmStatic
        val instance = HomeContainerConditionalClickListener()
    }
}
