/*
 * Wraps a banner from the com.baidu.appx SDK so it can be served through the DABananer contract.
 * Every ad event is only logged.
 */
package com.welsara.appx;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.welsara.common_tool.da.DABananer;
import com.baidu.appx.BDBannerAd;

public class Xppab extends DABananer {
    private static String TAG = "AppX_BannerAd";
    private BDBannerAd bannerAdView;

    public Xppab(Context mContext, String apiKey, String DAid) {
        super(mContext);

        // The cast throws ClassCastException if the context passed in is not an Activity.
        bannerAdView = new BDBannerAd(
                (Activity) mContext, apiKey, DAid);
        
        // Each callback writes at error level under TAG, successes included, and nothing else
        // reacts to a load failure.
        bannerAdView.setAdListener(new BDBannerAd.BannerAdListener() {

            @Override
            public void onAdvertisementDataDidLoadFailure() {
                Log.e(TAG, "load failure");
            }

            @Override
            public void onAdvertisementDataDidLoadSuccess() {
                Log.e(TAG, "load success");
            }

            @Override
            public void onAdvertisementViewDidClick() {
                Log.e(TAG, "on click");
            }

            @Override
            public void onAdvertisementViewDidShow() {
                Log.e(TAG, "on show");
            }

            @Override
            public void onAdvertisementViewWillStartNewIntent() {
                Log.e(TAG, "leave app");
            }

        });


    }

    @Override
    public View getDABananerView() {
        // Returns the one view built in the constructor on every call, not a new one.
        return bannerAdView;
    }
}
