package com.cyvilor.libaspect

import org.aspectj.lang.ProceedingJoinPoint

/** Quick-click aspect: drops a repeat click inside the window, as [AspectManager] does. */
class QuickClickAspect {

    fun onClickAdvice(joinPoint: ProceedingJoinPoint): Any? = AspectManager.aspectOf().aroundClick(joinPoint)

    companion object {
        private val instance = QuickClickAspect()

        @JvmStatic
        fun aspectOf(): QuickClickAspect = instance
    }
}
