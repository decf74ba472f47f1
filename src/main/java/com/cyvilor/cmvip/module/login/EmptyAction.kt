/*
 * An Action that does nothing, passed as the completion handler where completion needs no work.
 */
package com.cyvilor.cmvip.module.login

internal object EmptyAction : io.reactivex.functions.Action {
    override fun run() {
    }
}
