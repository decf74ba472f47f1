// Stand-in for ShareSDK's QQ platform (share to a QQ chat); see Platform for what a share answers.
package cn.sharesdk.tencent.qq

import cn.sharesdk.framework.Platform

class QQ : Platform() {
    override fun getName(): String = NAME

    override fun clientPackages(): Array<String> = arrayOf(QQ_PACKAGE)

    companion object {
        const val NAME = "QQ"
        const val QQ_PACKAGE = "com.tencent.mobileqq"
    }
}
