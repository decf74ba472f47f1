/*
 * Gson type token that keeps the generic type ArrayList<Province> for parsing.
 */
package com.cyvilor.cmvip.module.order

import com.cyvilor.cmvip.data.entity.Province
import com.google.gson.reflect.TypeToken

class ProvinceListType : TypeToken<ArrayList<Province>>()
