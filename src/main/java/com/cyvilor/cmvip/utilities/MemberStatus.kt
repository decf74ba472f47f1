package com.cyvilor.cmvip.utilities

/**
 * Not logged in is a separate state from logged in without membership.
 */
enum class MemberStatus {
    UNLOGIN,//未登录
    MEMBER,//会员
    UNMEMBER//非会员
}
