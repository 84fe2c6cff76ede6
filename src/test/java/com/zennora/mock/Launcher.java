/*
 * Resolves the activity the manifest registers for MAIN with the LAUNCHER category in the app's
 * package and builds it through Robolectric's full setup with that intent. It then runs the main
 * looper so the screen is settled before anyone inspects it. The start test prints the visible
 * text of the activity window, then of the latest alert dialog.
 */
package com.zennora.mock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: does the launcher's part, as a phone would, and prints what the screen shows. */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	
	/** Starts the manifest's launcher activity as a phone does, and runs the main looper. */
	static Activity launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Throws if no launcher activity resolves.
		String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent)
		.setup().get();
		// Runs tasks queued on the main thread during setup.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}
	
	@Test
	public void start() throws Exception {
		print(launch().getWindow().getDecorView());
		print(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView());
	}
	
	private static void print(View view) {
		// A view that is not visible hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		if (view instanceof TextView && ((TextView) view).length() > 0) System.out.println(((TextView) view).getText());
		// The instanceof check in the condition ends the loop at once for views with no children.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
