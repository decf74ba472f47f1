package com.cyvilor.cmvip.module.personal.captain

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for reading a JSON array as ArrayList<String>.
 */
class PickUpOrderListTypeToken : TypeToken<ArrayList<String>>()
