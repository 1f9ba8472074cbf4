/*
 * Robolectric tests for the start screen, backed by a fake media store. The fake is a
 * ContentProvider registered under MediaStore.AUTHORITY and seeded with two real 4x4 PNG files on
 * external storage. Each test starts the activity and idles the main looper so the pager's pages
 * and their background loads finish. Then it checks the page count, the loaded drawable, behaviour
 * after recreation, the editor intent a tap sends and the info screen's banner. The editor test
 * also reads what the activity inserted back into the provider.
 */
package com.ixvavan.photoeffect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aviary.android.feather.FeatherActivity;
import com.google.android.gms.ads.AdRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffectActivityTest {

	/** The media store, which Robolectric lacks: it lists the DATA of the rows inserted. */
	public static class MediaProvider extends ContentProvider {
		/**
		 * Shared by query and insert. After setup it holds the two seeded paths, so anything the
		 * activity inserts starts at index 2.
		 */
		final List<String> data = new ArrayList<>();

		@Override public boolean onCreate() { return true; }
		/**
		 * Ignores the URI, projection, selection and order. It always returns every stored path in
		 * insertion order under the DATA column, which matches the activity's one-column
		 * projection.
		 */
		@Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.ImageColumns.DATA });
			for (String path : data) cursor.addRow(new Object[] { path });
			return cursor;
		}
		@Override public Uri insert(Uri uri, ContentValues values) {
			data.add(values.getAsString(MediaStore.Images.ImageColumns.DATA));
			// Returns the given URI itself rather than a URI for a new row.
			return uri;
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	MediaProvider media;

	@Before
	public void listTwoPhotos() throws Exception {
		// Runs AsyncTask background work inline instead of on a thread pool. Results still come
		// back through the main looper, which is why start() idles it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Registering under the media store's authority makes the activity's query on the images
		// URI reach this provider.
		media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
		for (String name : new String[] { "one.png", "two.png" }) {
			File file = new File(Environment.getExternalStorageDirectory(), name);
			try (FileOutputStream out = new FileOutputStream(file)) {
				// Writes real PNG bytes so that decoding the file later yields a bitmap.
				Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			// Added directly rather than through insert, so the list holds exactly these two paths
			// before the activity runs.
			media.data.add(file.getPath());
		}
	}

	PhotoEffectActivity start() {
		PhotoEffectActivity activity = Robolectric.setupActivity(PhotoEffectActivity.class);
		// Runs the tasks the pager and the page loads posted, so the first page is laid out and
		// loaded before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	ImageView firstPage(PhotoEffectActivity activity) {
		// The support library wraps each page's view in a frame of its own.
		return (ImageView) ((ViewGroup) ((ViewPager) activity.findViewById(R.id.pager)).getChildAt(0)).getChildAt(0);
	}

	@Test
	public void startsWithOnePagePerPhoto() {
		PhotoEffectActivity activity = start();
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
		assertNotNull(firstPage(activity).getDrawable());
		// The stored Uri's string form must equal a raw path, with no scheme in front.
		assertTrue(media.data.contains(PhotoEffectActivity.lastLoadedUri.toString()));
	}

	@Test
	public void pageShowsItsPhotoAfterRecreation() {
		// recreate destroys and rebuilds the activity, and the state pager restores its fragments
		// from saved state. The first page must therefore still find and show its photo.
		PhotoEffectActivity activity = Robolectric.buildActivity(PhotoEffectActivity.class).setup().recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(firstPage(activity).getDrawable());
	}

	@Test
	public void tapOnPageOpensEditorWithNewOutputFile() {
		PhotoEffectActivity activity = start();
		firstPage(activity).performClick();
		ShadowActivity.IntentForResult editor = shadowOf(activity).getNextStartedActivityForResult();
		// The support library keeps the fragment's own request code in the low 16 bits.
		assertEquals(101, editor.requestCode & 0xffff);
		assertEquals(FeatherActivity.class.getName(), editor.intent.getComponent().getClassName());
		// The editor's data is the first listed path, the one behind page 0.
		assertEquals(media.data.get(0), editor.intent.getDataString());
		File output = new File(((Uri) editor.intent.getParcelableExtra("output")).getPath());
		// The file name is aviary_ followed by digits, for example aviary_123.jpeg.
		assertTrue(output.getName().matches("aviary_\\d+\\.jpeg"));
		assertTrue(output.getParentFile().isDirectory());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "PhotoEffectInfo/aviary"), output.getParentFile());
		// The activity inserted the output file into the media store as the third row, after the
		// two seeded paths.
		assertEquals(output.getAbsolutePath(), media.data.get(2));
	}

	@Test
	public void infoControlOpensHelpScreenWithItsBanner() {
		PhotoEffectActivity activity = start();
		activity.findViewById(R.id.info_imgView).performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppInfo_Activity.class.getName(), started.getComponent().getClassName());
		// Builds the help screen from the very intent that was started, so it sees the same
		// extras.
		AppInfo_Activity info = Robolectric.buildActivity(AppInfo_Activity.class, started).setup().get();
		// The stub AdView keeps the request it was given as its tag, so an AdRequest tag shows
		// that loadAd was called.
		assertTrue(info.findViewById(R.id.adView1).getTag() instanceof AdRequest);
	}
}
