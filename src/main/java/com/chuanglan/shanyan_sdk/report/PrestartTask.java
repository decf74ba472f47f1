/*
 * Runnable that starts a pre-login for one carrier. It calls markStart on the manager, then
 * dispatches on the carrier tag to the manager's CMCC, CUCC or CTCC pre-login method. Each carrier
 * has a switch value read through SpUtils with a default of 1, and only a value of 1 proceeds; any
 * other value is reported as 1001. An empty or unrecognised tag is reported as 1020 and any
 * exception as 1014, each with the time elapsed since the timer was read.
 */
package com.chuanglan.shanyan_sdk.report;

import com.chuanglan.shanyan_sdk.util.SpUtils;
import com.chuanglan.shanyan_sdk.util.StringChecks;

class PrestartTask implements Runnable {
    final PreLoginManager manager;
    final String carrier;
    final String appId;
    final String appKey;
    final boolean useLoginFlag;

    PrestartTask(PreLoginManager manager, String operator, String appId, String appKey, boolean isUseLogin) {
        this.manager = manager;
        this.carrier = operator;
        this.appId = appId;
        this.appKey = appKey;
        this.useLoginFlag = isUseLogin;
    }

    @Override
    public void run() {
        manager.markStart();
        // The timer is read after markStart, so reported durations do not include that call.
        long time = System.currentTimeMillis();
        try {
            // An empty carrier is reported as 1020 without entering the switch.
            if (!StringChecks.isEmpty(carrier)) {
                switch (carrier) {
                    case "CMCC":
                        // With no stored value the default of 1 applies, so the channel counts as
                        // open until a different value is saved.
                        int switchKey = (int) SpUtils.get(manager.context, "cmccSwitch", 1);
                        if (switchKey == 1) {
                            manager.preLoginCmcc(appId,appKey,useLoginFlag);
                        } else {
                            manager.report(1001, "移动运营商通道未开启", 3, "", "", System.currentTimeMillis() - time);
                        }
                        break;
                    case "CUCC":
                        int switchKeySourthern = (int) SpUtils.get(manager.context, "cuccSwitch", 1);
                        if (switchKeySourthern == 1) {
                            manager.preloginCucc(useLoginFlag);
                        } else {
                            manager.report(1001, "联通运营商通道未开启", 3, "", "", System.currentTimeMillis() - time);
                        }
                        break;
                    case "CTCC":
                        int switchkeyCtcc = (int) SpUtils.get(manager.context, "ctccSwitch", 1);
                        if (switchkeyCtcc == 1) {
                            //电信
                            manager.requestPreLogin(appId, appKey, useLoginFlag);
                        } else {
                            manager.report(1001, "电信运营商通道未开启", 3, "", "", System.currentTimeMillis() - time);
                        }
                        break;
                    // The String switch is case-sensitive, so any tag other than the three exact
                    // uppercase names, such as "cmcc", ends up here.
                    default:
                        manager.report(1020, "非三大运营商，无法使用一键登录", 3, "", "", System.currentTimeMillis() - time);
                        break;
                }
            } else {
                manager.report(1020, "非三大运营商，无法使用一键登录", 3, "", "", System.currentTimeMillis() - time);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The message is prefixed with "prestart()" while the result field carries only the
            // exception text.
            manager.report(1014, "prestart()" + e.toString(), 3, "", e.toString(), System.currentTimeMillis() - time);
        }
    }

}
