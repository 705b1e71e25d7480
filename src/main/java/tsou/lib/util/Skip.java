/*
 * Opens detail screens: each public method passes one bean to a private helper that puts it in an
 * intent under BEAN and starts the chosen activity.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.ImageContentActivity;
import tsou.lib.base.TsouBean;

/**
 * 打开列表项的详情页
 */
public class Skip {

	/**
	 * ContentActivity reads the bean back with this same key.
	 */
	public static final String BEAN = "bean";

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	/**
	 * The type and typeID arguments do not affect which screen opens.
	 */
	public void skipToContentActivity(String type, String typeID, TsouBean bean) {
		start(ContentActivity.class, bean);
	}

	/**
	 * Of the two beans, only imageBean reaches the screen.
	 */
	public void skipToImageContentActivity(String iid, String type, String typeID, String title, TsouBean bean,
			TsouBean imageBean) {
		start(ImageContentActivity.class, imageBean);
	}

	private void start(Class<?> activity, TsouBean bean) {
		Intent intent = new Intent(mContext, activity);
		// The bean travels as a Serializable extra.
		intent.putExtra(BEAN, bean);
		mContext.startActivity(intent);
	}
}
