/*
 * Base list adapter holding the beans, the type and the typeID; setData swaps all three at once
 * and redraws, while subclasses build the rows.
 */
package tsou.lib.base;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.widget.BaseAdapter;

/**
 * 列表适配器基类：mType、mTypeID 决定行的样式
 */
public abstract class TsouAdapter<T extends TsouBean> extends BaseAdapter {

	protected Context mContext;
	/**
	 * Starts empty, so getCount is 0 before setData.
	 */
	protected List<T> mData = new ArrayList<T>();
	protected String mType;
	protected String mTypeID;

	public TsouAdapter(Context context) {
		mContext = context;
	}

	public void setData(List<T> data, String type, String typeID) {
		// Keeps the caller's list itself; MainActivity passes a fixed-size Arrays.asList view.
		mData = data;
		mType = type;
		mTypeID = typeID;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is simply the position.
		return position;
	}

	/** 列表自己的点击是否打开该项 */
	public boolean isNeedOnItemClick() {
		return true;
	}
}
