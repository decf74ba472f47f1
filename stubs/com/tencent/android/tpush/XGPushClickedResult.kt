// Stand-in for Tencent XG push's XGPushClickedResult: a click on a push notification (none arrive here).
package com.tencent.android.tpush

class XGPushClickedResult
