/*
 * Picks and shows ad providers for an activity: a banner, an offer wall and an interstitial, each
 * chosen by an integer flag from Umeng online parameters and gated by the static isOn switch. SDK
 * ids come from the static bundle, which must be set before construction or the ids stay null. The
 * activity sets the container with setadBananerLayout, calls onActivityOnresum on each resume, and
 * calls onActivityDestroy on exit to drop pending retries. getIsOn can switch ads off for listed
 * market channels at one version code, and because isOn is static, this reaches every instance.
 */
package com.welsara.rfda;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;

import com.welsara.appx.Xppab;
import com.welsara.common_tool.T;
import com.welsara.common_tool.da.DABananer;
import com.welsara.common_tool.da.DAwall;
import com.welsara.common_tool.da.Inserscreen;
import com.welsara.dbuai.Dbuaib;
import com.welsara.dbuai.Dbuaiw;
import com.welsara.ldeian.Ldeian;
import com.welsara.rfda.showstrategy.DAshowStrategy;
import com.welsara.rfda.showstrategy.RandomShow;
import com.welsara.umeng_analytics.Umeng;

public class DAmanager {
    /**
     * Static and shared by all instances; once getIsOn sets it false, nothing in this class sets
     * it back to true.
     */
    public static boolean isOn = true;
    /**
     * Read only in the constructor, so assigning it later does not affect existing instances.
     */
    public static Bundle bundle = null;
    /**
     * Only read here. While it is false, onActivityOnresum schedules a delayed banner instead of
     * checking the switch.
     */
    public static boolean isGetPareter = false;
    /**
     * 各渠道的id
     **/
    private String admobID;
    private String tapjoyID;
    private String baiduID;
    private String anwoID;
    private String pwuan_APP_ID;
    private String pwuan_APP_PID;
    private String appx_apiKey;
    private String appx_DAID;

    /**
     * Posted by onActivityOnresum while parameters are pending; it shows the banner without
     * calling getIsOn first.
     */
    private Runnable showDaBananerRunnable = new Runnable() {

        @Override
        public void run() {
            T.l("广告延时显示");
            showDABananer();
        }
    };


    private Context mContext;

    private Umeng umeng;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the delayed banner runs on
     * that thread.
     */
    private Handler mHandler = new Handler();

    private DABananer daBananer;
    private Inserscreen inserscreen;
    private DAwall daWall;

    private LinearLayout adBananerLayout;

    public DAmanager(Context context) {
        this.mContext = context;
        if (bundle != null) {
            getDApaformID();
        } else {
            T.l("获取到的bundle参数为空");
        }

        umeng = new Umeng(mContext);
    }

    /**
     * Each call builds a new provider in China, or null for flag 0; outside China the previous
     * value is returned, null at first.
     */
    public DABananer getBanaber() {
        if (isOn) {
            bananerSlector();
            return daBananer;
        } else {
            T.l("广告开关为关闭状态，返回的DABananer对象为null");
            return null;
        }
    }

    public DAwall getDaWall() {
        if (isOn) {
            daWallSlector();
            return daWall;
        } else {
            T.l("广告开关为关闭状态，返回的wall对象为null");
            return null;
        }
    }

    public Inserscreen getInserscreen() {
        if (isOn) {
            inserScreenSlector();
            return inserscreen;
        } else {
            return null;
        }
    }

    //决定每次调用获得的广告条
    private void bananerSlector() {
        //中国天朝提供的条
        if (T.isInChina) {
            // Example: flag 4 gives the appx banner, 0 gives none, and 1 or any other value gives
            // the Baidu banner; an unset flag reads as 1.
            switch (getSeverParmeter("bananerFlag")) {
                case 0:
                    daBananer = null;
                    break;
                case 1:
                    daBananer = new Dbuaib(mContext);
                    break;
                case 4:
                    daBananer = new Xppab(mContext, appx_apiKey, appx_DAID);
                    break;
                default:
                    daBananer = new Dbuaib(mContext);
            }
            T.l("当前地区为中国，获得的广告条渠道为" + getSeverParmeter("bananerFlag"));
            //其他地区提供的条
        } else {
            // No provider is created here, so daBananer keeps whatever it held before.
            T.l("当前地区为外国，获得的广告条渠道为" + getSeverParmeter("bananerFlag"));
        }

    }


    private void daWallSlector() {
        //中国天朝提供的墙
        if (T.isInChina) {
            // Flag 0 gives no wall, 2 gives the Baidu wall, and 1 or any other value gives the
            // Ldeian wall built with tapjoyID.
            switch (getSeverParmeter("dawallFlag")) {
                case 0:
                    daWall = null;
                    break;
                case 1:
                    daWall = new Ldeian(mContext, tapjoyID);
                    break;
                case 2:
                    daWall = new Dbuaiw(mContext);
                    break;
                default:
                    daWall = new Ldeian(mContext, tapjoyID);
            }
            T.l("当前地区为中国，获得的积分墙渠道为" + getSeverParmeter("dawallFlag"));
            //其他地区提供的墙
        } else {
            // Outside China the flag is not read, and the Ldeian wall is used.
            daWall = new Ldeian(mContext, tapjoyID);
            T.l("当前地区为外国，获得的积分墙渠道为点乐");
        }

    }

    //决定插屏广告渠道
    private void inserScreenSlector() {
        //中国天朝提供的插屏
        if (T.isInChina) {
            // Only flag 0 acts, clearing inserscreen; other values leave it as it was.
            switch (getSeverParmeter("screenFlag")) {
                case 0:
                    inserscreen = null;
                    break;
                default:
                    break;
            }
        }
        T.l("本次选择的插屏广告渠道是" + getSeverParmeter("screenFlag"));
    }

    /**
     * Returns the raw marketFlag parameter, the string in which getIsOn searches for the app's
     * channel name.
     */
    private String getMarketFlag() {
        if (umeng != null) {
            T.l("获得的屏蔽市场的名称为:" + umeng.getParameter("marketFlag"));
            return umeng.getParameter("marketFlag");
        } else {
            T.l("获取屏蔽市场参数失败");
            return null;
        }
    }

    private void getDApaformID() {
        // Keys are read as written, including tayjoyID for the wall id; an absent key leaves that
        // id null.
        admobID = bundle.getString("admobid");
        tapjoyID = bundle.getString("tayjoyID");
        baiduID = bundle.getString("baiduID");
        anwoID = bundle.getString("anwoID");
        pwuan_APP_ID = bundle.getString("pwuan_APP_ID");
        pwuan_APP_PID = bundle.getString("pwuan_APP_PID");
        appx_apiKey = bundle.getString("appx_apiKey");
        appx_DAID = bundle.getString("appx_DAID");
    }


    //获取不同Flag的参数服务器网络参数
    private int getSeverParmeter(String flag) {
        // Defaults to 1, so a missing, empty or non-numeric value picks the default case, such as
        // the Baidu banner for an unset bananerFlag; any exception is logged and swallowed.
        int result = 1;
        try {
            String value = umeng.getParameter(flag);
            if (value != "") {
                result = Integer.parseInt(value);
            }
        } catch (Exception e) {
            T.l("解析umeng获取字符串错误：" + e);
        }
        return result;
    }

    //展示广告条
    public void showDABananer() {
        if (isOn == true) {
            bananerSlector();
            // Both the provider and the container must be present. removeAllViews first keeps a
            // single banner in the layout.
            if (daBananer != null && adBananerLayout != null) {
                adBananerLayout.removeAllViews();
                adBananerLayout.addView(daBananer.getDABananerView());
                T.l("展示广告条");
            } else {
                T.l("没有获得广告条实例或者没有设置放置广告条的容器");
            }

        } else {
            T.l("广告条展示失败，广告是关闭状态");
        }
    }

    //展示插屏广告
    public void showDAScreen() {
        if (isOn) {
            if (inserscreen != null) {
                // A new strategy object is built on each call, and the screen shows only when
                // getIsShow returns true.
                DAshowStrategy showStrategy = new RandomShow(6);
                if (showStrategy.getIsShow()) {
                    inserscreen.showDAScreen();
                    T.l("展示插屏广告");
                }
            } else {
                T.l("没有获得插屏广告实例");
            }

        }
    }


    public void onActivityOnresum() {
        // Once parameters are in, getIsOn runs before showing, so a blocked channel stops the
        // banner; an existing child means a banner is already shown.
        if (isGetPareter) {
            getIsOn();
            if (adBananerLayout != null) {
                if (adBananerLayout.getChildCount() == 0) {
                    showDABananer();
                } else {
                    T.l("广告已经再展示了，无需再添加");
                }

            } else {
                T.l("广告容器为空");
            }
        } else {
            T.l("还没获得在线参数");
            // The retry runs showDABananer after 10 s without checking isGetPareter again. Each
            // resume before the flags arrive queues one more retry; onActivityDestroy drops them.
            mHandler.postDelayed(showDaBananerRunnable, 10000);
        }
    }

    //在退出程序之前需要调用这个方法
    public void onActivityDestroy() {
        mHandler.removeCallbacks(showDaBananerRunnable);
    }

    //设置广告条放置的布局
    public void setadBananerLayout(LinearLayout adBananerLayout) {
        this.adBananerLayout = adBananerLayout;
    }

    //通过友盟和服务器参数设定是否开启广告
    public void getIsOn() {
        // Example: versionCodeFlag 12, app versionCode 12, and the channel found in marketFlag
        // turn isOn off; any mismatch leaves isOn as it was.
        int flag = getSeverParmeter("versionCodeFlag");
        int app_versionCode = T.getVersion(mContext);
        String marketFlag = getMarketFlag();
        String currentChannel = T.getAppMetaData(mContext, "UMENG_CHANNEL");
        T.l("获得的umeng渠道号为：" + currentChannel + "当前屏蔽的版本号为：" + flag);
        if (marketFlag != "" && currentChannel != null && app_versionCode == flag) {
            // contains matches substrings, so a channel name that appears inside a longer listed
            // name also counts.
            if (marketFlag.contains(currentChannel)) {
                isOn = false;
                T.l("当前广告状态为关闭");
            }
        }
    }
}
