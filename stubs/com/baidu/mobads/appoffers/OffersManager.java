package com.baidu.mobads.appoffers;

import android.content.Context;

/**
 * Stand-in for the Baidu offer wall SDK, which no package registry serves. There is no wall to
 * show, so nothing is earned: the balance starts at 0 and only spending changes it.
 */
public class OffersManager {

    private static int points = 0;
    private static PointsUpdateListener listener;

    public static void setPointsUpdateListener(Context context, PointsUpdateListener l) {
        listener = l;
    }

    public static void showOffers(Context context) {
    }

    /** Reports the balance to the listener. */
    public static void getPoints(Context context) {
        if (listener != null) {
            listener.onPointsUpdateSuccess(points);
        }
    }

    /** Lowers the balance when it holds that many points; reports nothing. */
    public static void subPoints(Context context, int sub) {
        if (sub <= points) {
            points -= sub;
        }
    }
}
