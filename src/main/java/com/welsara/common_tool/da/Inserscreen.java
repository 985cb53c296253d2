/*
 * Base for full-screen ad providers. Its hooks default to no-ops, and only onLoadedDA changes
 * state.
 */
package com.welsara.common_tool.da;

import android.content.Context;
import android.view.View;

//全屏广告类的抽象类
public abstract class Inserscreen {
    public Context mContext;
    /**
     * Starts false and is set true by onLoadedDA; nothing in this class resets it.
     */
    public boolean isCanShow = false;

    public Inserscreen(Context context) {
        this.mContext = context;
    }

    //请求广告时候调用
    public void onReceivedDA(){};
    //全屏展示的时候
    public void showDAScreen(){};

    //广告加载完成
    public void onLoadedDA(){
        isCanShow = true;
    }

    //广告关闭时候调用
    public void onDismissDA(){};

    //返回插屏广告的具体实现
    public abstract View getDAScreenView();
}
