// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle, not served): how a
// header moves; the layout translates it with the list.
package com.scwang.smartrefresh.layout.constant

enum class SpinnerStyle {
    Translate
}
