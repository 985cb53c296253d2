package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK, which no package registry serves. Nothing is reported.
 * The online parameters that the SDK would fetch are read from the app's SharedPreferences file
 * "umeng_online_config", where they would be kept.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** There is no config server to ask: what is stored stays as it is. */
    public static void updateOnlineConfig(Context context) {
    }

    /** The stored online parameter, or "" when there is none. */
    public static String getConfigParams(Context context, String key) {
        return context.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
                .getString(key, "");
    }
}
