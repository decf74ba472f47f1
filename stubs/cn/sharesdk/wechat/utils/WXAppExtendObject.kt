// Stand-in for ShareSDK's WXAppExtendObject (the app's own data carried in a WeChat message).
package cn.sharesdk.wechat.utils

class WXAppExtendObject(var extInfo: String? = null) : WXMediaMessage.IMediaObject
