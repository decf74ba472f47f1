package com.cyvilor.cmvip.module.dialog

/**
 * MainActiveDialog 加载活动图片时使用的配置
 */
internal class MiddlewareOptionsInitializer private constructor() :
    (io.github.evnevan.pineapple.o) -> Unit {

    override fun invoke(options: io.github.evnevan.pineapple.o) {
        configureOptions(options)
    }

    /**
     * invoke only delegates here, so calling either has the same effect on options.
     */
    fun configureOptions(options: io.github.evnevan.pineapple.o) {
        options.a(false)
        options.b(true)
        options.c(0)
    }

    companion object {

        /**
         * Holds no state, so one lazily made instance serves every load.
         */
        val instance: MiddlewareOptionsInitializer by lazy {
            MiddlewareOptionsInitializer()
        }
    }
}
