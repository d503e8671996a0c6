/*
 * Drives the editor through Robolectric: a gallery pick fills Utility.tempPhoto, a frame tap
 * without a photo shows a toast, and a frame tap with a photo builds Utility.tempImage and starts
 * ResultPhotoAct. The two statics outlive each activity, so openEditor clears them before every
 * test. solid builds single-colour bitmaps and is shared by the other test classes.
 */
package com.elromex.diamondphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity editor;
	private GridView frames;

	@Before
	public void openEditor() {
		Utility.tempPhoto = null;
		Utility.tempImage = null;
		editor = Robolectric.setupActivity(MainActivity.class);
		frames = editor.findViewById(R.id.gvDisplayFrameForActivityMain);
	}

	@Test
	public void pickedImageBecomesThePhotoAndCancelChangesNothing() throws Exception {
		// The click only records the pick intent; receiveResult below plays the picker's answer
		// back.
		editor.findViewById(R.id.imgGalleryForActivityMain).performClick();
		IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
		assertEquals(Utility.IMAGE_MIME_TYPE, pick.intent.getType());
		assertEquals(Utility.CHOOSE_FROM_GALLEY, pick.requestCode);

		File png = new File(editor.getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(png);
		solid(Color.GREEN, 30, 20).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// A file Uri works here because ContentResolver.openInputStream also opens file-scheme
		// Uris.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(png)));
		Bitmap photo = Utility.tempPhoto;
		// The image is 30x20, so pixel (15,10) is its middle.
		assertEquals(30, photo.getWidth());
		assertEquals(Color.GREEN, photo.getPixel(15, 10));

		// A cancel with null data must keep the very same bitmap object, not merely equal pixels.
		shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		assertSame(photo, Utility.tempPhoto);
	}

	@Test
	public void frameTappedWithoutPhotoAsksForOne() {
		frames.performItemClick(null, 0, 0);
		assertEquals(editor.getString(R.string.add_photo), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(editor).getNextStartedActivity());
	}

	@Test
	public void frameTappedFramesThePhotoAndOpensResult() {
		// Forty frames, named s1 to s40.
		assertEquals(40, frames.getAdapter().getCount());
		Utility.tempPhoto = solid(Color.BLUE, 400, 300);
		// Position 4 is the fifth frame, drawable s5, which is looked up below by name to compare
		// sizes and pixels.
		frames.performItemClick(null, 4, 4);

		Bitmap frame = new Utility(editor).getAppsBg(
				editor.getResources().getIdentifier("s5", "drawable", editor.getPackageName()));
		Bitmap framed = Utility.tempImage;
		assertEquals(frame.getWidth(), framed.getWidth());
		assertEquals(frame.getHeight(), framed.getHeight());
		// The middle must show the blue photo; corner (2,2) must match the frame and differ from
		// blue, so the frame is drawn on top of the photo there.
		assertEquals(Color.BLUE, framed.getPixel(framed.getWidth() / 2, framed.getHeight() / 2));
		assertEquals(frame.getPixel(2, 2), framed.getPixel(2, 2));
		assertNotEquals(Color.BLUE, framed.getPixel(2, 2));
		assertEquals(ResultPhotoAct.class.getName(),
				shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Returns an ARGB_8888 bitmap filled with one colour.
	 */
	static Bitmap solid(int color, int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}
}
