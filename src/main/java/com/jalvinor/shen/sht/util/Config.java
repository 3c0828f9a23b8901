/*
 * Holds a fixed APK save location and two mutable version numbers, both starting at zero.
 */
package com.jalvinor.shen.sht.util;

public class Config {
    public static final String savePath = "/sdcard/ralnoza.co/";
    public static final String saveFileName = savePath + "SHT.apk";

    public static int localVersion = 0;
    public static int serverVersion = 0;
}
