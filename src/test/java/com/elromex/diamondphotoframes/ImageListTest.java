/*
 * Checks the saved-images screen under Robolectric: PNG files in the app's cache folder are each
 * listed with a decoded picture and their path, other files are skipped, and the list is empty
 * when nothing was saved. Storage is left unmounted in the first test, and the cache folder is the
 * one the screen reads then. Each test opens a fresh ImageList through openList.
 */
package com.elromex.diamondphotoframes;

import static com.elromex.diamondphotoframes.MainActivityTest.solid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ImageListTest {
	@Test
	public void listsEverySavedImageWithItsPictureAndPath() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Set<String> paths = new HashSet<String>();
		// Two 8x8 red PNGs, so both rows must appear.
		for (String name : new String[] { "a.png", "b.png" }) {
			File file = new File(context.getCacheDir(), name);
			FileOutputStream out = new FileOutputStream(file);
			solid(Color.RED, 8, 8).compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			paths.add(file.getAbsolutePath());
		}
		// A file that is not a PNG and must not become a row.
		new File(context.getCacheDir(), "notes.txt").createNewFile();

		ListView list = openList();
		ListAdapter rows = list.getAdapter();
		assertEquals(2, rows.getCount());
		Set<String> shown = new HashSet<String>();
		for (int i = 0; i < rows.getCount(); i++) {
			// A null convertView makes the adapter inflate a new row for each call.
			View row = rows.getView(i, null, list);
			assertNotNull(((ImageView) row.findViewById(R.id.Thumbnail)).getDrawable());
			shown.add(((TextView) row.findViewById(R.id.FilePath)).getText().toString());
		}
		// Sets are compared so the order in which listFiles returns the names does not matter.
		assertEquals(paths, shown);
	}

	@Test
	public void opensEmptyWithNothingSavedOrNoFolder() {
		assertEquals(0, openList().getAdapter().getCount());
		// With storage mounted, the screen reads a different folder, which is still empty in a
		// fresh test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(0, openList().getAdapter().getCount());
	}

	private ListView openList() {
		return (ListView) Robolectric.setupActivity(ImageList.class)
				.findViewById(R.id.lvListOfImageFileForDisplayImage);
	}
}
