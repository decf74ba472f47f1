// Replacement of io.github.evnevan.android.ext.ViewIdDelegate (app framework, not served; callers also name it b_2,
// b, FindViewById and bindView): `val v: V by ViewIdDelegate(R.id.x)` finds the view in its activity, fragment,
// dialog or view each time it is read.
package io.github.evnevan.android.ext

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ViewIdDelegate<V : View>(@IdRes private val id: Int) : ReadOnlyProperty<Any, V> {

    override fun getValue(thisRef: Any, property: KProperty<*>): V {
        val view: V? = when (thisRef) {
            is Activity -> thisRef.findViewById(id)
            is Fragment -> thisRef.requireView().findViewById(id)
            is Dialog -> thisRef.findViewById(id)
            is View -> thisRef.findViewById(id)
            else -> throw IllegalArgumentException("no views in ${thisRef.javaClass.name}")
        }
        return view ?: throw IllegalStateException("view ${property.name} not found in ${thisRef.javaClass.name}")
    }

    fun a(thisRef: Any, property: KProperty<*>): V = getValue(thisRef, property)
}
