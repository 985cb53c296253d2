/*
 * Plays the pet's leftward walk on a drawing thread. surfaceCreated starts a fresh MyThread and
 * surfaceDestroyed clears its running flag. Each pass of that thread also checks SettingData. When
 * the pet is away from home with the away option on, it broadcasts "changePetState".
 */
package com.welsara.stitich.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welsara.stitich.data.SettingData;

/**
 * Transparent SurfaceView that loops the walkToLeft frames at petSize on its own thread while the
 * animation flag is set and its surface lives.
 */
public class WalkToLeft extends SurfaceView implements SurfaceHolder.Callback {

	private int[] images;
	private SurfaceHolder standSurfaceHolder;
	private Context context;
	private int petSize;
	private MyThread myThread;

	public WalkToLeft(Context context) {
		super(context);
		System.out.println("BlinkView");
		this.context = context;
		petSize = getPetSize();
		// The argument is ignored; setImages always loads the walkToLeft frames.
		setImages(images);
		standSurfaceHolder = getHolder();
		standSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
		standSurfaceHolder.addCallback(this);
		myThread = new MyThread(standSurfaceHolder);

	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		System.out.println("surfaceCreated");
		// A thread starts only once, so each new surface gets a new one.
		myThread = new MyThread(holder);
		myThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		myThread.isRunning = false;
	}

	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(new RelativeLayout.LayoutParams(petSize, petSize));

	}

	public void setZOrderOnTop(boolean onTop) {

		// Always puts the surface above the window, whatever is passed.
		super.setZOrderOnTop(true);

	}

	protected void setImages(int[] images) {
		System.out.println("setImages");
		this.images = AnimationImages.walkToLeft;
	}

	private int getPetSize() {
		System.out.println("BlinkView.getPetSize()");
		SettingData.dataInitialize(getContext());
		return SettingData.getPetSize();
	}

	// 绘制画幅的线程

	class MyThread extends Thread {
		private SurfaceHolder holder;
		private volatile boolean isRunning = true;
		private Bitmap bitmap = null;

		public MyThread(SurfaceHolder holder) {
			this.holder = holder;
			setImages(images);
		}

		public void run() {
			super.run();
			System.out.println("绘制线程开始运行");
			// The loop ends when the surface is destroyed or the show flag is off. The flag is
			// read again before each frame, so a hidden pet stops mid-cycle.
			while (isRunning) {
				if (!SettingData.getIsAnimationViewShow()) {
					break;
				}
				if(!SettingData.isHome()&&SettingData.getIsUnhomeON()){
					context.sendBroadcast(new Intent("changePetState"));
				}
	
				synchronized (holder) {
					for (int i = 0; i < images.length; i++) {
						Canvas c = null;
						try {
							if (SettingData.getIsAnimationViewShow()) {
								c = holder.lockCanvas();
								if (c == null) {
									// A null canvas abandons the rest of this cycle; the outer
									// loop then checks isRunning again.
									break;
								}
								Paint paint = new Paint();
								// CLEAR wipes the last frame to transparent first, since on a
								// translucent surface frames would otherwise pile up.
								paint.setXfermode(new PorterDuffXfermode(
										PorterDuff.Mode.CLEAR));
								c.drawPaint(paint);
								bitmap = BitmapFactory.decodeResource(context
										.getResources(), images[i]);
								// Each frame is scaled from its full size into a petSize square at
								// the top-left.
								c.drawBitmap(bitmap,
										new Rect(0, 0, bitmap.getWidth(),
												bitmap.getHeight()), new Rect(
												0, 0, petSize, petSize), null);

							}

						} catch (Exception e) {
							System.out.println("绘制线程出问题了");
						} finally {
							if (c != null) {
								holder.unlockCanvasAndPost(c);
							}
						}
						try {
							if (bitmap != null) {
								// The frame is released right after posting, so at most one
								// decoded frame is held at a time.
								bitmap.recycle();
							}
							// At 80 ms per frame the walk runs at about 12 frames a second.
							Thread.sleep(80);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}
	}
}
