/*
 * Callback contract for reacting to Activity create, resume, pause and destroy.
 */
package com.welsara.common_tool;

// 定义Activity生命周期变化的回调函数
public interface ActivityLifeRecycleListener {
    void onCreate();

    void onResume();

    void onPause();

    void onDestory();
}
