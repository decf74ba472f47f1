// Stand-in for Alibaba Baichuan's AlibcFailModeType (Taobao trade SDK): what to do when the Taobao app cannot open.
package com.alibaba.baichuan.trade.biz.applink.adapter

enum class AlibcFailModeType { AlibcNativeFailModeJumpH5 }
