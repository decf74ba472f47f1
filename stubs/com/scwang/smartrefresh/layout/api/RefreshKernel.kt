// Replacement of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.api.RefreshKernel, not served): the layout
// as handed to its header when it is set up.
package com.scwang.smartrefresh.layout.api

interface RefreshKernel
