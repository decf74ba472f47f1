package com.cyvilor.libaspect

import org.aspectj.lang.ProceedingJoinPoint

/** Click aspect of a single listener; the same guard as [AspectManager]. */
class ClickAspect {

    fun aroundClick(joinPoint: ProceedingJoinPoint): Any? = AspectManager.aspectOf().aroundClick(joinPoint)

    companion object {
        private val instance = ClickAspect()

        @JvmStatic
        fun aspectOf(): ClickAspect = instance
    }
}
