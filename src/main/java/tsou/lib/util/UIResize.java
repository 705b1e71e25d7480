/*
 * Scales a view's width and height from a 640-pixel-wide design to the screen width.
 */
package tsou.lib.util;

import android.view.View;
import android.view.ViewGroup;

import tsou.lib.config.StaticConstant;

public class UIResize {

	/** 按 640 宽的设计稿把控件的宽高换算到屏幕宽度 */
	public static void setRelativeResizeUINew3(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Multiplies first to keep integer precision: 320 on a 1080-wide screen gives 320*1080/640
		// = 540.
		params.width = width * StaticConstant.sWidth / 640;
		params.height = height * StaticConstant.sWidth / 640;
		view.setLayoutParams(params);
	}
}
