/*
 * Wraps SalesPerformanceActivity.requestCaptainPerformance as a no-argument function; invoke and
 * requestPerformance both issue the same request.
 */
package com.cyvilor.cmvip.module.personal.captain

class SalesPerformanceRequestAction internal constructor(private val activity: SalesPerformanceActivity):() -> Unit {
    override fun invoke() {
        requestPerformance()
    }

    fun requestPerformance(){
        activity.requestCaptainPerformance()
    }
}
