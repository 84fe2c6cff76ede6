/*
 * Robolectric tests start the app's launcher activity before each test and check what its first
 * screen holds: the listed views, the Lottie composition, the title font, the generated text, the
 * build ID and the channel dialog. The dialog test clicks channel rows and reads each view intent
 * they start. It checks that the closing button appears only after all three channels were opened.
 * The find helper looks up dialog views by their shown text.
 */
package com.zennora.mock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieTask;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BestActivityTest {
	
	private BestActivity activity;
	
	@Before
	public void start() throws Exception {
		// Without inline parsing the composition may not be set yet when the bounds are read
		// below.
		LottieTask.EXECUTOR = Runnable::run; // loads the animation before the main looper runs
		// The cast holds only while the manifest's launcher activity is BestActivity.
		activity = (BestActivity) Launcher.launch();
	}
	
	@Test
	public void startShowsLayoutAnimationAndFont() {
		int[] ids = {R.id.linear1, R.id.linear2, R.id.imageview1, R.id.imageview2, R.id.textview3, R.id.textview4, R.id.textview5};
		for (int id : ids) assertNotNull(activity.findViewById(id));
		LottieAnimationView lottie = activity.findViewById(R.id.lottie1);
		assertEquals(new Rect(0, 0, 100, 100), lottie.getComposition().getBounds()); // lock.json's size
		Typeface font = ((TextView) activity.findViewById(R.id.textview1)).getTypeface();
		// The shadow's font description keeps the asset path the typeface was created from.
		assertEquals("fonts/hhhh.ttf", shadowOf(font).getFontDescription().getFamilyName());
		assertEquals(Typeface.BOLD, font.getStyle());
	}
	
	@Test
	public void mockDataIsProviderNameAndKeyCutTo15() {
		String text = ((TextView) activity.findViewById(R.id.textview6)).getText().toString();
		// Groups are a prefix, a name and an optional key; the nesting lets a key cut at any
		// length still match, e.g. with "Jio" and "Raj" (6 chars) a full key of up to 9 chars fits
		// in 15.
		Matcher m = Pattern.compile("(Jio|Airtel|Vi|Oppo|Vivo|Samsung|Realme|OnePlus|Xiaomi|iPhone)"
		+ "(Rahul|Priya|Arjun|Ananya|Raj|Sita|Vikram|Neha|Aman|Pooja)"
		+ "([A-Z]([0-9]([@#$!&*][A-Za-z0-9@#$!&*]{0,7})?)?)?").matcher(text);
		assertTrue(text, m.matches() && text.length() <= 15);
		// the key is whole, 6 to 10 characters, unless the cut took its end
		assertTrue(text, text.length() == 15 || m.group(3).length() >= 6);
	}
	
	@Test
	public void buildIdIsShown() {
		assertEquals(Build.ID, ((TextView) activity.findViewById(R.id.textview2)).getText().toString());
	}
	
	@Test
	public void joinedShowsOnceAllChannelsWereOpened() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Join All Channels", shadowOf(dialog).getTitle());
		// A back press must not dismiss it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		// Channel 3 is clicked twice, so a repeat must not count; "Joined" is still absent before
		// the fourth click, when channel 2 is still unopened.
		for (int channel : new int[] {3, 1, 3, 2}) {
			assertTrue(find(dialog, "Joined").isEmpty());
			find(dialog, "Channel " + channel).get(0).performClick();
			// Taking the intent removes it from the queue, so each pass sees only its own click.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(Uri.parse("https://channel" + channel + ".example/join"), intent.getData());
			assertEquals("org.telegram.messenger", intent.getPackage());
		}
		find(dialog, "Joined").get(0).performClick();
		assertFalse(dialog.isShowing());
	}
	
	private static ArrayList<View> find(AlertDialog dialog, String text) {
		ArrayList<View> views = new ArrayList<>();
		// TextView matches text that contains the string, ignoring case, in tree order.
		dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
		return views;
	}
}
