package com.cyvilor.cmvip.module.personal

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import io.github.evnevan.android.ext.LifecycleViewModelFactory

/** The fragment-scoped view model of type [T], built with the fragment as its lifecycle owner. */
internal inline fun <reified T : ViewModel> Fragment.provideFragmentViewModel(): T =
    ViewModelProviders.of(this, LifecycleViewModelFactory(this)).get(T::class.java)
