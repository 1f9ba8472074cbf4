// Stand-in for the photo editor SDK's screen: it applies no effect, only writes the image at the
// intent's data to the "output" file as JPEG at "output-quality" and returns RESULT_OK.
package com.aviary.android.feather;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.IOException;

public class FeatherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri output = getIntent().getParcelableExtra("output");
		Bitmap image = BitmapFactory.decodeFile(getIntent().getData().getPath());
		setResult(RESULT_CANCELED);
		if (image != null) {
			try (FileOutputStream out = new FileOutputStream(output.getPath())) {
				if (image.compress(Bitmap.CompressFormat.JPEG, getIntent().getIntExtra("output-quality", 100), out)) {
					setResult(RESULT_OK, new Intent().setData(output));
				}
			} catch (IOException e) {
				// The result stays RESULT_CANCELED.
			}
		}
		// Finishes at once and shows no editor screen, unlike the SDK's activity, which waits for
		// the user.
		finish();
	}
}
