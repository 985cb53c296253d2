/*
 * Launches the app's launcher activity under Robolectric and prints a tree of its visible screen.
 * launch resolves the LAUNCHER intent limited to this package, takes the first match, loads its
 * class by name and sets up the activity with that intent. print walks the decor view depth-first,
 * skipping hidden views and their children. It prints non-empty texts, adapter views' item count
 * and selection, and pictures' intrinsic sizes, indenting two spaces per level.
 */
package com.welsara.stitich;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as a launcher would, under Robolectric, and prints what its first screen shows.
 * Run it with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	@SuppressWarnings("unchecked")
	public void launch() throws Exception {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// get(0) throws if no activity of this package answers the launcher intent; with several,
		// only the first is used.
		ResolveInfo main = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0).get(0);
		// The class name from the manifest is loaded reflectively, hence the unchecked cast.
		Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(main.activityInfo.name);
		// setClassName makes the intent explicit, so the built activity gets the same intent a
		// launcher would send.
		Activity screen = Robolectric.buildActivity(activity, launcher.setClassName(main.activityInfo.packageName,
				main.activityInfo.name)).setup().get();
		System.out.println("== " + screen.getTitle() + " (" + main.activityInfo.name + ")");
		print(screen.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// A view that is invisible or gone is skipped together with its whole subtree.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// At most one line prints per view: a TextView with text comes first, then adapter views,
		// then images with a drawable; any ViewGroup is still descended afterwards.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			System.out.println(indent + view.getClass().getSimpleName() + ": " + list.getCount()
					+ " items, item " + list.getSelectedItemPosition() + " selected");
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			System.out.println(indent + "picture " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
					+ ((ImageView) view).getDrawable().getIntrinsicHeight());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
