/*
 * Each setter stores the URL it asked for in a field and starts a thread; when a bitmap arrives,
 * it is shown on the main thread only if that field still holds the same URL. Setting a bitmap or
 * a background resource directly clears the matching field, so a load still running cannot cover
 * it.
 */
package tsou.widget;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 从网址加载图片的 ImageView：在后台线程下载，在主线程显示。加载失败时控件不变；
 * 列表行会被复用，所以控件换了图片后，旧的加载结果被丢弃。
 */
public class XImageView extends ImageView {

	/**
	 * Latest picture URL requested; null once a bitmap is set directly.
	 */
	private String mImageURL;
	/**
	 * Latest background URL requested; null once a resource background is set.
	 */
	private String mBackgroundURL;

	public XImageView(Context context) {
		super(context);
	}

	public XImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageURL(String url) {
		mImageURL = url;
		load(url, false);
	}

	/**
	 * The cache flag is ignored; this acts exactly like the one-argument form.
	 */
	public void setImageURL(String url, boolean cache) {
		setImageURL(url);
	}

	public void setBlogBackgroundURL(String url) {
		mBackgroundURL = url;
		load(url, true);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		mImageURL = null;
		super.setImageBitmap(bm);
	}

	@Override
	public void setBackgroundResource(int resid) {
		mBackgroundURL = null;
		super.setBackgroundResource(resid);
	}

	private void load(final String url, final boolean background) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap;
				try {
					InputStream in = new URL(url).openStream();
					try {
						bitmap = BitmapFactory.decodeStream(in);
					} finally {
						in.close();
					}
				} catch (IOException e) {
					// A relative text such as "0.gif" is malformed, and MalformedURLException is
					// an IOException, so such a load ends here and changes nothing.
					return;
				}
				// decodeStream gives null when the bytes are not an image.
				if (bitmap == null) {
					return;
				}
				// Views must be touched on the main thread, so the result is posted to its looper.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
						// Checked when the result arrives, not when loading began: if A then B was
						// requested and A finishes last, A no longer matches and is dropped.
						if (background && url.equals(mBackgroundURL)) {
							setBackgroundDrawable(drawable);
						} else if (!background && url.equals(mImageURL)) {
							setImageDrawable(drawable);
						}
					}
				});
			}
		}).start();
	}
}
