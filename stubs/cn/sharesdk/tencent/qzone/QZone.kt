// Stand-in for ShareSDK's QZone platform (share to QQ Zone, through the QQ or the QZone app); see Platform for what a
// share answers.
package cn.sharesdk.tencent.qzone

import cn.sharesdk.framework.Platform
import cn.sharesdk.tencent.qq.QQ

class QZone : Platform() {
    override fun getName(): String = NAME

    override fun clientPackages(): Array<String> = arrayOf(QQ.QQ_PACKAGE, "com.qzone")

    companion object {
        const val NAME = "QZone"
    }
}
