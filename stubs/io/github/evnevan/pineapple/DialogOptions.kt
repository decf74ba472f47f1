// Replacement of io.github.evnevan.pineapple's dialog options (app framework, not served), from its callers: whether a
// touch outside the dialog closes it.
package io.github.evnevan.pineapple

class DialogOptions {
    var canceledOnTouchOutside = true
}
