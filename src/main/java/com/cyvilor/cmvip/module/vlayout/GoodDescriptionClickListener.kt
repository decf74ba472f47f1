/*
 * Forwards each click, along with its view, to the owning GoodDescriptionAdapter's
 * onClickListener.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View

internal class GoodDescriptionClickListener(private val owner: GoodDescriptionAdapter) : View.OnClickListener {

    override fun onClick(it: View) {
        owner.onClickListener.invoke(it)
    }
}
