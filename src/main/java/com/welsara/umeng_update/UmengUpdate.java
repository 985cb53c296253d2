package com.welsara.umeng_update;

import android.content.Context;

import com.umeng.update.UmengUpdateAgent;

public class UmengUpdate {

    public static void setUpdate(Context mContext) {
        // Prompt for updates on any network, not only WiFi
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        // Runs after the WiFi setting so this check already allows any network.
        UmengUpdateAgent.update(mContext);
    }

}
