/*
 * Plays the pet's rightward walk on a drawing thread. surfaceCreated starts a fresh MyThread and
 * surfaceDestroyed clears its running flag. Each frame is decoded from
 * AnimationImages.walkToRight, scaled to a petSize square and posted. This loop sends no broadcast
 * and does not recycle bitmaps.
 */
package com.welsara.stitich.view;

import android.content.Context;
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

public class WalkToRight extends SurfaceView implements SurfaceHolder.Callback {

	private int[] images;
	private SurfaceHolder standSurfaceHolder;
	private Context context;
	private int petSize;
	private MyThread myThread;

	public WalkToRight(Context context) {
		super(context);
		System.out.println("BlinkView");
		this.context = context;
		petSize = getPetSize();
		// The argument is ignored; setImages always loads the walkToRight frames.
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
		this.images = AnimationImages.walkToRight;
	}

	private int getPetSize() {
		System.out.println("BlinkView.getPetSize()");
		SettingData.dataInitialize(getContext());
		return SettingData.getPetSize();
	}

	class MyThread extends Thread {
		private SurfaceHolder holder;
		private volatile boolean isRunning = true;

		public MyThread(SurfaceHolder holder) {
			this.holder = holder;
			setImages(images);
		}

		public void run() {
			super.run();
			System.out.println("绘制线程开始运行");
			// The flags are checked before each cycle, and the show flag again before each frame below.
			while (isRunning && SettingData.getIsAnimationViewShow()) {
	
				synchronized (holder) {
					for (int i = 0; i < images.length; i++) {
						try {
							if (SettingData.getIsAnimationViewShow()) {
								Canvas c = holder.lockCanvas();
								Paint paint = new Paint();
								// CLEAR wipes the previous frame to transparent so frames don't
								// pile up on the translucent surface.
								paint.setXfermode(new PorterDuffXfermode(
										PorterDuff.Mode.CLEAR));
								c.drawPaint(paint);
								Bitmap bitmap = BitmapFactory.decodeResource(context
										.getResources(), images[i]);
								// The whole frame is scaled into a petSize square at the top-left.
								c.drawBitmap(bitmap,
										new Rect(0, 0, bitmap.getWidth(),
												bitmap.getHeight()), new Rect(
												0, 0, petSize, petSize), null);
								holder.unlockCanvasAndPost(c);
							}

						} catch (Exception e) {
							System.out.println("绘制线程出问题了");
						}
						try {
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
