/*
 * Shows the pet-nest layout and, in onResume and onPause, passes each lifecycle step to
 * MobclickAgent after the super call.
 */
package com.welsara.stitich.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welsara.stitich.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Pet-nest screen: the picture of the pet nest with its name.
 */
public class PetNestActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout's root holds the nest picture first and its name text second, as MenuTest
		// checks.
		setContentView(R.layout.activity_pet_nest);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
