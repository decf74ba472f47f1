/*
 * Factory function object returning a new, empty MutableLiveData<Int> on every call.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.MutableLiveData

internal object MutableIntLiveDataFactory : () -> MutableLiveData<Int> {

    override fun invoke() = MutableLiveData<Int>()

}
