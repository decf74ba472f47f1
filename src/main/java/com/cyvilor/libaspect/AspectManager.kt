package com.cyvilor.libaspect

import android.os.SystemClock
import android.view.View
import org.aspectj.lang.ProceedingJoinPoint
import java.util.WeakHashMap

/**
 * The click aspect. Every woven click hands its body here as a join point; the body runs through
 * [ProceedingJoinPoint.proceed] unless the same view (or, without a view, the same click method)
 * was clicked less than [QUICK_CLICK_WINDOW_MS] before.
 */
class AspectManager {

    fun aroundClick(joinPoint: ProceedingJoinPoint): Any? =
        if (isQuickClick(joinPoint)) null else joinPoint.proceed()

    fun aroundOnClick(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun aroundMethodExecution(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun around(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun invoke(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun aroundViewClick(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    fun aroundClosure(joinPoint: ProceedingJoinPoint): Any? = aroundClick(joinPoint)

    companion object {
        const val QUICK_CLICK_WINDOW_MS = 500L

        private val instance = AspectManager()
        private val lastClicks = WeakHashMap<Any, Long>()

        @JvmStatic
        fun aspectOf(): AspectManager = instance

        @JvmStatic
        fun getInstance(): AspectManager = instance

        @Synchronized
        internal fun isQuickClick(joinPoint: ProceedingJoinPoint): Boolean {
            val key: Any = joinPoint.args.firstOrNull { it is View } ?: joinPoint.staticPart
            val now = SystemClock.elapsedRealtime()
            val last = lastClicks[key]
            if (last != null && now - last < QUICK_CLICK_WINDOW_MS) return true
            lastClicks[key] = now
            return false
        }
    }
}
