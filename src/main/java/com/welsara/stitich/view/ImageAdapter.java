package com.welsara.stitich.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.welsara.stitich.R;
import com.welsara.stitich.data.Screen;

/**
 * Gallery adapter over five pages, each shown as the image with a faded reflection beneath it.
 * Positions repeat the pages, so position p shows page p % 5.
 */
public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	private int[] papers =
		new int[] { R.drawable.play, R.drawable.shop,
					R.drawable.setting, R.drawable.help,
					R.drawable.pet_nest_320};
	private ImageView[] mImages;

	private int imageIndex;
	private TextView itemTextView;

	public ImageAdapter(Context paramContext, TextView itemNameTextView) {
		this.mContext = paramContext;
		this.mImages = new ImageView[this.papers.length];
		this.imageIndex = 0;
		itemTextView=itemNameTextView;
	}

	public int getCount() {
		// Reports 40 copies of the pages: 40 * 5 = 200 positions. Position 7 shows page 7 % 5 = 2.
		return 40 * papers.length;
	}

	public Object getItem(int paramInt) {
		return null;
	}

	public long getItemId(int paramInt) {
		return paramInt;
	}

	public float getScale(boolean focused, int offset) {
		// Scale halves with each step away from the centre: offset 0 gives 1, ±1 gives 0.5, ±2
		// gives 0.25. It is never below zero.
		return Math.max(0.0F, 1.0F / (float)Math.pow(2.0D, Math.abs(offset)));
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		int[] stringId = {R.string.play_pet,R.string.shop,R.string.setting,R.string.help,R.string.pet_nest};
		// Every call also sets the shared label, so it shows the name for the last position
		// requested.
		itemTextView.setText(stringId[paramInt%mImages.length]);
		// Returns a prebuilt view and ignores paramView. Entries stay null until
		// createReflectedImages has filled them.
		return  this.mImages[(paramInt % this.mImages.length)];
	}

	/**
	 * For each page, builds a bitmap of the image, a 4 px band, then its flipped lower half.
	 */
	public void createReflectedImages() {
		for (int i = 0; i < papers.length; i++) {
			Bitmap localBitmap1 = BitmapFactory.decodeResource(
					mContext.getResources(), papers[i]);
			// 如果没获取到，则循环等待，每次10ms
			int count = 0;
			final int MAX = 1000;
			final int TIME = 10;
			while (localBitmap1 == null && count < MAX) {
				count++;
				SystemClock.sleep(TIME);
			}
			int w = localBitmap1.getWidth();
			int h = localBitmap1.getHeight();

			// 取出下半部分图像并上下翻转
			Matrix localMatrix = new Matrix();
			localMatrix.preScale(1, -1);
			// For a 320x240 image this takes rows 120 to 239, 320x120, flipped vertically.
			Bitmap localBitmap2 = Bitmap.createBitmap(localBitmap1, 0, h / 2,
					w, h / 2, localMatrix, false);

			// 处理倒影 合并
			Bitmap localBitmap3 = Bitmap.createBitmap(w, h / 2 + h,
					Bitmap.Config.ARGB_8888);
			Canvas localCanvas = new Canvas(localBitmap3);
			localCanvas.drawBitmap(localBitmap1, 0, 0, null);
			Paint localPaint = new Paint();
			localCanvas.drawRect(0, h, w, h + 4, localPaint);
			localCanvas.drawBitmap(localBitmap2, 0, h + 4, null);
			Paint localPaint1 = new Paint();
			localPaint1.setShader(new LinearGradient(0, localBitmap1
					.getHeight(), 0, localBitmap3.getHeight() + 4, 0x70ffffff,
					0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps the reflection only as much as the gradient's alpha allows, fading from
			// 0x70 at its top to 0 at the bottom.
			localPaint1.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			localCanvas.drawRect(0, h, w, localBitmap3.getHeight() + 4,
					localPaint1);
			// 处理倒影结束
			
			ImageView localImageView = new ImageView(this.mContext);
			localImageView.setImageBitmap(localBitmap3);
			localImageView.setLayoutParams(new Gallery.LayoutParams(
					Screen.width, Screen.width * 15 / 20));
			// With five papers, imageIndex % 5 equals i on the first call.
			mImages[(this.imageIndex % 5)] = localImageView;
			this.imageIndex += 1;
			System.out.println("n--->" + this.imageIndex);
		}
	}
}
