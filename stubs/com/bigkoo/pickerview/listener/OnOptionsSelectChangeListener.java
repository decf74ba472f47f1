// Replacement of Android-PickerView's options change listener (com.bigkoo.pickerview, not served), from its callers.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
