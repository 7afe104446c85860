// Stand-in for Bugly's CrashReport (a crash-reporting service; its AAR loads native code): a plain
// stand-in that accepts the set-up and reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean isDebug) {
        Log.i("CrashReport", "crash reporting is not available here; app id " + appId + " ignored");
    }
}
