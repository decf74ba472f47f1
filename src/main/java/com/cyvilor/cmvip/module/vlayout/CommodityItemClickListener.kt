/*
 * On click, opens the goods through JumpManager using the captured goods' type, goods_id and
 * interface; the clicked view itself is ignored.
 */
package com.cyvilor.cmvip.module.vlayout

import android.view.View
import com.cyvilor.cmvip.data.entity.GoodsResponse
import com.cyvilor.cmvip.utilities.JumpManager

internal class CommodityItemClickListener(
    private val goods: GoodsResponse.Goods
) : View.OnClickListener {

    override fun onClick(it: View?) {
        JumpManager.getInstanceLazy().jumpGoods(
            this@CommodityItemClickListener.goods.type,
            this@CommodityItemClickListener.goods.goods_id,
            this@CommodityItemClickListener.goods.`interface`
        )
    }
}
