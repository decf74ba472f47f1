// Replacement of activityresult.ActivityResultHelper (outside helper, not served), written from its one caller: starts
// an activity for a result from a headless fragment and hands back whether it succeeded and its data.
package activityresult

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

object ActivityResultHelper {

    @JvmStatic
    fun startForResult(owner: Fragment, intent: Intent, requestCode: Int, callback: (Boolean, Intent?) -> Unit) {
        val fragment = ResultFragment()
        fragment.callback = callback
        fragment.requestCode = requestCode
        owner.childFragmentManager.beginTransaction().add(fragment, "ActivityResultHelper").commitNow()
        fragment.startActivityForResult(intent, requestCode)
    }

    class ResultFragment : Fragment() {
        internal var callback: ((Boolean, Intent?) -> Unit)? = null
        internal var requestCode = 0

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            if (requestCode != this.requestCode) return
            callback?.invoke(resultCode == Activity.RESULT_OK, data)
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss()
        }
    }
}
