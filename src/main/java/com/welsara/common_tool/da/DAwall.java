package com.welsara.common_tool.da;

/**
 * Offer wall provider: shows the wall, then queries, spends and reports points.
 */
public interface DAwall {
    //展示下载墙
    void ShowAdWall();

    //获得广告的金币信息
    void requestPoints();

    //消耗广告墙金币积分
    void consumPoints(int points);

    //广告墙关闭
    void onWallClosed();

    //获得金币成功
    void onGetMoneySucceed();
}
