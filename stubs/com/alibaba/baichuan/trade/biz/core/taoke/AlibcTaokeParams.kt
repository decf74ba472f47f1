// Stand-in for Alibaba Baichuan's AlibcTaokeParams (Taobao trade SDK): the affiliate ids that go with a trade.
package com.alibaba.baichuan.trade.biz.core.taoke

class AlibcTaokeParams(var pid: String, var unionId: String, var subPid: String)
