/*
 * Start screen whose three views launch the frame editor (MainActivity), the saved-image list
 * (ImageList), or the privacy policy URL from Utility.Privacy_policy in whatever app handles it.
 * Only the editor path finishes this activity, so pressing back from the list or the policy
 * returns here.
 */
package com.elromex.diamondphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class SplashScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		addListner();

	}

	private void addListner() {
		
		findViewById(R.id.btnSetAsWallpaperForSlapSceen)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						loadFrameEditor();
					}
				});
		
		findViewById(R.id.btnImageList)
		.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadImageList();
			}
		});
		
		findViewById(R.id.tvPolicy).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadPrivacy();
			}
		});
	}

	private void loadPrivacy(){
		Intent intentPrivacy=new Intent(Intent.ACTION_VIEW);
		// An ACTION_VIEW intent with a web URI lets the system pick a browser or other viewer.
		intentPrivacy.setData(Uri.parse(Utility.Privacy_policy));
		startActivity(intentPrivacy);
	}
	private void loadImageList(){
		Intent intentLoadImageList=new Intent(SplashScreen.this,ImageList.class);
		startActivity(intentLoadImageList);
	}
	private void loadFrameEditor() {
		Intent intentLoadFrameEditor = new Intent(SplashScreen.this, MainActivity.class);
		startActivity(intentLoadFrameEditor);
		// Finishing removes the splash from the back stack, so back from the editor does not
		// reopen it.
		finish();
	}

	private void loadGetMore() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://search?q=pub:"+ Utility.DEV_ACC_NAME));
		startActivity(intent);
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
}
