/*
 * Background service that keeps the floating pet view shown or hidden through PetViewBuilder.
 * onStartCommand registers a broadcast receiver, initializes SettingData, shows the view and posts
 * a runnable that reposts itself every second on mHandler. While the pet is on, the runnable
 * removes the view when the user is off the home screen with the unhome flag set, and otherwise
 * recreates it if it is not shown. The receiver stops the loop when the screen turns off and
 * restarts it when the screen turns on. On the custom "DATA_Upagdate" action it sets the dead and
 * weak flags from health and grade and opens ServiceAlertActivity. onDestroy undoes all of this
 * and clears the view flags.
 */
package com.welsara.stitich;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;

import com.welsara.stitich.activity.ServiceAlertActivity;
import com.welsara.stitich.data.SettingData;

public class petControlCenterService extends Service {

	// 服务的声明周期
	// onCreate->onStartCommand(flags, startId)->onDestroy

	// 屏幕监听广播是否已注册
	private boolean isRegisted = false;
	protected Context mContext = this;
	// 处理线程
	private Handler mHandler = new Handler();
	// 每秒检查一次是否需要显示或移除宠物
	private Runnable IsUnHomeControlRunnable = new Runnable() {
		@Override
		public void run() {
			if (!SettingData.isHome() && SettingData.getIsUnhomeON()) {
				PetViewBuilder.RemovePetView(mContext);
			}else {
				if ( !SettingData.getIsAnimationViewShow() && SettingData.getIsPetON()) {
					PetViewBuilder.CreatPetView(mContext);
				}
			}
			// The runnable reschedules itself and keeps running until removeCallbacks is called,
			// on screen off or in onDestroy.
			mHandler.postDelayed(IsUnHomeControlRunnable, 1000);
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// 注册屏幕监听
		registerScreenActionReceiver();
		System.out.println("onStartCommand");
		// Initialized before the first view is created and before the loop starts reading flags.
		SettingData.dataInitialize(this);

		// 启动服务就开启宠物显示
		PetViewBuilder.CreatPetView(getApplicationContext());
		// 启动线程监听
		mHandler.post(IsUnHomeControlRunnable);
		
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.out.println("onDestroy()");
		PetViewBuilder.RemovePetView(getApplicationContext());

		// 注销屏幕监听
		if (screenReceiver != null && isRegisted) {
			unregisterReceiver(screenReceiver);
			isRegisted = false;
		}
		mHandler.removeCallbacks(IsUnHomeControlRunnable);

		// Cleared so that the next start does not see a stale "shown" flag.
		SettingData.putIsAnimationViewShow(false);
		SettingData.putIsPetON(false);
	}

	/**
	 * 通过动态注册注册监听屏幕广播
	 */
	private void registerScreenActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);

		// The custom action is received only while the service holds the registration.
		filter.addAction("DATA_Upagdate");
		registerReceiver(screenReceiver, filter);
		isRegisted = true;
	}

	private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			System.out.println("screenReceiver.onReceive");
			if (action.equals(Intent.ACTION_SCREEN_ON)) {
				// 如果宠物视图已经显示出来了，则不再重复显示
				if (!SettingData.getIsAnimationViewShow()) {
					// 显示宠物视图
					PetViewBuilder.CreatPetView(context);
					// 启动检查
					mHandler.post(IsUnHomeControlRunnable);
				}
			}
			if (action.equals(Intent.ACTION_SCREEN_OFF)) {
				// 移除宠物的显示
				PetViewBuilder.RemovePetView(context);
				// 移除检查线程
				mHandler.removeCallbacks(IsUnHomeControlRunnable);
			}
			if(action.equals("DATA_Upagdate")){
				int grade = SettingData.getPetGrade();
				int health = SettingData.getPetHealth();

				// 设置宠物死亡
				if (health <= 0 && !SettingData.getIsPetDead()) {
					SettingData.PutIsPetDead(true);

					// A Service is not an Activity, so starting an activity from it needs
					// FLAG_ACTIVITY_NEW_TASK.
					Intent intent2 = new Intent(mContext, ServiceAlertActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent2.putExtra("flag", 1);
					startActivity(intent2);
				}else if (health > 0){
					SettingData.PutIsPetDead(false);
				}
				// 设置宠物虚弱
				if (grade <= 0) {
					SettingData.PutIsPetWeak(true);

					Intent intent1 = new Intent(mContext, ServiceAlertActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent1.putExtra("flag", 2);
					startActivity(intent1);
				}else{
					SettingData.PutIsPetWeak(false);
				}
			}
		}

	};

}
