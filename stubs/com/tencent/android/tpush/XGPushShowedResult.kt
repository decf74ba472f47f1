// Stand-in for Tencent XG push's XGPushShowedResult: a shown push notification (carries nothing the app reads).
package com.tencent.android.tpush

class XGPushShowedResult
