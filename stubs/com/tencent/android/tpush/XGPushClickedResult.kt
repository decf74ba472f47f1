// Stand-in for Tencent XG push's XGPushClickedResult: a click on a push notification (carries nothing the app reads).
package com.tencent.android.tpush

class XGPushClickedResult
