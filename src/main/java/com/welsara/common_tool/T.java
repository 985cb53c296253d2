/*
 * Shared helpers: a debug-log wrapper with one fixed tag, a public region flag, and two
 * PackageManager lookups for this app's own versionCode and for one application meta-data string.
 * Both lookups use the context's own package name and do not throw on failure. Instead they log
 * through l and return 0 or null, so callers must treat those values as "not found".
 */
package com.welsara.common_tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

/**
 * Small shared tools: logging, the region flag, and the app's version and meta-data.
 */
public class T {
    // 应用面向中国用户
    public static boolean isInChina = true;

    private static final String TAG = "welsara";

    public static void l(String msg) {
        Log.d(TAG, msg);
    }

    // 应用的versionCode，获取失败时为0
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            l("获取版本号失败：" + e);
            return 0;
        }
    }

    // manifest里application的meta-data字符串，没有时为null
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all, so it is checked
            // before getString; a missing key also gives null.
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            l("获取meta-data失败：" + e);
            return null;
        }
    }
}
