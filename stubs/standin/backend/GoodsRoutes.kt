// Stand-in of the app's backend server: good detail, favourites, coupons, sharing and own-shop goods (HomeApi, PddApi,
// JdongApi, PersonalApi), from the seed's goods and the per-user favourites.
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Routes.goods() {
    // detail of a Taobao/Tmall (0/1), PDD (3) or JD (4) good; is_collection and ids tell the caller's favourite
    for (path in listOf("/home/good_detail", "/pdd/good_detail", "jdong/good_detail")) {
        on(path) { call -> goodDetail(call, good(call.state, call["id"])) }
    }

    on("/home/shop_info") { call ->
        val good = good(call.state, call["id"])
        JsonObject().apply {
            addProperty("shopName", good.text("shop_title").orEmpty())
            addProperty("shopIcon", good.text("shop_icon") ?: "https://img.example/shop/${good.text("shop_title").hashCode() and 0xffff}.png")
            add("evaluates", call.state.seed.array("shop_evaluates").deepCopy())
        }
    }

    on("/home/detail_image") { call ->
        val good = good(call.state, call["id"])
        JsonArray().also { images ->
            detailPics(good).forEachIndexed { i, url ->
                images.add(JsonObject().apply {
                    addProperty("url", url.replace(".jpg", "-detail-$i.jpg"))
                    addProperty("width", 750)
                    addProperty("height", 750)
                })
            }
        }
    }

    // favourites (/user/user_collection) are BrowserRoutes.kt's, with the collection screen

    // the coupon link: Taobao's page, PDD's and JD's promotion pages
    on("/home/get_coupon") { call -> coupon(good(call.state, call["id"]), "https://uland.taobao.example/coupon/edetail?itemId=") }
    on("/pdd/good_coupon") { call -> coupon(good(call.state, call["id"]), "https://mobile.yangkeduo.example/duo_coupon_landing.html?goods_id=") }
    on("jdong/get_coupon") { call -> coupon(good(call.state, call["id"]), "https://union-click.jd.example/coupon?sku=") }

    // share text and pictures of a good, with the sharer's invitation code
    for (path in listOf("/home/share_good_new", "/pdd/good_share_new", "jdong/good_share")) {
        on(path) { call ->
            val user = call.user()
            // a material share names no good: its text and pictures are the post's own
            if (call["id"].isNullOrEmpty() && call["share_type"] == "share_material") return@on materialShare(call.state, call["project_id"], user)
            val good = good(call.state, call["id"])
            val id = good.text("goods_id")
            val after = good.text("sale_price")
            JsonObject().apply {
                addProperty("content", good.text("title"))
                addProperty("guidetext", "原价¥${good.text("original_price")}，券后¥$after，长按识别二维码领券购买")
                add("pics", JsonArray().also { pics -> detailPics(good).forEach(pics::add) })
                addProperty("invitationCode", user.text("invite_code"))
                add("commentinfo", JsonObject().apply {
                    addProperty("goodinfo", "【${good.text("title")}】券后¥$after")
                    addProperty("link", shareLink(id))
                    addProperty("taoPassword", "￥${Integer.toHexString(id.hashCode()).uppercase()}￥")
                    addProperty("commission", good.text("commission"))
                })
            }
        }
    }

    // the poster of the chosen picture with the good's QR code, served as a PNG by the stand-in (GET /poster/…)
    for (path in listOf("/home/share_qrimg", "/pdd/share_qrimg", "jdong/share_qrimg")) {
        on(path) { call ->
            call.user()
            val good = good(call.state, call["id"])
            val poster = "poster/${good.text("goods_id")}.png"
            JsonObject().apply {
                addProperty("share_img", call.state.baseUrl + poster)
                addProperty("image", call["url"].orEmpty())
            }
        }
    }

    on("/home/share_frequency") { call ->
        val counts = call.state.shareCounts
        val id = call["num_iid"].orEmpty()
        if (call["insert"] == "1") counts[id] = (counts[id] ?: 0) + 1
        JsonObject().apply { addProperty("count", counts[id] ?: 0) }
    }

    on("/home/project_share_count_add") { call ->
        val id = call["project_id"].orEmpty()
        call.state.shareCounts["project_$id"] = (call.state.shareCounts["project_$id"] ?: 0) + 1
        JsonObject()
    }

    // own-shop good: the product, its SKUs and their specifications
    on("product/info/index") { call ->
        call.state.seed.getAsJsonObject("self_goods")?.getAsJsonObject(call["pid"].orEmpty())?.deepCopy()
            ?: throw Refusal(1, "商品不存在或已下架")
    }
}

/** The link a shared good's QR code carries. */
fun shareLink(goodsId: String?): String = "https://app.example/xmfh5/goods?id=$goodsId"

/** A good of the seed by its goods_id (or id), wherever the seed lists it (lists, tags, categories, details). */
private fun materialShare(state: State, projectId: String?, user: JsonObject): JsonObject {
    val post = (state.seed.array("hot_styles") + state.seed.array("materials")).map { it.asJsonObject }
        .firstOrNull { it.text("project_id") == projectId } ?: throw Refusal(1, "素材不存在")
    return JsonObject().apply {
        addProperty("content", post.text("content"))
        addProperty("guidetext", post.text("comment"))
        add("pics", JsonArray().also { pics -> post.array("pics").forEach { pics.add(if (it.isJsonObject) it.asJsonObject.get("url") else it) } })
        addProperty("invitationCode", user.text("invite_code"))
    }
}

fun good(state: State, id: String?): JsonObject {
    if (id.isNullOrEmpty()) throw Refusal(1, "商品id不能为空")
    val found = findGood(state.seed, id) ?: throw Refusal(1, "商品不存在或已下架")
    return found.deepCopy().also { good ->
        if (good.text("goods_id") == null) good.addProperty("goods_id", id)
        state.seed.getAsJsonObject("good_details")?.getAsJsonObject(id)?.entrySet()?.forEach { (k, v) -> good.add(k, v.deepCopy()) }
    }
}

private fun findGood(element: JsonElement, id: String): JsonObject? = when {
    element.isJsonArray -> element.asJsonArray.asSequence().mapNotNull { findGood(it, id) }.firstOrNull()
    element.isJsonObject -> {
        val json = element.asJsonObject
        if (json.has("title") && (json.text("goods_id") ?: json.text("id")) == id && json.has("small_pic")) json
        else json.entrySet().asSequence().filter { !it.value.isJsonPrimitive }.mapNotNull { findGood(it.value, id) }.firstOrNull()
    }
    else -> null
}

private fun detailPics(good: JsonObject): List<String> =
    good.getAsJsonArray("home_pics")?.map { it.asString } ?: listOfNotNull(good.text("small_pic")).let { main ->
        main + main.map { it.replace(".jpg", "-2.jpg") }
    }

private fun price(good: JsonObject, key: String): Double = good.text(key)?.toDoubleOrNull() ?: 0.0

private fun goodDetail(call: Call, good: JsonObject): JsonObject {
    val user = call.state.userByToken(call.token)
    val favourite = user?.let { call.state.favourites[it.text("id")] }?.firstOrNull { it.text("goods_id") == good.text("goods_id") }
    val original = price(good, "original_price").takeIf { it > 0 } ?: price(good, "sale_price")
    val after = price(good, "sale_price").takeIf { it > 0 } ?: original
    val commission = price(good, "commission")
    val day = SimpleDateFormat("yyyy.MM.dd", Locale.US)
    val now = System.currentTimeMillis()
    return JsonObject().apply {
        addProperty("id", good.text("goods_id"))
        addProperty("title", good.text("title"))
        addProperty("type", good.text("type")?.toIntOrNull() ?: 0)
        addProperty("original_price", original)
        addProperty("sale_price", after)
        addProperty("coupon_price", Math.round(original - after).toInt())
        addProperty("coupon_start_time1", day.format(Date(now)))
        addProperty("coupon_end_time1", day.format(Date(now + 7 * 86_400_000L)))
        addProperty("commission", commission)
        addProperty("purchase_earn", commission)
        addProperty("sales", good.text("sales") ?: "0")
        add("home_pics", JsonArray().also { pics -> detailPics(good).forEach(pics::add) })
        addProperty("is_collection", if (favourite != null) "1" else "0")
        addProperty("ids", favourite?.text("id") ?: "0")
        add("guess_like", call.state.seed.array("guess_like").page(1, 6))
    }
}

private fun coupon(good: JsonObject, page: String): JsonObject =
    JsonObject().apply { addProperty("coupon_url", page + good.text("goods_id")) }
