// Stand-in of the app's backend server: user endpoints (UserApi2) that need the caller's token.
package standin.backend

import com.google.gson.JsonArray
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Routes.user() {
    // the signed-in user, CmVip-shaped
    on("/user/userinfo") { call ->
        call.user().deepCopy().apply { call.couponAmounts(text("id")!!).entrySet().forEach { (key, value) -> add(key, value) } }
    }

    on("/user/log_last_active") { call ->
        call.user().addProperty("last_active_time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date()))
        JsonArray()
    }
}
