/*
 * Adds and removes the single floating pet window through the WindowManager. A static PetContainer
 * reference keeps at most one pet on screen: creating does nothing while one exists, and removing
 * clears the reference so the next create can add again. Both paths record the shown state in
 * SettingData's isAnimationViewShow flag, which BlinkView's draw loop reads.
 */
package com.welsara.stitich;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.welsara.stitich.data.MyApplication;
import com.welsara.stitich.data.SettingData;
import com.welsara.stitich.view.PetContainer;

/**
 * Adds the floating pet window to the screen and removes it. At most one pet is shown at a time.
 */
public class PetViewBuilder {

	private static PetContainer petView;

	public static void CreatPetView(Context context) {
		// 宠物已经显示则不再添加
		if (petView != null) {
			return;
		}
		Context appContext = context.getApplicationContext();
		WindowManager wm = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
		// The params object is the one held by MyApplication, so its fields are shared and
		// overwritten on each create; the cast needs the application class to be MyApplication.
		WindowManager.LayoutParams params = ((MyApplication) appContext).getMywmParams();
		params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		params.format = PixelFormat.RGBA_8888;
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.gravity = Gravity.LEFT | Gravity.TOP;
		// The square side is a quarter of the stored screen width, e.g. 320 px gives 80 px.
		params.width = SettingData.getPetSize();
		params.height = SettingData.getPetSize();
		// PetContainer puts the stored position into params
		petView = new PetContainer(appContext);
		wm.addView(petView, params);
		SettingData.putIsAnimationViewShow(true);
	}

	public static void RemovePetView(Context context) {
		if (petView != null) {
			WindowManager wm = (WindowManager) context.getApplicationContext()
					.getSystemService(Context.WINDOW_SERVICE);
			wm.removeView(petView);
			petView = null;
		}
		// The flag is cleared even when no pet was shown.
		SettingData.putIsAnimationViewShow(false);
	}
}
