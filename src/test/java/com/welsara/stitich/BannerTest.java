/*
 * Robolectric tests of how the TopFream menu fills its banner area and which wall DAmanager
 * returns for the online parameters. The online helper writes key/value pairs into the
 * umeng_online_config preferences and sets DAmanager.isGetPareter before the menu or DAmanager
 * under test is built. tearDown restores DAmanager's static flags, because they outlive a single
 * test. The tests cover the default banner appearing ten seconds after resume, the bananerFlag and
 * dawallFlag choices, and ads switched off for one market and version.
 */
package com.welsara.stitich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.LinearLayout;

import com.baidu.appx.BDBannerAd;
import com.baidu.mobads.AdView;
import com.welsara.dbuai.Dbuaiw;
import com.welsara.ldeian.Ldeian;
import com.welsara.rfda.DAmanager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// Static flags persist across tests in the same JVM, so both are reset: isOn back to on
		// and isGetPareter back to unset.
		DAmanager.isOn = true;
		DAmanager.isGetPareter = false;
	}

	// 在线参数，如友盟的在线配置所给
	private void online(String... keyValues) {
		SharedPreferences.Editor config = app.getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE)
				.edit();
		// Arguments are read as key, value pairs; an odd count would throw on the missing value.
		for (int i = 0; i < keyValues.length; i += 2) {
			config.putString(keyValues[i], keyValues[i + 1]);
		}
		// commit writes synchronously, so the values are stored before the next activity is set
		// up.
		config.commit();
		DAmanager.isGetPareter = true;
	}

	private static LinearLayout adArea(TopFream menu) {
		return menu.findViewById(R.id.topfreamAdLinearLayout);
	}

	@Test
	public void withoutOnlineParametersTheMenuHoldsOneBannerTenSecondsAfterResuming() {
		ActivityController<TopFream> controller = Robolectric.buildActivity(TopFream.class).setup();
		LinearLayout area = adArea(controller.get());
		// Right after setup the area is empty; the banner appears only after the main looper's
		// clock advances ten seconds.
		assertEquals(0, area.getChildCount());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, area.getChildCount());
		assertTrue(area.getChildAt(0) instanceof AdView);
		assertTrue(controller.get().findViewById(R.id.Gallery).getHeight() > 0);

		// Pausing, resuming and waiting another ten seconds must still leave one child, not add a
		// second banner.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(1, area.getChildCount());
	}

	@Test
	public void bannerFlagChoosesTheProvider() {
		// bananerFlag 0 leaves the area empty, while 4 puts a BDBannerAd in it.
		online("bananerFlag", "0");
		assertEquals(0, adArea(Robolectric.buildActivity(TopFream.class).setup().get()).getChildCount());

		online("bananerFlag", "4");
		LinearLayout area = adArea(Robolectric.buildActivity(TopFream.class).setup().get());
		assertEquals(1, area.getChildCount());
		assertTrue(area.getChildAt(0) instanceof BDBannerAd);
	}

	@Test
	public void wallFlagChoosesTheOfferWall() {
		TopFream menu = Robolectric.buildActivity(TopFream.class).setup().get();
		online("dawallFlag", "2");
		assertTrue(new DAmanager(menu).getDaWall() instanceof Dbuaiw);
		online("dawallFlag", "3");
		assertTrue(new DAmanager(menu).getDaWall() instanceof Ldeian);
		online("dawallFlag", "0");
		assertNull(new DAmanager(menu).getDaWall());
	}

	@Test
	public void adsAreTurnedOffOnlyForTheBlockedMarketAndVersion() {
		online("marketFlag", "market1,welsara", "versionCodeFlag", "2");
		Robolectric.buildActivity(TopFream.class).setup();
		assertTrue(DAmanager.isOn);

		// Only versionCodeFlag changes here; marketFlag stays stored because the editor adds keys
		// without clearing. Version 2 keeps ads on and version 1 turns them off.
		online("versionCodeFlag", "1");
		TopFream menu = Robolectric.buildActivity(TopFream.class).setup().get();
		assertFalse(DAmanager.isOn);
		// With ads off, no banner is added and no wall is returned.
		assertEquals(0, adArea(menu).getChildCount());
		assertNull(new DAmanager(menu).getDaWall());
	}
}
