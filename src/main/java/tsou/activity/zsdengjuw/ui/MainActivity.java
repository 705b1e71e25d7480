/*
 * Builds the launch list from three intent extras: the data JSON array is parsed with Gson into
 * beans, handed with type and typeID to an adapter picked by type, and shown in a ListView that
 * fills the window; a row tap hands that row's bean to Skip.
 */
package tsou.activity.zsdengjuw.ui;

import java.util.Arrays;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;

import tsou.adapter.BlogAdapter;
import tsou.adapter.ImageAdapter;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.BlogBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;

/**
 * 启动页：按 intent 的 type、typeID 和 data（JSON 数组）显示列表
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before any adapter or view exists, because UIResize scales sizes by this static
		// width and gives 0 while it is unset.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;

		final String type = getIntent().getStringExtra("type");
		final String typeID = getIntent().getStringExtra("typeID");
		String data = getIntent().getStringExtra("data");
		// A missing extra becomes an empty JSON array, so the list starts with no rows.
		if (data == null) {
			data = "[]";
		}
		Gson gson = new Gson();
		final TsouAdapter<?> adapter;
		// Only the exact text "blog" picks the blog adapter; any other type, null included, falls
		// to the image adapter.
		if (TypeConstant.BLOG.equals(type)) {
			BlogAdapter blogAdapter = new BlogAdapter(this);
			blogAdapter.setData(Arrays.asList(gson.fromJson(data, BlogBean[].class)), type, typeID);
			adapter = blogAdapter;
		} else {
			ImageAdapter imageAdapter = new ImageAdapter(this);
			imageAdapter.setData(Arrays.asList(gson.fromJson(data, ImageListBean[].class)), type, typeID);
			adapter = imageAdapter;
		}

		ListView listView = new ListView(this);
		listView.setAdapter(adapter);
		// The base adapter answers true; an adapter returning false gets no row listener.
		if (adapter.isNeedOnItemClick()) {
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Both adapters reach the same call, which opens the plain detail screen with
					// the tapped bean.
					new Skip(MainActivity.this).skipToContentActivity(type, typeID, adapter.getItem(position));
				}
			});
		}
		setContentView(listView);
	}
}
