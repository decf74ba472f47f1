/*
 * Creates a fresh, empty MutableLiveData<Int> each time it is invoked.
 */
package com.cyvilor.cmvip.module.search.list

import androidx.lifecycle.MutableLiveData

val IntLiveDataFactory = {
  MutableLiveData<Int>()
}
