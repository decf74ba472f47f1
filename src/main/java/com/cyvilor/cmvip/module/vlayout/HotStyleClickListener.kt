/*
 * When clicked, passes the item's single good and project id to
 * Navigator.openGoodDetailWithProject.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.community.CommunityGoodItem
import com.cyvilor.cmvip.data.entity.community.HotStyleItem
import com.cyvilor.cmvip.utilities.Navigator

internal class HotStyleClickListener(private val item: HotStyleItem) : View.OnClickListener {

    override fun onClick(it: View) {
        val goodList = item.goodList
        // A null or empty list does nothing, and lists with two or more goods are ignored as well.
        if (goodList == null || goodList.isEmpty()) {
            return
        }
        if (item.goodList.size == 1) {
            val goodItem: CommunityGoodItem = item.goodList[0]
            // The empty string and 2 are passed unchanged along with the two ids.
            Navigator.openGoodDetailWithProject(goodItem.goodId, "", 2, item.projectId)
        }
    }
}
