// Stand-in of the app's backend server: the in-app browser's coupon search and the personal screens
// (collection, footprints, service WeChat, stores).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Routes.browser() {
    // one-key commission search for the Taobao item of the web page: {id} → {commission}
    on("/home/search_coupon") { call ->
        val good = findGood(call.state, call["id"]) ?: throw Refusal(1, "未找到该商品的优惠券")
        JsonObject().apply { addProperty("commission", good.text("commission").orEmpty()) }
    }

    // the collection: col_list, col_add {goods_id, type} (answers {ids}), col_del {ids "<id>_<type>,…"}
    on("/user/user_collection") { call ->
        val userId = call.user().text("id").orEmpty()
        when (call["action"]) {
            "col_add" -> JsonObject().apply {
                addProperty("ids", call.state.favourite(userId, call["goods_id"].orEmpty(), call["type"].orEmpty()).text("id"))
            }
            "col_del" -> {
                val keys = call["ids"].orEmpty().split(',').filter { it.isNotBlank() }.toSet()
                call.state.favourites[userId]?.removeAll { "${it.text("id")}_${it.text("type")}" in keys }
                collection(call.state, userId)
            }
            else -> collection(call.state, userId)
        }
    }

    // the goods the user viewed, by day (newest first): [{date, item_list: [{id, small_pic, sale_price, coupon_price}]}]
    on("/user/user_browse") { call ->
        val viewed = call.state.footprints[call.user().text("id")].orEmpty()
        JsonArray().also { days ->
            viewed.sortedByDescending { it.text("viewed_at") }.groupBy { it.text("viewed_at").orEmpty().take(10) }
                .forEach { (date, goods) ->
                    days.add(JsonObject().apply {
                        addProperty("date", date)
                        add("item_list", JsonArray().also { list ->
                            goods.distinctBy { it.text("id") }.forEach { good ->
                                list.add(JsonObject().apply {
                                    listOf("id", "small_pic", "sale_price", "coupon_price").forEach { addProperty(it, good.text(it)) }
                                })
                            }
                        })
                    })
                }
        }
    }

    // a good's detail seen by a signed-in user is a footprint of today
    after("/home/good_detail") { call ->
        call.state.userByToken(call.token)?.text("id")?.let { call.state.recordFootprint(it, call["id"].orEmpty()) }
    }

    on("/user/get_exclusive_service_wx") { call ->
        call.user()
        JsonObject().apply { addProperty("service_wx", call.state.seed.text("service_wx").orEmpty()) }
    }

    // stores nearest first from the given position, in the picked area if one is given; pages by cur_index
    on("/shop/info/list") { call ->
        val lat = call["latitude"]?.toDoubleOrNull()
        val lng = call["longitude"]?.toDoubleOrNull()
        val area = call["address"].orEmpty()
        val stores = call.state.seed.array("stores").map { it.asJsonObject.deepCopy() }
            .filter { area.isBlank() || area.split(' ', '-').filter { it.isNotBlank() }.all { part -> it.text("provinces").orEmpty().contains(part) } }
            .onEach { store ->
                if (lat != null && lng != null) {
                    val meters = distance(lat, lng, store.text("latitude")!!.toDouble(), store.text("longitude")!!.toDouble())
                    store.addProperty("distance", meters.toLong().toString())
                }
            }
            .sortedBy { it.text("distance")?.toLongOrNull() ?: Long.MAX_VALUE }
        val index = call.int("cur_index", 0)
        val size = call.int("page_num", 15)
        JsonObject().apply {
            addProperty("cur_index", index + 1)
            add("list", JsonArray().also { out -> stores.drop(index * size).take(size).forEach(out::add) })
        }
    }
}

/** The user's collection, VipCollectionEntity-shaped, newest first. */
private fun collection(state: State, userId: String): JsonArray =
    JsonArray().also { out -> state.favourites[userId].orEmpty().sortedByDescending { it.get("createtime")?.asLong ?: 0 }.forEach { out.add(it.deepCopy()) } }

/**
 * Adds the good to the user's favourites as the collection lists it (VipCollectionEntity: id = goods_id, type =
 * platform, title, small_pic, edit_pic, original_price, sale_price, vip_price, createtime) and returns the entry.
 */
fun State.favourite(userId: String, goodsId: String, type: String): JsonObject {
    val list = favourites.getOrPut(userId) { mutableListOf() }
    list.firstOrNull { it.text("id") == goodsId && it.text("type") == type }?.let { return it }
    val good = findGood(this, goodsId)
    return JsonObject().apply {
        addProperty("id", goodsId)
        addProperty("goods_id", goodsId)
        addProperty("type", type)
        addProperty("title", good?.text("title").orEmpty())
        addProperty("small_pic", good?.text("small_pic").orEmpty())
        addProperty("edit_pic", good?.text("small_pic").orEmpty())
        addProperty("original_price", good?.text("original_price").orEmpty())
        addProperty("sale_price", good?.text("sale_price").orEmpty())
        addProperty("vip_price", good?.text("vip_price").orEmpty())
        addProperty("createtime", System.currentTimeMillis() / 1000 + list.size)
    }.also { list.add(it) }
}

/** Records that the user viewed the good (after each answered /home/good_detail): a footprint of today. */
fun State.recordFootprint(userId: String, goodsId: String) {
    val good = findGood(this, goodsId) ?: return
    footprints.getOrPut(userId) { mutableListOf() }.add(JsonObject().apply {
        addProperty("id", goodsId)
        addProperty("small_pic", good.text("small_pic").orEmpty())
        addProperty("sale_price", good.text("sale_price") ?: good.text("original_price").orEmpty())
        addProperty("coupon_price", good.text("coupon_price").orEmpty())
        addProperty("viewed_at", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
    })
}

/** A good of the seed's catalogue (any list of goods in it) by its id. */
fun findGood(state: State, id: String?): JsonObject? = if (id.isNullOrBlank()) null else findGood(state.seed, id)

private fun findGood(element: JsonElement, id: String): JsonObject? = when {
    element.isJsonObject -> element.asJsonObject.let { obj ->
        if (obj.has("small_pic") && obj.has("title") && (obj.text("id") ?: obj.text("goods_id")) == id) obj
        else obj.entrySet().firstNotNullOfOrNull { findGood(it.value, id) }
    }
    element.isJsonArray -> element.asJsonArray.firstNotNullOfOrNull { findGood(it, id) }
    else -> null
}

/** Great-circle distance in metres. */
private fun distance(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val r = 6_371_000.0
    val dLat = Math.toRadians(lat2 - lat1)
    val dLng = Math.toRadians(lng2 - lng1)
    val a = Math.sin(dLat / 2).let { it * it } +
        Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2).let { it * it }
    return 2 * r * Math.asin(Math.sqrt(a))
}
