// Stand-in of the app's backend server: shipping addresses, own-shop orders and membership recharges (OrderApi), kept per
// user in State, and the payment page a payment link opens (GET /pay/<id>, the pay provider's stand-in).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registers handlers that keep each signed-in user's addresses, orders and recharges in State's
 * maps, keyed by user id and created on first use. Adding an address sets it as the default when
 * it asks to be or is the user's first; setDefault clears the flag on all others first. Prices are
 * read from the seed's own-shop SKUs and converted to cents. A new order or recharge starts unpaid
 * (status 1) at the front of its list, and the reply carries a pay/<id> link under state.baseUrl.
 * Payments.pay later finds that id among all users' orders, then among their recharges, and marks
 * it paid. Paying a recharge also extends the user's vip_expire_time by 365 days, counted from the
 * current expiry if that date is still ahead, otherwise from now.
 */
fun Routes.orders() {
    on("shop_address/info/index") { call ->
        JsonObject().apply { add("list", JsonArray().also { list -> addresses(call).forEach { list.add(it.deepCopy()) } }) }
    }

    // no default address: the backend answers an empty array, which the app takes as "no address yet"
    on("shop_address/info/getDefaultAddress") { call ->
        addresses(call).firstOrNull { it.get("is_default").asInt == 1 }?.deepCopy() ?: JsonArray()
    }

    on("shop_address/operate/add") { call ->
        val list = addresses(call)
        val address = checkedAddress(call).apply {
            addProperty("id", ((list.mapNotNull { it.text("id")?.toIntOrNull() }.maxOrNull() ?: 0) + 1).toString())
            addProperty("zip_code", "")
        }
        if (address.get("is_default").asInt == 1 || list.isEmpty()) setDefault(list, address)
        list.add(address)
        address.deepCopy()
    }

    on("shop_address/operate/update") { call ->
        val list = addresses(call)
        val address = list.firstOrNull { it.text("id") == call["id"] } ?: throw Refusal(1, "地址不存在")
        checkedAddress(call).entrySet().forEach { (key, value) -> address.add(key, value) }
        if (address.get("is_default").asInt == 1) setDefault(list, address)
        address.deepCopy()
    }

    on("shop_address/operate/delete") { call ->
        if (!addresses(call).removeIf { it.text("id") == call["id"] }) throw Refusal(1, "地址不存在")
        JsonArray()
    }

    // the order to confirm: the SKU with its count, the goods total, the member discount and the freight, in cents
    on("order/info/confirm") { call ->
        call.user()
        val (sku, product) = sku(call.state, call["sku_id"])
        val number = call.int("number", 0)
        if (number < 1) throw Refusal(1, "购买数量不能小于1")
        if (number > sku.get("stock").asInt) throw Refusal(1, "库存不足")
        JsonObject().apply {
            add("sku_list", JsonArray().apply { add(sku.deepCopy().apply { addProperty("number", number.toString()) }) })
            addProperty("total_price", cents(sku.text("price")) * number)
            addProperty("discount_price", (cents(sku.text("price")) - cents(sku.text("vip_price"))) * number)
            addProperty("shipping_price", cents(product.text("shipping_price")))
            addProperty("invite_code", call["invite_code"].orEmpty())
        }
    }

    // a new order, unpaid (status 1), with the link of its payment page
    on("order/info/add") { call ->
        val user = call.user()
        val (sku, product) = sku(call.state, call["sku_id"])
        val number = call.int("number", 0)
        if (number < 1) throw Refusal(1, "购买数量不能小于1")
        val address = addresses(call).firstOrNull { it.text("id") == call["address_id"] } ?: throw Refusal(1, "请选择收货地址")
        val orders = call.state.orders.getOrPut(user.text("id")!!) { mutableListOf() }
        val now = Date()
        val orderId = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(now) + (1000 + orders.size)
        val total = cents(sku.text("price")) * number
        val shipping = cents(product.text("shipping_price"))
        val created = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now)
        orders.add(0, JsonObject().apply {
            addProperty("order_id", orderId)
            addProperty("status", 1)
            addProperty("createtime", created)
            addProperty("create_time", created)
            addProperty("total_price", total + shipping)
            addProperty("shipping_price", shipping)
            addProperty("consignee", address.text("name"))
            addProperty("mobile", address.text("mobile"))
            addProperty("address", "${address.text("province")}${address.text("city")}${address.text("area")}${address.text("address")}")
            addProperty("pay_type", if (call["pay_type"] == "1") "支付宝" else "微信支付")
            addProperty("paytime", "")
            addProperty("pay_remain_timestamp", 1800)
            addProperty("coupons", "0")
            addProperty("activity_privilege", "0")
            add("product", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("order_product_id", orderId + "01")
                    addProperty("product_name", sku.text("product_name"))
                    addProperty("properties_name", sku.text("properties_name").orEmpty())
                    addProperty("number", number.toString())
                    addProperty("img_url", sku.text("img_url"))
                    addProperty("cost_price", sku.text("price"))
                })
            })
            add("logistic_info", JsonObject().apply { add("route", JsonArray()) })
            addProperty("tracking_company_name", "")
            addProperty("tracking_number", "")
            addProperty("logistic_status", 0)
            // the order list's fields (OrderItem)
            addProperty("item_title", sku.text("product_name"))
            addProperty("goods_pic_url", sku.text("img_url"))
            addProperty("goods_num", number)
            addProperty("num_iid", product.text("id"))
            addProperty("alipay_total_price", "%.2f".format(Locale.US, (total + shipping) / 100.0))
            addProperty("commission", "%.2f".format(Locale.US, cents(product.text("esti_commission")) * number / 100.0))
            addProperty("tk_status", "1")
            addProperty("tk_status_str", "待付款")
            addProperty("nick_name", user.text("nick_name"))
            addProperty("avatar_url", user.text("avatar_url"))
            addProperty("sku_id", sku.text("sku_id"))
            addProperty("address_id", address.text("id"))
            addProperty("invite_code", call["invite_code"].orEmpty())
        })
        payReply(call, orderId)
    }

    // an order's detail (order/info/get) is MyOrderRoutes.kt's, with the order list

    // membership: its price and vouchers (cents) and what it brings, buying or renewing it, and the recharge's state
    // (1 unpaid, 2 paid); paid, the user is a member for a year more
    on("user/vip/confirm") { call ->
        val user = call.user()
        call.state.seed.getAsJsonObject("vip_offer").deepCopy().apply {
            addProperty("effective_date", user.text("vip_expire_time").orEmpty())
            addProperty("invitor_code", user.text("invite_code"))
        }
    }

    on("user/vip/recharge") { call ->
        val user = call.user()
        val recharges = call.state.recharges.getOrPut(user.text("id")!!) { mutableListOf() }
        val id = "R" + SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(Date()) + (100 + recharges.size)
        recharges.add(JsonObject().apply {
            addProperty("recharge_id", id)
            addProperty("status", 1)
            addProperty("type", call["type"])
            addProperty("vip_money", call.state.seed.getAsJsonObject("vip_offer").text("vip_money"))
            addProperty("invite_code", call["invite_code"])
        })
        payReply(call, id)
    }

    on("user/vip/getRechargeDetail") { call ->
        val user = call.user()
        val recharge = call.state.recharges[user.text("id")]?.firstOrNull { it.text("recharge_id") == call["recharge_id"] }
            ?: throw Refusal(1, "订单不存在")
        JsonObject().apply { addProperty("status", recharge.text("status")) }
    }
}

/** The pay provider's page of an order or recharge: opening it pays (the stand-in has no money to move). */
object Payments {
    fun serve(state: State, exchange: HttpExchange) {
        try {
            val id = exchange.requestURI.path.removePrefix("/pay/")
            val paid = synchronized(state) { pay(state, id) }
            val page = "<html><body><h1>${if (paid) "支付成功" else "订单不存在"}</h1></body></html>".toByteArray()
            exchange.answer(if (paid) 200 else 404, "text/html;charset=utf-8", page)
        } finally {
            exchange.close()
        }
    }

    fun pay(state: State, id: String): Boolean {
        val now = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        state.orders.values.flatten().firstOrNull { it.text("order_id") == id }?.let { order ->
            if (order.get("status").asInt == 1) {
                order.addProperty("status", 2)
                order.addProperty("paytime", now)
                order.addProperty("tk_status", "2")
                order.addProperty("tk_status_str", "待发货")
            }
            return true
        }
        state.recharges.entries.forEach { (userId, list) ->
            list.firstOrNull { it.text("recharge_id") == id }?.let { recharge ->
                if (recharge.get("status").asInt == 1) {
                    recharge.addProperty("status", 2)
                    state.users.firstOrNull { it.text("id") == userId }?.let { user ->
                        val day = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                        val from = user.text("vip_expire_time")?.let { runCatching { day.parse(it) }.getOrNull() }
                            ?.takeIf { it.after(Date()) } ?: Date()
                        user.addProperty("type", "0")
                        user.addProperty("type_name", "会员")
                        if (user.text("vip_start_time").isNullOrEmpty()) user.addProperty("vip_start_time", day.format(Date()))
                        user.addProperty("vip_expire_time", day.format(Date(from.time + 365L * 86_400_000L)))
                    }
                }
                return true
            }
        }
        return false
    }
}

private fun payReply(call: Call, id: String): JsonObject = JsonObject().apply {
    addProperty("order_id", id)
    addProperty("qr_code", "${call.state.baseUrl}pay/$id")
}

private fun addresses(call: Call): MutableList<JsonObject> =
    call.state.addresses.getOrPut(call.user().text("id")!!) { mutableListOf() }

private fun setDefault(list: List<JsonObject>, address: JsonObject) {
    list.forEach { it.addProperty("is_default", 0) }
    address.addProperty("is_default", 1)
}

private fun checkedAddress(call: Call): JsonObject {
    val fields = listOf("name", "mobile", "province", "city", "area", "address")
    fields.firstOrNull { call[it].isNullOrBlank() }?.let { throw Refusal(1, "请填写完整的收货信息") }
    if (!Regex("1\\d{10}").matches(call["mobile"]!!)) throw Refusal(1, "手机号码格式不正确")
    return JsonObject().apply {
        fields.forEach { addProperty(it, call[it]) }
        addProperty("is_default", call.int("is_default", 0))
    }
}

/** An own-shop SKU by id, with its product. */
private fun sku(state: State, skuId: String?): Pair<JsonObject, JsonObject> {
    state.seed.getAsJsonObject("self_goods")?.entrySet()?.forEach { (_, goods) ->
        val detail = goods.asJsonObject
        detail.array("skus").map { it.asJsonObject }.firstOrNull { it.text("sku_id") == skuId }?.let {
            return it to detail.getAsJsonObject("product")
        }
    }
    throw Refusal(1, "商品规格不存在")
}

/** Own-shop prices are kept in cents, as text. */
private fun cents(price: String?): Int = Math.round(price?.toDoubleOrNull() ?: 0.0).toInt()
