/*
 * Builds a list screen from the image folder: init reads the folder once, keeps only names ending
 * in .png, and gives the files to an adapter whose rows decode each file and show its absolute
 * path. The list is filled only during onCreate, so images saved later show up only when the
 * screen is opened again.
 */
package com.elromex.diamondphotoframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the PNG images that ResultPhotoAct saved, each with its picture and path.
 */
public class ImageList extends Activity implements AppInterface {
	private ListView lvImages;
	/**
	 * Filled once by init and never cleared; each entry becomes one row, in the order listFiles
	 * returned it.
	 */
	private List<File> imageFiles = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.display_images);
		bindView();
		init();
		addListner();
	}

	@Override
	public void bindView() {
		lvImages = findViewById(R.id.lvListOfImageFileForDisplayImage);
	}

	@Override
	public void init() {
		// listFiles answers null when the folder does not exist yet, which leaves the list empty.
		File[] files = Utility.getImageFolder(this).listFiles();
		if (files != null) {
			for (File f : files) {
				// The suffix check is case-sensitive, so a name ending in .PNG is left out, as is
				// any non-image file.
				if (f.getName().endsWith(".png")) {
					imageFiles.add(f);
				}
			}
		}
		lvImages.setAdapter(new ArrayAdapter<File>(this, R.layout.row, imageFiles) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Reuses a recycled row when the list offers one and inflates row only for a new
				// one.
				View row = convertView == null ? getLayoutInflater().inflate(R.layout.row,
						parent, false) : convertView;
				// Each time a row is shown, its file is decoded again at full size, with no
				// scaling or caching.
				String path = getItem(position).getAbsolutePath();
				((ImageView) row.findViewById(R.id.Thumbnail)).setImageBitmap(BitmapFactory
						.decodeFile(path));
				((TextView) row.findViewById(R.id.FilePath)).setText(path);
				return row;
			}
		});
	}

	@Override
	public void addListner() {
	}
}
