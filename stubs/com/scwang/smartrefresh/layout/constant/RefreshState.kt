// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant.RefreshState, not served).
package com.scwang.smartrefresh.layout.constant

enum class RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    Loading,
    LoadFinish
}
