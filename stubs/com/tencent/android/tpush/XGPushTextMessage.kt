// Stand-in for Tencent XG push's XGPushTextMessage: a pushed text message (none arrive here).
package com.tencent.android.tpush

class XGPushTextMessage
