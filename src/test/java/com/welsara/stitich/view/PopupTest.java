/*
 * One Robolectric test of SuperPopupWindow: its size, focus, animation style and background after
 * construction, and that dismissing it starts an animation on its parent view.
 */
package com.welsara.stitich.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welsara.stitich.R;
import com.welsara.stitich.activity.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopupTest {

	@Test
	public void focusablePopupReplaysTheEnterAnimationOnItsParentWhenDismissed() {
		Activity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
		View parent = activity.findViewById(android.R.id.content);
		// Idles so the activity's layout has run before the popup is anchored to the content view.
		shadowOf(Looper.getMainLooper()).idle();

		// The constructor gets 200 then 100, yet width reads 100 and height 200, so the fourth
		// argument sets height and the fifth width.
		SuperPopupWindow popup = new SuperPopupWindow(activity, new TextView(activity), parent, 200, 100);
		assertEquals(100, popup.getWidth());
		assertEquals(200, popup.getHeight());
		assertTrue(popup.isFocusable());
		assertEquals(R.style.PopupAnimation, popup.getAnimationStyle());
		assertNotNull(popup.getBackground());

		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		// Showing the popup sets no animation on the parent; only dismiss does.
		assertNull(parent.getAnimation());
		popup.dismiss();
		assertFalse(popup.isShowing());
		assertNotNull(parent.getAnimation());
	}
}
