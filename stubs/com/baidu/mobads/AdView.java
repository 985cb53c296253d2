package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Baidu banner of the mobads SDK, which no package registry serves: a
 * banner-sized view that shows no ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Takes a banner strip: the width it is given and 50 dp high. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                Math.round(50 * getResources().getDisplayMetrics().density));
    }
}
