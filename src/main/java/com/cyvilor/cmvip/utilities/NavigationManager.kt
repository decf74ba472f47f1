/*
 * Starts route planning in an external map app for a destination name and lng/lat strings. Each
 * method checks that both coordinates are non-empty, defaults the name to a fixed label, builds an
 * app-specific URI with lat before lng, and starts it from the current activity with
 * FLAG_ACTIVITY_NEW_TASK. When no activity is current, nothing starts and no message shows. The
 * three package names in the companion decide which apps are checked; only navigateToTencent has a
 * web URL to fall back on.
 */
package com.cyvilor.cmvip.utilities

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.cyvilor.cmvip.BeeApplication
import io.github.evnevan.android.utilities.ToastUtils as g

class NavigationManager {

    companion object {
        /**
         * A single lazily built instance; get() and instanceLazy return the same object.
         */
        private val instance: NavigationManager by lazy(NavigationManagerInitializer)

        fun get(): NavigationManager {
            return instance
        }

        val instanceLazy: NavigationManager
            get() = instance

        private var tencentMapPackage = "com.tencent.map"
        private var amapPackage = "com.autonavi.minimap"
        private var baiduMapPackage = "com.baidu.BaiduMap"
    }


    fun navigateToBaidu(name: String?, lng: String?, lat: String?) {
        val destName = if (!TextUtils.isEmpty(name)) "${name}" else "目的地"
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            if (KeyboardHelper.isAppInstalled(baiduMapPackage)) {
                val intent = Intent()
                // This action string is Intent.ACTION_VIEW.
                intent.action = "android.intent.action.VIEW"
                // With lat "39.9" and lng "116.4" the destination becomes 39.9,116.4; the
                // coordinates are passed as gcj02.
                intent.data =
                    Uri.parse("baidumap://map/direction?region=我的位置&destination=${destName}&destination=${lat},${lng}&coord_type=gcj02&mode=walking&src=andr.baidu.openAPIdemo")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                BeeApplication.getCurrentActivity()?.startActivity(intent)
            } else {
                g.b("请先安装百度地图")
            }
        } else {
            g.b("地址有误")
        }
    }


    fun navigateToTencent(name: String?, lng: String?, lat: String?) {
        //腾讯地图
        val destName = if (!TextUtils.isEmpty(name)) "${name}" else "目的地"
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            val intent = Intent()
            intent.action = "android.intent.action.VIEW"
            // Without the app installed, the same route goes to a web URL instead of showing a
            // message; the two URLs ask for different travel types.
            if (KeyboardHelper.isAppInstalled(tencentMapPackage)) {
                intent.data =
                    Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=${destName}&tocoord=${lat},${lng}&policy=0&referer=appName")
            } else {
                intent.data =
                    Uri.parse("https://apis.map.qq.com/uri/v1/routeplan?type=bus&from=我的位置&to=${destName}&tocoord=$lat,$lng&policy=1&referer=YOUR_TENCENT_MAP_KEY")
            }
            intent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            BeeApplication.getCurrentActivity()?.startActivity(intent)
        } else {
            g.b("地址有误")
        }
    }

    /**
     * 高德路径规划
     */
    fun navigateToAmap(name: String?, lng: String?, lat: String?) {

        val destName = if (!TextUtils.isEmpty(name)) "${name}" else "目的地"
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat)) {
            if (KeyboardHelper.isAppInstalled(amapPackage)) {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // The start coordinates are sent empty with only a label, and the app name from
                // KeyboardHelper.getAppName() is sent as sourceApplication.
                val uri = Uri.parse("androidamap://route?sourceApplication=${KeyboardHelper.getAppName()}&slat=&slon=&sname=我的位置&dlat=$lat&dlon=$lng&dname=$destName&dev=0&t=2")
                intent.data = uri
                BeeApplication.getCurrentActivity()?.startActivity(intent)
            } else {
                g.b("请先安装高德地图")
            }
        } else {
            g.b("地址有误")
        }

    }


}
