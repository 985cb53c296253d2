package com.welsara.stitich.activity;

import android.app.Activity;
import android.os.Bundle;

import com.welsara.stitich.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Help screen: how to put the pet out, feed it, buy food and use do-not-disturb.
 */
public class HelpActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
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
