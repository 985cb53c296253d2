package com.welsara.stitich.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.welsara.stitich.R;

/**
 * Started by petControlCenterService to tell the player that the pet has died (extra "flag" 1) or
 * is weak (flag 2). Confirming closes the screen.
 */
public class ServiceAlertActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int flag = getIntent().getIntExtra("flag", 0);
		new AlertDialog.Builder(this)
				.setTitle(R.string.small_tips)
				.setMessage(flag == 1 ? R.string.pet_dead : R.string.pet_weak)
				.setCancelable(false)
				.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).show();
	}
}
