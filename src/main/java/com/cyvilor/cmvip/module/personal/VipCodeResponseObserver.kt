/*
 * Fills the VIP code screen from a successful response. The auth code goes into txt_code, and the
 * QR code and barcode images are each loaded with a fresh ImageLoader into codeImg and
 * img_barcode. Each loader is set up in order: activity, then source, then applyOptions, and
 * finally into the target view.
 */
package com.cyvilor.cmvip.module.personal

import android.widget.TextView
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.data.entity.BaseResponse
import com.cyvilor.cmvip.data.entity.cmvip.VipCodeEntity
import com.cyvilor.cmvip.utilities.ImageLoader
import io.github.evnevan.pineapple.MiddlewareView
import io.github.evnevan.pomelo.BaseSubscriber

class VipCodeResponseObserver internal constructor(private val activity: VipCodeActivity) :
    BaseSubscriber<BaseResponse<VipCodeEntity>>() {
    override fun onSuccess(resp: BaseResponse<VipCodeEntity>) {
        super.onSuccess(resp)
        activity.findViewById<TextView>(R.id.txt_code).text = resp.data.authCode
        //加载二维码
        with(ImageLoader.create()) {
            withActivity(activity)
            load(resp.data.codeQr)
            applyOptions()
            into(activity.codeImg)
        }

        //加载条形码
        with(ImageLoader.create()) {
            withActivity(activity)
            load(resp.data.barcode)
            applyOptions()
            into(activity.findViewById<MiddlewareView>(R.id.img_barcode))
        }
    }
}
