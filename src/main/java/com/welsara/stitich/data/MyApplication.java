package com.welsara.stitich.data;

import android.app.Application;
import android.view.WindowManager;

/**
 * The application: holds the one set of window layout params that the pet window uses.
 */
public class MyApplication extends Application {

	private final WindowManager.LayoutParams mywmParams = new WindowManager.LayoutParams();

	public WindowManager.LayoutParams getMywmParams() {
		return mywmParams;
	}
}
