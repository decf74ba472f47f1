// Stand-in of the app's backend server: search endpoints (hot words, keyword results per platform, PDD and JD channels,
// the section list, self-run products), served from the seed.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

fun Routes.search() {
    on("/home/get_hot_keyword") { it.state.seed.array("hot_keywords").deepCopy() }

    // Taobao keyword search: the app's own picks first (search_xmf_good), then the whole network (search_good)
    on("/home/search_xmf_good") { call -> goodsList(call, searchGoods(call, "xmf")) }
    on("/home/search_good") { call -> goodsList(call, searchGoods(call, "taobao")) }

    // Pinduoduo: the channels (opts), a channel's goods, a keyword search (in a channel when opt_id is one)
    on("/pdd/opt_list") { it.state.seed.array("pdd_opts").deepCopy() }
    on("/pdd/query_good_by_opt") { call -> pagedGoods(call, optGoods(call, "pdd")) }
    on("/pdd/good_search") { call -> goodsList(call, optGoods(call, "pdd", searchGoods(call, "pdd"))) }

    // JD, the same three
    on("jdong/opt_list") { it.state.seed.array("jd_opts").deepCopy() }
    on("jdong/query_good_by_opt") { call -> pagedGoods(call, optGoods(call, "jd")) }
    on("jdong/search_good") { call -> goodsList(call, optGoods(call, "jd", searchGoods(call, "jd"))) }

    // the section list: the sections of a zone (those the home feed shows, then the zone's more_tags_list), those whose
    // title holds the keyword; createtime goes out in seconds
    on("/tags/list") { call ->
        val zone = call.state.seed.array("zones").map { it.asJsonObject }.firstOrNull { it.text("tag_zone_id") == call["tag_zone_id"] }
        val keyword = call["keyword"].orEmpty()
        JsonArray().also { out ->
            listOf("tags_list", "more_tags_list").flatMap { zone?.array(it)?.map { s -> s.asJsonObject }.orEmpty() }
                .filter { it.text("title").orEmpty().contains(keyword) }.forEach(out::add)
        }.page(call.int("page", 1), call.int("pagesize", 10)).onEach { section ->
            val time = (section as JsonObject).text("createtime").orEmpty()
            if (time.contains('-')) section.addProperty("createtime", seconds(time).toString())
        }
    }

    // self-run products (form fields): keywords, order ("" / "sale" / "vip_price"), sort (asc/desc), cur_index, page_num
    on("product/info/list") { call ->
        val keyword = call["keywords"].orEmpty()
        val found = JsonArray().also { out ->
            call.state.seed.array("self_products").map { it.asJsonObject }
                .filter { it.text("product_name").orEmpty().contains(keyword) }.forEach(out::add)
        }
        val sorted = when (call["order"]) {
            "sale" -> found.sortGoods("sales", call["sort"], salesKey = "sale")
            "vip_price" -> found.sortGoods("price", call["sort"], priceKey = "vip_price")
            else -> found
        }
        JsonObject().apply { add("list", sorted.page(call.int("cur_index", 1), call.int("page_num", 10))) }
    }
}

/** The goods of a platform's search pool whose title holds the keyword; coupon 2 keeps only goods with a coupon. */
private fun searchGoods(call: Call, platform: String): JsonArray {
    val keyword = call["keyword"].orEmpty().trim()
    val pool = call.state.seed.getAsJsonObject("search_goods")?.array(platform) ?: JsonArray()
    return JsonArray().also { out ->
        pool.map { it.asJsonObject }
            .filter { keyword.isNotEmpty() && it.text("title").orEmpty().contains(keyword) }
            .filter { call["coupon"] != "2" || (it.text("coupon_price")?.toDoubleOrNull() ?: 0.0) > 0 }
            .forEach(out::add)
    }
}

/** [goods] (by default the platform's whole pool) in the channel opt_id names; "0" or none means every channel. */
private fun optGoods(call: Call, platform: String, goods: JsonArray? = null): JsonArray {
    val all = goods ?: call.state.seed.getAsJsonObject("search_goods")?.array(platform) ?: JsonArray()
    val opt = call["opt_id"].orEmpty()
    if (opt.isEmpty() || opt == "0") return all
    return JsonArray().also { out -> all.map { it.asJsonObject }.filter { it.text("opt_id") == opt }.forEach(out::add) }
}

/** Sorted as asked ("ratio" = commission over price), then the page asked for. */
private fun pagedGoods(call: Call, goods: JsonArray): JsonArray {
    val sorted = if (call["sort_mode"] == "ratio") {
        val byRatio = goods.map { it.asJsonObject }.sortedBy { ratio(it) }
        JsonArray().also { out -> (if (call["sort_type"] == "desc") byRatio.reversed() else byRatio).forEach(out::add) }
    } else {
        goods.sortGoods(call["sort_mode"], call["sort_type"])
    }
    return sorted.page(call.int("pageno", 1), call.int("pagesize", 10))
}

private fun ratio(good: JsonObject): Double =
    (good.text("commission")?.toDoubleOrNull() ?: 0.0) / (good.text("sale_price")?.toDoubleOrNull()?.takeIf { it > 0 } ?: 1.0)

/** A seed time ("2026-12-01 10:00:00", China time) in seconds since 1970, as the app's lists read it. */
private fun seconds(time: String): Long =
    LocalDateTime.parse(time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.of("Asia/Shanghai")).toEpochSecond()

/** The RespSearchGood the searches answer with: {goods_list: [...]}. */
private fun goodsList(call: Call, goods: JsonArray) = JsonObject().apply { add("goods_list", pagedGoods(call, goods)) }
