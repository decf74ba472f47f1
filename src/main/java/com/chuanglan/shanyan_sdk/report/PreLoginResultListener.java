/*
 * Handles the raw JSON string returned by the telecom pre-login call. When "result" is 0 and
 * "data" holds both a non-empty number and a non-empty accessCode, the listener does three things
 * in order. It caches the number and code with an expiry time through SpUtils, reports success as
 * 1022, and passes them to LoginRequester.request with the stored app id, key and login flag.
 * Every other outcome is reported to the manager as 1003, or as 1014 when the JSON can't be
 * parsed. Each report carries the time elapsed since startTime.
 */
package com.chuanglan.shanyan_sdk.report;

import cn.com.chinatelecom.account.api.ResultListener;

import com.chuanglan.shanyan_sdk.util.SpUtils;
import com.chuanglan.shanyan_sdk.util.LoginRequester;
import com.chuanglan.shanyan_sdk.util.StringChecks;

import org.json.JSONException;
import org.json.JSONObject;

class PreLoginResultListener implements ResultListener {
    final PreLoginManager manager;
    final long startTime;
    final String appId;
    final String appKey;
    final boolean useLoginFlag;

    PreLoginResultListener(PreLoginManager manager, long startTime, String appId, String appKey, boolean isUseLogin) {
        this.manager = manager;
        this.startTime = startTime;
        this.appId = appId;
        this.appKey = appKey;
        this.useLoginFlag = isUseLogin;
    }

    @Override
    public void onResult(String result) {
        try {
            if (StringChecks.isNotEmpty(result)) {
                JSONObject jsonObj = new JSONObject(result);
                // optInt yields 0 when "result" is missing or not numeric, so a reply without that
                // field takes the success branch.
                int resultCode = jsonObj.optInt("result");
                if (resultCode == 0) {
                    // getJSONObject throws JSONException when "data" is absent or not an object;
                    // that lands in the catch below and is reported as 1014.
                    JSONObject object = jsonObj.getJSONObject("data");
                    if (object != null) {
                        String number = object.optString("number");
                        String accessCode = object.optString("accessCode");
                        // Both values must be non-empty; a reply with only one of them is reported
                        // as 1003 with the full result text.
                        boolean isCorrect = StringChecks.isNotEmpty(number) && StringChecks.isNotEmpty(accessCode);
                        if (isCorrect) {
                            // cache the pre-fetched number together with its expiry time
                            long time = System.currentTimeMillis();
                            // ctccPreFlag is treated as seconds with a default of 60. For example,
                            // at time 1,000,000 ms with the default, timeend is stored as
                            // 1,000,000 + 60 * 1000 = 1,060,000 ms.
                            long ctccpreflag = (long) SpUtils.get(manager.context, "ctccPreFlag", 60L);
                            SpUtils.put(manager.context, "timeend", time + ctccpreflag * 1000);
                            SpUtils.put(manager.context, "ctcc_number", number);
                            SpUtils.put(manager.context, "ctcc_accessCode", accessCode);
                            PreLoginManager.getInstance().reportSuccess(1022, "预取号成功", "", System.currentTimeMillis() - startTime);
                            // The login request starts only after the number and code are cached
                            // and the success report is sent.
                            LoginRequester.request(manager.context, accessCode, number, appId, appKey, manager.options, useLoginFlag);
                        } else {
                            manager.report(1003, "requestPreLogin()" + result, 2, resultCode + "", result, System.currentTimeMillis() - startTime);
                        }
                    } else {
                        manager.report(1003, "requestPreLogin()" + result, 2, resultCode + "", result, System.currentTimeMillis() - startTime);
                    }
                } else {
                    manager.report(1003, "requestPreLogin()" + result, 2, resultCode + "", result, System.currentTimeMillis() - startTime);
                }
            } else {
                // A result that fails the non-empty check is reported with empty code and result
                // fields.
                manager.report(1003, "requestPreLogin():电信SDK未知异常", 2, "", "", System.currentTimeMillis() - startTime);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            manager.report(1014, "requestPreLogin()" + e.toString(), 2, "", e.toString(), System.currentTimeMillis() - startTime);
        }
    }

}
