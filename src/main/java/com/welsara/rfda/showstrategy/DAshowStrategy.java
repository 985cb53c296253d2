/*
 * Strategy interface: each getIsShow call decides whether to show this time.
 */
package com.welsara.rfda.showstrategy;

// 决定这一次是否展示广告的策略
public interface DAshowStrategy {
    boolean getIsShow();
}
