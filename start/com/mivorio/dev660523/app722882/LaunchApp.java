/*
 * Holds a test that starts the app from its manifest's launcher intent, prints the title and a
 * flat list of the visible texts and named images, and saves a picture of the screen. settle, the
 * wait that the other test classes call after opening a screen, lives here too. It decides that
 * loading is over when no thread's stack holds a frame of an ImageLoader class.
 */
package com.mivorio.dev660523.app722882;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric as a launcher does: the activity of the manifest's MAIN/LAUNCHER
 * intent. Prints the screen's title and what it shows, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent gives only a class name, and buildActivity needs the class itself.
		final Class<? extends Activity> launcher =
						(Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Lets the photos load first, so that the listing and the picture show them.
		settle();

		System.out.println("Screen: " + launcher.getSimpleName() + ", title \""
						+ ((AppCompatActivity) activity).getSupportActionBar().getTitle() + "\"");
		final View root = activity.getWindow().getDecorView();
		describe(root, "  ");

		final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and opening the stream fails if no target
		// folder exists there.
		final File png = new File("target/screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture of the screen: " + png.getAbsolutePath());
	}

	/** Idles the main looper until no image loader thread is left working. */
	static void settle() throws InterruptedException {
		// At most 100 passes with 50 ms sleeps, about five seconds, and then it gives up and idles
		// one last time.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean loading = false;
			for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
				for (StackTraceElement frame : stack) {
					// Matching by prefix also catches ImageLoader's nested and anonymous classes.
					loading |= frame.getClassName().startsWith(ImageLoader.class.getName());
				}
			}
			// The first pass always sleeps and checks again, so threads that the first idle
			// started are seen.
			if (!loading && i > 0) {
				break;
			}
			Thread.sleep(50);
		}
		// Delivers whatever the last loader thread posted just before it ended.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void describe(final View view, final String indent) {
		// A view that is not visible is skipped along with all its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + "text \"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ImageView && view.getId() != View.NO_ID) {
			final ImageView image = (ImageView) view;
			System.out.println(indent + view.getResources().getResourceEntryName(view.getId()) + " "
							+ view.getWidth() + "x" + view.getHeight()
							+ (image.getDrawable() != null ? " showing its image" : " empty"));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				// Children keep the same indent, so the output is a flat list rather than a tree.
				describe(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
