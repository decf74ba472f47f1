// Stand-in of the app's backend server: personal centre endpoints (avatar, nickname, bank card, version, coupons, fans,
// member code, invitation posters and link).
package standin.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64
import javax.imageio.ImageIO

/** The coupon kinds of user/coupon/index's type (1 tea, 2 delivery, 3 cash, 4 gift) and their CmVip amount keys. */
private val couponKeys = listOf("cy_coupon", "ps_coupon", "xj_coupon", "lj_coupon")

/** The bank card fields user/verify/add takes; State.bankCards keeps them per user id, and the user carries them too. */
val bankCardFields = listOf("real_name", "cert_no", "bank_name", "bank_no", "bank_mobile")

private fun Call.coupons(userId: String): List<JsonObject> =
    state.seed.getAsJsonObject("coupons")?.array(userId)?.map { it.asJsonObject }.orEmpty()

/** The amounts of the user's coupons by kind, keyed as CmVip and MyOffer.CouponAmount read them. */
fun Call.couponAmounts(userId: String): JsonObject = JsonObject().also { amounts ->
    couponKeys.forEachIndexed { i, key ->
        val sum = coupons(userId).filter { it.text("kind") == "${i + 1}" }.sumOf { it.text("price")?.toBigDecimal() ?: 0.toBigDecimal() }
        amounts.addProperty(key, sum.setScale(2).toPlainString())
    }
}

/** Compares dotted version numbers ("1.1.2" < "1.2.0"). */
private fun compareVersions(a: String, b: String): Int {
    val x = a.removePrefix("v").split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.removePrefix("v").split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}

/** A PNG of [text] as a QR code or a barcode, kept in the files the stand-in serves; its URL. */
private fun Call.codePicture(name: String, text: String, format: BarcodeFormat, width: Int, height: Int): String {
    val file = "$name.png"
    state.files.getOrPut(file) {
        val matrix = MultiFormatWriter().encode(text, format, width, height)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
    return state.fileUrl(file)
}

fun Routes.personal() {
    // the avatar as "data:image/png;base64,…": kept as a file the stand-in serves, its URL is the user's avatar
    on("/user/upload") { call ->
        val user = call.user()
        val data = call["base64"].orEmpty().substringAfter("base64,", "")
        if (data.isBlank()) throw Refusal(1, "请选择图片")
        val name = "avatar-${user.text("id")}-${call.state.files.size + 1}.png"
        call.state.files[name] = Base64.getMimeDecoder().decode(data)
        user.addProperty("avatar_url", call.state.fileUrl(name))
        JsonObject().apply { addProperty("url", call.state.fileUrl(name)) }
    }

    on("/user/edituser") { call ->
        val user = call.user()
        call["nick_name"]?.let { user.addProperty("nick_name", it) }
        JsonPrimitive("")
    }

    on("withdraw/bank/index") { call ->
        JsonObject().apply { add("list", call.state.seed.array("banks").deepCopy()) }
    }

    on("user/verify/add") { call ->
        val user = call.user()
        if (bankCardFields.any { call[it].isNullOrBlank() }) throw Refusal(1, "请填写完整的实名信息")
        val card = JsonObject().also { card -> bankCardFields.forEach { card.addProperty(it, call[it]) } }
        call.state.bankCards[user.text("id")!!] = card
        bankCardFields.forEach { user.addProperty(it, call[it]) }
        JsonArray()
    }

    // "no update" (a code without a toast) unless the seed's version is newer than the one the app sends as "ver"
    on("/home/get_version") { call ->
        val latest = call.state.seed.getAsJsonObject("app_version")
        if (compareVersions(latest.text("version").orEmpty(), call["ver"].orEmpty()) <= 0) throw Refusal(99001, "已是最新版本")
        val file = latest.text("file").orEmpty()
        val apk = call.state.files.getOrPut(file) { "stand-in update package ${latest.text("version")}".toByteArray() }
        JsonObject().apply {
            addProperty("down", call.state.fileUrl(file))
            addProperty("version", latest.text("version"))
            addProperty("content", latest.text("content"))
            addProperty("file_size", apk.size.toString())
            addProperty("is_force", latest.text("is_force"))
        }
    }

    // one kind of coupon (type 1–4), newest first, 10 a page after the item next_id names
    on("user/coupon/index") { call ->
        val userId = call.user().text("id")!!
        val all = call.coupons(userId).filter { it.text("kind") == call["type"] }.sortedByDescending { it.text("created_time") }
        val after = call["next_id"].orEmpty()
        val from = if (after.isEmpty()) 0 else all.indexOfFirst { it.text("id") == after } + 1
        val page = all.drop(from).take(10)
        JsonObject().apply {
            add("coupon_amoun", call.couponAmounts(userId))
            add("list", JsonArray().also { list -> page.forEach { list.add(it.deepCopy().apply { remove("kind") }) } })
            addProperty("next_id", page.lastOrNull()?.text("id") ?: after)
            addProperty("next_create_time", page.lastOrNull()?.text("created_time") ?: call["created_time"].orEmpty())
        }
    }

    // the members ("vip") or direct ("common") fans the user invited
    on("user/inviteInfo/getList") { call ->
        val userId = call.user().text("id")!!
        val kind = call["type"].orEmpty()
        val all = JsonArray().also { list ->
            call.state.seed.getAsJsonObject("fans")?.array(userId)
                ?.filter { it.asJsonObject.text("kind") == kind }
                ?.forEach { list.add(it.deepCopy().asJsonObject.apply { remove("kind") }) }
        }
        val pageIndex = call.int("page_index", 1)
        JsonObject().apply {
            addProperty("count", all.size().toString())
            add("list", all.page(pageIndex, call.int("page_num", 10)))
            addProperty("current_page_index", pageIndex.toString())
        }
    }

    on("user/vip/auth_code") { call ->
        val user = call.user()
        val code = "8" + user.text("id")!!.padStart(11, '0')
        JsonObject().apply {
            addProperty("code_qr", call.codePicture("member-qr-$code", code, BarcodeFormat.QR_CODE, 240, 240))
            addProperty("auth_code", code)
            addProperty("barcode", call.codePicture("member-barcode-$code", code, BarcodeFormat.CODE_128, 480, 120))
        }
    }

    // the invitation posters, for members (user type 0 or 1) only
    on("user/info/poster") { call ->
        if (call.user().text("type") !in listOf("0", "1")) throw Refusal(1, "您还未成为会员")
        call.state.seed.array("posters").deepCopy()
    }

    on("/user/qrcode") { call ->
        val code = call.user().text("invite_code")
        val link = "https://app.example/register?invite_code=$code"
        JsonObject().apply {
            addProperty("url", call.codePicture("invite-qr-$code", link, BarcodeFormat.QR_CODE, 240, 240))
            addProperty("register_url", link)
        }
    }
}
