package com.cyvilor.cmvip.module.search.list

import kotlin.jvm.internal.Lambda

internal class ItemCountLiveDataFactory : Lambda<androidx.lifecycle.r<Int>>(0), () -> androidx.lifecycle.r<Int> {
    /**
     * Each call returns a new, empty r; nothing is shared between callers.
     */
    override fun invoke(): androidx.lifecycle.r<Int> = androidx.lifecycle.r()
    companion object {
        val instance = ItemCountLiveDataFactory()
    }
}
