// Stand-in of the app's backend server: login and account endpoints (UserApi, PersonalApi.updatePhone) with real state.
package standin.backend

import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID
import kotlin.random.Random

/**
 * SMS codes are 4 digits; the last one sent to a number stays valid. A number is proven by its code, or for the next
 * login once its code was checked (/user/check_valicode) or the carrier gave it (one-key). Logging in issues the
 * account a new token; logging out takes it away.
 */
fun Routes.login() {
    on("/user/getphonecode") { call ->
        val mobile = call.mobile()
        val code = "%04d".format(Random.nextInt(10000))
        call.state.smsCodes[mobile] = code
        call.state.devicePhones[call["model"].orEmpty()] = mobile
        // SingleString: "1" when no account has this number (the app then registers), else "0"
        JsonObject().apply { addProperty("newUser", if (call.state.userByPhone(mobile) == null) "1" else "0") }
    }

    on("/user/check_valicode") { call ->
        val mobile = call.mobile()
        call.checkCode(mobile)
        call.state.verifiedPhones += mobile
        JsonPrimitive("")
    }

    // phone login; with WeChat ids it binds them, with an invitation code it registers a number no account has
    on("/user/user_phone_login") { call ->
        val mobile = call.mobile()
        if (mobile !in call.state.verifiedPhones || !call["code"].isNullOrEmpty()) call.checkCode(mobile)
        val user = call.state.userByPhone(mobile)?.also { call.bindWechat(it) }
            ?: call.wechatUser()?.also {
                if (!it.text("mobile").isNullOrEmpty()) throw Refusal(1, "该微信已绑定其他手机号")
                it.addProperty("mobile", mobile)
            }
            ?: call.register(mobile)
        call.state.verifiedPhones -= mobile
        user.signIn()
    }

    // one-key login: the carrier's token for the SIM's number
    on("user/sygetmobile") { call ->
        val mobile = OneKeyLoginManager.carrierNumber(call["sy_token"].orEmpty()) ?: throw Refusal(1, "一键登录失败，请使用其他方式登录")
        call.state.verifiedPhones += mobile
        val user = call.state.userByPhone(mobile)
        JsonObject().apply {
            addProperty("newUser", user == null)
            addProperty("mobile", mobile)
            addProperty("is_bind_wx", !user?.text("unionid").isNullOrEmpty())
            if (user != null) add("userInfo", user.signIn())
        }
    }

    // LoginCmVip: newUser when no account has this WeChat; userInfo only when its account has a phone number
    on("/user/wx_login") { call ->
        val user = call.wechatUser()
        JsonObject().apply {
            addProperty("newUser", user == null)
            if (user != null && !user.text("mobile").isNullOrEmpty()) add("userInfo", user.signIn())
        }
    }

    // is_bind_code: registering takes an invitation code, as neither this WeChat nor the number this device asked a
    // code for has an account
    on("/user/check_wx_bind") { call ->
        val phone = call.state.devicePhones[call["model"].orEmpty()]
        val registered = call.wechatUser() != null || (phone != null && call.state.userByPhone(phone) != null)
        JsonObject().apply { addProperty("is_bind_code", !registered) }
    }

    on("zapp/user/inviteCodeInfo") { call ->
        val inviter = call.state.userByInviteCode(call["invite_code"].orEmpty()) ?: throw Refusal(1, "邀请码不存在")
        JsonObject().apply {
            addProperty("id", inviter.text("id"))
            addProperty("name", inviter.text("nick_name"))
            addProperty("type", inviter.text("type"))
            addProperty("avatar_url", inviter.text("avatar_url"))
        }
    }

    on("/user/logout") { call ->
        call.user().addProperty("token", "")
        JsonPrimitive("")
    }

    on("/user/update_phone") { call ->
        val user = call.user()
        val newMobile = call["new_mobile"].orEmpty()
        if (call["old_mobile"] != user.text("mobile")) throw Refusal(1, "原手机号不正确")
        if (newMobile !in call.state.verifiedPhones) throw Refusal(1, "请先验证新手机号")
        if (call.state.userByPhone(newMobile) != null) throw Refusal(1, "该手机号已被注册")
        user.addProperty("mobile", newMobile)
        call.state.verifiedPhones -= newMobile
        JsonPrimitive("")
    }
}

private fun Call.mobile(): String =
    this["mobile"].orEmpty().also { if (!Regex("1\\d{10}").matches(it)) throw Refusal(1, "请输入正确的手机号") }

private fun Call.checkCode(mobile: String) {
    if (this["code"].isNullOrEmpty() || state.smsCodes[mobile] != this["code"]) throw Refusal(1, "验证码错误")
}

private fun State.userByPhone(mobile: String) = users.firstOrNull { it.text("mobile") == mobile }

private fun State.userByInviteCode(code: String) =
    if (code.isEmpty()) null else users.firstOrNull { it.text("invite_code").equals(code, ignoreCase = true) }

private fun Call.wechatUser(): JsonObject? {
    val unionid = this["unionid"].orEmpty()
    val openid = this["openid"].orEmpty()
    return state.users.firstOrNull {
        (unionid.isNotEmpty() && it.text("unionid") == unionid) || (openid.isNotEmpty() && it.text("openid") == openid)
    }
}

private fun Call.bindWechat(user: JsonObject) {
    if (this["openid"].isNullOrEmpty() && this["unionid"].isNullOrEmpty()) return
    val holder = wechatUser()
    if (holder != null && holder !== user) throw Refusal(1, "该微信已绑定其他账号")
    user.addProperty("openid", this["openid"].orEmpty())
    user.addProperty("unionid", this["unionid"].orEmpty())
}

/** A new account for [mobile], invited by the owner of the invitation code, with the WeChat profile when given. */
private fun Call.register(mobile: String): JsonObject {
    val code = this["invite_code"].orEmpty()
    if (code.isEmpty()) throw Refusal(1, "请填写邀请码")
    val inviter = state.userByInviteCode(code) ?: throw Refusal(1, "邀请码不存在")
    val template = state.users.first()
    val id = (state.users.maxOf { it.text("id")?.toIntOrNull() ?: 0 } + 1).toString()
    val user = JsonObject()
    // the seed account's fields, blank: amounts and counts at zero, texts empty
    template.entrySet().forEach { (key, value) ->
        val text = value.takeIf { it.isJsonPrimitive }?.asString
        user.add(key, if (text == null) value.deepCopy() else JsonPrimitive(if (Regex("-?[\\d.]+").matches(text)) text.replace(Regex("\\d"), "0") else ""))
    }
    user.addProperty("id", id)
    user.addProperty("mobile", mobile)
    user.addProperty("nick_name", this["username"].takeUnless { it.isNullOrEmpty() } ?: "用户${mobile.takeLast(4)}")
    user.addProperty("avatar_url", this["photo"].orEmpty())
    user.addProperty("sex", this["sex"].takeUnless { it.isNullOrEmpty() } ?: "0")
    user.addProperty("type", "2")
    user.addProperty("type_name", "普通用户")
    user.addProperty("grade", "1")
    user.addProperty("grade_name", "普通会员")
    user.addProperty("invite_code", UUID.randomUUID().toString().replace("-", "").take(8).uppercase())
    user.addProperty("invitor_code", inviter.text("invite_code"))
    bindWechat(user)
    state.users += user
    return user
}

/** Issues the account a new token and gives the account as the app keeps it (CmVip). */
private fun JsonObject.signIn(): JsonObject {
    addProperty("token", "token-${text("id")}-${UUID.randomUUID().toString().take(8)}")
    return deepCopy()
}
