/*
 * Loading callback that ignores both the loading and the empty flag.
 */
package com.cyvilor.cmvip.module.personal

internal object NoOpLoadingCallback : (Boolean, Boolean) -> Unit {
    override fun invoke(isLoading: Boolean, isEmpty: Boolean) {}
}
