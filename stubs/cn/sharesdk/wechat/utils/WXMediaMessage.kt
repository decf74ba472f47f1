// Stand-in for ShareSDK's WXMediaMessage (a message from WeChat to the app).
package cn.sharesdk.wechat.utils

class WXMediaMessage(var mediaObject: IMediaObject? = null) {
    interface IMediaObject
}
