// Stand-in for Alibaba Baichuan's OpenType (Taobao trade SDK): Auto tries the Taobao app first.
package com.alibaba.baichuan.android.trade.model

enum class OpenType { Auto }
