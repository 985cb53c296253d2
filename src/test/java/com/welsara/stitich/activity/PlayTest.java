/*
 * Robolectric tests of the play screen: its labels and progress bars after setup, the start button
 * switching petControlCenterService on and off, the overlay tip and its do-not-show-again choice,
 * and the labels refreshing on resume. Each test builds a fresh activity, and tearDown removes the
 * pet view through PetViewBuilder after each one.
 */
package com.welsara.stitich.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsara.stitich.PetViewBuilder;
import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;
import com.welsara.stitich.petControlCenterService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// Runs after every test to remove any pet view that starting the pet added.
		PetViewBuilder.RemovePetView(app);
	}

	private static String text(PlayActivity play, int id) {
		return ((TextView) play.findViewById(id)).getText().toString();
	}

	@Test
	public void firstVisitShowsFullGradeAndHealthAndStartPetStartsTheService() {
		// Nothing is stored first, so a first visit shows age 0 and 100 in the other two labels
		// and both bars.
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
		assertEquals("0", text(play, R.id.textView7));
		assertEquals("100", text(play, R.id.textView8));
		assertEquals("100", text(play, R.id.textView9));
		assertEquals(100, ((ProgressBar) play.findViewById(R.id.progressBar1)).getProgress());
		assertEquals(100, ((ProgressBar) play.findViewById(R.id.progressBar2)).getProgress());

		Button start = play.findViewById(R.id.button1);
		start.performClick();
		// Robolectric records service starts on the application, so the first click is shown to
		// start petControlCenterService and relabel the button.
		Intent service = shadowOf(app).getNextStartedService();
		assertEquals(petControlCenterService.class.getName(), service.getComponent().getClassName());
		assertEquals(app.getString(R.string.close_pet), start.getText().toString());

		// A second click stops the same service and brings back the start label.
		start.performClick();
		assertEquals(petControlCenterService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertEquals(app.getString(R.string.start_pet), start.getText().toString());
	}

	@Test
	public void overlayTipIsNotShownAgainAfterDoNotShowAgain() {
		PlayActivity play = Robolectric.buildActivity(PlayActivity.class).setup().get();
		Button start = play.findViewById(R.id.button1);
		start.performClick();
		AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// The tip's negative button is the do-not-show-again choice, labelled "不再提示".
		assertEquals("不再提示", tip.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		tip.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so the click has been handled before the next clicks.
		shadowOf(Looper.getMainLooper()).idle();

		start.performClick();
		start.performClick();
		// Closing and starting again shows no new dialog: the latest dialog is still the same
		// object.
		assertSame(tip, ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void feedButtonOpensFeedingAndResumeShowsTheStoredValues() {
		// Keeps the controller so the test can drive pause and resume itself.
		ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class).setup();
		PlayActivity play = controller.get();
		play.findViewById(R.id.button2).performClick();
		assertEquals(FeedActivity.class.getName(),
				shadowOf(play).getNextStartedActivity().getComponent().getClassName());

		// Values change while paused, and after resume the labels and bar show age 3 and grade 40,
		// so the screen rereads SettingData on resume.
		controller.pause();
		SettingData.putPetAge(3);
		SettingData.putPetgrade(40);
		controller.resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3", text(play, R.id.textView7));
		assertEquals("40", text(play, R.id.textView8));
		assertEquals(40, ((ProgressBar) play.findViewById(R.id.progressBar1)).getProgress());
	}
}
