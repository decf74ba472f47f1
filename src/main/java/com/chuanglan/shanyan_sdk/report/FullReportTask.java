/*
 * Gathers device details into a ReportBody and derives a signed device id from them. It then
 * drops, sends or caches the report according to the stored reportFlag. It works on the sender's
 * cache, context and lastReportTime, and creates the cache on first use. Cached reports are
 * flushed through the sender's report() when the scene forces it or when the interval since
 * reportTimestart has passed. Any exception is logged rather than thrown.
 */
package com.chuanglan.shanyan_sdk.report;

import android.os.Build;

import com.chuanglan.shanyan_sdk.cache.ReportCache;
import com.chuanglan.shanyan_sdk.util.LogUtils;
import com.chuanglan.shanyan_sdk.util.MacUtils;
import com.chuanglan.shanyan_sdk.util.DeviceUtils;
import com.chuanglan.shanyan_sdk.util.SignUtils;
import com.chuanglan.shanyan_sdk.util.SpUtils;

class FullReportTask implements Runnable {
    final ReportSender manager;
    final ReportInfo config;
    final boolean retryFlag;
    FullReportTask(ReportSender manager, ReportInfo config, boolean retryFlag) {
        this.manager = manager;
        this.config = config;
        this.retryFlag = retryFlag;
    }

    @Override
    public void run() {
        try {
            if (manager.cache == null)
                manager.cache = new ReportCache(manager.context);
            // Because && binds tighter than ||, the uuid is blanked for scene 4 with sub-scene 4,
            // or for scene 4 or 3 with switchFlag 0.
            if ("4".equals(config.scene) && "4".equals(config.subScene)
                    || ("4".equals(config.scene) && "0".equals(config.switchFlag)) || ("3".equals(config.scene) && "0".equals(config.switchFlag))) {
                SpUtils.put(manager.context, "uuid", new String());}

            ReportBody eneity = new ReportBody();
            String deviceId;
            String phoneinfo;
            String networkType;
            String macAddress;
            deviceId = DeviceInfo.getInstance().getDeviceId();
            phoneinfo = DeviceUtils.getSimOperator(manager.context);
            networkType = DeviceUtils.getNetworkType(manager.context);
            macAddress = MacUtils.getMacAddress(manager.context);

            eneity.appId = deviceId;
            eneity.simOperator = phoneinfo;
            eneity.networkType = networkType;
            eneity.macAddress = macAddress;
            eneity.reportType = "2";
            eneity.model = android.os.Build.MODEL;
            eneity.brand = Build.BRAND;

            // The did is the signature of the concatenated device id, operator, network type and
            // MAC. It is stored on the body, on the config and in preferences.
            deviceId = deviceId + phoneinfo + networkType + macAddress;
            deviceId = SignUtils.sign(deviceId);
            eneity.did = deviceId;
            config.did = deviceId;
            SpUtils.put(manager.context, "DID", deviceId);
            Long start_time = (Long) SpUtils.get(manager.context, "reportTimestart", 1L);

            // 1 is the sentinel default, so the start time is written only once, on the first run.
            if (start_time == 1) {//缺省时，设置上报开始时间
                SpUtils.put(manager.context, "reportTimestart", System.currentTimeMillis());
            }

            // 记录上次执行过的日志上报时间
            manager.lastReportTime = System.currentTimeMillis();
            Long reportFlag = (Long) SpUtils.get(manager.context, "reportFlag", 600L);
            LogUtils.log("fullReport", "reportFlag=" + reportFlag);
            if (reportFlag == -1) {//日志上报开关  -1：不上报信息。>1:上报信息的时间间隔（秒）。=0:实时上报
                return;
            } else if (reportFlag == 0) {
                manager.send(eneity, config);
            } else {
                manager.cache.save(eneity);
                manager.cache.save(config, retryFlag);
                // These scenes flush at once whatever the interval, and scene 3 is not among them.
                if (("4".equals(config.scene) && "4".equals(config.subScene))
                        || ("4".equals(config.scene) && "0".equals(config.switchFlag))) {
                    manager.report();
                } else {
                    // Both sides are in milliseconds. With the default reportFlag of 600, a flush
                    // happens once more than 600000 ms have passed since reportTimestart.
                    if (manager.lastReportTime > (Long) SpUtils.get(manager.context, "reportTimestart", -1L) + reportFlag * 1000) {//当前时间大于最小时间上报
                        manager.report();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.log("fullReport", "fullReport() e=" + e.toString());
        }
    }

}
