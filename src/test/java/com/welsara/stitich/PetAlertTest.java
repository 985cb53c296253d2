/*
 * Robolectric tests of the alerts petControlCenterService raises when the pet's grade or health
 * reach zero. setUp stores full grade and health, starts the service and idles the main looper.
 * storeAndGetAlert then writes one value, whose put broadcasts an update, idles so the service
 * handles it, and returns the next activity the application started, or null. The tests check flag
 * 1 for dead and flag 2 for weak, the dialog text, that confirming finishes the screen, and that a
 * dead pet is alerted only once.
 */
package com.welsara.stitich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welsara.stitich.activity.ServiceAlertActivity;
import com.welsara.stitich.data.SettingData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PetAlertTest {

	private Application app;
	private ServiceController<petControlCenterService> service;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// dataInitialize must come first, since the puts below go through the saved context.
		SettingData.dataInitialize(app);
		// Both start at 100 so no alert is pending when the service starts.
		SettingData.putPetgrade(100);
		SettingData.putPetHealth(100);
		service = Robolectric.buildService(petControlCenterService.class).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		service.destroy();
	}

	private Intent storeAndGetAlert(boolean health, int value) {
		if (health) {
			SettingData.putPetHealth(value);
		} else {
			SettingData.putPetgrade(value);
		}
		// The update broadcast is delivered through the main looper, so the alert exists only
		// after idling.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	@Test
	public void healthUsedUpMarksThePetDeadAndTellsThePlayer() {
		Intent alert = storeAndGetAlert(true, 0);
		assertEquals(ServiceAlertActivity.class.getName(), alert.getComponent().getClassName());
		assertEquals(1, alert.getIntExtra("flag", 0));
		assertTrue(SettingData.getIsPetDead());

		ServiceAlertActivity screen = Robolectric.buildActivity(ServiceAlertActivity.class, alert).setup().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.pet_dead),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The positive button's listener calls finish, so the screen then reports finishing.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void deadPetIsAlertedOnceAndStaysDeadUntilItsHealthIsBack() {
		storeAndGetAlert(true, 0);
		// After death, a grade change to 50 raises no alert and leaves the pet dead; only health
		// back at 100 clears the dead flag, again without an alert.
		assertNull(storeAndGetAlert(false, 50));
		assertTrue(SettingData.getIsPetDead());
		assertNull(storeAndGetAlert(true, 100));
		assertFalse(SettingData.getIsPetDead());
	}

	@Test
	public void gradeUsedUpMarksThePetWeakWithFlag2() {
		// Grade at 0 with health still at 100 gives flag 2 and the weak message.
		Intent alert = storeAndGetAlert(false, 0);
		assertEquals(2, alert.getIntExtra("flag", 0));
		Robolectric.buildActivity(ServiceAlertActivity.class, alert).setup();
		TextView message = ShadowAlertDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals(app.getString(R.string.pet_weak), message.getText().toString());
	}
}
