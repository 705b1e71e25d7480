/*
 * Detail screen for pictures: the parent fills the same layout, then the body text is removed from
 * view.
 */
package tsou.lib.activity;

import android.os.Bundle;
import android.view.View;

import tsou.activity.zsdengjuw.ui.R;

/**
 * 图片详情页：只有图片和标题
 */
public class ImageContentActivity extends ContentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must follow super.onCreate, which sets the layout that holds this view.
		findViewById(R.id.content).setVisibility(View.GONE);
	}
}
