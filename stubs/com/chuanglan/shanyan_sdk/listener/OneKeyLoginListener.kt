// Stand-in for ShanYan's OneKeyLoginListener (one-key login SDK): the outcome of the login on the auth page; code 1000
// carries the token JSON.
package com.chuanglan.shanyan_sdk.listener

interface OneKeyLoginListener {
    fun getOneKeyLoginStatus(code: Int, result: String?)
}
