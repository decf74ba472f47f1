/*
 * Reuses HomeContainerModel unchanged, passing the given lifecycle owner to its constructor.
 */
package com.cyvilor.cmvip.module.home

import androidx.lifecycle.LifecycleOwner

class FutureHomeContainerModel(owner: LifecycleOwner) : HomeContainerModel(owner)
