// Stand-in of the app's backend server: the signed-in user's own-shop orders (list by month and state, detail, cancel, confirm receipt, logistics).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale

/** Seconds an unpaid order may wait for its payment. */
private const val PAY_WINDOW = 30 * 60L

private val STATUS_NAMES = mapOf(1 to "待付款", 2 to "待发货", 3 to "待收货", 4 to "已完成", -1 to "已取消")

fun Routes.myOrders() {
    // the order list screen (VipApi.requestOrderList): date yyyy-MM, type 1 mine / 2 my fans', page from 1, status "" = all
    on("xmf/order/index") { call ->
        val user = call.user()
        val month = call["date"].orEmpty()
        val status = call["status"]?.toIntOrNull()
        val owners = if (call.int("type", 1) == 2) call.state.users.filter { it.text("inviter_id") == user.text("id") } else listOf(user)
        val list = owners.flatMap { owner -> ordersOf(call.state, owner.text("id")!!).map { owner to it } }
            .filter { (_, order) -> order.text("platform") == null }
            .filter { (_, order) -> status == null || order.int("status") == status }
            .filter { (_, order) -> month.isEmpty() || format(epoch(order), "yyyy-MM") == month }
            .sortedByDescending { (_, order) -> epoch(order) }
        JsonArray().also { out -> list.forEach { (owner, order) -> out.add(listItem(owner, order)) } }.page(call.int("page", 1), 10)
    }

    // the Taobao, PDD and JD order pages (OrderEntity): type 1 mine / 2 my fans', status 0 all / 1 paid / 2 settled / 3 expired,
    // date yyyy-MM (the order pages, the proxy shop's history) or yyyy-MM-dd (the proxy shop's today's orders)
    listOf("/user/orders" to "taobao", "/pdd/pdd_orders" to "pdd", "jdong/orders" to "jd").forEach { (path, platform) ->
        on(path) { call ->
            val user = call.user()
            val date = call["date"].orEmpty()
            val status = call.int("status", 0)
            val owners = if (call.int("type", 1) == 2) call.state.users.filter { it.text("inviter_id") == user.text("id") } else listOf(user)
            val list = owners.flatMap { ordersOf(call.state, it.text("id")!!) }
                .filter { it.text("platform") == platform && (status == 0 || it.text("tk_status") == status.toString()) }
                .filter { format(epoch(it), "yyyy-MM-dd").startsWith(date) }
                .sortedByDescending { epoch(it) }
            JsonArray().also { out ->
                list.forEach { out.add(it.deepCopy().apply { addProperty("create_time", format(epoch(it), "yyyy-MM-dd HH:mm:ss")) }) }
            }.page(call.int("page", 1), call.int("pagesize", 10))
        }
    }

    on("order/info/get") { call -> detail(findOrder(call)) }

    on("order/logistic/get") { call -> detail(findOrder(call)) }

    // only an unpaid order can be cancelled (once cancelled, asking again changes nothing)
    on("order/operate/cancel") { call ->
        val order = findOrder(call)
        if (order.int("status") != 1 && order.int("status") != -1) throw Refusal(4001, "订单当前状态不能取消")
        order.addProperty("status", -1)
        JsonArray()
    }

    // only a shipped order can be received
    on("order/operate/confirm") { call ->
        val order = findOrder(call)
        if (order.int("status") != 3) throw Refusal(4001, "订单当前状态不能确认收货")
        order.addProperty("status", 4)
        order.addProperty("logistic_status", 6)
        JsonArray()
    }
}

/**
 * The user's orders; seed orders given by their age get their times once, kept within the current month; those given
 * by a day ("today", or "day" of the month "months_ago" months back, at "time") get that day's.
 */
internal fun ordersOf(state: State, userId: String): MutableList<JsonObject> =
    state.orders.getOrPut(userId) { mutableListOf() }.onEach { order ->
        placed(order)
        val age = order.remove("age_minutes") ?: return@onEach
        val now = System.currentTimeMillis() / 1000
        val created = maxOf(now - age.asLong * 60, monthStart())
        order.addProperty("createtime", created.toString())
        if (order.int("status") != 1 && order.text("paytime").isNullOrEmpty()) order.addProperty("paytime", (created + 60).toString())
    }

private fun findOrder(call: Call): JsonObject {
    val id = call["order_id"]
    return ordersOf(call.state, call.user().text("id")!!).firstOrNull { it.text("order_id") == id }
        ?: throw Refusal(4004, "订单不存在")
}

/** An order as OrderDetail: times in seconds, the seconds left to pay for an unpaid one. */
private fun detail(order: JsonObject): JsonObject = order.deepCopy().apply {
    addProperty("createtime", epoch(order).toString())
    addProperty("paytime", order.text("paytime")?.let { epochOf(it) }?.toString() ?: "0")
    val remain = if (order.int("status") == 1) maxOf(0L, epoch(order) + PAY_WINDOW - System.currentTimeMillis() / 1000) else 0L
    addProperty("pay_remain_timestamp", remain)
}

/** An order as a row of the order list (OrderItem). */
private fun listItem(owner: JsonObject, order: JsonObject): JsonObject {
    val products = order.array("product").map { it.asJsonObject }
    val first = products.firstOrNull()
    return JsonObject().apply {
        addProperty("order_id", order.text("order_id"))
        addProperty("create_time", format(epoch(order), "yyyy-MM-dd HH:mm:ss"))
        addProperty("tk_status", order.int("status").toString())
        addProperty("tk_status_str", STATUS_NAMES[order.int("status")].orEmpty())
        addProperty("nick_name", owner.text("nick_name"))
        addProperty("avatar_url", owner.text("avatar_url"))
        addProperty("alipay_total_price", order.text("total_price"))
        addProperty("goods_num", products.sumOf { it.text("number")?.toIntOrNull() ?: 1 })
        addProperty("num_iid", first?.text("order_product_id").orEmpty())
        addProperty("item_title", first?.text("product_name").orEmpty())
        addProperty("goods_pic_url", first?.text("img_url").orEmpty())
        addProperty("commission", order.text("commission") ?: "0")
    }
}

private fun JsonObject.int(key: String): Int = text(key)?.toIntOrNull() ?: 0

private fun epoch(order: JsonObject): Long = order.text("createtime")?.let { epochOf(it) } ?: 0L

/** Seconds from a text in seconds, milliseconds or "yyyy-MM-dd HH:mm:ss". */
internal fun epochOf(text: String): Long? = text.toLongOrNull()?.let { if (it > 100_000_000_000L) it / 1000 else it }
    ?: runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(text)!!.time / 1000 }.getOrNull()

internal fun format(seconds: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.US).format(seconds * 1000)

internal fun monthStart(): Long = Calendar.getInstance().apply {
    set(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
}.timeInMillis / 1000

/** Gives a seed order placed by its day ("today", or "day" of the month "months_ago" back; this month's up to today) its createtime. */
private fun placed(order: JsonObject) {
    val today = order.remove("today")?.asBoolean ?: false
    val monthsAgo = order.remove("months_ago")?.asLong
    val day = order.remove("day")?.asInt ?: 1
    val time = LocalTime.parse(order.remove("time")?.asString ?: "10:00:00")
    if (!today && monthsAgo == null) return
    val now = LocalDate.now()
    val date = if (today) now else {
        val month = now.minusMonths(monthsAgo!!).withDayOfMonth(1)
        month.withDayOfMonth(day.coerceIn(1, if (monthsAgo == 0L) now.dayOfMonth else month.lengthOfMonth()))
    }
    order.addProperty("createtime", LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toEpochSecond().toString())
}
