/*
 * Shows the finished picture held in the shared static Utility.tempImage and lets the user save
 * it, share it, or go back to edit. onCreate calls bindView, init and addListner in that order,
 * and onClick dispatches the three buttons. Saving and sharing each run on a new background thread
 * that works on a snapshot of the bitmap, then post their outcome to the UI thread with
 * runOnUiThread. A successful save writes a timestamped PNG into the folder from
 * Utility.getImageFolder and then opens ImageList.
 */
package com.elromex.diamondphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ResultPhotoAct extends Activity implements AppInterface, View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_editor);
		bindView();
		init();
		addListner();
	}

	@Override
	public void bindView() {
		try {
			// Utility.tempImage must be set before this activity starts; any exception here is
			// only printed, leaving the frame without an image.
			ImageView imgFrame = findViewById(R.id.ivBackgroundFrameForDisplayFinalPhoto);
			imgFrame.setImageBitmap(Utility.tempImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void addListner() {
		findViewById(R.id.ibtnSaveForResultEditor)
				.setOnClickListener(this);
		findViewById(R.id.ibtnShareForResultEditor)
				.setOnClickListener(this);
		findViewById(R.id.ibtnEditForResultEditor)
				.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ibtnSaveForResultEditor:
			savePhoto();
			break;

		case R.id.ibtnShareForResultEditor:
			shareImage();
			break;

		case R.id.ibtnEditForResultEditor:
			// Dropping the shared reference lets the bitmap be freed; a save or share already
			// running keeps its own local reference.
			Utility.tempImage = null;
			finish();
			break;

		default:
			break;
		}
	}

	public void savePhoto() {
		// Copying the reference before the thread starts keeps this save working even if
		// Utility.tempImage is cleared meanwhile.
		final Bitmap image = Utility.tempImage;
		new Thread() {
			public void run() {
				File f = getOutputMediaFile(ResultPhotoAct.this, "image");
				try {
					FileOutputStream out = new FileOutputStream(f);
					image.compress(Bitmap.CompressFormat.PNG, 90,
							out);
					out.close();
					// Toast and startActivity touch the UI, so the result is posted back to the
					// main thread.
					runOnUiThread(new Runnable() {
						public void run() {
							loadImageList();
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(ResultPhotoAct.this, "Image not saved", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}

	/**
	 * Only builds the path and does not create the file, though the folder is created if missing.
	 * A type of "image", in any letter case, gives yyyyMMdd_HHmmss.png, and any other type gives
	 * the same stem with .mp4. Two calls within one second yield the same name, so the later save
	 * overwrites the earlier.
	 */
	@SuppressLint("SimpleDateFormat")
	public File getOutputMediaFile(Context mContext, String type) {
		File imageFile = null;
		File imageFileFolder = Utility.getImageFolder(mContext);

		if (!imageFileFolder.exists()) {
			imageFileFolder.mkdirs();
		}

		SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String timeStamp = s.format(new Date());

		if (type.equalsIgnoreCase("image")) {
			imageFile = new File(imageFileFolder, timeStamp + ".png");
		} else {
			imageFile = new File(imageFileFolder, timeStamp + ".mp4");
		}

		return imageFile;
	}

	public void shareImage() {
		final Bitmap image = Utility.tempImage;
		new Thread() {
			public void run() {
				try {
					// insertImage stores the bitmap in the shared media store and returns its
					// content URI as a string, which becomes the shared stream.
					String path = MediaStore.Images.Media.insertImage(
							getContentResolver(), image, "title",
							null);
					Intent shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/png");
					// insertImage returns null when the insert fails; Uri.parse then throws and the
					// catch below tells the user.
					shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(path));
					shareIntent.putExtra(
							Intent.EXTRA_TEXT,
							"Get Exclusive "
									+ getString(R.string.app_name)
									+ " from : https://play.google.com/store/apps/details?id="
									+ getPackageName());
					runOnUiThread(new Runnable() {
						public void run() {
							ResultPhotoAct.this.startActivity(Intent
									.createChooser(shareIntent,
											"Share Your New Suit..."));
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						public void run() {
							Toast.makeText(ResultPhotoAct.this, "Image not shared", Toast.LENGTH_LONG).show();
						}
					});
				}
			}
		}.start();
	}
	private void loadImageList() {
		Toast.makeText(this, "Image Saved", Toast.LENGTH_LONG).show();
		Intent intentLoadImageList=new Intent(this,ImageList.class);
		startActivity(intentLoadImageList);
	}
}
