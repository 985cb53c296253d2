/*
 * A popup with the app's popup animation and rounded background that closes on an outside touch
 * and, when dismissed, replays the enter animation on the parent view.
 */
package com.welsara.stitich.view;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import com.welsara.stitich.R;

public class SuperPopupWindow extends PopupWindow{
	
	private final View mParent;
	private final Context mContext;

	public SuperPopupWindow(Context context,View layout,View parentView,int height,int width) {
		// The constructor takes height before width and passes them to PopupWindow as width,
		// height.
		super(layout, width, height);
		
		mParent = parentView;
		mContext = context;
		
		this.setAnimationStyle(R.style.PopupAnimation);
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.rounded_corners_pop));
		this.setTouchable(true);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			
			@Override
			public void onDismiss() {
				WindowAniamation.windowEnterAnimation(mContext, mParent);
			}
		});
	}

}
