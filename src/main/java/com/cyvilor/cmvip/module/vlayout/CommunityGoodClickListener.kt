/*
 * Click handler for one good in a hot-style grid: opens that good's detail page, passing the
 * owning adapter's hotStyle project id.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.CommunityGoodItem
import com.cyvilor.cmvip.utilities.Navigator

internal class CommunityGoodClickListener(private val owner:HotStyleGirdMultipleAdapter,private val good: CommunityGoodItem) : View.OnClickListener {
	override fun onClick(it: View?) {
		Navigator.openGoodDetailWithProject(good.goodId, "", 2 ,  owner.hotStyle.projectId)
	}
}
