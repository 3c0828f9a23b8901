/*
 * Wraps three remote services behind one process-wide instance: the constructor obtains their
 * proxies from an RPC factory, and each method fills a request, calls one proxy and turns failures
 * into a null or false result. The device-data report runs on a separate thread and is awaited by
 * polling the static field g.
 */
package com.alipay.security.mobile.module.a;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ad;
import com.alipay.android.phone.mrpc.core.e;
import com.alipay.android.phone.mrpc.core.o;
import com.alipay.security.mobile.module.a.a.a;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.vkeydfp.AppListCmdService;
import com.alipay.tscenter.biz.rpc.vkeydfp.DeviceDataReportService;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.AppListCmdRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListCmdResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class b_2 implements a_2 {

    private Context context = null;

    private ad rpcFactory = null;

    private BugTrackMessageService bugTrackMessageService = null;

    DeviceDataReportService d_2 = null;

    private AppListCmdService appListCmdService = null;
    
    private static b_2 instance = null;
    
    /**
     * Synchronized so that concurrent first calls build only one instance; any Context passed
     * after that is ignored.
     */
    public static synchronized b_2 a(Context context) {
        if (instance == null) {
            instance = new b_2(context);
        }
        return instance;
    }

    private b_2(Context context) {
        super();
        this.context = context;
        // An exception here is logged and stops setup, so proxies not yet obtained stay null; each
        // method below checks for or catches that case.
        try {
            e config = new e();
            config.a = a.a();
            rpcFactory = new o(context);
            bugTrackMessageService = rpcFactory.a(BugTrackMessageService.class, config);
            d_2 = rpcFactory.a(DeviceDataReportService.class,
                    config);
            appListCmdService = rpcFactory.a(AppListCmdService.class,
                    config);
        } catch (Exception ex) {
            com.alipay.security.mobile.module.commonutils.d.a(ex);
        }
    }

    @Override
    public final AppListResult a(String os, String userId, String token,
            String apdid) {
        AppListCmdResult cmdResult = null;
        try {
            AppListCmdRequest appListRequest = new AppListCmdRequest();
            appListRequest.os = os;
            appListRequest.apdid = apdid;
            appListRequest.userId = userId;
            appListRequest.token = token;
            // A null proxy or a service error is swallowed here, so null stands for any failure.
            cmdResult = appListCmdService.getAppListCmd(appListRequest);
        } catch (Exception ex) {
        }
        return cmdResult;
    }

    static DeviceDataReportResult g = null;

    @Override
    public final DeviceDataReportResult a(
            DeviceDataReportRequest request) {
        if (d_2 != null) {
            try {
                // g is shared by every call; clearing it first keeps the loop from ending at once
                // on an earlier call's result.
                g = null;
                new Thread(new c_2(this, request)).start();
                // Wait up to five minutes for the worker thread to store its result.
                int timeout = 5 * 60 * 1000;
                // Sleeps 50 ms per pass while timeout falls from 300000 to 0 inclusive, so at most
                // 6001 passes; on timeout or interruption whatever g then holds is returned.
                while (g == null && timeout >= 0) {
                    long delta = 50;
                    Thread.sleep(delta);
                    timeout -= delta;
                }

            } catch (Exception ex) {
                com.alipay.security.mobile.module.commonutils.d.a(ex);
            }
        }
        return g;
    }

    @Override
    public final boolean a(String logData) {
        boolean result = false;
        // When commonutils.a.a(logData) is true nothing is sent and false is returned.
        if (!com.alipay.security.mobile.module.commonutils.a.a(logData)) {
            String res = null;
            if (bugTrackMessageService != null) {
                try {
                    // The payload is commonutils.a.e(logData), not the raw string; a failed call
                    // leaves res null and the result false.
                    res = bugTrackMessageService.logCollect(com.alipay.security.mobile.module.commonutils.a.e(logData));
                } catch (Exception ex) {
                }
            }
            if (!com.alipay.security.mobile.module.commonutils.a.a(res)) {
                try {
                    JSONObject resObj = new JSONObject(res);
                    // A reply without a success member, or one that does not parse, raises
                    // JSONException and yields false.
                    result = (Boolean) resObj.get("success");
                } catch (JSONException e) {
                    com.alipay.security.mobile.module.commonutils.d.a(e);
                    result = false;
                }
            }
        }
        return result;
    }

}
