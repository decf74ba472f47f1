/*
 * Empty AppLifecycleHelper callback, registered by MainActivity where it needs no reaction to
 * state changes.
 */
package com.cyvilor.cmvip.module

import com.cyvilor.cmvip.utilities.AppLifecycleHelper

internal object NoOpCallback : AppLifecycleHelper.LifecycleCallback {
    override fun onStateChanged() {}
}
