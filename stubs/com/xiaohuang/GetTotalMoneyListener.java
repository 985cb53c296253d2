package com.xiaohuang;

/** Part of the stand-in for the Dianjoy offer wall SDK: see DevInit. */
public interface GetTotalMoneyListener {
    void getTotalMoneySuccessed(String result, long totalMoney);

    void getTotalMoneyFailed(String errorString);
}
