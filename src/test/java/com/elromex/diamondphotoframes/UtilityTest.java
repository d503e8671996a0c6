/*
 * Pins three Utility helpers with worked numbers: getResizedBitmap scales and then keeps the
 * middle, getListOfFiles names forty frames in numeric order, and dpToPx truncates instead of
 * rounding.
 */
package com.elromex.diamondphotoframes;

import static com.elromex.diamondphotoframes.MainActivityTest.solid;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {
	@Test
	public void resizedBitmapCoversTheTargetAndKeepsTheMiddle() {
		// Red bands of 50 px on both sides of a 400x300 image; scaled to 266x200 and cropped
		// from left 33, both bands fall outside the 200x200 result.
		Bitmap source = solid(Color.RED, 400, 300);
		Paint blue = new Paint();
		blue.setColor(Color.BLUE);
		new Canvas(source).drawRect(50, 0, 350, 300, blue);
		// Width and height of the target are equal, so the order of the two size arguments does
		// not matter here.
		Bitmap cropped = Utility.getResizedBitmap(source, 200, 200);
		assertEquals(200, cropped.getWidth());
		assertEquals(200, cropped.getHeight());
		// Columns 5 and 194 lie near each edge; red there would mean a band had survived the crop.
		assertEquals(Color.BLUE, cropped.getPixel(5, 100));
		assertEquals(Color.BLUE, cropped.getPixel(194, 100));
	}

	@Test
	public void listOfFilesNamesTheFortyFrames() {
		List<String> names = Utility.getListOfFiles();
		assertEquals(40, names.size());
		assertEquals("s1", names.get(0));
		// The order is numeric with s40 last; in plain string order s9 would come last instead.
		assertEquals("s40", names.get(39));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void dpToPxTruncates() {
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(1, Utility.dpToPx(context, 1));
		// 3 dp times 1.5 is 4.5, truncated to 4; 1 dp gives 1.5, truncated to 1.
		assertEquals(4, Utility.dpToPx(context, 3));
	}
}
