// Replacement of io.github.evnevan.android.utilities.DelayHandler (app framework, not served; callers also name it
// TaskHandler and i_2): a Handler on the main looper for delayed tasks.
package io.github.evnevan.android.utilities

import android.os.Handler
import android.os.Looper

class DelayHandler : Handler(Looper.getMainLooper())
