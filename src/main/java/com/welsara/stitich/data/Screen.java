package com.welsara.stitich.data;

import android.content.Context;

/**
 * Screen size in pixels; width and hight keep the values the menu screen read.
 */
public class Screen {
	public static int width;
	public static int hight;

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
