/*
 * Receives the JSON result of a pre-login request through ResultListener.onResult and reports it
 * to the owning PreLoginSession. A result code of 0 with non-empty number and accessCode in data
 * is saved to shared preferences with an expiry time, then reported as success 1022. Every other
 * outcome goes to onPreLoginFailure with 1003, or 1014 when the JSON cannot be parsed. Each
 * callback carries the milliseconds elapsed since startTime, which the creator supplies.
 */
package com.chuanglan.shanyan_sdk.report;

import cn.com.chinatelecom.account.api.ResultListener;

import com.chuanglan.shanyan_sdk.util.StringChecks;
import com.chuanglan.shanyan_sdk.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PreLoginListener implements ResultListener {
    final PreLoginSession session;

    final String requestTag;
    final long startTime;

    PreLoginListener(PreLoginSession session, String requestTag, long startTime) {
        this.session = session;
        this.requestTag = requestTag;
        this.startTime = startTime;
    }

    @Override
    public void onResult(String result) {
        try {
            if (StringChecks.isNotEmpty(result)) {
                JSONObject jsonObject = new JSONObject(result);
                // optInt gives 0 when "result" is missing or not numeric, so an object without
                // that key is treated like success and goes on to the data lookup.
                int code = jsonObject.optInt("result");
                if (code == 0) {
                    // getJSONObject throws when "data" is absent, so that case is reported through
                    // the catch block as 1014 rather than the 1003 branch below.
                    JSONObject dataObject = jsonObject.getJSONObject("data");
                    if (dataObject != null) {
                        String number = dataObject.optString("number");
                        String accessCode = dataObject.optString("accessCode");
                        if (StringChecks.isNotEmpty(number)
                                && StringChecks.isNotEmpty(accessCode)) {
                            // preLoginTime is set first so the expiry below is measured from the
                            // same timestamp the session keeps.
                            session.preLoginTime = System.currentTimeMillis();
                            // The cache lifetime is read in seconds, defaulting to 60, and stored
                            // as an absolute millisecond deadline under "timeend"; for example
                            // preLoginTime 1,000,000 with the default gives 1,060,000.
                            long catchFlag = (Long) SpUtils.get(
                                    session.context, "ctccPreFlag", 60L);
                            SpUtils.put(session.context,
                                    "timeend",
                                    session.preLoginTime + catchFlag * 1000L);
                            SpUtils.put(session.context, "ctcc_number", number);
                            SpUtils.put(session.context, "ctcc_accessCode",
                                    accessCode);
                            // The success call passes an empty payload; number and accessCode
                            // reach other code only through the preferences written above.
                            session.onPreLoginSuccess(
                                    1022,
                                    "预取号成功",
                                    "", requestTag, 2,
                                    System.currentTimeMillis() - startTime, false);
                        } else {
                            // Failure calls pass the response's result code as text and the raw
                            // response so the report shows what came back.
                            session.onPreLoginFailure(
                                    1003,
                                    "requestPreLogin()" + result,
                                    2, code + "", result,
                                    System.currentTimeMillis() - startTime, false);
                        }
                    } else {
                        session.onPreLoginFailure(
                                1003,
                                "requestPreLogin()" + result,
                                2, code + "", result,
                                System.currentTimeMillis() - startTime, false);
                    }
                } else {
                    session.onPreLoginFailure(1003,
                            "requestPreLogin()" + result, 2,
                            code + "", result, System.currentTimeMillis() - startTime, false);
                }

            } else {
                // A null or empty result string has no code or body to report, so both are passed
                // as empty strings.
                session.onPreLoginFailure(
                        1003,
                        "requestPreLogin():电信SDK未知异常",
                        2, "", "",
                        System.currentTimeMillis() - startTime, false);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // The parse error's text is used both in the message and as the raw result.
            session.onPreLoginFailure(
                    1014,
                    "requestPreLogin()" + e.toString(), 2, "",
                    e.toString(), System.currentTimeMillis() - startTime, false);
        }
    }
}
