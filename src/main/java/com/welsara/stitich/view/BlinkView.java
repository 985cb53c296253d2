/*
 * Draws the idle pet by looping the blink frames on a background thread into a translucent
 * SurfaceView. surfaceCreated sets the drawing flag and starts the thread; surfaceDestroyed clears
 * the flag, and the loop also stops once SettingData reports the pet hidden. Each frame clears the
 * canvas, decodes one drawable, scales it to a petSize square, posts it and then waits 80 ms, so
 * the three frames take about 240 ms per blink.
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

/**
 * The idle pet: a transparent SurfaceView that loops the blink frames at petSize on its own thread
 * while the pet is shown.
 */
public class BlinkView extends SurfaceView implements SurfaceHolder.Callback {

	private int[] images = AnimationImages.blink;
	private Context context;
	private int petSize;
	// 表面存在时才绘制
	private volatile boolean drawing = false;

	class BlinkThread extends Thread {
		public void run() {
			SurfaceHolder holder = getHolder();
			Paint clearPaint = new Paint();
			clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			// Both conditions are checked between rounds, so hiding the pet ends the loop only
			// after the current three frames; the inner check stops mid-round once the surface is
			// gone.
			while (drawing && SettingData.getIsAnimationViewShow()) {
				for (int i = 0; i < images.length && drawing; i++) {
					// lockCanvas can return null when the surface is not ready; that frame is
					// skipped but the sleep still happens.
					Canvas c = holder.lockCanvas();
					if (c != null) {
						// CLEAR mode wipes the previous frame to transparent, so frames do not
						// pile up on the translucent surface.
						c.drawPaint(clearPaint);
						// Decoded anew each frame and recycled after posting, so only one frame
						// bitmap is held at a time.
						Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), images[i]);
						c.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
								new Rect(0, 0, petSize, petSize), null);
						holder.unlockCanvasAndPost(c);
						bitmap.recycle();
					}
					try {
						Thread.sleep(80);
					} catch (InterruptedException e) {
						// An interrupt ends the thread at once.
						return;
					}
				}
			}
		}
	}

	public BlinkView(Context context) {
		super(context);
		this.context = context;
		SettingData.dataInitialize(context);
		// Read once here, so the size stays fixed for this view even if the stored screen width
		// changes later.
		petSize = SettingData.getPetSize();
		getHolder().setFormat(PixelFormat.TRANSLUCENT);
		getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		drawing = true;
		new BlinkThread().start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		drawing = false;
	}

	/**
	 * Always a petSize square, whatever params are passed.
	 */
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(new RelativeLayout.LayoutParams(petSize, petSize));
	}

	/**
	 * Always on top, whatever the argument.
	 */
	public void setZOrderOnTop(boolean onTop) {
		super.setZOrderOnTop(true);
	}
}
