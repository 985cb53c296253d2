package com.baidu.appx;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the Baidu AppX banner SDK, which no package registry serves: a banner-sized view
 * that loads and shows no ad, so its listener is never called.
 */
public class BDBannerAd extends View {

    public interface BannerAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }

    public BDBannerAd(Activity activity, String apiKey, String adId) {
        super(activity);
    }

    /** Takes a banner strip: the width it is given and 50 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }

    public void setAdListener(BannerAdListener listener) {
    }
}
