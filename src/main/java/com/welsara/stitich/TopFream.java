/*
 * Main screen of the app. It stores the screen size both in Screen's static fields and in
 * SettingData, then builds a FlowGallery whose ImageAdapter gets the item-name TextView and
 * reflected images. A tap on the gallery is mapped by position to one of five activities. A banner
 * ad is placed through DAmanager, whose resume and destroy hooks are driven from this activity's
 * lifecycle. MobclickAgent resume and pause calls are paired in onResume and onPause.
 */
package com.welsara.stitich;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsara.rfda.DAmanager;
import com.welsara.stitich.activity.HelpActivity;
import com.welsara.stitich.activity.PetNestActivity;
import com.welsara.stitich.activity.PetSettingActivity;
import com.welsara.stitich.activity.PlayActivity;
import com.welsara.stitich.activity.ShopActivity;
import com.welsara.stitich.data.Screen;
import com.welsara.stitich.data.SettingData;
import com.welsara.stitich.view.FlowGallery;
import com.welsara.stitich.view.ImageAdapter;
import com.welsara.umeng_update.UmengUpdate;
import com.umeng.analytics.MobclickAgent;

public class TopFream extends Activity {

	private int screenWidth;
	private int screenHight;

	private Context context = this;
	private DAmanager dAmanager;

	private TextView indexTextView;

	private LinearLayout contentAdLY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// do update
		UmengUpdate.setUpdate(this);


		// 获得屏幕宽度和高度
		screenWidth = Screen.getScreenWidth(context);
		// Getter names spell "Hight" throughout, and the same values go to both Screen and
		// SettingData.
		screenHight = Screen.getScreenHight(context);

		// 保存宽度到临时变量
		Screen.width = screenWidth;
		Screen.hight = screenHight;
		// 初始化屏幕大小数据
		SettingData.dataInitialize(context);
		// 保存屏幕大小数据（画面适配）
		SettingData.putScreenWidth(screenWidth);
		// The puts come after dataInitialize with the same context, the order every activity here
		// follows before touching SettingData.
		SettingData.putScreenHight(screenHight);


		TextView itemNameTextView = (TextView) findViewById(R.id.itemNameTextViews);
		// 获得图片数据
		final ImageAdapter imageAdapter = new ImageAdapter(this,itemNameTextView);
		// 制作图片倒影
		imageAdapter.createReflectedImages();

		// 构建对象
		final FlowGallery galleryFlow = (FlowGallery) findViewById(R.id.Gallery);
		// A fading edge length of 0 draws no faded edges at the gallery's sides.
		galleryFlow.setFadingEdgeLength(0);
		// 构建listener
		galleryFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Writes the tapped position to standard output.
				System.out.println(position + "arg2");

				// Items repeat in groups of five, so position 7 opens the settings just like
				// position 2. The default branch is reached only for a negative position.
				switch (position % 5) {
				case 0:
					startActivity(new Intent(TopFream.this, PlayActivity.class));
					break;
				case 1:
					startActivity(new Intent(TopFream.this, ShopActivity.class));
					break;
				case 2:
					startActivity(new Intent(TopFream.this, PetSettingActivity.class));
					break;
				case 3:
					startActivity(new Intent(TopFream.this, HelpActivity.class));
					break;
				case 4:
					startActivity(new Intent(TopFream.this, PetNestActivity.class));
					break;

				default:
					break;
				}

			}

		});

		// 装配图片数据适配器
		galleryFlow.setAdapter(imageAdapter);
		// Starting at position 100 gives 100 % 5 = 0, so the item first selected is the one that
		// opens PlayActivity.
		galleryFlow.setSelection(100);

		// 注册banner广告位
		contentAdLY = (LinearLayout) findViewById(R.id.topfreamAdLinearLayout);
		// The ad manager is built after the layout is inflated, because it is handed a view found
		// in that layout.
		dAmanager = new DAmanager(this);
		dAmanager.setadBananerLayout(contentAdLY);


	}



	@Override
	public void onResume() {
		super.onResume();
		// Each resume is forwarded to the ad manager before the analytics call.
		dAmanager.onActivityOnresum();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		// dAmanager is always assigned in onCreate, so it is non-null here; it is told before
		// super.onDestroy runs.
		dAmanager.onActivityDestroy();
		super.onDestroy();
	}

}
