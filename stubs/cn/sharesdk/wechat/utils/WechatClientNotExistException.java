/*
 * Stand-in for ShareSDK's WechatClientNotExistException: the error given when no WeChat client is
 * installed. The stand-in platforms never raise it.
 */
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
}
