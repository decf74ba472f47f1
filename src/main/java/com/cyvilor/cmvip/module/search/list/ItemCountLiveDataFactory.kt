/*
 * Function object that returns a new MutableLiveData<Int> on each call; its value stays null until
 * something sets it.
 */
package com.cyvilor.cmvip.module.search.list

import kotlin.jvm.internal.Lambda

internal class ItemCountLiveDataFactory : Lambda<androidx.lifecycle.MutableLiveData<Int>>(0), () -> androidx.lifecycle.MutableLiveData<Int> {
    override fun invoke(): androidx.lifecycle.MutableLiveData<Int> = androidx.lifecycle.MutableLiveData()
    companion object {
        val instance = ItemCountLiveDataFactory()
    }
}
