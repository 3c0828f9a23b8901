/*
 * Stand-in for the QQ SDK's com.tencent.connect.UserInfo (not available to this build). The app only
 * declares a field of this type (ActivityLogin.mInfo) and never makes or calls one.
 */
package com.tencent.connect;

public class UserInfo {
}
