package com.baidu.mobads.appoffers;

/** Part of the stand-in for the Baidu offer wall SDK: see OffersManager. */
public interface PointsUpdateListener {
    void onPointsUpdateSuccess(int points);

    void onPointsUpdateFailed(String errMsg);
}
