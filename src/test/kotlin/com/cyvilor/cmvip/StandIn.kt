package com.cyvilor.cmvip

import standin.backend.BackendServer
import java.net.ServerSocket

/**
 * Starts the backend stand-in and points the app at it. One loopback port serves the whole test JVM, because the
 * app's network managers keep the first base URL they are built with.
 */
object StandIn {
    fun start(): BackendServer {
        val port = System.getProperty("standin.port")?.toInt()
            ?: ServerSocket(0).use { it.localPort }.also { System.setProperty("standin.port", it.toString()) }
        return BackendServer.start(port).also { System.setProperty("cmvip.base_url", it.baseUrl) }
    }
}
