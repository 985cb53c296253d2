/*
 * Static frame tables: each array lists drawable ids in play order, three per animation; BlinkView
 * loops the blink array.
 */
package com.welsara.stitich.view;

import com.welsara.stitich.R;

/**
 * Frames of the pet's animations.
 */
public class AnimationImages {
	public static int[] blink = { R.drawable.blink_1, R.drawable.blink_2, R.drawable.blink_3 };
	public static int[] walkToLeft = { R.drawable.walk_left_1, R.drawable.walk_left_2, R.drawable.walk_left_3 };
	public static int[] walkToRight = { R.drawable.walk_right_1, R.drawable.walk_right_2, R.drawable.walk_right_3 };
}
