/*
 * Hosts the desktop pet in a floating window that shows a blinking view, can be dragged, and walks
 * on a quick tap. A walk is a chain of Handler posts: petViewWalk schedules walkRunnable, which
 * moves the window one step and calls petViewWalk again until a stop condition swaps the blinking
 * view back. The window params come from MyApplication, are restored from SettingData here and
 * saved there when the view is detached.
 */
package com.welsara.stitich.view;

import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welsara.stitich.R;
import com.welsara.stitich.data.MyApplication;
import com.welsara.stitich.data.SettingData;

public class PetContainer extends RelativeLayout {
	
	private long pressTime;
	private long pressDuration;

	private int toward;

	private int dx=5,dy=2;
	private int screenWidth, screenHight;
	private WindowManager wm;
	private Context mContext;
	
	private int walkedDistance=0;//已走的距离，超过150后停下
	private int lastX;
	private int lastY;
	private int savedX;
	private int savedY;
	private int ageFactor = 1;

	
	
	private WindowManager.LayoutParams wmParams;
	private Handler mHandler;
	

	public PetContainer(Context context) {
		super(context);
		
		System.out.println("PetContainer.PetContainer");
		mContext = context;
		wmParams = ((MyApplication) getContext().getApplicationContext())
				.getMywmParams();
		mHandler = new Handler();

		SettingData.dataInitialize(mContext);
		// Step size scales with screen width: 15 pixels at 720 wide, 22 at 1080.
		dx = SettingData.getScreenWidth()*15/720;
		ageFactor = SettingData.getPetAge()*16/20 +1;
        wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		
		screenHight = SettingData.getScreenHight();
		screenWidth = SettingData.getScreenWidth();
		
		wmParams.x = SettingData.getPetParamsX();
		wmParams.y = SettingData.getPetParamsY();
		addView(new BlinkView(mContext));
		

	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		// The argument is ignored; the container is always a petSize square.
		int petSize = getPetSize();
		super.setLayoutParams(new RelativeLayout.LayoutParams(petSize, petSize));

	}

	public boolean onTouchEvent(MotionEvent event) {
		System.out.println("PetContainer.onTouchEvent");
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			pressTime = System.currentTimeMillis();

			lastX = (int) event.getRawX();
			lastY = (int) event.getRawY();
			// Keeping the window position from touch down lets each move place it at start plus
			// finger offset, so errors do not build up across moves.
			savedX = wmParams.x;
			savedY = wmParams.y;
			break;
		case MotionEvent.ACTION_UP:
			pressDuration = System.currentTimeMillis() - pressTime;
			// Any release under one second counts as a tap, including a short drag; longer presses
			// do nothing on release.
			if (pressDuration < 1000) {
				// 触发点击事件

				System.out.println("点击事件");
				SettingData.soundPlay(R.raw.stitich);
				// The pet walks toward the other half: past the middle it goes left (toward 2),
				// otherwise right (toward 1).
				if(wmParams.x>screenWidth/2){
					toward = 2;
					setNowPetView(new WalkToLeft(mContext));
				}
				else{
					toward=1;
					setNowPetView(new WalkToRight(mContext));
				}
				// A tap during a walk restarts it rather than starting a second step chain.
				mHandler.removeCallbacks(walkRunnable);
				petViewWalk();
				System.out.println("点击事件结束");
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// Dragging cancels any pending walk step so the walk and the finger don't both move
			// the window.
			mHandler.removeCallbacks(walkRunnable);
			int dx = (int) event.getRawX() - lastX;
			int dy = (int) event.getRawY() - lastY;
			wmParams.x = savedX + dx;
			wmParams.y = savedY + dy;
			System.out.println("画画huahau中" + (savedX + dx) + "+++" + (savedY + dy));
			wm.updateViewLayout(this, wmParams);
			break;
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		SettingData.putPetParamsX(wmParams.x);
		SettingData.putPetParamsY(wmParams.y);
	}
	
	private void petViewWalk() {
		savedX = wmParams.x;
		savedY = wmParams.y;
		
		// Stops when the window leaves the screen or walkedDistance passes 150; with a 22-pixel
		// step that is after the seventh step, about 1.75 seconds at 250 ms each.
		if(wmParams.x<0 || wmParams.x>screenWidth
				||wmParams.y<0 || wmParams.y> screenHight
				||walkedDistance>150){
			walkedDistance=0;
			setNowPetView(new BlinkView(mContext));
		}else{
		mHandler.postDelayed(walkRunnable, 250);
		System.out.println("画画中" + (savedX) + "+++"
				+ (savedY));
		}
	}

	private Runnable walkRunnable = new Runnable() {
		public void run() {
			try {
			 // Any exception in this block skips petViewWalk, ending the chain without restoring
			 // the blinking view.
			 walkedDistance = walkedDistance + dx;
			switch (toward){
				case 1:
					savedX = savedX+dx;
					break;
				case 2:
					savedX = savedX-dx;
					break;
			}
			 // Each step also drifts the window down by dy, 2 pixels.
			 savedY = savedY + dy;
			 wmParams.x = savedX;
			 wmParams.y = savedY;
			 wm.updateViewLayout(PetContainer.this, wmParams);
			 petViewWalk();
			

			} catch (Exception e) {
				System.out.println("walkRunnable出问题了");
			}
		}
	};

	private int getPetSize() {
		return SettingData.getPetSize();
	}

	private void setNowPetView(View animationView) {
		this.removeAllViews();
		this.addView(animationView);
	}
}
