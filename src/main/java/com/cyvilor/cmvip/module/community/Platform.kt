package com.cyvilor.cmvip.module.community

/**
 * Where a community share poster goes.
 */
enum class Platform {
    WECHAT_FRIEND,
    WECHAT_MOMENTS
}
