package com.baidu.mobads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Baidu banner of the mobads SDK, which no package registry serves: a plain
 * view that shows no ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }
}
