/*
 * Settings screen with three buttons. Two of them toggle stored booleans in SettingData, for sound
 * effects and for the "unhome" flag. The third opens the Umeng feedback screen. Each toggle's text
 * names the action the next tap takes: click_to_off while the flag is on, click_to_on while it is
 * off.
 */
package com.welsara.stitich.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;
import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;

public class PetSettingActivity extends Activity {

	private Context mContext = this;

	// 声音按钮
	private Button soundEffect;

	private Button isUnHomeButton;

	private Button fbButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
		// 初始化数据
		SettingData.dataInitialize(PetSettingActivity.this);

		soundEffect = (Button) findViewById(R.id.soundEffect);
		// 初始化状态
		if (SettingData.getIsPetSoundEffectON()) {
			soundEffect.setText(R.string.click_to_off);
		} else {
			soundEffect.setText(R.string.click_to_on);
		}
		// 设置监听器
		soundEffect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The handler rereads the stored flag on each tap instead of keeping a local copy,
				// so the stored value and the label flip together.
				if (SettingData.getIsPetSoundEffectON()) {
					SettingData.putIsPetSoundEffectON(false);
					soundEffect.setText(R.string.click_to_on);
				} else {
					SettingData.putIsPetSoundEffectON(true);
					soundEffect.setText(R.string.click_to_off);
				}
			}
		});

		// 免打扰设置
		isUnHomeButton = (Button) findViewById(R.id.isUNhomeButton);

		// petControlCenterService's once-a-second check reads this flag and removes the pet view
		// while it is on and the user is not on the home screen.
		if (SettingData.getIsUnhomeON()) {
			isUnHomeButton.setText(R.string.click_to_off);
		} else {
			isUnHomeButton.setText(R.string.click_to_on);
		}
		isUnHomeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SettingData.getIsUnhomeON()) {
					SettingData.putIsUnhomeON(false);
					isUnHomeButton.setText(R.string.click_to_on);
				} else {
					SettingData.putIsUnhomeON(true);
					isUnHomeButton.setText(R.string.click_to_off);
				}
			}
		});

		fbButton = (Button) findViewById(R.id.fbButton);
		fbButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new FeedbackAgent is created on every tap.
				FeedbackAgent agent = new FeedbackAgent(mContext);
				agent.startFeedbackActivity();
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below for analytics session tracking.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	

}
