/*
 * Adapts a delegate of type a_2 to interface a: each method converts its parameter object into the
 * remote request type, forwards it and copies the reply into this package's result types. The
 * static factory must be called with a non-null Context before any instance method, since only it
 * sets the shared delegate.
 */
package com.alipay.security.mobile.module.a.c;

import android.content.Context;

import com.alipay.security.mobile.module.devicefp.a_2;
import com.alipay.security.mobile.module.devicefp.model.c;
import com.alipay.security.mobile.module.devicefp.model.d;
import com.alipay.security.mobile.module.devicefp.b_2;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import java.util.HashMap;

public final class b implements a {
    private static a_2 delegate = null;

    private static a singleton = null;

    /**
     * A null context returns null without touching the cached state; the first non-null context
     * creates both the delegate and the singleton, and later contexts are ignored.
     */
    public static a a(Context context) {
        a instance = null;
        if (context != null) {
            if (singleton == null) {
                delegate = context != null ? b_2.a(context)
                        : null;
                singleton = new b();
            }
            instance = singleton;
        }
        return instance;
    }

    @Override
    public final com.alipay.security.mobile.module.a.b.a a(String os, String userId, String token,
            String apdid) {
        AppListResult appList = delegate.a(os, userId, token, apdid);
        com.alipay.security.mobile.module.a.b.a result = null;
        // A null reply from the delegate becomes a null result rather than an empty object.
        if (appList != null) {
            result = new com.alipay.security.mobile.module.a.b.a(appList.appListData, appList.appListVer);
            result.c = appList.success;
            result.d = appList.resultCode;
        }
        return result;
    }

    @Override
    public final c a(d newParams) {
        DeviceDataReportRequest requestParams = new DeviceDataReportRequest();
        // Every string field goes through commonutils.a.c before it is sent, while the map is
        // passed as is or replaced by a new empty HashMap when null.
        requestParams.os = com.alipay.security.mobile.module.commonutils.a.c(newParams.a_10);
        requestParams.apdid = com.alipay.security.mobile.module.commonutils.a.c(newParams.b);
        requestParams.pubApdid = com.alipay.security.mobile.module.commonutils.a.c(newParams.c);
        requestParams.priApdid = com.alipay.security.mobile.module.commonutils.a.c(newParams.d);
        requestParams.token = com.alipay.security.mobile.module.commonutils.a.c(newParams.e);
        requestParams.umidToken = com.alipay.security.mobile.module.commonutils.a.c(newParams.f);
        requestParams.version = com.alipay.security.mobile.module.commonutils.a.c(newParams.g);
        requestParams.lastTime = com.alipay.security.mobile.module.commonutils.a.c(newParams.h);
        requestParams.dataMap = newParams.i != null ? newParams.i
                : new HashMap<String, String>();
        DeviceDataReportResult returnData = delegate
                .a(requestParams);
        // The result object is built first and dropped when the delegate returns null, so callers
        // must check for null, not only for an unsuccessful flag.
        c result = new c();
        if (returnData != null) {
            result.c = returnData.success;
            result.d = returnData.resultCode;
            result.a = returnData.apdid;
            result.b = returnData.token;
            result.e = returnData.currentTime;
            result.f = returnData.version;
            result.g = returnData.vkeySwitch;
            result.h = returnData.bugTrackSwitch;
            result.i = returnData.appListVer;
        } else {
            result = null;
        }
        return result;
    }

    @Override
    public final boolean a(String logData) {
        return delegate.a(logData);
    }

}
