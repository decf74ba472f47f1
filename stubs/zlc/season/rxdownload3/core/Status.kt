// Replacement of RxDownload3 (zlc.season.rxdownload3, not served), written from its one caller: the states of a
// download, with the bytes done and the total size (-1 while unknown).
package zlc.season.rxdownload3.core

open class Status(val downloadSize: Long = 0, val totalSize: Long = -1) {
    fun percent(): String = if (totalSize <= 0) "" else "%.2f%%".format(downloadSize * 100.0 / totalSize)
}

class Downloading(downloadSize: Long, totalSize: Long) : Status(downloadSize, totalSize)
class Failed(status: Status, val throwable: Throwable) : Status(status.downloadSize, status.totalSize)
class Succeed(status: Status) : Status(status.downloadSize, status.totalSize)
