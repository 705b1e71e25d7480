/*
 * Each test writes a small PNG to a temporary folder and uses its file URI as the logo. It joins
 * JSON items built by item() into the data extra, starts MainActivity under Robolectric and reads
 * rows of the resulting ListView by view id. Picture loads run on XImageView's own threads, so
 * waitFor polls and drains the main looper until they show. Taps are checked through opened(),
 * which reads the intent the app started and builds the next screen from it. The one test that
 * changes the static TsouConfig.APP_CID restores it in finally.
 */
package tsou.activity.zsdengjuw.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import tsou.lib.activity.ContentActivity;
import tsou.lib.activity.ImageContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.config.TsouConfig;
import tsou.lib.util.Skip;
import tsou.widget.XImageView;

/** One test a job of the app, each through MainActivity started from an intent. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Gives every test a fresh folder, deleted afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String logo;
	private ListView list;
	private Activity activity;

	@Before
	public void writePicture() throws Exception {
		File file = folder.newFile("logo.png");
		// An 8x4 RGB image saved as PNG, which BitmapFactory can decode.
		ImageIO.write(new BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", file);
		logo = file.toURI().toString();
	}

	/**
	 * The iid is "i" plus the title and regtime is fixed. The more argument is pasted raw after
	 * regtime, so it must begin with a comma, as in ",\"des\":\"about c\"", and no argument may
	 * contain a quote, since nothing is escaped.
	 */
	private static String item(String chid, String title, String logo, String more) {
		return "{\"chid\":\"" + chid + "\",\"iid\":\"i" + title + "\",\"title\":\"" + title + "\",\"logo\":\"" + logo
				+ "\",\"regtime\":\"2014-05-06 07:08:09.0\"" + more + "}";
	}

	/**
	 * Items are joined inside brackets, so two items give "[a,b]".
	 */
	private void start(String type, String typeID, String... items) {
		StringBuilder data = new StringBuilder();
		for (String item : items) {
			data.append(data.length() == 0 ? "[" : ",").append(item);
		}
		Intent intent = new Intent().putExtra("type", type).putExtra("typeID", typeID).putExtra("data", data + "]");
		// setup runs the activity through create, start and resume; idle then runs work already
		// posted to the main looper.
		activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// MainActivity's setContentView puts the ListView as the only child of the content frame.
		list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private View row(int position) {
		// Child index equals position here because the list is never scrolled.
		return list.getChildAt(position);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/** Waits for the picture loads of the background threads and shows them. */
	private static void waitFor(ImageView view, boolean background) throws InterruptedException {
		// Up to 500 rounds of 10 ms, about five seconds; each idle runs any result XImageView has
		// posted.
		for (int i = 0; i < 500 && (background ? view.getBackground() : view.getDrawable()) == null; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue((background ? view.getBackground() : view.getDrawable()) instanceof BitmapDrawable);
	}

	/** The screen that the last tap started, built from its intent. */
	private Activity opened(Class<? extends Activity> screen, String title) {
		// Pops the intent Robolectric recorded for the last startActivity, failing if a different
		// screen was started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		assertEquals(title, ((TsouBean) intent.getSerializableExtra(Skip.BEAN)).getTitle());
		// Building from the real intent makes the bean pass through its Serializable extra, as on
		// a device.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void newsRows() throws Exception {
		// Items cover a loadable logo, the malformed "0.gif", chid 94098 with des, and an item
		// with no title or logo.
		start("image", "0", item("1", "a", logo, ""), item("1", "b", "0.gif", ""),
				item("94098", "c", logo, ",\"des\":\"about c\""), "{\"chid\":\"1\",\"regtime\":\"2014-05-06 07:08:09.0\"}");
		assertEquals("a", text(row(0), R.id.news_item_title));
		// Expected without the ".0" that ends the JSON regtime.
		assertEquals("2014-05-06 07:08:09", text(row(0), R.id.news_item_time));
		waitFor((ImageView) row(0).findViewById(R.id.news_item_image), false);
		// Width 0 is expected both for the logo that cannot load and for the item with no logo.
		assertEquals(0, row(1).findViewById(R.id.news_item_image).getLayoutParams().width);
		// For chid 94098 the time field is expected to show des, with a two-line title.
		assertEquals("about c", text(row(2), R.id.news_item_time));
		assertEquals(2, ((TextView) row(2).findViewById(R.id.news_item_title)).getMaxLines());
		assertEquals(0, row(3).findViewById(R.id.news_item_image).getLayoutParams().width);

		// Goes through MainActivity's row listener, so even an image list opens ContentActivity.
		list.performItemClick(row(1), 1, 1);
		opened(ContentActivity.class, "b");
	}

	@Test
	public void leftPictureRows() {
		start("image", "11", item("1", "a", logo, ""));
		assertEquals("a", text(row(0), R.id.news_item_title));
		assertEquals("2014-05-06 07:08:09", text(row(0), R.id.news_item_time));
		// Expected right after start, without waiting for the background load.
		assertNotNull(((ImageView) row(0).findViewById(R.id.news_item_image)).getDrawable());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.news_item_clock).getVisibility());
	}

	@Test
	public void pictureGridHidesMissingCells() throws Exception {
		start("image", "3", item("1", "a", logo, ""), item("1", "b", logo, ""), item("1", "c", logo, ""),
				item("1", "d", logo, ""));
		// Typeid 3 puts three items in a row, so four items make two rows, the second with one
		// cell shown.
		assertEquals(2, list.getCount());
		waitFor((ImageView) row(1).findViewById(R.id.imageViewList), false);
		assertEquals(View.INVISIBLE, row(1).findViewById(R.id.imageViewList1).getVisibility());
		assertEquals(View.INVISIBLE, row(1).findViewById(R.id.imageViewList2).getVisibility());

		// A cell's own click, not the list listener, opens the picture screen for the third item.
		row(0).findViewById(R.id.imageViewList2).performClick();
		opened(ImageContentActivity.class, "c");
	}

	@Test
	public void bigPictures() throws Exception {
		start("image", "10", item("1", "a", logo, ""));
		ImageView picture = (ImageView) row(0).findViewById(R.id.item_image);
		// Expected width is 95% of the screen width, truncated to int.
		assertEquals((int) (activity.getResources().getDisplayMetrics().widthPixels * 0.95),
				picture.getLayoutParams().width);
		waitFor(picture, false);
		assertEquals("a", text(row(0), R.id.item_title));
	}

	@Test
	public void twoUpCells() throws Exception {
		start("image", "2", item("1", "a", logo, ""), item("1", "b", logo, ""), item("1", "c", logo, ""));
		// Typeid 2 puts two items in a row, so three items make two rows.
		assertEquals(2, list.getCount());
		assertEquals("c", text(row(1), R.id.txt1));
		waitFor((ImageView) row(1).findViewById(R.id.img1), false);
		assertEquals(View.INVISIBLE, row(1).findViewById(R.id.img2).getVisibility());

		// Tapping the second cell of row 0 is expected to open item "b".
		row(0).findViewById(R.id.rl2).performClick();
		opened(ImageContentActivity.class, "b");
		// a recycled short row shows both cells again for a full row
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, row(1), list).findViewById(R.id.img2).getVisibility());
	}

	@Test
	public void twoUpProducts() throws Exception {
		// The three items carry price2 "0.0", price2 "12.5" and no price2 at all.
		start("image", "1", item("109774", "a", logo, ",\"price2\":\"0.0\""),
				item("1", "b", logo, ",\"price2\":\"12.5\""), item("1", "c", logo, ""));
		// "0.0" is expected to show the no-quote text; "12.5" gets the yuan sign.
		assertEquals("暂无报价", text(row(0), R.id.price));
		assertEquals("￥12.5", text(row(0), R.id.price1));
		ImageView picture = (ImageView) row(0).findViewById(R.id.imageViewList);
		// The picture is expected to be square.
		assertEquals(picture.getLayoutParams().width, picture.getLayoutParams().height);
		waitFor(picture, false);
		assertEquals("c", text(row(1), R.id.textViewList));
		// The last row has one item, so the price view is gone and the second cell is hidden.
		assertEquals(View.GONE, row(1).findViewById(R.id.price).getVisibility());
		assertEquals(View.INVISIBLE, ((View) row(1).findViewById(R.id.textViewList1).getParent()).getVisibility());
		// a recycled priced row hides the price for an item without one
		assertEquals(View.GONE, list.getAdapter().getView(1, row(0), list).findViewById(R.id.price).getVisibility());
	}

	@Test
	public void logoRowsWhateverTheType() throws Exception {
		// With chid 103113 and typeid 1, two titles are expected side by side, and the second
		// cell's picture must load.
		start("image", "1", item("103113", "a", logo, ""), item("103113", "b", logo, ""));
		assertEquals("a", text(row(0), R.id.textViewList));
		assertEquals("b", text(row(0), R.id.textViewList1));
		waitFor((ImageView) row(0).findViewById(R.id.imageViewList1), false);
	}

	@Test
	public void appsWithPlainContentScreenOpenContentActivity() {
		String cid = TsouConfig.APP_CID;
		// APP_CID is static and outlives this test, so it is put back in finally.
		TsouConfig.APP_CID = "1227";
		try {
			start("image", "10", item("1", "a", logo, ""));
			// With app number 1227, tapping the big picture is expected to open the plain detail
			// screen.
			row(0).findViewById(R.id.item_image).performClick();
			opened(ContentActivity.class, "a");
		} finally {
			TsouConfig.APP_CID = cid;
		}
	}

	@Test
	public void blogCards() throws Exception {
		// Typeid 1000 with blog type is expected to show cards whose logo loads as a background.
		start("blog", "1000", item("1", "a", logo, ""), item("1", "b", logo, ""));
		assertEquals("b", text(row(1), R.id.title));
		waitFor((ImageView) row(1).findViewById(R.id.logo), true);

		// The card's detail button, not the list listener, opens the item.
		row(1).findViewById(R.id.btnDetail).performClick();
		opened(ContentActivity.class, "b");
	}

	@Test
	public void blogListRows() throws Exception {
		// The last item has only a chid and a title, so it carries no regtime, logo or content.
		start("blog", "0", item("50506", "a", logo, ",\"content\":\"x\""), item("1", "b", logo, ",\"content\":\"x\""),
				item("1", "c", "0.gif", ""), "{\"chid\":\"1\",\"title\":\"d\"}");
		assertEquals("b", text(row(1), R.id.news_item_title));
		assertEquals("2014-05-06 07:08:09", text(row(1), R.id.news_item_time));
		// Item c has no content, and its time field is expected to be empty.
		assertEquals("", text(row(2), R.id.news_item_time));
		// Row 1's logo is expected to land as a background.
		waitFor((ImageView) row(1).findViewById(R.id.news_item_image), true);
		// Gives the row 0 and row 2 loads time to finish and post before those rows are checked.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		// the channel's own background stays when the logo's load ends after it
		assertEquals(R.drawable.n11,
				shadowOf(row(0).findViewById(R.id.news_item_image).getBackground()).getCreatedFromResId());
		// The "0.gif" load fails, so no background is ever set.
		assertNull(row(2).findViewById(R.id.news_item_image).getBackground());

		list.performItemClick(row(0), 0, 0);
		opened(ContentActivity.class, "a");
	}

	@Test
	public void blogExcerptDropsOnlyTheLeadingLineBreak() {
		// The Java text "\\r\\n" becomes the JSON escapes \r\n, which Gson turns into a carriage
		// return and a line feed.
		start("blog", "0", item("50529", "a", "0.gif", ",\"content\":\"\\r\\n正文内容。\""));
		assertEquals("正文内容。", text(row(0), R.id.news_item_time));
	}

	@Test
	public void itemScreens() throws Exception {
		start("blog", "0", item("1", "a", logo, ",\"content\":\"body\""));
		// A blog list row is opened through the list listener.
		list.performItemClick(row(0), 0, 0);
		Activity content = opened(ContentActivity.class, "a");
		assertEquals("a", ((TextView) content.findViewById(R.id.title)).getText().toString());
		assertEquals("body", ((TextView) content.findViewById(R.id.content)).getText().toString());
		waitFor((XImageView) content.findViewById(R.id.logo), false);

		// A second start replaces activity and list, so opened below reads the new list's intents.
		start("image", "10", item("1", "b", logo, ",\"content\":\"body\""));
		row(0).findViewById(R.id.item_image).performClick();
		Activity image = opened(ImageContentActivity.class, "b");
		assertEquals("b", ((TextView) image.findViewById(R.id.title)).getText().toString());
		// The picture screen keeps the title and logo but hides the body text.
		assertEquals(View.GONE, image.findViewById(R.id.content).getVisibility());
		waitFor((XImageView) image.findViewById(R.id.logo), false);
	}
}
