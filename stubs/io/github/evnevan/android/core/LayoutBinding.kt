// Part of the app framework replacement: a ViewDataBinding over a plainly inflated layout (there are no generated
// binding classes), so the bases can hand out `dataBinding.root`; a screen typed with a hand-written binding class
// (one with a static bind(View)) gets that class instead.
package io.github.evnevan.android.core

import android.view.View
import androidx.databinding.ViewDataBinding

internal class LayoutBinding(root: View) : ViewDataBinding(null, root, 0) {
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    override fun setVariable(variableId: Int, value: Any?) = false
    override fun executeBindings() {}
    override fun invalidateAll() {}
    override fun hasPendingBindings() = false
}

@Suppress("UNCHECKED_CAST")
internal fun <T : ViewDataBinding> bindingOf(root: View): T = LayoutBinding(root) as T

/** The binding of [root] for [owner], whose class gives its binding type as the first type argument of a base. */
@Suppress("UNCHECKED_CAST")
internal fun <T : ViewDataBinding> bindingOf(owner: Any, root: View): T {
    var type: java.lang.reflect.Type? = owner.javaClass.genericSuperclass
    while (type != null) {
        val raw = (type as? java.lang.reflect.ParameterizedType)?.rawType ?: type
        val arg = (type as? java.lang.reflect.ParameterizedType)?.actualTypeArguments?.firstOrNull()
        if (arg is Class<*> && ViewDataBinding::class.java.isAssignableFrom(arg) && arg != ViewDataBinding::class.java) {
            return arg.getMethod("bind", View::class.java).invoke(null, root) as T
        }
        type = (raw as? Class<*>)?.genericSuperclass
    }
    return bindingOf(root)
}
