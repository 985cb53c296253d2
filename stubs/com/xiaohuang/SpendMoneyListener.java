package com.xiaohuang;

/** Part of the stand-in for the Dianjoy offer wall SDK: see DevInit. */
public interface SpendMoneyListener {
    void spendMoneySuccess(long spentMoney);

    void spendMoneyFailed(String errorString);
}
