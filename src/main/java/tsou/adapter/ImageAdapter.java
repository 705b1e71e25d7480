/*
 * Turns a list of ImageListBean items into list rows whose layout depends on the inherited mTypeID
 * and on each item's chid. getCount converts the item count into a row count: some types show one
 * item per row and the grid types show two or three. getView sends each row to a builder, and each
 * builder reuses convertView through a holder object stored as its tag. Grid builders work out
 * item indices from the row position, and a cell past the end of the list is hidden when its
 * lookup throws. Clickable cells store their item index as their tag, and onClick reads that tag
 * back to open the item.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.zsdengjuw.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.bean.ImageListBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.HelpClass;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.XImageView;

/**
 * 图片列表适配器
 */
public class ImageAdapter extends TsouAdapter<ImageListBean> implements View.OnClickListener {
	
	public ImageAdapter(Context context) {
		super(context);
	}
	
	/**
	 * Returns rows, not items. ID_0, ID_11, ID_400 and ID_10 show one item per row, ID_3 packs
	 * three per row, and ID_2 and every other type pack two. The count is rounded up so a partial
	 * last row still shows: with 7 items, ID_3 gives 7/3+1 = 3 rows and ID_2 gives 7/2+1 = 4 rows.
	 */
	@Override
	public int getCount() {
		int size = 0;

		if (TypeConstant.ID_0.equals(mTypeID) || TypeConstant.ID_11.equals(mTypeID)){

			size = mData.size();

		}else if (TypeConstant.ID_400.equals(mTypeID)){
		
			// Asking for the size under type ID_400 also sets the show type to 1, and this happens
			// on every call.
			setShowType(1);
			size = mData.size();
			
		}else if (TypeConstant.ID_3.equals(mTypeID)) {
			size = mData.size()%3==0?mData.size()/3:mData.size()/3+1;
			
		}else if (TypeConstant.ID_10.equals(mTypeID)) {
			size = mData.size();
			
			
		}else if (TypeConstant.ID_11.equals(mTypeID)) {
			size = mData.size();
		
		}else if (TypeConstant.ID_2.equals(mTypeID)) {
			size =mData.size()%2==0?mData.size()/2:mData.size()/2+1;
		}else{
			size =mData.size()%2==0?mData.size()/2:mData.size()/2+1;
		}

		return size;
	}
	
	private int mShowType;
	/**
	 * Holds the chid of the item at the position last passed to getView; getViewOther reads it
	 * while inflating a new row.
	 */
	private String child;
	/**
	 * Returns this so the call can be chained.
	 */
	public ImageAdapter setShowType(int type){
		mShowType = type;
		
		return this;
		
	}
	/**
	 * True only for types ID_0 and ID_2; every other type returns false, and the grid builders
	 * attach onClick to each cell instead.
	 */
	@Override
	public boolean isNeedOnItemClick() {

		if(TypeConstant.ID_0.equals(mTypeID) ){
			return true;
			
		}else if(TypeConstant.ID_2.equals(mTypeID) ){
			return true;
			
		}else if(TypeConstant.ID_1.equals(mTypeID )){
			return false;
			
		}else if(TypeConstant.ID_3.equals(mTypeID )){
			return false;
			
		}else {
			return false;
		}
		
	}
	
	/**
	 * The item's chid is tested before the type, so the listed logo channels use getView_logo
	 * whatever mTypeID is; only then does mTypeID choose the builder, and ID_0 and ID_400 share
	 * getView0.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The chid is read from mData at the row index even for grid types where one row holds
		// several items, and it must be non-null because equals is called on it.
		child = mData.get(position).getChid();
		if(child.equals("103113")||child.equals("103114")||child.equals("103115")||
				child.equals("103116")||child.equals("103117")||child.equals("114521")
				||child.equals("118437")||child.equals("118438")){//logo 图片列表
			return getView_logo(position,convertView,parent);
		}else if(TypeConstant.ID_0.equals(mTypeID)||TypeConstant.ID_400.equals(mTypeID)){
			return getView0(position,convertView,parent);
		}else if(TypeConstant.ID_3.equals(mTypeID)){
			return getView3(position,convertView,parent);
		}else if(TypeConstant.ID_10.equals(mTypeID)){
			return getView10(position,convertView,parent);
		}else if(TypeConstant.ID_11.equals(mTypeID)){//左侧图片
			return getView11(position,convertView,parent);
		}else if(TypeConstant.ID_2.equals(mTypeID)){
			return getView2(position,convertView,parent);

		}else{
			return getViewOther(position,convertView,parent);
		}
	}

	/**
	 * Caches the views of one news_list_new row so a recycled convertView skips the findViewById
	 * calls; getView11 fills only some of these fields.
	 */
	class HolderView_11_new {
		XImageView imageView;
		XImageView imageViewBg;
		TextView title;
		TextView date;
		ImageView img_arrow;
		RelativeLayout rlContent;
		LinearLayout llContent;
		RelativeLayout rl_img;
	}
	/**
	 * Builds a one-item text row for type ID_11. The layout is sized once at inflate time, and on
	 * reuse only the title and the trimmed regtime are rebound. No logo URL is loaded here, so the
	 * image keeps the news_default2 drawable set at inflate.
	 */
	private View getView11(int position, View convertView, ViewGroup parent){
		HolderView_11_new holder;
		if (convertView == null) {
			holder = new HolderView_11_new();

			convertView = View.inflate(mContext, R.layout.news_list_new, null);
			holder.rlContent = (RelativeLayout)convertView.findViewById(R.id.llContent);

			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);

			//设置箭头
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.news_item_clock);

			//设置线
			ImageView img_line = (ImageView) convertView.findViewById(R.id.item_line);
			img_line.setImageResource(tsou.lib.R.drawable.line);
			holder.img_arrow.setVisibility(View.VISIBLE);

			holder.imageView.setImageResource(R.drawable.news_default2);
			// setParams scales the 120x120 design size by the screen width, so the image stays
			// square on every screen.
			setParams(holder.imageView, 120, 120);
			UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);

			holder.title.setTextColor(Color.BLACK);
			// Storing the holder as the tag lets the else branch recover it from a recycled row.
			convertView.setTag(holder);

		} else {
			holder = (HolderView_11_new) convertView.getTag();
		}
		holder.title.setText(mData.get(position).getTitle());
		String time = mData.get(position).getRegtime();
		// Drops the last two characters of regtime, so regtime must be non-null and at least two
		// characters long or substring throws; a 10-character value keeps its first 8 characters.
		String newTime = time.substring(0, time.length() - 2);
		holder.date.setText(newTime);

		
		return convertView;

	}
	/**
	 * One-item row for image_list_item_11. The title gets half the screen width, and the image tag
	 * holds the position so onClick can find the item.
	 */
	private View getView11_old(int position, View convertView, ViewGroup parent){
		HolderView11 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_11, null);
			holder = new HolderView11();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			
			ViewGroup.LayoutParams params = holder.tvTitle.getLayoutParams();
			params.width = StaticConstant.sWidth/2;
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView11) convertView.getTag();
		}
		
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(getItem(position).getLogo(), true);
		holder.ivLogo.setOnClickListener(this);
		
		holder.tvTitle.setText(getItem(position).getTitle());
		
		return convertView;
		
	}
	class HolderView10{
		XImageView ivLogo;
		TextView tvTitle;
	}
	
	/**
	 * Builds a one-item banner row whose image is 95% of the screen width with a 2:1 shape; on a
	 * 1080-pixel screen that is 1026 by 513. The size is set only at inflate time, and a recycled
	 * row keeps it.
	 */
	private View getView10(int position, View convertView, ViewGroup parent){
		HolderView10 holder;
		if (convertView == null) {
			convertView = View.inflate(mContext, R.layout.image_list_item_10, null);
			holder = new HolderView10();
			holder.ivLogo = (XImageView) convertView.findViewById(R.id.item_image);
			ViewGroup.LayoutParams params = holder.ivLogo.getLayoutParams();
			params.width = (int) (StaticConstant.sWidth*0.95);
			params.height = params.width/2;
			
			holder.tvTitle = (TextView) convertView.findViewById(R.id.item_title);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView10) convertView.getTag();
		}
		
		// Tag and listener are set on every bind because a recycled row may have shown another
		// position.
		holder.ivLogo.setTag(position);
		holder.ivLogo.setImageURL(
				getItem(position).getLogo());
		holder.ivLogo.setOnClickListener(this);
		
		holder.tvTitle.setText(getItem(position).getTitle());
		
		return convertView;
		
	}
	
	/**
	 * Holds the views of both cells in a two-column row, left unsuffixed and right with suffix 1;
	 * getViewOther and getView_logo both use it.
	 */
	class HolderView{
		public XImageView imageViewList;
		public TextView textViewList;
		public XImageView imageViewList1;
		public TextView textViewList1;
		public TextView price;
		public TextView price1;
		private FrameLayout frame;
		private FrameLayout frame1;
	}
	/**
	 * Default two-column grid where row p shows items 2p and 2p+1, each with a title, an optional
	 * price and an image. A cell whose item lies past the end of the list becomes invisible rather
	 * than gone, so the left cell keeps its place.
	 */
	private View getViewOther(int position, View convertView, ViewGroup parent){
		HolderView holder;

		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_list_item, null);
			
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			setParams(holder.imageViewList, 287, 220);
			setParams(holder.imageViewList1, 287, 220);
			
			// Channel 109774 gets square 287x287 images instead of 287x220. The choice is made
			// only when a row is inflated, so a recycled row keeps the size it was inflated with.
			if(child.equals("109774")){
				setParams(holder.imageViewList, 287, 287);
				setParams(holder.imageViewList1, 287, 287);
				
			}
			
			holder.imageViewList.setPadding(lengthConvert(3), 0, lengthConvert(2), 0);
			holder.imageViewList1.setPadding(lengthConvert(3), 0, lengthConvert(2), 0);
			
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			
			holder.frame = (FrameLayout) convertView.findViewById(tsou.lib.R.id.frame);
			holder.frame1 = (FrameLayout) convertView.findViewById(R.id.frame1);
			
			// WRAP_CONTENT is negative, so setParams passes it through unscaled.
			setParams(holder.textViewList, 290, ViewGroup.LayoutParams.WRAP_CONTENT);
			setParams(holder.textViewList1, 290, ViewGroup.LayoutParams.WRAP_CONTENT);
			
			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		
		// Index of the left cell's item; the right cell uses count + 1.
		int count = position * 2;
		
		
		// Clears the images left in the recycled row before the new URL loads.
		holder.imageViewList.setImageBitmap(null);
		holder.imageViewList1.setImageBitmap(null);
		
		String image_url;
		
		// An out-of-range mData.get lands in the catch, which hides the cell's parent. The parent
		// is made visible first because a recycled row may have hidden it.
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			
			holder.textViewList.setText(mData.get(count).getTitle());
			
			image_url = mData.get(count).getLogo();
			
			String price = mData.get(count).getPrice2();
			// A null price hides the price view, which a recycled row may still show.
			if(price!=null){
				holder.price.setVisibility(View.VISIBLE);
				// A price of exactly "0.0" shows the no-quote text instead of a yen amount.
				if("0.0".equals(price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥" + price);
				}
			}else{
				holder.price.setVisibility(View.GONE);
			}

			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
			
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		
		// Right cell, same steps as the left one. With 5 items, row 2 has count 4, so index 5 is
		// out of range and this cell becomes invisible.
		try {
			
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			
			holder.textViewList1.setText(mData.get(count + 1).getTitle());

			String price1 = mData.get(count+1).getPrice2();
			if(price1!=null){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥" + price1);
				}
			}else{
				holder.price1.setVisibility(View.GONE);
			}
			
			image_url = mData.get(count + 1).getLogo();

			holder.imageViewList1.setImageURL(image_url);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
			
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		return convertView;
	}
	
	/**
	 * Scales a length from a 640-wide design to the screen width, truncating: with sWidth 1080,
	 * 120 becomes 1080*120/640 = 202. Multiplying before dividing keeps the fraction until the
	 * end.
	 */
	private int lengthConvert(int length) {
		return StaticConstant.sWidth * length / 640;
	}
	/**
	 * Only positive sizes are scaled; zero and negative constants such as WRAP_CONTENT pass
	 * through unchanged, which lets getView0 collapse an image to zero width. The view must
	 * already have layout params.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = (width > 0) ? lengthConvert(width) : width;
		params.height = (height > 0) ? lengthConvert(height) : height;
		view.setLayoutParams(params);
	}
	
	//logo 图片列表
	private View getView_logo(int position, View convertView, ViewGroup parent){
		// Same two-column binding as getViewOther, but on image_logo_item. A 298x218 background
		// block surrounds each 291x145 image and its 291x65 title.
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(mContext, R.layout.image_logo_item, null);
			
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			
			holder.textViewList = (TextView) convertView.findViewById(R.id.textViewList);
			holder.textViewList1 = (TextView) convertView.findViewById(R.id.textViewList1);
			LinearLayout ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
			LinearLayout ll_bg1 = (LinearLayout) convertView.findViewById(R.id.ll_bg1);
			
			setParams(ll_bg, 298, 218);
			setParams(ll_bg1, 298, 218);
			
			setParams(holder.imageViewList, 291, 145);
			setParams(holder.imageViewList1, 291, 145);
			
			setParams(holder.textViewList, 291, 65);
			setParams(holder.textViewList1, 291, 65);
			
			ll_bg.setPadding(lengthConvert(4), 0, lengthConvert(4), lengthConvert(6));
			ll_bg1.setPadding(lengthConvert(4), 0, lengthConvert(4), lengthConvert(6));
			
			
			
			
			holder.frame = (FrameLayout) convertView.findViewById(tsou.lib.R.id.frame);
			holder.frame1 = (FrameLayout) convertView.findViewById(R.id.frame1);
			
			// Overrides the scaled width that setParams gave the titles: with sWidth 1080 it is
			// (1080 - 40) / 2 - 4 = 516 pixels. The same params object is applied to both titles,
			// so both get that size.
			ViewGroup.LayoutParams lp2 =holder.textViewList.getLayoutParams();
			lp2.width = (StaticConstant.sWidth - 40) / 2 - 4;
			holder.textViewList.setLayoutParams(lp2);
			holder.textViewList1.setLayoutParams(lp2);

			holder.price = (TextView) convertView.findViewById(R.id.price);
			holder.price1 = (TextView) convertView.findViewById(R.id.price1);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		
		// Row p binds items 2p and 2p+1; a missing right item throws inside its try block and that
		// cell is hidden.
		int count = position * 2;
		String image_url;
		
		
		try {
			((View) holder.textViewList.getParent()).setVisibility(View.VISIBLE);
			
			holder.textViewList.setText(mData.get(count).getTitle());
			
			image_url = mData.get(count).getLogo();
			
			String price = mData.get(count).getPrice2();
			if(price!=null){
				holder.price.setVisibility(View.VISIBLE);
				if("0.0".equals(price)){
					holder.price.setText("暂无报价");
				}else{
					holder.price.setText("￥" + price);
				}
			}else{
				holder.price.setVisibility(View.GONE);
			}
			
			

			holder.imageViewList.setImageURL(image_url);
			holder.imageViewList.setTag(count);
			holder.imageViewList.setOnClickListener(this);
			
		} catch (Exception e) {
			try {
				((View) holder.textViewList.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}
		
		try {
			
			((View) holder.textViewList1.getParent()).setVisibility(View.VISIBLE);
			
			holder.textViewList1.setText(mData.get(count + 1).getTitle());


			String price1 = mData.get(count+1).getPrice2();
			if(price1!=null){
				holder.price1.setVisibility(View.VISIBLE);
				if("0.0".equals(price1)){
					holder.price1.setText("暂无报价");
				}else{
					holder.price1.setText("￥" + price1);
				}
			}else{
				holder.price1.setVisibility(View.GONE);
			}
			image_url = mData.get(count + 1).getLogo();
			
			holder.imageViewList1.setImageURL(image_url);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
			
		} catch (Exception e) {
			try {
				((View) holder.textViewList1.getParent()).setVisibility(View.INVISIBLE);
			} catch (Exception e1) {
			}
		}

		return convertView;
	}
	
	class HolderView3{
		public XImageView imageViewList;
		public XImageView imageViewList1;
		public XImageView imageViewList2;
	}
	
	/**
	 * Three-column grid of square images, each a third of the screen width; row p shows items 3p,
	 * 3p+1 and 3p+2.
	 */
	private View getView3(int position, View convertView, ViewGroup parent){
		HolderView3 holder;
		if (convertView == null) {
			holder = new HolderView3();
			convertView = View.inflate(mContext, R.layout.image_company_list_item1, null);
			
			holder.imageViewList = (XImageView) convertView.findViewById(R.id.imageViewList);
			holder.imageViewList1 = (XImageView) convertView.findViewById(R.id.imageViewList1);
			holder.imageViewList2 = (XImageView) convertView.findViewById(R.id.imageViewList2);
			
			// One params object, sized once, is applied to all three images so they keep the same
			// size.
			ViewGroup.LayoutParams lp = holder.imageViewList.getLayoutParams();
			lp.width = StaticConstant.sWidth/3;
			lp.height = StaticConstant.sWidth/3;
			holder.imageViewList.setLayoutParams(lp);
			holder.imageViewList1.setLayoutParams(lp);
			holder.imageViewList2.setLayoutParams(lp);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView3) convertView.getTag();
		}
		
		int count = position * 3;
		
		// The first cell has no try block because getCount rounds up, which keeps 3p below the
		// item count; only the second and third cells can be missing.
		String image_url = mData.get(count).getLogo();
		
		holder.imageViewList.setVisibility(View.VISIBLE);
		holder.imageViewList.setImageURL(image_url);
		holder.imageViewList.setTag(count);
		holder.imageViewList.setOnClickListener(this);
		
		
		try {
			image_url = mData.get(count + 1).getLogo();
			
			// Visibility is reset to VISIBLE because a recycled row may have hidden this cell for
			// a shorter last row.
			holder.imageViewList1.setVisibility(View.VISIBLE);
			holder.imageViewList1.setImageURL(image_url);
			holder.imageViewList1.setTag(count + 1);
			holder.imageViewList1.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList1.setVisibility(View.INVISIBLE);
		}
		
		try {
			image_url = mData.get(count + 2).getLogo();
			
			holder.imageViewList2.setVisibility(View.VISIBLE);
			holder.imageViewList2.setImageURL(image_url);
			holder.imageViewList2.setTag(count + 2);
			holder.imageViewList2.setOnClickListener(this);
		} catch (Exception e) {
			holder.imageViewList2.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}
	
	class HolderView_0{
		XImageView imageView;
		XImageView imageViewBg;
		TextView title;
		TextView date;
		ImageView img_arrow;
		RelativeLayout rlContent;
		LinearLayout llContent;
		RelativeLayout rl_img;
	}
	/**
	 * One-item news row for types ID_0 and ID_400 with a 120x120 image. For the three channels
	 * tested below it uses a 160x160 image, a title of up to two lines and the item's description
	 * in the date slot; other channels show the trimmed regtime.
	 */
	private View getView0(int position, View convertView, ViewGroup parent){
		HolderView_0 holder;
		// Local chid for this position; it shadows the child field.
		String child = mData.get(position).getChid();
		int width =120;
		int height =120;
		if(convertView == null){
			holder = new HolderView_0();

			convertView = View.inflate(mContext, R.layout.news_list_new, null);
			holder.rlContent = (RelativeLayout)convertView.findViewById(R.id.llContent);

			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView.findViewById(R.id.news_item_image);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);
			holder.img_arrow = (ImageView) convertView.findViewById(R.id.news_item_clock);

			//设置线
			ImageView img_line = (ImageView) convertView.findViewById(R.id.item_line);
			img_line.setImageResource(tsou.lib.R.drawable.line);

			setParams(holder.imageView, 120, 120);
			UIResize.setRelativeResizeUINew3(holder.rlContent, 640, 120);
			holder.title.setTextColor(Color.BLACK);
			convertView.setTag(holder);
		}else{
			holder = (HolderView_0)convertView.getTag();
		}

		// Looked up on every bind rather than kept in the holder, and hidden each time.
		TextView tv_des = (TextView) convertView.findViewById(R.id.news_item_des);

		tv_des.setVisibility(View.GONE);

		if (HelpClass.isEqual(child,"94098","94099","130442")){//这三个显示两行标题文字
			width = 160;
			height = 160;
			holder.title.setSingleLine(false);
			holder.title.setMaxLines(2);
			holder.date.setSingleLine(false);
			holder.date.setMaxLines(1);
			holder.date.setText(mData.get(position).getDes());

		}else{
			String time = mData.get(position).getRegtime();
			String newTime = time.substring(0, time.length() - 2);
			holder.date.setText(newTime);
		}
		// Because the size is set here and again inside the logo check, the last setParams call
		// decides the width. The bitmap is cleared so a recycled row does not show the previous
		// item's image while the new one loads.
		setParams(holder.imageView,width,height);
		holder.imageView.setImageBitmap(null);

		// A null or "0.gif" logo means there is no image, and the image then gets zero width so
		// the text takes the row.
		if (mData.get(position).getLogo() != null
				&& !mData.get(position).getLogo().equals("0.gif")) {
			holder.imageView.setImageURL(mData.get(position).getLogo());
			setParams(holder.imageView,width,height);
		} else {
			setParams(holder.imageView,0,height);
		}
		holder.title.setText(mData.get(position).getTitle());
		return convertView;
	}

	/**
	 * The view's tag is the item index set by the row builder, not the row position, so the
	 * right-hand cell of row 2 opens item 5. The tag must be an Integer or the cast fails. When
	 * APP_CID is 205 or 1227 the bean goes to the content screen; otherwise the image content
	 * screen gets the bean's iid, an empty string and the bean twice.
	 */
	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		ImageListBean bean = mData.get(position);
		
		if(TsouConfig.APP_CID.equals("205") ||
				TsouConfig.APP_CID.equals("1227")){
			
			new Skip(mContext).skipToContentActivity(mType, mTypeID, bean);
			
		}else{
			String iid = bean.getIid();
			new Skip(mContext).skipToImageContentActivity(iid, mType, mTypeID, "", bean, bean);
		}
	}
	
	
	class HolderView2 {
		RelativeLayout rl1;
		ImageView cover1;
		XImageView img1;
		TextView txt1;
		RelativeLayout rl2;
		ImageView cover2;
		XImageView img2;
		TextView txt2;
	}
	
	/**
	 * Sets margins in design units, in the order top, bottom, left, right. The view's params must
	 * be RelativeLayout.LayoutParams or the cast throws. The params are changed in place without
	 * setLayoutParams, and getView2 calls this at inflate time, before the row is laid out.
	 */
	private void setRLMargins(View v, int top, int bottom, int left, int right) {
		((RelativeLayout.LayoutParams)v.getLayoutParams()).topMargin = lengthConvert(top);
		((RelativeLayout.LayoutParams)v.getLayoutParams()).bottomMargin = lengthConvert(bottom);
		((RelativeLayout.LayoutParams)v.getLayoutParams()).leftMargin = lengthConvert(left);
		((RelativeLayout.LayoutParams)v.getLayoutParams()).rightMargin = lengthConvert(right);
	}
	
	/**
	 * Two-column grid for type ID_2. Each cell is a relative layout with an image, a title and a
	 * cover, and the whole cell (rl1 or rl2) carries the click tag.
	 */
	private View getView2(int position, View convertView, ViewGroup parent){
		HolderView2 holder;
		if (convertView == null) {
			holder = new HolderView2();
			convertView = View.inflate(mContext, R.layout.image_list_item_special, null);
			
			holder.rl1 = (RelativeLayout) convertView.findViewById(R.id.rl1);
			holder.img1 = (XImageView) convertView.findViewById(R.id.img1);
			holder.txt1 = (TextView) convertView.findViewById(R.id.txt1);
			holder.cover1 = (ImageView) convertView.findViewById(R.id.cover1);
			
			holder.rl2 = (RelativeLayout) convertView.findViewById(R.id.rl2);
			holder.img2 = (XImageView) convertView.findViewById(R.id.img2);
			holder.txt2 = (TextView) convertView.findViewById(R.id.txt2);
			holder.cover2 = (ImageView) convertView.findViewById(R.id.cover2);
			
			
			setParams(holder.img1, 292, 212);
			setParams(holder.img2, 292, 212);
			// The margins mirror each other: 19 at the outer edge, 9 between the two cells and 18
			// on top.
			setRLMargins(holder.img1, 18, 0, 19, 9);
			setRLMargins(holder.img2, 18, 0, 9, 19);
			
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView2) convertView.getTag();
		}
		
		int count = position * 2;
		
		try {
			holder.img1.setImageURL(getItem(count).getLogo());
			holder.txt1.setText(getItem(count).getTitle());
			holder.rl1.setTag(count);
			holder.rl1.setOnClickListener(this);
			
		} catch (Exception e) {
			try {
				holder.img1.setVisibility(View.INVISIBLE);
				holder.txt1.setVisibility(View.INVISIBLE);
				holder.cover1.setVisibility(View.INVISIBLE);
				holder.rl1.setOnClickListener(null);
			} catch (Exception e1) {
			}
		}
		
		// The right cell is made visible again because a recycled row may have hidden it. With 3
		// items, row 1 has no item at index 3, so its views are hidden and its click listener is
		// removed.
		try {
			holder.img2.setImageURL(getItem(count + 1).getLogo());
			holder.img2.setVisibility(View.VISIBLE);
			holder.txt2.setVisibility(View.VISIBLE);
			holder.cover2.setVisibility(View.VISIBLE);
			holder.txt2.setText(getItem(count + 1).getTitle());
			holder.rl2.setTag(count + 1);
			holder.rl2.setOnClickListener(this);
			
		} catch (Exception e) {
			try {
				holder.img2.setVisibility(View.INVISIBLE);
				holder.txt2.setVisibility(View.INVISIBLE);
				holder.cover2.setVisibility(View.INVISIBLE);
				holder.rl2.setOnClickListener(null);
			} catch (Exception e1) {
			}
		}

		return convertView;
	}


	class HolderView2_new{
		LinearLayout llLayout;
		TextView tvTitle;
		TextView tvDes;
		XImageView ivLogo;

	}
	class HolderView1 {
		XImageView imageView;
		XImageView imageViewBg;
		TextView title;
		TextView date;
		ImageView img_arrow;
		LinearLayout llContent;
		RelativeLayout rl_img;
	}

	/**
	 * View holder used by getView11_old.
	 */
	class HolderView11{
		TextView tvTitle;
		XImageView ivLogo;
	}

}
