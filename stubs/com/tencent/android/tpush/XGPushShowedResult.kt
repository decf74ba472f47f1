// Stand-in for Tencent XG push's XGPushShowedResult: a shown push notification (none arrive here).
package com.tencent.android.tpush

class XGPushShowedResult
