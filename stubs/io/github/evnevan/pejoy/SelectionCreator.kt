// Replacement of io.github.evnevan.pejoy (image picker), written from its callers: starts the system picker for the
// chosen image types (several at once when more than one may be picked) and emits the picked images, each copied to
// a file in the cache folder. The system picker has no counting, camera or original-size switch of its own.
package io.github.evnevan.pejoy

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import io.github.evnevan.pejoy.engine.ImageEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import java.io.File

class SelectionCreator internal constructor(private val pejoy: Pejoy, private val mimeTypes: Set<MimeType>) {

    private var maxSelectable = 1

    fun maxSelectable(maxSelectable: Int) = apply { this.maxSelectable = maxSelectable }
    fun countable(countable: Boolean) = this
    fun capture(enable: Boolean) = this
    fun capture(enable: Boolean, fullScreen: Boolean) = this
    fun originalEnable(enable: Boolean, checked: Boolean) = this
    fun imageEngine(engine: ImageEngine) = this

    fun forResult(): Observable<List<Uri>> = Observable.defer {
        val fragment = PickerFragment()
        pejoy.manager().beginTransaction().add(fragment, "Pejoy").commitNow()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("image/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes.map { it.mimeType }.toTypedArray())
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1)
        fragment.result.doOnSubscribe { fragment.startActivityForResult(intent, REQUEST_CODE) }
                .map { uris -> uris.take(maxSelectable).mapIndexed { i, uri -> copy(fragment.requireContext(), uri, i) } }
    }.subscribeOn(AndroidSchedulers.mainThread()) // the picker's fragment is added on the main thread, whoever subscribes

    private fun copy(context: Context, uri: Uri, index: Int): Uri {
        val file = File(File(context.cacheDir, "pejoy").apply { mkdirs() }, "${System.currentTimeMillis()}_$index")
        context.contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        return Uri.fromFile(file)
    }

    class PickerFragment : Fragment() {
        internal val result = ReplaySubject.create<List<Uri>>()

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != REQUEST_CODE) return
            if (resultCode == Activity.RESULT_OK && data != null) {
                val clip = data.clipData
                result.onNext(if (clip != null) (0 until clip.itemCount).map { clip.getItemAt(it).uri } else listOfNotNull(data.data))
            }
            result.onComplete()
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val REQUEST_CODE = 0x70
    }
}
