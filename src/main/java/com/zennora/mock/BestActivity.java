/*
 * Fills one screen from the best layout. It binds the views, builds a random display string from a
 * provider, a name and a generated key, shows the device build ID, and opens a modal dialog with
 * three channel buttons. onCreate must set the content view before initialize looks up views, and
 * initializeLogic relies on the fields initialize binds. The dialog cannot be cancelled. Its
 * closing button appears only after each of the three buttons has been pressed at least once,
 * which is tracked in a boolean array shared by the three click handlers.
 */
package com.zennora.mock;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

public class BestActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private ImageView imageview1;
	private TextView textview1;
	private TextView textview2;
	private TextView textview3;
	private LottieAnimationView lottie1;
	private TextView textview4;
	private TextView textview5;
	private TextView textview6;
	private ImageView imageview2;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// This must run before initialize, because findViewById returns null until a content view
		// is set, and the later setText calls would then fail.
		setContentView(R.layout.best);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		linear2 = findViewById(R.id.linear2);
		imageview1 = findViewById(R.id.imageview1);
		textview1 = findViewById(R.id.textview1);
		textview2 = findViewById(R.id.textview2);
		textview3 = findViewById(R.id.textview3);
		lottie1 = findViewById(R.id.lottie1);
		textview4 = findViewById(R.id.textview4);
		textview5 = findViewById(R.id.textview5);
		textview6 = findViewById(R.id.textview6);
		imageview2 = findViewById(R.id.imageview2);
	}
	
	private void initializeLogic() {
		String[] providers = {"Jio", "Airtel", "Vi", "Oppo", "Vivo", "Samsung", "Realme", "OnePlus", "Xiaomi", "iPhone"};
		String[] names = {"Rahul", "Priya", "Arjun", "Ananya", "Raj", "Sita", "Vikram", "Neha", "Aman", "Pooja"};
		String upper = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
		String lower = "abcdefghijklmnopqrstuvwxyz";
		String digits = "0123456789";
		String special = "@#$!&*";
		String allChars = upper + lower + digits + special;
		
		// Math.random() is in [0, 1), so the product runs from 0 to just under 5, and the cast
		// truncates it, giving 6 to 10 inclusive.
		int length = 6 + (int)(Math.random() * 5); // random between 6–10
		StringBuilder keyBuilder = new StringBuilder();
		// The first three characters are one uppercase letter, one digit and one special symbol,
		// so every key holds at least one of each. The loop then starts at 3 and fills the rest
		// from the combined 68-character pool.
		keyBuilder.append(upper.charAt((int)(Math.random() * upper.length())));
		keyBuilder.append(digits.charAt((int)(Math.random() * digits.length())));
		keyBuilder.append(special.charAt((int)(Math.random() * special.length())));
		for (int i = 3; i < length; i++) {
			keyBuilder.append(allChars.charAt((int)(Math.random() * allChars.length())));
		}
		
		// The same truncating idiom yields an index from 0 to length minus 1, so it never goes out
		// of bounds.
		String provider = providers[(int)(Math.random() * providers.length)];
		String name = names[(int)(Math.random() * names.length)];
		String key = keyBuilder.toString();
		
		// Generate mock data
		String mockData = provider + name + key;
		// Trimming to 15 characters often drops most of the key. For example, "Samsung" (7) plus
		// "Ananya" (6) makes 13 characters, so an 8-character key adds 21 in total and only 2 of
		// its characters survive.
		if (mockData.length() > 15) {
			mockData = mockData.substring(0, 15);
		}
		textview6.setText(mockData);
		
		textview2.setText(Build.ID);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Join All Channels");
		
		final LinearLayout container = new LinearLayout(this);
		container.setOrientation(LinearLayout.VERTICAL);
		// These padding values are raw pixels, not dp, so the spacing scales with screen density.
		container.setPadding(40, 30, 40, 30);
		container.setGravity(Gravity.CENTER); // center all children
		container.setBackgroundColor(Color.parseColor("#FFFFFF"));
		
		
		// Empty header text
		final TextView headerText = new TextView(this);
		// White text on the white container makes this header invisible, so it only adds vertical
		// space above the buttons.
		headerText.setText("");
		headerText.setTextSize(16);
		headerText.setTextColor(Color.WHITE);
		headerText.setTypeface(null, Typeface.BOLD);
		headerText.setGravity(Gravity.CENTER);
		container.addView(headerText);
		
		container.addView(new Space(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15));
		
		// All four buttons share this one params object, so changing its margins changes all of
		// them.
		final LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
		ViewGroup.LayoutParams.MATCH_PARENT,
		ViewGroup.LayoutParams.WRAP_CONTENT
		);
		buttonParams.setMargins(0, 12, 0, 12);
		
		// Each handler sets its own slot and then checks all three. The order of clicks therefore
		// doesn't matter, and repeat clicks are harmless. An array is used because a lambda may
		// only capture effectively final locals, while the array's elements can still change.
		final boolean[] clicked = new boolean[3]; // track which buttons were clicked
		
		// Shown only after all three channels were opened
		final Button joinButton = new Button(this);
		joinButton.setText("Joined");
		joinButton.setTextColor(Color.WHITE);
		joinButton.setBackgroundColor(Color.BLACK);
		joinButton.setTypeface(null, Typeface.BOLD);
		joinButton.setLayoutParams(buttonParams);
		// GONE takes no layout space until the button is revealed.
		joinButton.setVisibility(View.GONE);
		joinButton.setPadding(10, 10, 10, 10);
		joinButton.setAllCaps(false);
		
		// Button 1
		final Button button1 = new Button(this);
		button1.setText("Channel 1");
		button1.setTextColor(Color.WHITE);
		button1.setTypeface(null, Typeface.BOLD);
		button1.setLayoutParams(buttonParams);
		button1.setBackgroundColor(Color.parseColor("#6958C2"));
		button1.setPadding(10, 10, 10, 10);
		button1.setAllCaps(false);
		button1.setOnClickListener(view -> {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://channel1.example/join"));
			// The package restriction limits the intent to one app. If that app is absent,
			// startActivity throws ActivityNotFoundException and the flag below is never set.
			i.setPackage("org.telegram.messenger");
			startActivity(i);
			clicked[0] = true;
			if (clicked[0] && clicked[1] && clicked[2]) {
				joinButton.setVisibility(View.VISIBLE);
			}
		});
		container.addView(button1);
		
		// Button 2
		final Button button2 = new Button(this);
		button2.setText("Channel 2");
		button2.setTextColor(Color.WHITE);
		button2.setTypeface(null, Typeface.BOLD);
		button2.setLayoutParams(buttonParams);
		button2.setBackgroundColor(Color.parseColor("#6958C2"));
		button2.setPadding(10, 10, 10, 10);
		button2.setAllCaps(false);
		button2.setOnClickListener(view -> {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://channel2.example/join"));
			i.setPackage("org.telegram.messenger");
			startActivity(i);
			clicked[1] = true;
			if (clicked[0] && clicked[1] && clicked[2]) {
				joinButton.setVisibility(View.VISIBLE);
			}
		});
		container.addView(button2);
		
		// Button 3
		final Button button3 = new Button(this);
		button3.setText("Channel 3");
		button3.setTextColor(Color.WHITE);
		button3.setTypeface(null, Typeface.BOLD);
		button3.setLayoutParams(buttonParams);
		button3.setBackgroundColor(Color.parseColor("#6958C2"));
		button3.setPadding(10, 10, 10, 10);
		button3.setAllCaps(false);
		button3.setOnClickListener(view -> {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("https://channel3.example/join"));
			i.setPackage("org.telegram.messenger");
			startActivity(i);
			clicked[2] = true;
			if (clicked[0] && clicked[1] && clicked[2]) {
				joinButton.setVisibility(View.VISIBLE);
			}
		});
		container.addView(button3);
		
		container.addView(new Space(this), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 15));
		
		container.addView(joinButton);
		
		builder.setView(container);
		
		final AlertDialog dialog = builder.create();
		// Back presses and outside taps cannot close the dialog, so joinButton is the only way
		// out.
		dialog.setCancelable(false);
		dialog.show();
		
		// The listener is attached after create() so that the lambda can capture the final dialog
		// reference.
		joinButton.setOnClickListener(view -> dialog.dismiss());
		// The animation is loaded by file name from the app's assets.
		lottie1.setAnimation("lock.json");
		
		//Font
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/hhhh.ttf"), Typeface.BOLD);
	}
}
