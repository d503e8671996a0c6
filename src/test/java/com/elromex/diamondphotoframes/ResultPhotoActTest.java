/*
 * Tests the result screen, which shows Utility.tempImage and offers save, share and edit.
 * openResult sets a 60x40 magenta tempImage before each launch, because the screen reads it on
 * start. Save and share finish on a thread of their own, so awaitStarted polls the main looper for
 * the screen they start. Saving is checked in both storage states, and the saved folder is then
 * reopened by ImageList through the intent that save starts.
 */
package com.elromex.diamondphotoframes;

import static com.elromex.diamondphotoframes.MainActivityTest.solid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ResultPhotoActTest {
	private ResultPhotoAct result;

	@Before
	public void openResult() {
		// The size is 60x40, so pixel (30,20), which is read later, is its middle.
		Utility.tempImage = solid(Color.MAGENTA, 60, 40);
		result = Robolectric.setupActivity(ResultPhotoAct.class);
	}

	@Test
	public void showsTheFramedImage() {
		ImageView shown = result.findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto);
		// assertSame requires the very bitmap object that is in tempImage, not a copy.
		assertSame(Utility.tempImage, ((BitmapDrawable) shown.getDrawable()).getBitmap());
	}

	@Test
	public void saveWritesIntoAppFolderWhenStorageIsMounted() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// With storage mounted, the file is expected in Photo Frames on external storage.
		assertSavedAndListed(new File(Environment.getExternalStorageDirectory(), "Photo Frames"));
	}

	@Test
	public void saveWritesIntoCacheWhenStorageIsNotMounted() throws Exception {
		// Storage is left unmounted here, so the file is expected in the cache folder.
		assertSavedAndListed(result.getCacheDir());
	}

	@Test
	public void shareSendsTheImageThroughTheMediaStore() throws Exception {
		// The stub media store must be registered before share runs, because share inserts the
		// image under MediaStore.AUTHORITY.
		Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
		result.findViewById(R.id.ibtnShareForResultEditor).performClick();
		// The started intent carries the actual send intent in EXTRA_INTENT, as a chooser does.
		Intent send = awaitStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(result.getPackageName()));
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		int pixel = BitmapFactory.decodeStream(result.getContentResolver().openInputStream(stream))
				.getPixel(30, 20);
		// Ranges around magenta (255, 0, 255) instead of an exact match, so small colour shifts in
		// the stored image still pass.
		assertTrue(Color.red(pixel) > 220 && Color.green(pixel) < 35 && Color.blue(pixel) > 220);
	}

	@Test
	public void editClearsTheImageAndGoesBackToTheEditor() {
		Bitmap photo = solid(Color.GREEN, 10, 10);
		Utility.tempPhoto = photo;
		result.findViewById(R.id.ibtnEditForResultEditor).performClick();
		assertNull(Utility.tempImage);
		// Edit clears only the framed image; the picked photo stays for the editor.
		assertSame(photo, Utility.tempPhoto);
		assertTrue(result.isFinishing());
	}

	private void assertSavedAndListed(File folder) throws Exception {
		result.findViewById(R.id.ibtnSaveForResultEditor).performClick();
		Intent list = awaitStarted();
		assertEquals("Image Saved", ShadowToast.getTextOfLatestToast());
		// Exactly one file: the folder must hold nothing but the saved image.
		File[] saved = folder.listFiles();
		assertEquals(1, saved.length);
		assertEquals(Color.MAGENTA, BitmapFactory.decodeFile(saved[0].getPath()).getPixel(30, 20));
		// The intent that save started opens ImageList, which must find that single file.
		ImageList imageList = Robolectric.buildActivity(ImageList.class, list).setup().get();
		assertEquals(1, ((ListView) imageList.findViewById(R.id.lvListOfImageFileForDisplayImage))
				.getAdapter().getCount());
	}

	/** Save and Share work on a thread of their own and start the next screen through the UI thread. */
	private Intent awaitStarted() throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 seconds, before the test fails.
		for (int i = 0; i < 400; i++) {
			// Runs tasks posted to the main thread, where the next screen is started.
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(result).getNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(25);
		}
		throw new AssertionError("nothing was started");
	}
}
