/*
 * Handles the server reply to a report upload. It decides whether to clear the cache, keep
 * draining it, or schedule a retry through the shared ReportSender. Only calls made with retry set
 * touch the cache or trigger retries. A failed request is resent with the same payload while the
 * stored failure count is at most 3.
 */
package com.chuanglan.shanyan_sdk.report;

import com.chuanglan.shanyan_sdk.net.BaseCallback;
import com.chuanglan.shanyan_sdk.util.LogUtils;
import com.chuanglan.shanyan_sdk.util.SpUtils;
import com.chuanglan.shanyan_sdk.util.StringChecks;

import org.json.JSONException;
import org.json.JSONObject;

class ReportCallback extends BaseCallback {
    final ReportSender manager;
    final boolean retry;
    final String payload;

    ReportCallback(ReportSender manager, boolean retry, String payload) {
        this.manager = manager;
        this.retry = retry;
        this.payload = payload;
    }

    /**
     * 请求成功
     */
    @Override
    public void onSuccess2(String result) {
        try {
            if (StringChecks.isNotEmpty(result)) {
                JSONObject response = new JSONObject(result);
                int code = response.optInt("retCode");
                // retCode 0 means the report was accepted. The cache is cleared, then report()
                // runs again if entries of type 1 remain; otherwise needsRetry is set.
                if (code == 0) {
                    if (retry) {
                        manager.cache.clear();
                        if (!manager.cache.hasPending(1)) {
                            manager.needsRetry = true;
                        } else {
                            manager.report();
                        }
                    }
                } else if (retry) {
                    manager.retryReport();
                }
            } else if (retry) {
                manager.retryReport();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.log("fullReport", "onSuccess() e=" + e.toString());
            if (retry) {
                manager.retryReport();
            }
        }
        // Any reply that reaches onSuccess2, accepted or not, resets defaultFailCount to 1.
        manager.defaultFailCount = 1;
    }

    /**
     * 请求失败
     */
    @Override
    public void onFailure2(String result) {
        try {
            int   failCount = (int) SpUtils.get(manager.context, "report_fail_count", -1);
            // The stored count is seeded from defaultFailCount only when it is absent, then read
            // back, so the check below sees the seeded value.
            if (failCount == -1) {
                SpUtils.put(manager.context, "report_fail_count", manager.defaultFailCount);
            }
            failCount = (int) SpUtils.get(manager.context, "report_fail_count", -1);
            if (failCount <= 3) {
                manager.send(payload, true, retry);
            } else if (retry) {
                manager.retryReport();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("fullReport", "onFailure() e=" + e.toString());
        }
    }
}
