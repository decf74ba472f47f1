/*
 * Shows an upgrade prompt built from bundle arguments and drives the download and install of the
 * new APK. newInstance packs url, version, content, fileSize and isForce, and onCreateDialog and
 * initViews read them back to set cancelability, the labels and the cancel button. Tapping start
 * asks for storage write permission; startDownload then runs an RxDownload mission and mirrors its
 * status on the button, keeping the status subscription in downloadDisposable. On success,
 * checkInstallPermission either installs at once or, on API 26 and above without install
 * permission, opens the unknown-sources settings page with request code 0x65 and installs from
 * onActivityResult.
 */
package com.cyvilor.cmvip.module.common.ui

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import com.cyvilor.cmvip.R
import com.cyvilor.cmvip.utilities.Constants
import com.cyvilor.cmvip.widget.BaseDialogFragment
import com.tbruyelle.rxpermissions2.RxPermissions
import io.github.evnevan.android.ComponentManager
import io.github.evnevan.android.ext.dp2px
import io.github.evnevan.android.utilities.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import zlc.season.rxdownload3.RxDownload
import zlc.season.rxdownload3.core.Downloading
import zlc.season.rxdownload3.core.Failed
import zlc.season.rxdownload3.core.Mission
import zlc.season.rxdownload3.core.Succeed
import zlc.season.rxdownload3.extension.ApkInstallExtension

class UpgradeDialogFragment : BaseDialogFragment<ViewDataBinding>() {

    private var apkFile: File? = null

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun getLayoutId(): Int =
        R.layout.fragment_dialog_upgrade

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only a non-forced upgrade may be cancelled
        isCancelable = arguments!!.getString("isForce", "0") == "0"
        return super.onCreateDialog(savedInstanceState)
    }

    override fun initViews(containerView: View) {
        // Throws if the fragment was created without arguments; newInstance always sets them.
        val arguments = this.arguments!!
        val url: String = arguments.getString("url", "")
        val version = arguments.getString("version", "")
        val content = arguments.getString("content", "")
        val fileSize: Long = arguments.getLong("fileSize", 0)
        val isForce: String = arguments.getString("isForce", "0")
        //version如果本身不带有v，在前面加个v
        containerView.findViewById<TextView>(R.id.tvVersionLabel).text = if (version.toLowerCase().startsWith("v")) {
            version
        } else {
            "v$version"
        }
        containerView.findViewById<TextView>(R.id.tvUpgradeContent).text = content

        val cancel = containerView.findViewById<TextView>(R.id.tvUpgradeCancel)
        cancel.setOnClickListener {
            dismiss()
        }
        if (isForce == "1") {
            cancel.visibility = View.INVISIBLE
        }
        val tvUpgradeStart = containerView.findViewById<TextView>(R.id.tvUpgradeStart)
        val fileName = "小蜜蜂_v${version}.apk"
        apkFile = File(Constants.Setting.DOWNLOAD_PATH, fileName)
        tvUpgradeStart.setOnClickListener {
            // The permission result arrives asynchronously; a denial only shows a toast and leaves
            // the dialog open for another tap.
            RxPermissions(this).let {
                it.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe { granted ->
                        if (granted) {
                            startDownload(url, fileName)
                        } else {
                            ToastUtils.show("读写权限被拒绝，请打开权限")
                        }
                    }
            }
        }
    }

    /**
     * 开始下载
     */
    private fun startDownload(url: String, fileName: String) {
        // Captured by the status lambda, so the subscription must be disposed before the view goes
        // away, as onDestroyView does.
        val tvUpgradeStart = requireView().findViewById<TextView>(R.id.tvUpgradeStart)
        // Dropping any earlier status subscription keeps a second tap from driving the button from
        // two streams.
        downloadDisposable?.dispose()
        val mission = Mission(
            url,
            fileName,
            Constants.Setting.DOWNLOAD_PATH.absolutePath,
            true,
            true
        )
        // start launches the mission while create below only observes its status; the start
        // subscription is not stored.
        RxDownload.start(mission).subscribe()
        downloadDisposable = RxDownload.create(mission, true)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { status ->
                when (status) {
                    is Downloading -> {//当下载进度发生变化时
                        tvUpgradeStart.text = "下载${status.percent()}"
                    }
                    is Failed -> {
                        ToastUtils.show(status.throwable.message)
                        // Disposing on Failed and Succeed ends status updates; a later tap starts
                        // a fresh subscription.
                        downloadDisposable?.dispose()
                    }
                    is Succeed -> {//当下载完成时
                        downloadDisposable?.dispose()
                        tvUpgradeStart.text = "安装"
                        //开始安装
                        checkInstallPermission()
                    }
                }
            }
    }

    private var downloadDisposable: Disposable? = null

    override fun onDestroyView() {
        // Stops status callbacks from writing to the destroyed view's button.
        downloadDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onOutsideTouch() {
        super.onOutsideTouch()
    }

    override fun clearViews() {}

    override fun getDialogSize(): Array<Int> {
        // Width is screen width minus 70dp: for example, 1080px at density 3 gives 1080 - 210 =
        // 870px, and height wraps content.
        return arrayOf(resources.displayMetrics.widthPixels - dp2px(70), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {

        fun newInstance(
            url: String,
            version: String,
            content: String,
            fileSize: String,
            isForce: String
        ): UpgradeDialogFragment {
            val upgradeDialogFragment = UpgradeDialogFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("version", version)
            bundle.putString("content", content)
            // Throws NumberFormatException if fileSize is not a plain integer string.
            bundle.putLong("fileSize", fileSize.toLong())
            bundle.putString("isForce", isForce)
            upgradeDialogFragment.arguments = bundle
            return upgradeDialogFragment
        }
    }


    private fun checkInstallPermission() {
        if (Build.VERSION.SDK_INT >= 26) {
            if (ComponentManager.getAppContext().packageManager.canRequestPackageInstalls()) {
                installApk()
            } else {
                //没有安装未知来源的应用权限
                val packageURI = Uri.parse("package:" + ComponentManager.getAppContext().packageName)
                // The result comes back in onActivityResult with the same 0x65 code.
                startActivityForResult(Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI), 0x65)
            }
        } else {
            installApk()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handles only code 0x65 on API 26 and above; a grant result of 0 is PERMISSION_GRANTED,
        // and any other result opens the settings page again.
        if (Build.VERSION.SDK_INT >= 26 && requestCode == 0x65) {
            if (grantResults.isNotEmpty() && grantResults[0] == 0) {
                installApk()
                return
            }
            ToastUtils.show("允许未知来源APP安装权限获取失败，请手动打开")
            val packageURI = Uri.parse("package:" + ComponentManager.getAppContext().packageName)
            val intent = Intent(
                Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI
            )
            startActivityForResult(intent, 0x65)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Build.VERSION.SDK_INT >= 26 && requestCode == 0x65) {
            // Decides by re-checking canRequestPackageInstalls instead of reading resultCode.
            if (ComponentManager.getAppContext().packageManager.canRequestPackageInstalls()) {
                installApk()
            } else {
                ToastUtils.show("允许未知来源APP安装权限获取失败，请手动打开")
            }
        }
    }

    private fun installApk() {
        val arguments = this.arguments!!
        val url: String = arguments.getString("url", "")
        // Passes the same url that startDownload used, with ApkInstallExtension, to
        // RxDownload.extension; the returned stream is subscribed but not kept.
        RxDownload.extension(
            url,
            ApkInstallExtension::class.java
        ).subscribe()
    }
}
