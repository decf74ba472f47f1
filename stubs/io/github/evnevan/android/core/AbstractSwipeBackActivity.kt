// Replacement of io.github.evnevan.android.core.AbstractSwipeBackActivity (app framework, not served): the
// AbstractActivity of the screens that close with a back swipe; the app calls nothing of its own on it.
package io.github.evnevan.android.core

import androidx.databinding.ViewDataBinding

abstract class AbstractSwipeBackActivity<T : ViewDataBinding> : AbstractActivity<T>()
