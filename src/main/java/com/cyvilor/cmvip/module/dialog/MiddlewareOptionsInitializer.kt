/*
 * Shared function object that sets image options for MainActiveDialog. invoke just delegates to
 * configureOptions, so the object works both as the (ImageOptions) -> Unit value passed to the
 * pineapple call and as a direct call.
 */
package com.cyvilor.cmvip.module.dialog

/**
 * MainActiveDialog 加载活动图片时使用的配置
 */
internal class MiddlewareOptionsInitializer private constructor() :
    (io.github.evnevan.pineapple.ImageOptions) -> Unit {

    override fun invoke(options: io.github.evnevan.pineapple.ImageOptions) {
        configureOptions(options)
    }

    fun configureOptions(options: io.github.evnevan.pineapple.ImageOptions) {
        options.setCircleImage(false)
        options.setCrossFade(true)
        options.setPlaceholderRes(0)
    }

    companion object {

        /**
         * The private constructor plus a synchronized lazy make this the only instance, created on
         * first access.
         */
        val instance: MiddlewareOptionsInitializer by lazy {
            MiddlewareOptionsInitializer()
        }
    }
}
