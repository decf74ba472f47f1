/*
 * Holds a single token string, empty by default.
 */
package com.cyvilor.cmvip.data.entity.login

import com.google.gson.annotations.SerializedName

class ShanYanEntity(@SerializedName("token") val token: String = "")
