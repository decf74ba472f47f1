// Replacement of RxDownload3 (zlc.season.rxdownload3, not served), written from its one caller: what to download and
// where to save it.
package zlc.season.rxdownload3.core

open class Mission(val url: String, val saveName: String, val savePath: String, val rangeFlag: Boolean? = null, val overwrite: Boolean = false)
