/*
 * Shows five menu pictures in a Gallery, each with a faded mirror image below it, as a long
 * repeating strip. createReflectedImages builds one ImageView per picture. getView then hands
 * those same views out by position modulo five and updates the caption TextView on each call.
 */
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

public class ImageAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Index i here pairs with the caption string at the same index in getView, so the two arrays
	 * must stay in the same order.
	 */
	private int[] papers =
		new int[] { R.drawable.play, R.drawable.shop,
					R.drawable.setting, R.drawable.help,
					R.drawable.pet_nest_320};
	private ImageView[] mImages;

	private int imageIndex;
	private TextView itemTextView;

	public ImageAdapter(Context context, TextView itemNameTextView) {
		this.mContext = context;
		this.mImages = new ImageView[this.papers.length];
		this.imageIndex = 0;
		itemTextView=itemNameTextView;
	}

	public int getCount() {
		// Reports 40 copies of the five pictures, 200 positions in all, so the strip scrolls far
		// either way while every position maps back to one of five views.
		return 40 * papers.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public float getScale(boolean focused, int offset) {
		// Halves the scale for each step from the centre: offset 0 gives 1.0, offset 1 gives 0.5,
		// offset -2 gives 0.25; focused does not change it.
		return Math.max(0.0F, 1.0F / (float)Math.pow(2.0D, Math.abs(offset)));
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int[] stringId = {R.string.play_pet,R.string.shop,R.string.setting,R.string.help,R.string.pet_nest};
		// The caption follows whichever position was built last: position 7 gives index 2, the
		// setting string.
		itemTextView.setText(stringId[position%mImages.length]);
		// Returns a prebuilt view and ignores convertView. Entries stay null until
		// createReflectedImages has filled them.
		return  this.mImages[(position % this.mImages.length)];
	}

	public void createReflectedImages() {
		for (int i = 0; i < papers.length; i++) {
			Bitmap originalImage = BitmapFactory.decodeResource(
					mContext.getResources(), papers[i]);
			// 如果没获取到，则循环等待，每次10ms
			int count = 0;
			final int MAX = 1000;
			final int TIME = 10;
			while (originalImage == null && count < MAX) {
				count++;
				SystemClock.sleep(TIME);
			}
			int w = originalImage.getWidth();
			int h = originalImage.getHeight();

			// 取出下半部分图像并上下翻转
			Matrix matrix = new Matrix();
			matrix.preScale(1, -1);
			Bitmap reflectionImage = Bitmap.createBitmap(originalImage, 0, h / 2,
					w, h / 2, matrix, false);

			// 处理倒影 合并
			Bitmap bitmapWithReflection = Bitmap.createBitmap(w, h / 2 + h,
					Bitmap.Config.ARGB_8888);
			// The output is one and a half times the original height: a 100-pixel-high picture
			// gives 150 rows, with the original in rows 0 to 99.
			Canvas canvas = new Canvas(bitmapWithReflection);
			canvas.drawBitmap(originalImage, 0, 0, null);
			Paint bandPaint = new Paint();
			// A default Paint draws opaque black, so this puts a 4-pixel band under the picture.
			canvas.drawRect(0, h, w, h + 4, bandPaint);
			canvas.drawBitmap(reflectionImage, 0, h + 4, null);
			Paint fadePaint = new Paint();
			fadePaint.setShader(new LinearGradient(0, originalImage
					.getHeight(), 0, bitmapWithReflection.getHeight() + 4, 0x70ffffff,
					0x00ffffff, Shader.TileMode.CLAMP));
			// DST_IN keeps what is drawn and scales its alpha by the gradient's, so the band and
			// reflection fade out downward while the original above y = h is untouched.
			fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawRect(0, h, w, bitmapWithReflection.getHeight() + 4,
					fadePaint);
			// 处理倒影结束
			
			ImageView imageView = new ImageView(this.mContext);
			imageView.setImageBitmap(bitmapWithReflection);
			// Width follows the screen at 4:3: on a 720-pixel screen, 720 by 540.
			imageView.setLayoutParams(new Gallery.LayoutParams(
					Screen.width, Screen.width * 15 / 20));
			// imageIndex % mImages.length equals i on the first call.
			mImages[(this.imageIndex % mImages.length)] = imageView;
			this.imageIndex += 1;
			System.out.println("n--->" + this.imageIndex);
		}
	}
}
