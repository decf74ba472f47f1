/*
 * Runnable whose run method does nothing when invoked.
 */
package com.cyvilor.cmvip.module.vlayout

class PlaceholderRunnable : Runnable {
    override fun run() {

    }
}
