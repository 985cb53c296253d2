/*
 * Feeding screen for four stored items: cookies, milk, pills and big pills. Each use button
 * rereads its stored count and calls goodsConsume with an index from 1 to 4. If the count is zero
 * or less, goodsConsume offers a trip to ShopActivity. Otherwise it decrements and stores the
 * count, refreshes the label, adds experience through experienceMannager and raises grade or
 * health, capped at 100. experienceMannager adds ten times its argument to the stored experience
 * and may raise the pet's age by one step. onResume rereads all counts so purchases made in the
 * shop show on return.
 */
package com.welsara.stitich.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.welsara.stitich.R;
import com.welsara.stitich.data.SettingData;
import com.umeng.analytics.MobclickAgent;

public class FeedActivity extends Activity {

	private Button cookyUseButton;
	private Button milkUseButton;
	private Button pillUseButton;
	private Button bigPillUseButton;
	private Context mContext = this;
	
	private TextView cookNumber;
	private TextView milkNumber;
	private TextView pillNumber;
	private TextView bigPillNumber;
	
	/**
	 * Cached item counts used for the labels; they are refreshed in onResume and reread by each
	 * button before use.
	 */
	private int cooky;
	private int milk;
	private int pill;
	private int bigPill;
	
	/**
	 * Reread from the stored values on each use, so a big pill's fixed values are counted.
	 */
	private int grade;
	private int health;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed);
		
		
		// Initialized before any getter is called.
		SettingData.dataInitialize(mContext);
		
		// 读取各种食物数值
		cooky = SettingData.getCooky();
		milk = SettingData.getMilk();
		pill = SettingData.getPill();
		bigPill = SettingData.getBigPill();
		
		grade = SettingData.getPetGrade();
		health = SettingData.getPetHealth();
		
		
		// 显示
		cookNumber = (TextView) findViewById(R.id.textView5);
		// Each label is built as the "number" string, then the count, then a unit string that
		// differs per item.
		cookNumber.setText(mContext.getResources().getString(R.string.number)+cooky+mContext.getResources().getString(R.string.pieces));
		
		milkNumber = (TextView) findViewById(R.id.TextView04);
		milkNumber.setText(mContext.getResources().getString(R.string.number)+milk+mContext.getResources().getString(R.string.cup));
		
		pillNumber = (TextView) findViewById(R.id.TextView05);
		pillNumber.setText(mContext.getResources().getString(R.string.number)+pill+mContext.getResources().getString(R.string.capsules));
		
		bigPillNumber = (TextView) findViewById(R.id.TextView06);
		bigPillNumber.setText(mContext.getResources().getString(R.string.number)+bigPill+mContext.getResources().getString(R.string.pills));
		
		
		// 消耗饼干
		cookyUseButton = (Button) findViewById(R.id.useCookyButton);
		cookyUseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the stored count instead of the field, so a count changed since the last
				// refresh is what gets checked and decremented.
				cooky = SettingData.getCooky();
				goodsConsume(cooky,1);
			}
		});
		
		// 消耗牛奶
		milkUseButton = (Button) findViewById(R.id.Button01);
		milkUseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				milk = SettingData.getMilk();
				goodsConsume(milk,2);
			}
		});
		
		// 消耗胶囊
		pillUseButton = (Button) findViewById(R.id.button3);
		pillUseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pill = SettingData.getPill();
				goodsConsume(pill,3);
				
			}
		});
		
		// 消耗大胶囊
		bigPillUseButton = (Button) findViewById(R.id.Button02);
		bigPillUseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bigPill = SettingData.getBigPill();
				goodsConsume(bigPill,4);
			}
		});
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, and again after returning from ShopActivity, so
		// the labels match the stored counts.
		MobclickAgent.onResume(this);
		
		// 读取各种食物数值
		cooky = SettingData.getCooky();
		milk = SettingData.getMilk();
		pill = SettingData.getPill();
		bigPill = SettingData.getBigPill();
		
		// 显示
		cookNumber.setText(mContext.getResources().getString(R.string.number)+cooky+mContext.getResources().getString(R.string.pieces));
		milkNumber.setText(mContext.getResources().getString(R.string.number)+milk+mContext.getResources().getString(R.string.cup));
		pillNumber.setText(mContext.getResources().getString(R.string.number)+pill+mContext.getResources().getString(R.string.capsules));
		bigPillNumber.setText(mContext.getResources().getString(R.string.number)+bigPill+mContext.getResources().getString(R.string.pills));
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	/**
	 * 食物平衡哟
	 * @param goodsNumbers
	 * @param index
	 */
	private void goodsConsume(int goodsNumbers, int index){
		// 没有拥有该食物
		if(goodsNumbers <= 0){
			// Nothing is stored in this branch. The positive button opens ShopActivity, and the
			// negative button has no listener, so it only closes the dialog.
			new AlertDialog.Builder(mContext)
		    .setTitle(R.string.small_tips)
		    .setMessage(R.string.noGoodesTips)
		    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
		    	// 点击确定跳转到商店界面
		        public void onClick(DialogInterface dialog, int which) {
		        	 mContext.startActivity(new Intent(mContext,ShopActivity.class));
		        }
		    })
		    .setNegativeButton(R.string.conceal, null)
		    .show();
		}else{
			grade = SettingData.getPetGrade();
			health = SettingData.getPetHealth();
			switch (index) {
			case 1:
				// 消耗
				SettingData.putCooky(--goodsNumbers);
				// 文本显示哟
				cookNumber.setText(mContext.getResources().getString(R.string.number)+goodsNumbers+mContext.getResources().getString(R.string.pieces));
				
				// 使用经验管理器
				experienceMannager(1);
				
				// 体力值增加
				grade = 10+grade;
				// Capped at 100: a grade of 95 becomes 105, then 100.
				if(grade>=100){
					grade = 100;
				}
				SettingData.putPetgrade(grade);
				System.out.println("体力值"+grade);
				SettingData.PutIsPetWeak(false);
				break;

			case 2:
				// 消耗
				SettingData.putMilk(--goodsNumbers);
				// 文本显示哟
				milkNumber.setText(mContext.getResources().getString(R.string.number)+goodsNumbers+mContext.getResources().getString(R.string.cup));
				
				// 使用经验管理器
				experienceMannager(10);
				
				// 体力值增加
				grade = 99+grade;
				if(grade>=100)
					grade = 100;
				SettingData.putPetgrade(grade);
				SettingData.PutIsPetWeak(false);
				break;

			case 3:
				// 消耗
				SettingData.putPill(--goodsNumbers);
				// 文本显示哟
				pillNumber.setText(mContext.getResources().getString(R.string.number)+goodsNumbers+mContext.getResources().getString(R.string.capsules));
				// 使用经验管理器
				experienceMannager(1);	
				
				// 健康值增加
				health = 10+health;	
				// Same cap as grade: a health of 95 becomes 100.
				if(health>=100)
					health = 100;
				// 保存
				SettingData.putPetHealth(health);
				break;

			case 4:
				// 消耗
				SettingData.putBigPill(--goodsNumbers);
				// 文本显示哟
				bigPillNumber.setText(mContext.getResources().getString(R.string.number)+goodsNumbers+mContext.getResources().getString(R.string.pills));
				
				// 200经验
				experienceMannager(20);	
				// 满血，体力设为50
				SettingData.putPetHealth(100);
				SettingData.putPetgrade(50);
				// 去除虚和死啊
				SettingData.PutIsPetDead(false);
				SettingData.PutIsPetWeak(false);
				break;

			default:
				break;
			}
			// Shown after every branch that has a count above zero, including the default, which
			// none of the buttons ever reach.
			Toast.makeText(mContext, R.string.success, Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * 经验管理器
	 * 
	 * 在经验管理器中修改宠物的年龄
	 * 
	 * @param value
	 */
	private void experienceMannager(int value) {

		// Thresholds are indexed by the current age; at age 0 the experience must exceed 10 to
		// grow.
		int[] gradeBits = new int[] { 10, 50, 100, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000, 100000 };
		int pet_age = SettingData.getPetAge();
		int pet_experience = SettingData.getExperience();
		pet_experience = pet_experience + value * 10;
		SettingData.putExperience(pet_experience);

		// Age rises by at most one per call: at age 0 with 0 experience, a big pill gives 200,
		// which passes several thresholds but moves the age only to 1.
		if (pet_age < 12) {
			if (pet_experience > gradeBits[pet_age]) {
				SettingData.putPetAge(++pet_age);
				new AlertDialog.Builder(mContext)
						.setTitle(R.string.congratulations)
						.setMessage(R.string.ageChangerBiger)
						.setPositiveButton(R.string.confirm, null).show();
			}
		} else if (pet_experience > gradeBits[11]) {
			SettingData.putPetAge(++pet_age);
			new AlertDialog.Builder(mContext)
					.setTitle(R.string.congratulations) 
					.setMessage(R.string.ageChangerBiger)
					.setPositiveButton(R.string.confirm, null).show();
		}
	}
}
