/*
 * Stand-in for ShareSDK's cn.sharesdk.sina.weibo.SinaWeibo (not available to this build). ShareMenu
 * only declares a field of this type and never makes or calls one, so the type is all there is.
 */
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
}
