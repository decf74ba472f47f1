/*
 * Captures ArrayList<JsonBean> so Gson can build the typed province list.
 */
package com.cyvilor.cmvip.module.personal

import com.cyvilor.cmvip.data.entity.city.JsonBean
import com.google.gson.reflect.TypeToken

class CityListTypeToken : TypeToken<ArrayList<JsonBean>>()
