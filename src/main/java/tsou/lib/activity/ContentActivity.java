/*
 * Shows one list item in full: it reads the serialized bean that Skip put under its BEAN key, then
 * fills title, logo and content, the logo loading in the background through XImageView.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import tsou.activity.zsdengjuw.ui.R;
import tsou.lib.base.TsouBean;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/**
 * 详情页：标题、图片和正文
 */
public class ContentActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content);
		// Expects the intent to carry a bean; every Skip start puts one there.
		TsouBean bean = (TsouBean) getIntent().getSerializableExtra(Skip.BEAN);
		((TextView) findViewById(R.id.title)).setText(bean.getTitle());
		((XImageView) findViewById(R.id.logo)).setImageURL(bean.getLogo());
		((TextView) findViewById(R.id.content)).setText(bean.getContent());
	}
}
