/*
 * Offer wall backed by the com.xiaohuang DevInit SDK, which the constructor initialises with an
 * app id and an Activity context. requestPoints asks for the total, and a success stores it in
 * point and broadcasts GET_MONEY_SUCCEED with the extra updatePiont. Spend and ad-list results
 * reach their listeners but are ignored.
 */
package com.welsara.ldeian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welsara.common_tool.da.DAwall;
import com.xiaohuang.DevInit;
import com.xiaohuang.GetAdListListener;
import com.xiaohuang.GetTotalMoneyListener;
import com.xiaohuang.SpendMoneyListener;

import java.util.List;

public class Ldeian implements DAwall {
    /**
     * Last total reported by the SDK, 0 until the first success.
     */
    private int point = 0;
    private Context mContext;
    GetTotalMoneyListener getTotalMoneyListener = new GetTotalMoneyListener() {
        @Override
        public void getTotalMoneySuccessed(String result, long totalMoney) {
            // The long total is narrowed to int, so a value above Integer.MAX_VALUE wraps.
            point = (int) totalMoney;
            onGetMoneySucceed();
        }

        @Override
        public void getTotalMoneyFailed(String errorString) {
        }
    };

    SpendMoneyListener spendMoneyListener = new SpendMoneyListener() {

        @Override
        public void spendMoneySuccess(long spentMoney) {

        }

        @Override
        public void spendMoneyFailed(String errorString) {
        }
    };

    GetAdListListener getAdListListener = new GetAdListListener() {
        @Override
        public void getAdListSucceeded(List result) {

        }

        @Override
        public void getAdListFailed(String errorString) {

        }
    };

    public Ldeian(Context mContext, String DIANJOY_APP_ID) {
        this.mContext = mContext;
        // Throws ClassCastException when the context is not an Activity.
        DevInit.initGoogleContext((Activity) mContext, DIANJOY_APP_ID);
    }

    @Override
    public void ShowAdWall() {
        DevInit.showOffers(mContext);
    }


    @Override
    public void requestPoints() {
        DevInit.getTotalMoney(mContext, getTotalMoneyListener);
    }

    @Override
    public void consumPoints(int points) {
        // The outcome goes to spendMoneyListener, which does nothing, so point stays unchanged
        // until requestPoints succeeds again.
        DevInit.spendMoney(mContext, points, spendMoneyListener);
    }

    @Override
    public void onWallClosed() {

    }

    @Override
    public void onGetMoneySucceed() {
        Intent intent = new Intent("GET_MONEY_SUCCEED");
        intent.putExtra("updatePiont", point);
        mContext.sendBroadcast(intent);
    }
}
