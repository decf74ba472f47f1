// Replacement of RxPermissions (com.tbruyelle.rxpermissions2, not served), written from its callers: asks for the
// permissions not yet granted through a headless fragment and emits whether all of them are granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.ReplaySubject

class RxPermissions private constructor(private val activity: () -> FragmentActivity, private val manager: () -> FragmentManager) {

    constructor(activity: FragmentActivity) : this({ activity }, { activity.supportFragmentManager })

    constructor(fragment: Fragment) : this({ fragment.requireActivity() }, { fragment.childFragmentManager })

    fun request(vararg permissions: String): Observable<Boolean> = Observable.defer {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity(), it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) Observable.just(true) else {
            // A new fragment is added for each request that has permissions to ask, and it is
            // removed after the answer; RxPermissions keeps one fragment per fragment manager,
            // found by its tag.
            val fragment = PermissionsFragment()
            manager().beginTransaction().add(fragment, TAG).commitNow()
            fragment.result.doOnSubscribe { fragment.requestPermissions(missing.toTypedArray(), REQUEST_CODE) }
        }
    }

    class PermissionsFragment : Fragment() {
        internal val result = ReplaySubject.create<Boolean>()

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            if (requestCode != REQUEST_CODE) return
            result.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            result.onComplete()
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42
    }
}
