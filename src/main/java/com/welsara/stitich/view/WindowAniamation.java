/*
 * Static helpers that run the main window's enter or exit animation on a view; SuperPopupWindow
 * uses the enter one when a popup closes.
 */
package com.welsara.stitich.view;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.welsara.stitich.R;

public class WindowAniamation {
	public static void windowEnterAnimation(Context context,View view){
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.main_window_enter));
	}
	public static void windowExitAnimation(Context context,View view){
		view.startAnimation(AnimationUtils.loadAnimation(context, R.anim.main_window_exit));
	}
}
