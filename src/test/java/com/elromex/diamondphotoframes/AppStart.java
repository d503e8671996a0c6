package com.elromex.diamondphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.view.View;

import mediastore.MediaStoreProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android does, with Robolectric as its host: resolves the launcher activity
 * from the manifest, starts it and saves its first screen as target/start.png. Not a test:
 * run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		// Registered before the app starts, so a screen that inserts into MediaStore finds a
		// provider.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		Context context = RuntimeEnvironment.getApplication();
		// The launcher comes from the manifest, so this follows whatever activity the manifest
		// names.
		Intent launch = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		// setup runs the activity through create, start and resume, so its views are laid out.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
				launch).setup().get();
		View screen = activity.getWindow().getDecorView();
		// Sized to the laid-out window; package-info's NATIVE graphics mode gives real pixels to
		// draw.
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// Relative, so it lands under the directory Maven runs from.
		File file = new File("target/start.png");
		FileOutputStream out = new FileOutputStream(file);
		shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("First screen saved to " + file.getAbsolutePath());
	}
}
