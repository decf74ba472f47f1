// Stand-in for Tencent XG push's XGPushRegisterResult: a registration with the push service (none arrive here).
package com.tencent.android.tpush

class XGPushRegisterResult
