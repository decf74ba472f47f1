/*
 * Callback for a pre-login request that turns its outcome into one report to the manager, timed
 * from the start time given at construction. A request code of 0 records the prefetch flag and
 * reports success as 1022. Any other code is reported as 1003, and onFailed is reported as 1023.
 */
package com.chuanglan.shanyan_sdk.report;

import com.sdk.base.api.CallBack;

class PreLoginCallback implements CallBack {

    final PreLoginManager manager;
    final boolean prefetchFlag;
    final long startTime;

    PreLoginCallback(PreLoginManager manager, boolean prefetchFlag, long startTime) {
        this.manager = manager;
        this.prefetchFlag = prefetchFlag;
        this.startTime = startTime;
    }

    @Override
    public void onFailed(int requestCode, int action, String result) {
        try {
            manager.report(1023, "code=" + requestCode + "msg=" + result + "status=" + action, 2, requestCode + "", result, System.currentTimeMillis() - startTime);
        } catch (Exception e) {
            e.printStackTrace();
            // If the first report throws, a second report with code 1014 and the exception text
            // takes its place.
            manager.report(1014, e.toString(), 2, "", e.toString(), System.currentTimeMillis() - startTime);
        }

    }

    @Override
    public void onSuccess(int requestCode, String result, int action, Object object, String headers) {
        try {
            // Only code 0 counts as success; the prefetch flag is recorded before the success
            // report.
            if (requestCode == 0) {
                manager.markPrefetched(prefetchFlag);
                manager.reportSuccess(1022, "预取号成功", "", System.currentTimeMillis() - startTime);
            } else {
                manager.report(1003, "code=" + requestCode + "msg=" + result + "status=" + action + "response=" + object + "seq=" + headers, 2, requestCode + "", result, System.currentTimeMillis() - startTime);

            }
        } catch (Exception e) {
            e.printStackTrace();
            manager.report(1014, e.toString(), 2, "", e.toString(), System.currentTimeMillis() - startTime);
        }
    }

}
