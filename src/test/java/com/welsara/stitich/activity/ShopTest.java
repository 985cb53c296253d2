/*
 * Robolectric tests of the shop: a one-time gold grant on the first visit, item prices taken from
 * gold, a tip when gold runs short, and gold added from an earned-points broadcast. setUp sets
 * DAmanager.isOn before any shop is built. Results are checked in SettingData and in the gold and
 * stock labels.
 */
package com.welsara.stitich.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.welsara.rfda.DAmanager;
import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		// Sets the static DAmanager.isOn flag before each test, ahead of building any shop.
		DAmanager.isOn = true;
	}

	private static String text(ShopActivity shop, int id) {
		return ((TextView) shop.findViewById(id)).getText().toString();
	}

	private static String message(AlertDialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void firstVisitGives3000GoldOnceAndACookieCosts100() {
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
		// Idles the looper so any dialog posted on the first visit is shown before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(app.getString(R.string.whenFirstComingMassage),
				message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
		assertEquals("3000", text(shop, R.id.textView3));

		// One cookie costs 100: gold goes from 3000 to 2900 and one cookie is in stock.
		shop.findViewById(R.id.button2).performClick();
		assertEquals("2900", text(shop, R.id.textView3));
		assertEquals("现有：1块", text(shop, R.id.textView5));
		assertEquals(2900, SettingData.getGold());
		assertEquals(1, SettingData.getCooky());

		// A second shop built later shows 2900, not a fresh 3000, so the grant is given once.
		ShopActivity again = Robolectric.buildActivity(ShopActivity.class).setup().get();
		assertEquals("2900", text(again, R.id.textView3));
	}

	@Test
	public void tooLittleGoldShowsTheTipAndBuysNothing() {
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
		// Three Button02 clicks and one Button01 click bring gold from 3000 to 100, buying three
		// big pills and one milk.
		for (int i = 0; i < 3; i++) {
			shop.findViewById(R.id.Button02).performClick();
		}
		shop.findViewById(R.id.Button01).performClick();
		assertEquals(100, SettingData.getGold());
		assertEquals(3, SettingData.getBigPill());
		assertEquals(1, SettingData.getMilk());

		// With 100 left, a second milk is refused: the tip shows, and gold and milk stay as they
		// were.
		shop.findViewById(R.id.Button01).performClick();
		assertEquals(app.getString(R.string.noGoldMassges),
				message((AlertDialog) ShadowAlertDialog.getLatestDialog()));
		assertEquals(100, SettingData.getGold());
		assertEquals(1, SettingData.getMilk());
		// The first pill spends the last 100 and the second is refused, so one pill is bought and
		// 0 is shown.
		shop.findViewById(R.id.button3).performClick();
		shop.findViewById(R.id.button3).performClick();
		assertEquals(1, SettingData.getPill());
		assertEquals("0", text(shop, R.id.textView3));
	}

	@Test
	public void getGoldOffersTheWallAndEarnedPointsAreAddedToGold() {
		ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
		shop.findViewById(R.id.button1).performClick();
		assertEquals(app.getString(R.string.download_tips),
				message((AlertDialog) ShadowAlertDialog.getLatestDialog()));

		// Sends the action "GET_MONEY_SUCCEED" with 250 under the key "updatePiont". After idling,
		// both label and storage hold 3000 + 250 = 3250.
		app.sendBroadcast(new Intent("GET_MONEY_SUCCEED").putExtra("updatePiont", 250));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3250", text(shop, R.id.textView3));
		assertEquals(3250, SettingData.getGold());
	}
}
