/*
 * Checks the launch screen: the manifest's launcher must resolve to SplashScreen, which shows
 * three labelled controls. The frame button starts MainActivity and finishes the splash, the list
 * button starts ImageList, the policy text opens Utility.Privacy_policy for viewing, and back
 * finishes it. Each test starts from a splash built with the real launch intent.
 */
package com.elromex.diamondphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
	private SplashScreen splash;

	@Before
	public void startApp() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager()
				.getLaunchIntentForPackage(context.getPackageName());
		// Fails as soon as another activity becomes the launcher.
		assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
		splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
	}

	@Test
	public void startsWithItsThreeControlsShown() {
		assertShown(R.id.btnSetAsWallpaperForSlapSceen, "Frame a Photo");
		assertShown(R.id.btnImageList, "Saved Images");
		assertShown(R.id.tvPolicy, "Privacy Policy");
	}

	@Test
	public void frameButtonOpensEditorAndClosesSplash() {
		splash.findViewById(R.id.btnSetAsWallpaperForSlapSceen).performClick();
		assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
		// Because the splash is finished, back from the editor does not return to it.
		assertTrue(splash.isFinishing());
	}

	@Test
	public void listButtonOpensSavedImages() {
		splash.findViewById(R.id.btnImageList).performClick();
		assertEquals(ImageList.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void policyOpensPrivacyPage() {
		splash.findViewById(R.id.tvPolicy).performClick();
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// ACTION_VIEW with the policy address as its data, so the system picks the app that opens
		// it.
		assertEquals(Uri.parse(Utility.Privacy_policy), view.getData());
	}

	@Test
	public void backClosesSplash() {
		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}

	private void assertShown(int id, String word) {
		TextView view = splash.findViewById(id);
		// isShown is true only when the view and all its ancestors are visible and attached to a
		// window.
		assertTrue(view.isShown());
		assertEquals(word, view.getText().toString());
	}

	private Intent nextStarted() {
		return shadowOf(splash).getNextStartedActivity();
	}
}
