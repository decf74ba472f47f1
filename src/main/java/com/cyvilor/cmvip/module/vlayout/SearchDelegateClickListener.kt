/*
 * On click, reports one good through JumpManager, using goodsId when it is non-empty and id
 * otherwise, plus the owner's observable value or an empty string.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.home.GoodListItem
import com.cyvilor.cmvip.utilities.JumpManager

internal class SearchDelegateClickListener(private val owner:GoodItemBinder,private val good: GoodListItem) : View.OnClickListener {
	override fun onClick(it: View?) {

		JumpManager.getInstance().reportTag(
			good.type.toInt(),
			if (good.goodsId.isNotEmpty()) good.goodsId else good.id,
			good.interface_,
			owner.getObservable()?.get() ?: ""
		)
	}
}
