/*
 * Robolectric tests that drive the feeding screen by clicking its item buttons, then read the
 * pet's values back through SettingData. Each test stores stock, grade and health before it builds
 * the activity through feed, so the screen starts from those stored values. Each test then checks
 * results in three places: SettingData, the screen's text views, and the latest toast or dialog
 * that Robolectric's shadows kept.
 */
package com.welsara.stitich.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedTest {

	/**
	 * The application that Robolectric creates for each test; SettingData reads and writes its
	 * stored values through it.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Initialises SettingData with the test application before any put or get, which every
		// test here needs.
		SettingData.dataInitialize(app);
	}

	/**
	 * Stores grade and health first, then builds the activity and runs its setup lifecycle, so the
	 * screen starts from those values.
	 */
	private FeedActivity feed(int grade, int health) {
		SettingData.putPetgrade(grade);
		SettingData.putPetHealth(health);
		return Robolectric.buildActivity(FeedActivity.class).setup().get();
	}

	/**
	 * Reads a shown dialog's message text through the platform's message view id.
	 */
	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void cookieIsSpentAndRaisesGradeBy10UpTo100() {
		SettingData.putCooky(2);
		// With 2 cookies stored, the count label reads 2 before any click.
		FeedActivity feed = feed(85, 50);
		assertEquals("数量：2块", ((TextView) feed.findViewById(R.id.textView5)).getText().toString());

		// One click uses a cookie: stock goes from 2 to 1, grade from 85 to 95, experience reaches
		// 10, and the label and toast follow.
		feed.findViewById(R.id.useCookyButton).performClick();
		assertEquals(1, SettingData.getCooky());
		assertEquals(95, SettingData.getPetGrade());
		assertEquals(10, SettingData.getExperience());
		assertEquals("数量：1块", ((TextView) feed.findViewById(R.id.textView5)).getText().toString());
		assertEquals(app.getString(R.string.success), ShadowToast.getTextOfLatestToast());

		// Second click from 95: adding 10 would give 105, but the grade stops at 100.
		feed.findViewById(R.id.useCookyButton).performClick();
		assertEquals(100, SettingData.getPetGrade());
	}

	@Test
	public void milkPillAndBigPillChangeGradeHealthAndExperienceAsWritten() {
		SettingData.putMilk(1);
		SettingData.putPill(1);
		SettingData.putBigPill(1);
		// The pet is marked dead so that the last step can show a big pill clears the flag.
		SettingData.PutIsPetDead(true);
		FeedActivity feed = feed(5, 95);

		// Traced: Button01 takes grade 5 to 100 and experience to 100, button3 takes health 95 to
		// 100 and adds 10 experience, and Button02 leaves grade 50 and health 100 and adds 200
		// experience, for 310.
		feed.findViewById(R.id.Button01).performClick();
		assertEquals(100, SettingData.getPetGrade());
		assertEquals(100, SettingData.getExperience());
		feed.findViewById(R.id.button3).performClick();
		assertEquals(100, SettingData.getPetHealth());
		assertEquals(110, SettingData.getExperience());
		feed.findViewById(R.id.Button02).performClick();
		assertEquals(50, SettingData.getPetGrade());
		assertEquals(100, SettingData.getPetHealth());
		assertEquals(310, SettingData.getExperience());
		assertFalse(SettingData.getIsPetDead());
		// Each of the three items was stocked with one and is now used up.
		assertEquals(0, SettingData.getMilk() + SettingData.getPill() + SettingData.getBigPill());
	}

	@Test
	public void foodAfterABigPillAddsToTheBigPillsGradeAndHealth() {
		SettingData.putBigPill(1);
		SettingData.putCooky(1);
		SettingData.putPill(1);
		FeedActivity feed = feed(5, 20);
		// Big pill first, then a cookie: grade ends at 60, the big pill's 50 plus the cookie's 10.
		feed.findViewById(R.id.Button02).performClick();
		feed.findViewById(R.id.useCookyButton).performClick();
		assertEquals(60, SettingData.getPetGrade());
		// Health 20 ends at 100 once the pill follows.
		feed.findViewById(R.id.button3).performClick();
		assertEquals(100, SettingData.getPetHealth());
	}

	@Test
	public void ageGrowsOneYearOnlyOnceExperiencePassesItsThreshold() {
		SettingData.putCooky(2);
		FeedActivity feed = feed(50, 50);
		// age 0 grows past 10 experience: a cookie gives exactly 10
		feed.findViewById(R.id.useCookyButton).performClick();
		// After one cookie, experience equals 10 but does not pass it, so age stays 0 and no
		// dialog has been shown.
		assertEquals(0, SettingData.getPetAge());
		assertNull(ShadowAlertDialog.getLatestDialog());

		// The second cookie takes experience to 20, past the threshold, so age becomes 1 and the
		// age-change dialog appears.
		feed.findViewById(R.id.useCookyButton).performClick();
		assertEquals(1, SettingData.getPetAge());
		assertEquals(app.getString(R.string.ageChangerBiger), message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
	}

	@Test
	public void withNoneLeftTheTipsConfirmOpensTheShop() {
		// Nothing is stocked, so Button02 has nothing to use.
		FeedActivity feed = feed(50, 50);
		feed.findViewById(R.id.Button02).performClick();
		AlertDialog tip = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(app.getString(R.string.noGoodesTips), message(tip));
		// Grade and health still sum to the seeded 50 + 50, so the failed use changed neither.
		assertEquals(100, SettingData.getPetHealth() + SettingData.getPetGrade());

		tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the main looper's pending work so the dialog click's activity start has happened
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ShopActivity.class.getName(),
				shadowOf(feed).getNextStartedActivity().getComponent().getClassName());
	}
}
