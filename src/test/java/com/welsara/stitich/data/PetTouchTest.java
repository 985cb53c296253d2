/*
 * Robolectric tests of the floating pet window. A tap picks a walk direction by which half of the
 * screen the window is on, plays a sound and moves the window step by step; a drag moves it
 * directly, and its position is stored for the next pet. setUp fixes the screen at 320 by 480 so
 * the step size is known. The tests advance the main looper's clock with idle to run the walk
 * steps.
 */
package com.welsara.stitich.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.welsara.stitich.PetViewBuilder;
import com.welsara.stitich.R;
import com.welsara.stitich.view.BlinkView;
import com.welsara.stitich.view.PetContainer;
import com.welsara.stitich.view.WalkToLeft;
import com.welsara.stitich.view.WalkToRight;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PetTouchTest {

	private Application app;
	private WindowManager.LayoutParams params;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		SettingData.dataInitialize(app);
		// 320 px wide: a walk step is 320 * 15 / 720 = 6 px
		SettingData.putScreenWidth(320);
		SettingData.putScreenHight(480);
		// The layout params held by MyApplication are what the tests read as the pet window's x
		// and y.
		params = ((MyApplication) app).getMywmParams();
	}

	@After
	public void tearDown() {
		// Removes the pet window after each test.
		PetViewBuilder.RemovePetView(app);
	}

	/**
	 * Adds the pet window and returns the last view the shadow window manager holds, which is the
	 * one just added.
	 */
	private PetContainer showPet() {
		PetViewBuilder.CreatPetView(app);
		ShadowWindowManagerImpl wm = Shadow.extract(app.getSystemService(Application.WINDOW_SERVICE));
		return (PetContainer) wm.getViews().get(wm.getViews().size() - 1);
	}

	/**
	 * Sends one touch event at the given point, with the current uptime as both down time and
	 * event time.
	 */
	private static void touch(PetContainer pet, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		pet.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Advances the main looper's clock and runs the delayed work due in that span, such as walk
	 * steps.
	 */
	private static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void tapOnTheLeftHalfPlaysTheSoundAndWalksRightUntilPast150px() {
		PetContainer pet = showPet();
		// Before any tap, the pet's first child is the blinking view.
		assertTrue(pet.getChildAt(0) instanceof BlinkView);

		// A down and an up at one point form a tap; the window starts at x 0, on the left half, so
		// the pet walks right.
		touch(pet, MotionEvent.ACTION_DOWN, 10, 10);
		touch(pet, MotionEvent.ACTION_UP, 10, 10);
		// Reports the sound as loaded to the shadow pool, after which the play can be checked.
		shadowOf(SettingData.soundPool).notifyResourceLoaded(R.raw.stitich, true);
		assertTrue(shadowOf(SettingData.soundPool).wasResourcePlayed(R.raw.stitich));
		assertTrue(pet.getChildAt(0) instanceof WalkToRight);

		// 250 ms gives one step: x goes from 0 to 6 and y to 2.
		idle(250);
		assertEquals(6, params.x);
		assertEquals(2, params.y);
		// the walk stops once it has passed 150 px: 26 steps of 6 px
		idle(20000);
		// Twenty-six steps of 2 px in y give 52, and the pet shows the blinking view again.
		assertEquals(156, params.x);
		assertEquals(52, params.y);
		assertTrue(pet.getChildAt(0) instanceof BlinkView);
	}

	@Test
	public void tapOnTheRightHalfWalksLeft() {
		// Stored x 300 is on the right half of 320, so the tap walks left, and one step gives 300
		// − 6 = 294.
		SettingData.putPetParamsX(300);
		PetContainer pet = showPet();
		touch(pet, MotionEvent.ACTION_DOWN, 10, 10);
		touch(pet, MotionEvent.ACTION_UP, 10, 10);
		assertTrue(pet.getChildAt(0) instanceof WalkToLeft);
		idle(250);
		assertEquals(294, params.x);
	}

	@Test
	public void walkSurfacesCanBeCreatedAgainAfterTheyAreDestroyed() {
		PetContainer pet = showPet();
		// from x 10 the pet walks right, from x 300 left
		for (int x : new int[] { 10, 300 }) {
			// Sets the shared x directly so each tap takes a different direction.
			params.x = x;
			touch(pet, MotionEvent.ACTION_DOWN, 10, 10);
			touch(pet, MotionEvent.ACTION_UP, 10, 10);
			SurfaceView walk = (SurfaceView) pet.getChildAt(0);
			SurfaceHolder.Callback callback = (SurfaceHolder.Callback) walk;
			// Created, destroyed and created again on one callback; the test passes as long as
			// none of these calls throws.
			callback.surfaceCreated(walk.getHolder());
			callback.surfaceDestroyed(walk.getHolder());
			callback.surfaceCreated(walk.getHolder());
		}
	}

	@Test
	public void dragMovesTheWindowAndTheStoredPositionIsWhereTheNextPetAppears() {
		PetContainer pet = showPet();
		// Idles so any work posted when the window was added has run before the touch.
		idle(100);
		touch(pet, MotionEvent.ACTION_DOWN, 10, 10);
		// Moving 50 right and 80 down from the down point moves the window from 0,0 to 50,80.
		touch(pet, MotionEvent.ACTION_MOVE, 60, 90);
		assertEquals(50, params.x);
		assertEquals(80, params.y);

		// Removing the window stores its position. x is then reset to 0, so the next pet can only
		// get 50,80 from storage.
		PetViewBuilder.RemovePetView(app);
		idle(100);
		assertEquals(50, SettingData.getPetParamsX());
		params.x = 0;
		showPet();
		assertEquals(50, params.x);
		assertEquals(80, params.y);
	}
}
