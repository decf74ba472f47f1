// Replacement of io.github.evnevan.android.ext.ComponentExt (app framework, not served; callers also name it a_2 and
// a): the registry of the services ComponentManager.init registers, and dp/sp conversion.
package io.github.evnevan.android.ext

import android.app.Application
import android.util.TypedValue
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ComponentService

object ComponentExt {

    private val services = LinkedHashMap<Class<*>, ComponentService<*>>()
    private val instances = HashMap<Class<*>, Any>()

    @JvmStatic
    @Synchronized
    fun setComponentService(service: ComponentService<*>) {
        services[service.providerComponentServiceClass()] = service
        instances.remove(service.providerComponentServiceClass())
    }

    /** The registered service of [cls], or of a subtype of it; made once, on first use. */
    @JvmStatic
    @Synchronized
    fun <T> getComponent(cls: Class<T>): T {
        val key = services.keys.firstOrNull { it == cls } ?: services.keys.firstOrNull { cls.isAssignableFrom(it) }
            ?: throw IllegalStateException("no component service registered for ${cls.name}")
        val instance = instances.getOrPut(key) {
            services.getValue(key).provideComponentService(ComponentManager.CONTEXT as Application)
                ?: throw IllegalStateException("component service for ${key.name} provided null")
        }
        return cls.cast(instance)!!
    }

    @JvmStatic
    fun <T> a(cls: Class<T>): T = getComponent(cls)

    @JvmStatic
    fun <T> getService(cls: Class<T>): T = getComponent(cls)

    @JvmStatic
    fun <T> findComponent(cls: Class<T>): T = getComponent(cls)

    @JvmStatic
    fun a(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun b(sp: Int): Float = sp(sp)

    @JvmStatic
    fun dp(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(dp: Int): Int = dp2px(dp)

    @JvmStatic
    fun spToPx(sp: Int): Float = sp(sp)

    @JvmStatic
    fun <T> get(cls: Class<T>): T = getComponent(cls)

    @JvmStatic
    fun dp2px(dp: Int): Int = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), ComponentManager.CONTEXT.resources.displayMetrics
    ).toInt()

    @JvmStatic
    fun sp(sp: Int): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), ComponentManager.CONTEXT.resources.displayMetrics
    )
}

val Int.dp: Int
    get() = ComponentExt.dp2px(this)

val Int.sp: Float
    get() = ComponentExt.sp(this)

val Int.dp2px: Int
    get() = ComponentExt.dp2px(this)

fun dp2px(dp: Int): Int = ComponentExt.dp2px(dp)
