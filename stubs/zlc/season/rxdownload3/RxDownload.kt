// Replacement of RxDownload3 (zlc.season.rxdownload3, not served), written from its one caller: downloads a mission's
// URL into its file with OkHttp on the io scheduler and reports progress, failure and success to whoever watches it.
package zlc.season.rxdownload3

import android.content.Context
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import okhttp3.OkHttpClient
import okhttp3.Request
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Status
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.extension.Extension
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * Keeps one status subject per mission URL, and extension finds only missions already created or
 * started. start runs on the io scheduler and skips a mission already Downloading. Otherwise it
 * streams the URL into savePath/saveName, emitting Downloading for each chunk, then Succeed or
 * Failed. An existing file with overwrite off succeeds at once.
 */
object RxDownload {

    private val client = OkHttpClient()
    private val missions = ConcurrentHashMap<String, Pair<Mission, BehaviorSubject<Status>>>()

    private fun watch(mission: Mission) = missions.getOrPut(mission.url) { mission to BehaviorSubject.createDefault(Status()) }

    fun create(mission: Mission, autoStart: Boolean = false): Observable<Status> {
        val subject = watch(mission).second
        if (autoStart) start(mission).subscribe()
        return subject
    }

    fun start(mission: Mission): Completable = Completable.fromAction {
        val subject = watch(mission).second
        synchronized(subject) {
            if (subject.value is Downloading) return@fromAction
            subject.onNext(Downloading(0, -1))
        }
        download(mission, subject)
    }.subscribeOn(Schedulers.io())

    private fun download(mission: Mission, subject: BehaviorSubject<Status>) {
        var status = Status()
        try {
            val file = File(mission.savePath, mission.saveName)
            if (file.exists() && !mission.overwrite) {
                subject.onNext(Succeed(Status(file.length(), file.length())))
                return
            }
            client.newCall(Request.Builder().url(mission.url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code()}")
                val body = response.body()!!
                val total = body.contentLength()
                file.parentFile?.mkdirs()
                val buffer = ByteArray(8192)
                var done = 0L
                body.byteStream().use { input ->
                    file.outputStream().use { output ->
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            done += n
                            status = Status(done, total)
                            subject.onNext(Downloading(done, total))
                        }
                    }
                }
                subject.onNext(Succeed(Status(done, if (total < 0) done else total)))
            }
        } catch (e: Exception) {
            subject.onNext(Failed(status, e))
        }
    }

    fun extension(url: String, type: Class<out Extension>): Completable = Completable.fromAction {
        val mission = missions[url]?.first ?: throw IllegalStateException("No mission for $url")
        type.newInstance().action(application(), mission)
    }

    private fun application(): Context =
            Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
}
