package com.elromex.diamondphotoframes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Utility {
	/**
	 * Shared between activities; whoever holds these bitmaps keeps them in memory until the field
	 * is set to null.
	 */
	public static Bitmap tempImage;
	public static Bitmap tempPhoto;
	public static final String Privacy_policy="https://privacy.example/policy";
	public static String DEV_ACC_NAME = "Sample Publisher";

	public static final String IMAGE_MIME_TYPE = "image/*";

	public static final int CHOOSE_FROM_GALLEY = 100;
	public static final int CHOOSE_FROM_CAMERA = 101;

	private Context context;

	/**
	 * @param context
	 *            The context used to load resources
	 * */
	public Utility(Context context) {
		this.context = context;
	}

	/**
	 * Scales the source so that it covers the target size while keeping its
	 * aspect ratio, then crops the centre to exactly newWidth x newHeight.
	 * 
	 * @param bm
	 *            The bitmap to scale and crop.
	 * @param newHeight
	 *            The target height.
	 * @param newWidth
	 *            The target width.
	 * @return The cropped bitmap, or null if scaling failed.
	 */
	public static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
		Bitmap resizedBitmap = null;
		try {
			int width = bm.getWidth();
			int height = bm.getHeight();
			float xScale = (float) width / newWidth;
			float yScale = (float) height / newHeight;
			// Taking the smaller ratio makes both scaled sides at least the target size. Example:
			// 400x300 into 200x200 gives scales 2.0 and 1.5, so the image becomes 266x200 and is
			// cropped at left 33.
			float scale = Math.min(xScale, yScale);
			float scaledWidth = width * (1.0f / scale);
			float scaledHeight = height * (1.0f / scale);
			// OFFSETS THAT CENTRE THE CROP
			float left = (scaledWidth - newWidth) / 2.0f;
			float top = (scaledHeight - newHeight) / 2.0f;
			resizedBitmap = Bitmap.createScaledBitmap(bm, (int) scaledWidth,
					(int) scaledHeight, true);
			resizedBitmap = Bitmap.createBitmap(resizedBitmap, (int) left,
					(int) top, newWidth, newHeight);
		} catch (Exception e) {
		}
		return resizedBitmap;
	}

	/**
	 * Decodes a drawable resource into a bitmap.
	 * 
	 * @return The decoded bitmap, or null if decoding failed.
	 */
	public Bitmap getAppsBg(int imageBackgroundId) {
		Bitmap appImage = null;
		try {
			appImage = BitmapFactory.decodeResource(context.getResources(),
					imageBackgroundId);
		} catch (Exception e) {
			appImage = null;
		}
		return appImage;
	}

	/**
	 * Returns the names s1 to s40, which match the drawable names in R; the list is always new, so
	 * only the first branch is ever taken.
	 */
	public static List<String> getListOfFiles() {
		List<String> frameNameList = new ArrayList<String>();
		if (frameNameList.size() == 0) {
			for (int i = 1; i <= 40; i++) {
				frameNameList.add("s" + i);
			}
			return frameNameList;
		} else {
			return frameNameList;
		}
	}
	
	/**
	 * The folder that saved images go to and are listed from.
	 */
	public static File getImageFolder(Context mContext) {
		File imageFileFolder;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			// With external storage mounted, files go into a folder named after the app; otherwise
			// they fall back to the private cache directory, which other apps cannot see.
			imageFileFolder = new File(
					Environment.getExternalStorageDirectory(),
					mContext.getString(R.string.app_name));
		} else {
			imageFileFolder = mContext.getCacheDir();
		}
		return imageFileFolder;
	}

	public static int dpToPx(Context context, int valueInDp) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Truncates, so 1 dp at density 1.5 gives 1 px.
		return (int) (metrics.density * valueInDp);
	}
}
