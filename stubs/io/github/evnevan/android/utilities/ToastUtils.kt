// Replacement of io.github.evnevan.android.utilities.ToastUtils (app framework, not served; callers also name it
// ToastUtil, g_2 and g): a short toast on the application context, from any thread.
package io.github.evnevan.android.utilities

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import io.github.evnevan.android.ComponentManager

object ToastUtils {

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(message: String?) {
        if (message.isNullOrEmpty()) return
        main.post { Toast.makeText(ComponentManager.CONTEXT, message, Toast.LENGTH_SHORT).show() }
    }

    @JvmStatic
    fun showShort(message: String?) = show(message)

    @JvmStatic
    fun showToast(message: String?) = show(message)

    @JvmStatic
    fun b(message: String?) = show(message)

    @JvmStatic
    fun a(message: String?) = show(message)
}
