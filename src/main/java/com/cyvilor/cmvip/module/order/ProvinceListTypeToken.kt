/*
 * Carries the generic type ArrayList<Province> so Gson can deserialize a province list despite
 * type erasure.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.Province
import com.google.gson.reflect.TypeToken

class ProvinceListTypeToken : TypeToken<ArrayList<Province>>() {

}
