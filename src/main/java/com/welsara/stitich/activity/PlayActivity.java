/*
 * Shows the pet's age, grade and health read from SettingData as numbers and progress bars, lets
 * the user start or stop petControlCenterService, and opens FeedActivity for feeding. A receiver
 * for the "UI_Upagdate" action re-reads all three values and redraws the views. The activity sends
 * that broadcast to itself on every resume, so values changed elsewhere, such as in FeedActivity,
 * appear when the user returns. The isStart field tracks the persisted IsPetON flag so that the
 * button label and the service state stay in step across launches.
 */
package com.welsara.stitich.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;
import com.welsara.stitich.petControlCenterService;
import com.umeng.analytics.MobclickAgent;

public class PlayActivity extends Activity {

	private TextView petAgeTextView;
	private TextView petGradeTextView;
	private TextView petHealthTextView;
	private ProgressBar petGradeProgressBar;
	private ProgressBar petHealthProgressBar;
	private Button startPlayButton;// 开始玩耍按钮
	private Button feedButton;
	/**
	 * Loaded from SettingData.getIsPetON() in onCreate and flipped by the start button; it decides
	 * whether the next click starts or stops the service.
	 */
	private boolean isStart = false;// 标记是否启动服务

	private int age;
	private int grade;
	private int health;

	protected Context mContext = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playactivity);

		//注册数据刷新广播
		registerUIUpdateActionReceiver();
		
		// 初始化数据管理器
		SettingData.dataInitialize(mContext);

		// 初始化一些信息
		whenFirstComing();

		// Read after whenFirstComing, so on a first run the grade and health shown are the 100
		// written there.
		age = SettingData.getPetAge();// 本地获取年龄
		grade = SettingData.getPetGrade();// 本地获取好感度
		health = SettingData.getPetHealth();// 本地获取健康度

		petAgeTextView = (TextView) this.findViewById(R.id.textView7);
		petAgeTextView.setText(age + "");

		petGradeTextView = (TextView) this.findViewById(R.id.textView8);
		petGradeTextView.setText(grade + "");

		petGradeProgressBar = (ProgressBar) this.findViewById(R.id.progressBar1);
		// Each progress bar gets the same raw value as its text view, for example a grade of 80
		// shows "80" and progress 80.
		petGradeProgressBar.setProgress(grade);

		petHealthTextView = (TextView) this.findViewById(R.id.textView9);
		petHealthTextView.setText(health + "");

		petHealthProgressBar = (ProgressBar) this.findViewById(R.id.progressBar2);
		petHealthProgressBar.setProgress(health);

		startPlayButton = (Button) findViewById(R.id.button1);
		// 判断个性化设置的按钮显示
		if (SettingData.getIsPetON()) {
			startPlayButton.setText(R.string.close_pet);
			isStart = true;
		}

		startPlayButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				Intent intent = new Intent(PlayActivity.this,
						petControlCenterService.class);
				// The same button toggles: when stopped it starts the service and relabels to
				// close_pet, and when running it stops the service and relabels to start_pet.
				if (!isStart) {
					// The dialog's show() does not block, so the service starts below whichever
					// button is pressed; only "不再提示" clears IsShowTip, and after that later starts
					// skip the dialog.
					if (SettingData.getIsShowTip()) {
					new AlertDialog.Builder(PlayActivity.this)
							.setTitle("帮助")
							.setMessage("小米手机或者无法在桌面显示宠物的手机记得要允许悬浮窗权限哦！")
							.setCancelable(false)
							.setPositiveButton("我知道啦",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {

										}
									})
							.setNegativeButton("不再提示",
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,
												int which) {
											SettingData.putIsShowTip(false);

										}
									}).show();
					}
					isStart = true;
					// Persisting the flag lets the next onCreate restore the close_pet label and
					// isStart = true.
					SettingData.putIsPetON(true);
					startPlayButton.setText(R.string.close_pet);
					startService(intent);
					// The sound plays only on start, not on stop.
					SettingData.soundPlay(R.raw.stitich);

				} else {
					isStart = false;
					SettingData.putIsPetON(false);
					stopService(intent);
					startPlayButton.setText(R.string.start_pet);

				}
			}
		});

		// 喂食按钮
		feedButton = (Button) this.findViewById(R.id.button2);
		feedButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(mContext, FeedActivity.class));

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The activity triggers its own receiver, so fields and views are refreshed each time it
		// returns to the foreground.
		mContext.sendBroadcast(new Intent("UI_Upagdate"));
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration done at the start of onCreate.
		unregisterReceiver(receiver);
	}
    
	
	
	//宠物状态刷新广播接收器
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			System.out.println("receiver.UI_Upagdate");
			// The filter registers only this action; the check keeps other intents from touching
			// the views.
			if (intent.getAction().equals("UI_Upagdate")) {
				age = SettingData.getPetAge();
				grade = SettingData.getPetGrade();
				health = SettingData.getPetHealth();
				
				petAgeTextView.setText(age + "");
				petGradeTextView.setText(grade + "");
				petGradeProgressBar.setProgress(grade);
				petHealthTextView.setText(health + "");
				petHealthProgressBar.setProgress(health);
			}
		}
		
	};

	//注册数据刷新广播
	private void registerUIUpdateActionReceiver(){
		IntentFilter filterUI=new IntentFilter();
		filterUI.addAction("UI_Upagdate");
		this.registerReceiver(receiver, filterUI);
	}
	
	
	// 当第一次进入时执行
	private void whenFirstComing() {
		// 如果是第一次运行则初始化一些属性
		if (SettingData.getIsPlayFirstRun()) {
			// 初始化
			SettingData.putPetgrade(100);// 好感度
			// Runs only while getIsPlayFirstRun() is true; age is left unchanged.
			SettingData.putPetHealth(100);
		}
	}
}
