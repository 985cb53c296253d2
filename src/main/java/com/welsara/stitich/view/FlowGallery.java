package com.welsara.stitich.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The menu's gallery, inflated from activity_main.
 */
public class FlowGallery extends Gallery {

	public FlowGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
