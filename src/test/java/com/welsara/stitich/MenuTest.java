/*
 * Robolectric tests of the TopFream menu gallery and the screens its items open. click performs an
 * item click on the FlowGallery at a position and returns the next activity intent the menu
 * started. The tests check the gallery's item count and starting position, the reflected item
 * picture, the stored screen width, and that a tapped position maps to a screen by position modulo
 * five. They then build the help and pet-nest screens from the returned intents.
 */
package com.welsara.stitich;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsara.stitich.activity.HelpActivity;
import com.welsara.stitich.activity.PetNestActivity;
import com.welsara.stitich.activity.PetSettingActivity;
import com.welsara.stitich.data.SettingData;
import com.welsara.stitich.view.FlowGallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private static Intent click(TopFream menu, int position) {
		FlowGallery gallery = menu.findViewById(R.id.Gallery);
		gallery.performItemClick(null, position, position);
		// getNextStartedActivity removes the intent it returns, so each click reads only the start
		// it caused, or null if there was none.
		return shadowOf(menu).getNextStartedActivity();
	}

	@Test
	public void galleryShowsTheItemsAndATapOpensTheScreenOfPositionModFive() {
		TopFream menu = Robolectric.buildActivity(TopFream.class).setup().get();
		FlowGallery gallery = menu.findViewById(R.id.Gallery);
		assertEquals(200, gallery.getCount());
		// Selection starts at 100, and 100 mod 5 is 0, the play item whose name the text view
		// shows.
		assertEquals(100, gallery.getSelectedItemPosition());
		assertEquals(menu.getString(R.string.play_pet),
				((TextView) menu.findViewById(R.id.itemNameTextViews)).getText().toString());
		// the 240 px picture with the reflection of its lower half below
		ImageView item = (ImageView) gallery.getSelectedView();
		// 240 px picture plus a 120 px reflection of its lower half gives 360.
		assertEquals(360, ((BitmapDrawable) item.getDrawable()).getBitmap().getHeight());
		// Setting up the menu stores the display width in SettingData.
		assertEquals(menu.getResources().getDisplayMetrics().widthPixels, SettingData.getScreenWidth());

		// Position 7 mod 5 is 2, which opens PetSettingActivity.
		assertEquals(PetSettingActivity.class.getName(), click(menu, 7).getComponent().getClassName());
	}

	@Test
	public void helpAndPetNestScreensOpenFromTheMenuWithTheirContent() {
		TopFream menu = Robolectric.buildActivity(TopFream.class).setup().get();
		// 103 mod 5 is 3 and opens help; 104 below is 4 and opens the pet nest.
		Intent help = click(menu, 103);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		ViewGroup helpRoot = helpScreen.findViewById(android.R.id.content);
		assertEquals(helpScreen.getString(R.string.help_text),
				((TextView) helpRoot.getChildAt(0)).getText().toString());

		Intent nest = click(menu, 104);
		assertEquals(PetNestActivity.class.getName(), nest.getComponent().getClassName());
		PetNestActivity nestScreen = Robolectric.buildActivity(PetNestActivity.class, nest).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) nestScreen.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((ImageView) root.getChildAt(0)).getDrawable());
		assertEquals(nestScreen.getString(R.string.pet_nest), ((TextView) root.getChildAt(1)).getText().toString());
	}
}
