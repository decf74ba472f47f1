/*
 * Supplies device metrics for reporting through a lazily created singleton. init stores a context
 * and a TelephonyManager and registers a SignalStateListener, built with this instance, for
 * signal-strength events; the getters then read that context or manager. String results use "-1"
 * for no value and "-1000" when an exception was caught, and the network state uses -1 and -1000
 * the same way. Before init, getWifiSignalLevel returns 0 and getDeviceId returns "-1".
 */
package com.chuanglan.shanyan_sdk.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.util.NetworkUtils;

public class DeviceInfo {

    Context context;
    private static DeviceInfo deviceInfo;
    TelephonyManager telephonyManager;
    String imsi = "-1";
    private String deviceId = "-1";

    int networkState = 0;
    String cellInfo = "";

    private String signalStrength = "0";

    // 监听手机信号强度
    private PhoneStateListener phoneStateListener = new SignalStateListener(this);

    public static DeviceInfo getInstance() {
        // 单例对象
        if (deviceInfo == null) {
            synchronized (DeviceInfo.class) {
                if (deviceInfo == null) {

                    deviceInfo = new DeviceInfo();
                }
            }
        }
        return deviceInfo;
    }

    /**
     * Maps the current Wi-Fi RSSI onto 0 to 99 with calculateSignalLevel at 100 levels and also
     * stores it as text in signalStrength. It returns 0 when there is no context, no WifiManager
     * or no BSSID, and on an exception it sets signalStrength to "-1000".
     */
    final int getWifiSignalLevel() {
        int signalLevel = 0;
        try {
            if (context != null) {

                WifiManager mWifiManager = (WifiManager) context
                        .getSystemService(Context.WIFI_SERVICE);
                if (mWifiManager != null) {

                    WifiInfo wifiInfo = mWifiManager.getConnectionInfo();
                    if (wifiInfo != null
                            && null != wifiInfo.getBSSID()) {

                        signalLevel = WifiManager.calculateSignalLevel(
                                wifiInfo.getRssi(), 100);
                        signalStrength = String.valueOf(signalLevel);
                    }

                }
            }

            return signalLevel;

        } catch (Exception e) {
            e.printStackTrace();
            signalStrength = "-1000";
        }
        return signalLevel;
    }

    public void init(Context context) {
        this.context = context;

        // The null check registers the listener at most once per singleton; a later init only
        // replaces the stored context.
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);

            telephonyManager.listen(phoneStateListener,
                    PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    public String getCellInfo() {

        return cellInfo;

    }

    /**
     * 获取手机信号强度
     */
    public String getSignalStrength() {

        try {

            // The stored value is returned only while mobile data is connected; otherwise the
            // field is overwritten with "-1" and keeps that until something writes it again.
            if (NetworkUtils.isMobileDataConnected(context)) {
                return signalStrength;
            } else {
                signalStrength = "-1";
                return signalStrength;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "-1000";
        }
    }

    /**
     * 获取手机网络类型
     */
    public int getNetworkState() {
        try {
            if (NetworkUtils.isNetworkConnected(context, null)) {
                // When connected, only a positive value is reset to 0, and the field otherwise
                // keeps what it held; -1000 from the catch is returned without being stored.
                if (networkState > 0) {
                    networkState = 0;
                }
            } else {

                networkState = -1;
            }

            return networkState;
        } catch (Exception e) {
            e.printStackTrace();
            return -1000;
        }
    }

    /**
     * 获取设备唯一标识
     */
    @SuppressLint("MissingPermission")
    public String getDeviceId() {
        try {
            // The lookup runs only while deviceId still holds "-1", so the first other result is
            // cached; any exception, such as a missing permission, yields "".
            if (telephonyManager != null
                    && deviceId.equals("-1")
            ) {

                deviceId = telephonyManager.getDeviceId();
            }

            return deviceId;
        } catch (Exception e) {
            return "";
        }
    }

}
