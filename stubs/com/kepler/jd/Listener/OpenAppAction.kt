// Stand-in for JD Kepler's OpenAppAction: the status of KeplerApiManager.openAppWebViewPage (0 opened, 3 JD app
// not installed).
package com.kepler.jd.Listener

interface OpenAppAction {
    fun onStatus(state: Int, message: String?)
}
