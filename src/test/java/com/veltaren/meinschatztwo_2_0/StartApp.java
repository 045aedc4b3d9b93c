/*
 * Launches the app as a phone's launcher would, inside Robolectric. The package manager supplies
 * the launch intent, and its component names the activity class to load. That class is built and
 * driven through setup, and the main looper is drained. The decor view is then read twice: once to
 * print its visible texts, and once to draw it at a fixed 480x800 size into a bitmap saved as PNG.
 */
package com.veltaren.meinschatztwo_2_0;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): does the host's part, as a phone's launcher does. It opens the launcher
 * activity that the manifest names, prints the texts on its screen and saves a screenshot to
 * target/start.png. Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// If the manifest names no launcher activity, this is null and the next line throws,
		// failing the run.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// asSubclass throws ClassCastException if the named component is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The launch intent is passed so the activity's getIntent() sees what a real launch would
		// deliver.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs work posted to the main looper during setup, so texts set that way are on screen
		// before printing.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		View screen = activity.getWindow().getDecorView();
		System.out.println("Started " + launcher.getSimpleName() + "; texts on the screen:");
		printTexts(screen);
		// Exact specs force the size to match the bitmap; without measure and layout the view
		// could keep zero size and draw nothing.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// A relative path, resolved against the working directory of the test run.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/**
	 * Walks the tree depth-first, parent before children; isShown also needs every ancestor
	 * visible, and empty texts are skipped.
	 */
	private static void printTexts(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printTexts(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
