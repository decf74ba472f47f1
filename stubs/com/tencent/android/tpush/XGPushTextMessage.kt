// Stand-in for Tencent XG push's XGPushTextMessage: a pushed text message (carries nothing the app reads).
package com.tencent.android.tpush

class XGPushTextMessage
