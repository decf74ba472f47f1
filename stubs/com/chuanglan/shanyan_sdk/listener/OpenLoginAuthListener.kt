// Stand-in for ShanYan's OpenLoginAuthListener (one-key login SDK): whether the auth page opened (code 1000).
package com.chuanglan.shanyan_sdk.listener

interface OpenLoginAuthListener {
    fun getOpenLoginAuthStatus(code: Int, result: String?)
}
