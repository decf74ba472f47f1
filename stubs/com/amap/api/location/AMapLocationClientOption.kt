// Stand-in for AMap's AMapLocationClientOption (Gaode location SDK): the options of a location client.
package com.amap.api.location

class AMapLocationClientOption
