package com.welsara.umeng_analytics;

import android.content.Context;

import com.welsara.common_tool.Server;
import com.welsara.common_tool.T;
import com.umeng.analytics.MobclickAgent;

public class Umeng implements Server{
    private Context mContext;

    public Umeng(Context context) {
        this.mContext = context;
        MobclickAgent.setDebugMode(true);
        // Fetches online config so later getParameter lookups can read its values.
        MobclickAgent.updateOnlineConfig(context);
    }

    // Returns the online config value for the key, or the key itself if lookup fails
    @Override
    public String getParameter(String key){
        try {
            // Reassigns key, so a successful call returns the SDK value instead of the requested
            // key.
            key=  MobclickAgent.getConfigParams(mContext, key);
        } catch (Exception e) {
            T.l("获取uneng字符串错误："+ e);
        }
        return key;
    }


}
