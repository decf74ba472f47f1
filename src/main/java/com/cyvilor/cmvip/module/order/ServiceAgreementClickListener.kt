/*
 * One shared click handler that opens the user service agreement page in a web view through
 * Navigator. The private constructor and getInstance keep a single instance. The view and listener
 * arguments are not used.
 */
package com.cyvilor.cmvip.module.order

import android.view.View
import com.cyvilor.cmvip.utilities.Navigator

/**
 * @Description: 盟选用户协议View.OnClickListener实现类
 */
class ServiceAgreementClickListener private constructor() : View.OnClickListener {
    companion object {
        @JvmStatic
        private val instance: ServiceAgreementClickListener =
            ServiceAgreementClickListener()

        /**
         * Returns the instance created when the companion object is initialized.
         */
        fun getInstance(): ServiceAgreementClickListener = instance

        @JvmStatic
        fun openServiceAgreement(it: View?, listener: ServiceAgreementClickListener) {
            Navigator.openWebview("盟选用户服务协议", "https://app.example/ioagreement.html")
        }
    }

    override fun onClick(it: View?) {
        openServiceAgreement(it, this)
    }
}
