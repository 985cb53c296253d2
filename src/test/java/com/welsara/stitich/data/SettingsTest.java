/*
 * A Robolectric test of the settings screen's two toggles. The sound toggle turns the stored flag
 * off so that SettingData.soundPlay records no play. The do-not-disturb toggle flips the stored
 * unhome flag on each click, and each button's label follows its state.
 */
package com.welsara.stitich.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.Button;

import com.welsara.stitich.R;
import com.welsara.stitich.activity.PetSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void soundToggleSilencesTheSoundAndDoNotDisturbToggleFlipsItsSetting() {
		PetSettingActivity settings = Robolectric.buildActivity(PetSettingActivity.class).setup().get();
		Button sound = settings.findViewById(R.id.soundEffect);
		// Sound starts on and the label offers to turn it off; a play is recorded once the shadow
		// pool reports the sound loaded.
		assertEquals(app.getString(R.string.click_to_off), sound.getText().toString());
		SettingData.soundPlay(R.raw.stitich);
		shadowOf(SettingData.soundPool).notifyResourceLoaded(R.raw.stitich, true);
		assertTrue(shadowOf(SettingData.soundPool).wasResourcePlayed(R.raw.stitich));

		// Clears the recorded plays so the next check sees only plays made after the toggle.
		shadowOf(SettingData.soundPool).clearPlayed();
		sound.performClick();
		assertFalse(SettingData.getIsPetSoundEffectON());
		assertEquals(app.getString(R.string.click_to_on), sound.getText().toString());
		SettingData.soundPlay(R.raw.stitich);
		// With sound off, soundPlay records no play.
		assertFalse(shadowOf(SettingData.soundPool).wasResourcePlayed(R.raw.stitich));

		Button unhome = settings.findViewById(R.id.isUNhomeButton);
		// Unhome starts off, and two clicks turn it on and then off again.
		assertEquals(app.getString(R.string.click_to_on), unhome.getText().toString());
		unhome.performClick();
		assertTrue(SettingData.getIsUnhomeON());
		assertEquals(app.getString(R.string.click_to_off), unhome.getText().toString());
		unhome.performClick();
		assertFalse(SettingData.getIsUnhomeON());
	}
}
