// Replacement of io.github.evnevan.android.ext.LifecycleViewModelFactory (app framework, not served): makes a model
// through its one-argument constructor that takes the lifecycle owner.
package io.github.evnevan.android.ext

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LifecycleViewModelFactory(private val owner: LifecycleOwner) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val constructor = modelClass.constructors.firstOrNull {
            it.parameterTypes.size == 1 && it.parameterTypes[0].isAssignableFrom(owner.javaClass)
        } ?: throw IllegalArgumentException("${modelClass.name} takes no (LifecycleOwner) constructor")
        return modelClass.cast(constructor.newInstance(owner))!!
    }
}
