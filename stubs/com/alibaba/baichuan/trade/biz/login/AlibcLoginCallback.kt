// Stand-in for Alibaba Baichuan's AlibcLoginCallback (Taobao sign-in): the outcome of AlibcLogin.showLogin.
package com.alibaba.baichuan.trade.biz.login

interface AlibcLoginCallback {
    fun onSuccess(code: Int, info: String?, secondInfo: String?)

    fun onFailure(code: Int, s: String)
}
