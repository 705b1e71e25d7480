/*
 * Binds blog entries from the inherited data list into list rows, picking one of two row layouts
 * by whether the inherited type id equals the 1000 constant. Both layouts reuse recycled rows
 * through a holder object stored as the view tag. The card layout sizes its image from the screen
 * width and hands the entry to Skip.skipToContentActivity when its button is pressed. The list
 * layout rescales sizes drawn for a 640-pixel-wide design through lengthConvert and setParams,
 * picks channel-specific placeholder backgrounds, and shows either trimmed content or the
 * registration time under the title.
 */
package tsou.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tsou.activity.zsdengjuw.ui.R;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.BlogBean;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TypeConstant;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.widget.TimeView;
import tsou.widget.XImageView;

/**
 * 
 * Description:博客列表Adapter
 * 
 */
public class BlogAdapter extends TsouAdapter<BlogBean> {

	public BlogAdapter(Context mContext) {
		super(mContext);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The constant is the receiver, so a null type id falls through to the list layout.
		return TypeConstant.ID_1000.equals(mTypeID) ? getView1000(position,
				convertView, parent) : getViewOther(position, convertView,
				parent);
	}

	private View getView1000(int position, View convertView, ViewGroup parent) {
		final HolderView1000 holder;
		if (convertView == null) {
			holder = new HolderView1000();
			convertView = View.inflate(mContext, R.layout.blog_1000_item, null);
			holder.logo = (XImageView) convertView.findViewById(R.id.logo);
			holder.title = (TextView) convertView.findViewById(um.tsou.share.lib.R.id.title);
			// The height is half of six sevenths of the screen width; at sWidth 720 that is
			// 720*6/7/2 ≈ 308.57, truncated to 308.
			holder.logo.getLayoutParams().height = (int) (StaticConstant.sWidth
					* 6.0f / 7.0f / 2.0f);
			holder.tvDes = (TimeView) convertView.findViewById(R.id.tvDes);
			holder.btnDetail = (Button) convertView
					.findViewById(R.id.btnDetail);
			convertView.setTag(holder);
		} else {
			holder = (HolderView1000) convertView.getTag();
		}
		// The position is stored under the logo id on every bind, including recycled rows,
		// separately from the holder kept in the plain tag.
		convertView.setTag(R.id.logo, position);

		final BlogBean bean = mData.get(position);
		// The bean rides on the button's tag, and the listener reads it from the clicked view at
		// click time.
		holder.btnDetail.setTag(bean);
		holder.btnDetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TsouBean tag = (TsouBean) v.getTag();
				new Skip(mContext).skipToContentActivity(mType, mTypeID, tag);
			}
		});
		holder.logo.setBlogBackgroundURL(bean.getLogo());
		holder.title.setText(bean.getTitle());
		return convertView;
	}

	/**
	 * Scales a length given for a 640-pixel-wide design to the current screen width, multiplying
	 * before dividing to keep integer precision; 120 at sWidth 720 gives 86400/640 = 135.
	 */
	private int lengthConvert(int length){
		return length * StaticConstant.sWidth / 640;
	}
	
	/**
	 * Overwrites both sizes in the view's existing layout params, so the view must already carry
	 * params.
	 */
	private void setParams(View view,int width,int height){
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = lengthConvert(width);
		params.height = lengthConvert(height);
		view.setLayoutParams(params);
	}
	
	public View getViewOther(int position, View convertView, ViewGroup parent) {
		HolderView1 holder = null;
		if (convertView == null) {
			holder = new HolderView1();
			convertView = View.inflate(mContext, R.layout.blog_list_item, null);

			holder.llContent = (RelativeLayout) convertView
					.findViewById(R.id.llContent);
			holder.title = (TextView) convertView.findViewById(R.id.news_item_title);
			holder.imageView = (XImageView) convertView
					.findViewById(R.id.news_item_image);
			holder.imageViewBg = (XImageView) convertView
					.findViewById(R.id.news_item_image_bg);
			holder.date = (TextView) convertView.findViewById(R.id.news_item_time);	
			holder.img_arrow=(ImageView)convertView.findViewById(R.id.img_arrow);
			holder.rl_img = (RelativeLayout)convertView.findViewById(R.id.rl_img);
			convertView.setTag(holder);

			// The background image and arrow are sized and hidden only at inflation and are never
			// shown again later.
			UIResize.setRelativeResizeUINew3(holder.imageViewBg, 0, 0);
			holder.imageViewBg.setVisibility(View.GONE);
			holder.img_arrow.setVisibility(View.GONE);

		} else {
			holder = (HolderView1) convertView.getTag();
		}
		
		// Clears the background and bitmap left by a recycled row before this row's logo or
		// placeholder is applied.
		holder.imageView.setBackgroundDrawable(null);
		holder.imageView.setImageBitmap(null);
		
		// The description view is looked up on every bind instead of being kept in the holder, and
		// it is always hidden.
		TextView tv_des=(TextView)convertView.findViewById(R.id.news_item_des);
		tv_des.setVisibility(View.GONE);
		if(mData.get(position).getLogo() == null || mData.get(position).getLogo().equals("0.gif")){
			// A null or "0.gif" logo collapses the image to zero width but keeps the 120 height.
			setParams(holder.imageView, 0, 120);
		}else{
			holder.imageView.setBlogBackgroundURL(mData.get(position).getLogo());
			setParams(holder.imageView, 120, 120);
			
		}
		
		// Channel 50506 forces the full 120 size and cycles through five backgrounds by position;
		// position 7 gives 7 % 5 = 2, so n13. getChid() must not be null here.
		if(mData.get(position).getChid().equals("50506")){
			setParams(holder.imageView, 120, 120);
			int num = position%5;
			switch(num){
			case 0:
				holder.imageView.setBackgroundResource(R.drawable.n11);
				break;
			case 1:
				holder.imageView.setBackgroundResource(R.drawable.n12);
				break;
			case 2:
				holder.imageView.setBackgroundResource(R.drawable.n13);
				break;
			case 3:
				holder.imageView.setBackgroundResource(R.drawable.n14);
				break;
			case 4:
				holder.imageView.setBackgroundResource(R.drawable.n15);
				break;
			default:
				break;
			}
			
		}
		
		// Channel 50507 does the same with the n21 to n25 set.
		if(mData.get(position).getChid().equals("50507")){
			setParams(holder.imageView, 120, 120);
			int num = position%5;
			switch(num){
			case 0:
				holder.imageView.setBackgroundResource(R.drawable.n21);
				break;
			case 1:
				holder.imageView.setBackgroundResource(R.drawable.n22);
				break;
			case 2:
				holder.imageView.setBackgroundResource(R.drawable.n23);
				break;
			case 3:
				holder.imageView.setBackgroundResource(R.drawable.n24);
				break;
			case 4:
				holder.imageView.setBackgroundResource(R.drawable.n25);
				break;
			default:
				break;
			}
			
		}
		
		// The text is cleared first because the lines below append, and a recycled row would
		// otherwise keep its old text; it stays empty when the content is empty.
		holder.date.setText("");
		if(!TextUtils.isEmpty(mData.get(position).getTitle())){
			holder.title.setText(mData.get(position).getTitle());
		}else{
			holder.title.setText("");
		}
		if(!TextUtils.isEmpty(mData.get(position).getContent())){
			// For these two channels the content itself is shown on one line, after its
			// ideographic and ASCII spaces are removed.
			if(mData.get(position).getChid().equals("50529") || mData.get(position).getChid().equals("50530")){
				holder.date.setSingleLine(false);
				holder.date.setMaxLines(1);
				String str = mData.get(position).getContent().replace("\u3000","");
				str = str.replace(" ","");
				//把首行缩进的换行给去除
				if(str.startsWith("\r\n")){
					str = (String) str.subSequence(2,str.length());
				}
				holder.date.append(str);
			}else{
				// Otherwise the first 19 characters of regtime are shown, so regtime must be at
				// least 19 characters long.
				holder.date.append(mData.get(position).getRegtime()
						.subSequence(0, 19));
			}
		}

		return convertView;
	}

	class HolderView {
		TextView title, time;

		XImageView img;

		LinearLayout llContent;
	}

	class HolderView1000 {
		public XImageView logo;
		public TextView title;
		public TimeView tvDes;
		public Button btnDetail;
	}

	class HolderView1 {
		// 文本
		TextView title, date;
		// 图集
		XImageView imageView;
		XImageView imageViewBg;
		RelativeLayout rl_img;
		ImageView img_arrow;
		RelativeLayout llContent;
	}
	/**
	 * Treats the image source string as a drawable resource id, so any other text throws
	 * NumberFormatException. Bounds are set to the intrinsic size because a drawable without
	 * bounds has zero size when drawn.
	 */
	Html.ImageGetter imageGetter=new Html.ImageGetter() {
		
		@Override
		public Drawable getDrawable(String source) {
			int id = Integer.parseInt(source);
			Drawable d = mContext.getResources().getDrawable(id);
			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
			return d;
		}
	};
}
