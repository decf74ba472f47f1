/*
 * Runs the same steps as PayOrderCallback on a pay response. It first records order_id in
 * model.orderId. It then either opens qr_code as a URI or shares a mini-program path built from
 * the order id and the user's token through ShareManager.
 */
package com.cyvilor.cmvip.module.order

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.alibaba.fastjson.JSONObject
import com.cyvilor.cmvip.cache.RealmUserManager
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.manager.ShareManager
import io.github.evnevan.pomelo.b.a_2
import io.github.evnevan.pomelo.c_2

class PayOrderRetryCallback(private val model: OrderModel,
  private val payType: Int,
  private val hostActivity: Activity,
  context: Activity, listener: a_2) : c_2<BaseResponse<JSONObject>>(context, listener) {

  override fun c(resp: BaseResponse<JSONObject>) {
    super.c(resp)
    val orderIdStr = resp.data.getString("order_id")
    val qrCodeStr = resp.data["qr_code"]

    model.orderId.set(orderIdStr)

    // Only payType 1 opens qr_code as a link; every other value, 0 included, goes to the share
    // branch.
    if (payType == 1) {
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        // A missing qr_code reaches Uri.parse as the text "null", because toString on a null value
        // returns that word.
        val content_url = Uri.parse(qrCodeStr.toString())
        intent.data = content_url
        hostActivity.startActivity(intent)
    } else {
        ShareManager.getInstance().shareWechatMiniProgramLegacy(
            "支付",
            "",
            "",
            null, "/pages/app_pay/main?order_id=" + orderIdStr + "&token=" + RealmUserManager.getInstance().getUserInfo()
            .token
        )
    }
  }
}
