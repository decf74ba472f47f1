// Part of the app framework replacement: a ViewDataBinding over a plainly inflated layout (there are no generated
// binding classes), so the bases can hand out `dataBinding.root`.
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
