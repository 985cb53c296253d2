/*
 * Offer wall backed by Baidu's OffersManager: each request goes to the SDK with the stored
 * context. A points update comes back through the listener set in the constructor, which stores
 * the total and broadcasts it as GET_MONEY_SUCCEED with the extra updatePiont.
 */
package com.welsara.dbuai;

import android.content.Context;
import android.content.Intent;

import com.welsara.common_tool.da.DAwall;
import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobads.appoffers.PointsUpdateListener;

public class Dbuaiw implements DAwall {
    private int points;
    Context mContext;

    public Dbuaiw(Context context) {
        mContext = context;
        // Set once per instance. A failed update is ignored, so no broadcast follows and points
        // keeps its last value.
        OffersManager.setPointsUpdateListener(mContext, new PointsUpdateListener() {

            @Override
            public void onPointsUpdateSuccess(int points) {
                Dbuaiw.this.points = points;
                onGetMoneySucceed();
            }

            @Override
            public void onPointsUpdateFailed(String errMsg) {

            }
        });
    }


    @Override
    public void ShowAdWall() {
        OffersManager.showOffers(mContext);
    }


    @Override
    public void requestPoints() {
        // Nothing is returned here; the total arrives later through the listener.
        OffersManager.getPoints(mContext);
    }


    @Override
    public void consumPoints(int points) {
        OffersManager.subPoints(mContext, points);
    }

    @Override
    public void onWallClosed() {
        //你的广告墙关闭后的后续处理逻辑
    }

    @Override
    public void onGetMoneySucceed() {
        Intent intent = new Intent("GET_MONEY_SUCCEED");
        intent.putExtra("updatePiont", this.points);
        mContext.sendBroadcast(intent);
    }
}
