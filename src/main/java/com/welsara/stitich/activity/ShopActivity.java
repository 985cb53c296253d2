/*
 * Runs a shop that sells cookies (100 gold), milk (500), pills (100) and big pills (800), storing
 * gold and item counts in SettingData after every purchase. Gold also arrives through a
 * "GET_MONEY_SUCCEED" broadcast: the extra's amount is added to gold and the same amount is passed
 * to daWall.consumPoints. A DAmanager is created in onCreate; its wall object is fetched in
 * onResume, which also decides from the static DAmanager.isOn whether the get-gold button is
 * visible and whether points are requested. The first visit to the shop sets gold to 3000.
 * Lifecycle events are forwarded to DAmanager and to the Umeng MobclickAgent.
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
import android.widget.TextView;

import com.welsara.common_tool.da.DAwall;
import com.welsara.rfda.DAmanager;
import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;
import com.umeng.analytics.MobclickAgent;

public class ShopActivity extends Activity {

	private TextView goldTextView;
	private TextView cookNumber;
	private TextView milkNumber;
	private TextView pillNumber;
	private TextView bigPillNumber;

	private Button getGold;
	private Button getCooky;
	private Button getMilk;
	private Button getPill;
	private Button getBigPill;

	private int gold;
	private int cooky;
	private int milk;
	private int pill;
	private int bigPill;

	private Context context = this;

	private DAmanager dAmanager;
	private DAwall daWall;

	// 积分墙使用
	private int updatePiont = 0;
	/**
	 * Adds the "updatePiont" extra to gold, defaulting to 0 when the extra is missing, then stores
	 * and shows the total; for example, 250 gold plus 300 gives 550.
	 */
	private BroadcastReceiver getedPointReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("GET_MONEY_SUCCEED")) {
				updatePiont = intent.getIntExtra("updatePiont", 0);
				gold = gold + updatePiont;
				SettingData.putGold(gold);
				goldTextView.setText(gold + "");
				// The amount just credited is the same amount handed to consumPoints.
				daWall.consumPoints(updatePiont);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop);

		// 初始化积分墙
		dAmanager = new DAmanager(this);
		// 注册广播接收器
		IntentFilter filter = new IntentFilter();
		filter.addAction("GET_MONEY_SUCCEED");
		// Unregistered in onDestroy, guarded by a null check.
		registerReceiver(getedPointReceiver, filter);

		// 初始化数据管理器
		SettingData.dataInitialize(this);

		// 初始化一些信息
		whenFirstComing();

		// 初始化金币相关内容
		gold = SettingData.getGold();
		// Read after whenFirstComing, so a first visit shows the 3000 gold granted there.
		cooky = SettingData.getCooky();
		milk = SettingData.getMilk();
		pill = SettingData.getPill();
		bigPill = SettingData.getBigPill();

		goldTextView = (TextView) this.findViewById(R.id.textView3);
		goldTextView.setText(gold + "");

		cookNumber = (TextView) this.findViewById(R.id.textView5);
		milkNumber = (TextView) this.findViewById(R.id.TextView04);
		pillNumber = (TextView) this.findViewById(R.id.TextView05);
		bigPillNumber = (TextView) this.findViewById(R.id.TextView06);

		// Each label is the existing string, then the count, then the unit string; the buy
		// handlers rebuild it the same way.
		cookNumber.setText(context.getResources().getString(R.string.existing)
				+ cooky
				+ context.getResources().getString(R.string.pieces));
		milkNumber.setText(context.getResources().getString(R.string.existing)
				+ milk
				+ context.getResources().getString(R.string.cup));
		pillNumber.setText(context.getResources().getString(R.string.existing)
				+ pill
				+ context.getResources().getString(R.string.capsules));
		bigPillNumber.setText(context.getResources().getString(
				R.string.existing)
				+ bigPill
				+ context.getResources().getString(R.string.pills));

		// "获取金币"按钮
		getGold = (Button) this.findViewById(R.id.button1);
		getGold.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// When isOn is true, a confirm dialog leads to daWall.ShowAdWall(); otherwise a
				// help message is shown. onResume makes the button invisible while isOn is false.
				if (DAmanager.isOn) {// 如果服务开启
					new AlertDialog.Builder(context)
							.setTitle(R.string.small_tips)
							.setMessage(R.string.download_tips)
							.setCancelable(false)
							.setPositiveButton(R.string.to_download,
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(
												DialogInterface dialog,
												int which) {
											daWall.ShowAdWall();

										}
									}).show();
				} else {
					// 积分墙未开启时的提示
					new AlertDialog.Builder(context)
							.setTitle("帮助")
							.setMessage("您的金币还没有用完，请您用完后再来获取！")
							.setCancelable(false)
							.setPositiveButton("确定", null).show();
				}
			}
		});

		getCooky = (Button) this.findViewById(R.id.button2);
		getCooky.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A purchase needs gold at least equal to the price; otherwise only the
				// noGoldMassges dialog is shown and nothing changes. Exactly 100 gold still buys,
				// leaving 0.
				if (gold < 100) {
					new AlertDialog.Builder(context)
							.setTitle(R.string.small_tips)
							.setMessage(R.string.noGoldMassges)
							.setPositiveButton(R.string.confirm, null).show();
				} else {
					// The field is updated first, then gold and the count are persisted and both
					// labels are redrawn.
					gold = gold - 100;
					cooky = cooky + 1;
					SettingData.putGold(gold);
					goldTextView.setText(gold + "");
					SettingData.putCooky(cooky);
					cookNumber.setText(context.getResources().getString(
							R.string.existing)
							+ cooky
							+ context.getResources().getString(R.string.pieces));
				}
			}
		});

		getMilk = (Button) this.findViewById(R.id.Button01);
		getMilk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Milk costs 500: with 600 gold a purchase leaves 100, and with 499 it is refused.
				if (gold < 500) {
					new AlertDialog.Builder(context)
							.setTitle(R.string.small_tips)
							.setMessage(R.string.noGoldMassges)
							.setPositiveButton(R.string.confirm, null).show();
				} else {
					gold = gold - 500;
					milk = milk + 1;
					SettingData.putGold(gold);
					goldTextView.setText(gold + "");
					SettingData.putMilk(milk);
					milkNumber.setText(context.getResources().getString(
							R.string.existing)
							+ milk
							+ context.getResources().getString(R.string.cup));

				}
			}
		});

		getPill = (Button) this.findViewById(R.id.button3);
		getPill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Pills cost the same 100 as cookies and follow the same steps.
				if (gold < 100) {
					new AlertDialog.Builder(context)
							.setTitle(R.string.small_tips)
							.setMessage(R.string.noGoldMassges)
							.setPositiveButton(R.string.confirm, null).show();
				} else {
					gold = gold - 100;
					pill = pill + 1;
					SettingData.putGold(gold);
					goldTextView.setText(gold + "");
					SettingData.putPill(pill);

					pillNumber.setText(context.getResources().getString(R.string.existing)
							+ pill + context.getResources().getString(R.string.capsules));
				}
			}
		});

		getBigPill = (Button) this.findViewById(R.id.Button02);
		getBigPill.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Big pills cost 800: with 900 gold a purchase leaves 100.
				if (gold < 800) {
					new AlertDialog.Builder(context)
							.setTitle(R.string.small_tips)
							.setMessage(R.string.noGoldMassges)
							.setPositiveButton(R.string.confirm, null).show();
				} else {
					gold = gold - 800;
					bigPill = bigPill + 1;
					SettingData.putGold(gold);
					goldTextView.setText(gold + "");
					SettingData.putBigPill(bigPill);
					
					bigPillNumber.setText(context.getResources().getString(R.string.existing)
							+ bigPill
							+ context.getResources().getString(R.string.pills));
				}
			}
		});
	}

	// 当第一次进入时执行
	private void whenFirstComing() {
		// 如果是第一次运行则初始化一些属性
		if (SettingData.getIsShopFirstRun()) {//判断是否是第一次登陆商店
			// Runs only while getIsShopFirstRun() is true; putGold(3000) replaces any existing
			// balance rather than adding to it.
			new AlertDialog.Builder(context).setTitle(R.string.small_tips)
					.setMessage(R.string.whenFirstComingMassage)
					.setPositiveButton(R.string.confirm, null).show();

			// 初始化
			SettingData.putGold(3000);
		}
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Resume is forwarded to DAmanager before getDaWall() is called, and daWall is fetched
		// again on every resume.
		dAmanager.onActivityOnresum();
		daWall = dAmanager.getDaWall();
		// 当服务开启的时候
		if (DAmanager.isOn) {
			// Visibility is recomputed on each resume, and points are requested only while isOn is
			// true.
			getGold.setVisibility(View.VISIBLE);
			// 请求积分
			daWall.requestPoints();
		} else {
			getGold.setVisibility(View.INVISIBLE);
		}
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 毁灭商店界面时候执行的方法
	protected void onDestroy() {
		// DAmanager is told first, then the receiver is unregistered, and super.onDestroy() runs
		// last.
		dAmanager.onActivityDestroy();
		if (getedPointReceiver != null)
			unregisterReceiver(getedPointReceiver);
		super.onDestroy();
	}
}
