// Replacement of Fresco (com.facebook, served as 2.0.0 but its image pipeline needs libimagepipeline.so, which does not
// load off a device), written from its callers: runs a task on the thread that hands it over.
package com.facebook.common.executors

import java.util.concurrent.Executor

object CallerThreadExecutor : Executor {

    @JvmStatic
    fun getInstance(): Executor = this

    override fun execute(command: Runnable) = command.run()
}
