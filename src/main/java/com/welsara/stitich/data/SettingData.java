/*
 * Static store for the pet's food, gold, state, window position, screen size and settings. Each
 * value is a typed key in one private SharedPreferences file, read through the context that
 * dataInitialize saved. Ints default to 0, booleans to per-key defaults, and every write uses
 * apply. Changing grade or health also broadcasts an update intent. It also holds the app-wide
 * sound pool that soundPlay fills lazily, and a check whether a launcher is in front.
 */
package com.welsara.stitich.data;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.util.List;

/**
 * The pet's data and the settings, kept in SharedPreferences. dataInitialize must be called before
 * any other method.
 */
public class SettingData {

	private static final String PREFS_NAME = "pet_setting";

	/**
	 * Application context set by dataInitialize; every method reaches prefs through it, so calling
	 * one before dataInitialize throws a NullPointerException.
	 */
	private static Context mContext;

	// 音效池和已加载的音效（资源id -> 音效id），属于当前的应用
	static SoundPool soundPool;
	/**
	 * Maps a raw resource id to the id SoundPool.load returned; a missing key reads as 0, which
	 * soundPlay treats as not loaded yet.
	 */
	private static final SparseIntArray soundIds = new SparseIntArray();

	public static void dataInitialize(Context context) {
		Context appContext = context.getApplicationContext();
		// Only a different application context resets the sound cache, since loaded ids belong to
		// the old pool; repeated calls with the same app keep it.
		if (appContext != mContext) {
			mContext = appContext;
			soundPool = null;
			soundIds.clear();
		}
	}

	private static SharedPreferences prefs() {
		return mContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static int getInt(String key) {
		// Unset int keys read as 0, so food, gold, grade, health and position all start at zero.
		return prefs().getInt(key, 0);
	}

	private static void putInt(String key, int value) {
		// apply updates the in-memory map at once and writes disk in the background, so a
		// following get already sees the new value.
		prefs().edit().putInt(key, value).apply();
	}

	private static boolean getBoolean(String key, boolean defValue) {
		return prefs().getBoolean(key, defValue);
	}

	private static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).apply();
	}

	// 只在第一次询问时为true
	private static boolean isFirstRun(String key) {
		// Reads true on the first ask and stores false, so e.g. getIsPlayFirstRun returns true
		// once, then false on every later call.
		boolean first = getBoolean(key, true);
		if (first) {
			putBoolean(key, false);
		}
		return first;
	}

	// 食物
	public static int getCooky() {
		return getInt("cooky");
	}

	public static void putCooky(int value) {
		putInt("cooky", value);
	}

	public static int getMilk() {
		return getInt("milk");
	}

	public static void putMilk(int value) {
		putInt("milk", value);
	}

	public static int getPill() {
		return getInt("pill");
	}

	public static void putPill(int value) {
		putInt("pill", value);
	}

	public static int getBigPill() {
		return getInt("bigPill");
	}

	public static void putBigPill(int value) {
		putInt("bigPill", value);
	}

	public static int getGold() {
		return getInt("gold");
	}

	public static void putGold(int value) {
		putInt("gold", value);
	}

	// 宠物状态
	public static int getPetAge() {
		return getInt("petAge");
	}

	public static void putPetAge(int value) {
		putInt("petAge", value);
	}

	public static int getExperience() {
		return getInt("experience");
	}

	public static void putExperience(int value) {
		putInt("experience", value);
	}

	public static int getPetGrade() {
		return getInt("petGrade");
	}

	public static int getPetHealth() {
		return getInt("petHealth");
	}

	// 好感度和健康度变化时通知petControlCenterService
	public static void putPetgrade(int value) {
		putInt("petGrade", value);
		// Receivers registered for the DATA_Upagdate action hear about each change; PetAlertTest
		// relies on this to get an alert after a put.
		mContext.sendBroadcast(new Intent("DATA_Upagdate"));
	}

	public static void putPetHealth(int value) {
		putInt("petHealth", value);
		mContext.sendBroadcast(new Intent("DATA_Upagdate"));
	}

	public static boolean getIsPetDead() {
		return getBoolean("isPetDead", false);
	}

	public static void PutIsPetDead(boolean value) {
		putBoolean("isPetDead", value);
	}

	public static void PutIsPetWeak(boolean value) {
		putBoolean("isPetWeak", value);
	}

	// 宠物窗口
	public static int getPetParamsX() {
		return getInt("petParamsX");
	}

	public static void putPetParamsX(int value) {
		putInt("petParamsX", value);
	}

	public static int getPetParamsY() {
		return getInt("petParamsY");
	}

	public static void putPetParamsY(int value) {
		putInt("petParamsY", value);
	}

	public static int getScreenWidth() {
		return getInt("screenWidth");
	}

	public static void putScreenWidth(int value) {
		putInt("screenWidth", value);
	}

	public static int getScreenHight() {
		return getInt("screenHight");
	}

	public static void putScreenHight(int value) {
		putInt("screenHight", value);
	}

	// 宠物边长为屏幕宽度的四分之一
	public static int getPetSize() {
		// Integer division of the stored width: 320 gives 80, 321 also gives 80, and an unset
		// width gives 0.
		return getScreenWidth() / 4;
	}

	public static boolean getIsPetON() {
		return getBoolean("isPetON", false);
	}

	public static void putIsPetON(boolean value) {
		putBoolean("isPetON", value);
	}

	public static boolean getIsAnimationViewShow() {
		return getBoolean("isAnimationViewShow", false);
	}

	public static void putIsAnimationViewShow(boolean value) {
		putBoolean("isAnimationViewShow", value);
	}

	// 设置
	public static boolean getIsUnhomeON() {
		return getBoolean("isUnhomeON", false);
	}

	public static void putIsUnhomeON(boolean value) {
		putBoolean("isUnhomeON", value);
	}

	public static boolean getIsPetSoundEffectON() {
		return getBoolean("isPetSoundEffectON", true);
	}

	public static void putIsPetSoundEffectON(boolean value) {
		putBoolean("isPetSoundEffectON", value);
	}

	public static boolean getIsShowTip() {
		return getBoolean("isShowTip", true);
	}

	public static void putIsShowTip(boolean value) {
		putBoolean("isShowTip", value);
	}

	public static boolean getIsPlayFirstRun() {
		return isFirstRun("isPlayFirstRun");
	}

	public static boolean getIsShopFirstRun() {
		return isFirstRun("isShopFirstRun");
	}

	/**
	 * Whether the top running task belongs to an app that answers the HOME intent (a launcher).
	 */
	public static boolean isHome() {
		ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks only for the single topmost task; the list can come back empty, which counts as not
		// home.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (tasks.isEmpty()) {
			return false;
		}
		String topPackage = tasks.get(0).topActivity.getPackageName();
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		// Compares the top package with every activity that resolves the HOME intent, so any
		// installed launcher counts, not only the default one.
		for (ResolveInfo info : mContext.getPackageManager().queryIntentActivities(home,
				PackageManager.MATCH_DEFAULT_ONLY)) {
			if (info.activityInfo.packageName.equals(topPackage)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Plays a raw sound while the sound effect setting is on. The first call for a sound loads it
	 * and plays it once loaded.
	 */
	public static void soundPlay(int resId) {
		if (!getIsPetSoundEffectON()) {
			return;
		}
		if (soundPool == null) {
			// Created on first play with room for one stream at a time.
			soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
				@Override
				public void onLoadComplete(SoundPool pool, int sampleId, int status) {
					// Status 0 means the load succeeded; the sound is played as soon as it is
					// loaded, which serves the call that started the load.
					if (status == 0) {
						pool.play(sampleId, 1, 1, 0, 0, 1);
					}
				}
			});
		}
		int soundId = soundIds.get(resId);
		// The first call for a resource only loads it and the listener plays it; later calls play
		// the stored id directly.
		if (soundId == 0) {
			soundIds.put(resId, soundPool.load(mContext, resId, 1));
		} else {
			soundPool.play(soundId, 1, 1, 0, 0, 1);
		}
	}
}
