// Stand-in of the app's backend server: home, categories and tag endpoints (HomeApi), served from the seed.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

fun Routes.home() {
    homeScan()

    // tabs of the home page; the first one is the featured page
    on("/home/category_list") { it.state.seed.array("home_categories").deepCopy() }

    // classification tab: parent categories with their banners and sub-categories
    on("/home/category_all") { it.state.seed.array("categories").deepCopy() }

    on("/home/query_info_by_category") { call ->
        val parent = call.state.seed.array("categories").map { it.asJsonObject }.firstOrNull { it.text("id") == call["pid"] }
        JsonObject().apply { add("category_list", parent?.array("sublist")?.deepCopy() ?: JsonArray()) }
    }

    on("/home/query_goods_by_category") { call ->
        (call.state.seed.getAsJsonObject("category_goods")?.array(call["pid"].orEmpty()) ?: JsonArray())
            .sortGoods(call["sort_mode"], call["sort_type"])
            .page(call.int("pageno", 1), call.int("pagesize", 10))
    }

    on("/home/query_guess_like") { call ->
        call.state.seed.array("guess_like").page(call.int("pageno", 1), call.int("pagesize", 10))
    }

    // featured page: the zones asked for, in the order asked; a section whose tag has goods carries their first page
    on("/tags/zones") { call ->
        val zones = call.state.seed.array("zones").map { it.asJsonObject }
        JsonArray().also { out ->
            call["tag_zone_ids"].orEmpty().split(',').map { it.trim() }.forEach { id ->
                zones.firstOrNull { it.text("tag_zone_id") == id }?.deepCopy()?.let { zone ->
                    zone.array("tags_list").forEach { section ->
                        val tag = section.asJsonObject
                        if (tag.array("goods_list").size() == 0) {
                            tag.add("goods_list", tagGoods(call.state, tag.text("tag_id")).page(1, FEATURED_PAGE_SIZE))
                        }
                    }
                    out.add(zone)
                }
            }
        }
    }

    on("/tags/goods") { call ->
        val tagId = call["tag_id"].orEmpty()
        JsonObject().apply {
            addProperty("tag_id", tagId)
            addProperty("tag_title", call.state.seed.getAsJsonObject("tag_goods")?.getAsJsonObject(tagId)?.text("tag_title").orEmpty())
            add("goods_list", tagGoods(call.state, tagId).sortGoods(call["sort_mode"], call["sort_type"])
                .page(call["page"]?.toIntOrNull() ?: call.int("pageno", 1), call.int("pagesize", 10)))
        }
    }
}

/** The featured page loads its goods 8 at a time, the first 8 with the zones. */
private const val FEATURED_PAGE_SIZE = 8

private fun tagGoods(state: State, tagId: String?): JsonArray =
    state.seed.getAsJsonObject("tag_goods")?.getAsJsonObject(tagId.orEmpty())?.array("goods") ?: JsonArray()

/** Scanning a code on the home tab: a Taobao red-packet code shows its amount, a shop code binds the user once. */
fun Routes.homeScan() {
    on("/user/tlj_price") { call ->
        call.user()
        val code = call.state.seed.getAsJsonObject("tlj_codes")?.getAsJsonObject(call["qrcode"].orEmpty())
            ?: throw Refusal(1, "二维码已失效")
        JsonObject().apply {
            addProperty("coupon_price", code.text("coupon_price"))
            addProperty("show", true)
        }
    }

    on("user/qr_bind_by_appscan") { call ->
        val bound = call.user().getAsJsonArray("bound_qr") ?: JsonArray().also { call.user().add("bound_qr", it) }
        val code = call["code"].orEmpty()
        val first = bound.none { it.asString == code }
        if (first) bound.add(code)
        JsonObject().apply {
            addProperty("msg", if (first) "绑定成功" else "您已绑定过该二维码")
            addProperty("show", true)
        }
    }
}
