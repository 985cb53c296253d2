/*
 * Robolectric test of petControlCenterService showing and hiding the floating pet. setUp stores a
 * 320 by 480 screen, so pet windows get an 80 px side. pets lists the PetContainer views held by
 * the shadow WindowManager, and topTask fakes the single running task that SettingData.isHome
 * inspects. The test registers a fake launcher, then walks the service through start, leaving and
 * returning to home with do-not-disturb on, screen off and on, and destroy, checking the pet count
 * after each step.
 */
package com.welsara.stitich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import com.welsara.stitich.data.SettingData;
import com.welsara.stitich.view.PetContainer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PetServiceTest {

	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		SettingData.dataInitialize(app);
		SettingData.putScreenWidth(320);
		SettingData.putScreenHight(480);
	}

	static List<PetContainer> pets(Context context) {
		ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
		List<PetContainer> pets = new ArrayList<>();
		// Other windows may sit in the shadow manager, so only PetContainer views are counted.
		for (View view : wm.getViews()) {
			if (view instanceof PetContainer) {
				pets.add((PetContainer) view);
			}
		}
		return pets;
	}

	private void topTask(String packageName) {
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		// Only the package of topActivity matters to isHome; the class name is arbitrary.
		task.topActivity = new ComponentName(packageName, packageName + ".Main");
		ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
		shadowOf(am).setTasks(Collections.singletonList(task));
	}

	@Test
	public void showsThePetAndHidesItOffTheHomeScreenWhenDoNotDisturbIsOn() {
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "org.example.launcher";
		launcher.activityInfo.name = "org.example.launcher.Home";
		// Registers a package that resolves the HOME intent, which is what isHome compares the top
		// task against.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
		// The pet is switched on before the service starts, so startup is expected to add one pet
		// window.
		SettingData.putIsPetON(true);

		ServiceController<petControlCenterService> service =
				Robolectric.buildService(petControlCenterService.class).create().startCommand(0, 1);
		assertEquals(1, pets(app).size());
		assertTrue(SettingData.getIsAnimationViewShow());

		SettingData.putIsUnhomeON(true);
		topTask("org.example.game");
		// One second of looper time lets the service react to the new top task; a non-launcher in
		// front with do-not-disturb on removes the pet.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0, pets(app).size());

		topTask("org.example.launcher");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, pets(app).size());

		// Screen off removes the pet and screen on brings it back, both delivered on the main
		// looper.
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, pets(app).size());
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pets(app).size());

		// Destroying the service removes the window and clears both isPetON and the shown flag.
		service.destroy();
		assertEquals(0, pets(app).size());
		assertFalse(SettingData.getIsPetON());
		assertFalse(SettingData.getIsAnimationViewShow());
	}
}
