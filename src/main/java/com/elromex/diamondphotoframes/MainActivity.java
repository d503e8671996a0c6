/*
 * Lets the user frame a photo: the grid shows the frame drawables named by Utility.getListOfFiles,
 * a tap on the gallery view starts an image pick, and the picked image is decoded into the static
 * Utility.tempPhoto. A frame tap then draws tempPhoto, resized to the frame's size, under the
 * frame into a new bitmap stored in Utility.tempImage, and starts ResultPhotoAct. Both statics are
 * shared with other screens and outlive this activity, so a photo picked earlier still counts
 * here.
 */
package com.elromex.diamondphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;
import java.util.List;

/**
 * The frame editor: the user picks a photo from the gallery and taps a frame; the framed photo
 * goes to ResultPhotoAct through Utility.tempImage.
 */
public class MainActivity extends Activity implements AppInterface, View.OnClickListener,
		AdapterView.OnItemClickListener {
	private GridView gvFrames;
	/**
	 * Drawable names in grid order: position i shows the drawable resource named frameList.get(i).
	 */
	private List<String> frameList;
	private Utility utility;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bindView();
		init();
		addListner();
	}

	@Override
	public void bindView() {
		gvFrames = findViewById(R.id.gvDisplayFrameForActivityMain);
	}

	@Override
	public void init() {
		utility = new Utility(this);
		frameList = Utility.getListOfFiles();
		gvFrames.setAdapter(new ArrayAdapter<String>(this, 0, frameList) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Grid cells are plain ImageViews, so a recycled view can be cast directly.
				ImageView ivFrame = convertView == null ? new ImageView(getContext())
						: (ImageView) convertView;
				// Each cell is a 72 dp square; at hdpi (density 1.5) that is 108 px.
				int size = Utility.dpToPx(getContext(), 72);
				ivFrame.setLayoutParams(new GridView.LayoutParams(size, size));
				ivFrame.setImageResource(getFrameId(position));
				return ivFrame;
			}
		});
	}

	@Override
	public void addListner() {
		findViewById(R.id.imgGalleryForActivityMain).setOnClickListener(this);
		gvFrames.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType(Utility.IMAGE_MIME_TYPE);
		// The answer comes back to onActivityResult under this request code.
		startActivityForResult(intent, Utility.CHOOSE_FROM_GALLEY);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancel, missing data or another request code leaves tempPhoto as it was, so an earlier
		// photo stays.
		if (requestCode == Utility.CHOOSE_FROM_GALLEY && resultCode == RESULT_OK && data != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				// decodeStream answers null when the data is not a decodable image, which clears
				// tempPhoto.
				Utility.tempPhoto = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception e) {
				// A stream that cannot be opened is only logged, and tempPhoto keeps its previous
				// value.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// With no picked photo there is nothing to frame, so only a toast is shown and no screen
		// starts.
		if (Utility.tempPhoto == null) {
			Toast.makeText(this, R.string.add_photo, Toast.LENGTH_SHORT).show();
			return;
		}
		Bitmap frame = utility.getAppsBg(getFrameId(position));
		// The result takes the frame's size, whatever the photo's size.
		Utility.tempImage = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(Utility.tempImage);
		// The photo is drawn first so that the frame, drawn after it, covers the photo wherever
		// the frame is opaque.
		canvas.drawBitmap(Utility.getResizedBitmap(Utility.tempPhoto, frame.getHeight(),
				frame.getWidth()), 0, 0, null);
		canvas.drawBitmap(frame, 0, 0, null);
		startActivity(new Intent(this, ResultPhotoAct.class));
	}

	private int getFrameId(int position) {
		// Looks up the drawable by name at run time; getIdentifier answers 0 when no drawable has
		// that name.
		return getResources().getIdentifier(frameList.get(position), "drawable", getPackageName());
	}
}
