// Stand-in for ShanYan's ShanYanUIConfig (one-key login SDK): the look of the carrier's auth page, which is not shown here.
package com.chuanglan.shanyan_sdk.tool

class ShanYanUIConfig
