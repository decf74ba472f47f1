// Replacement of RxDownload3 (zlc.season.rxdownload3, not served), written from its one caller: an action run on a
// finished download; ApkInstallExtension opens the downloaded APK with the package installer.
package zlc.season.rxdownload3.extension

import android.content.Context
import android.content.Intent
import android.net.Uri
import zlc.season.rxdownload3.core.Mission
import java.io.File

interface Extension {
    fun action(context: Context, mission: Mission)
}

class ApkInstallExtension : Extension {
    override fun action(context: Context, mission: Mission) {
        context.startActivity(Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(File(mission.savePath, mission.saveName)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
