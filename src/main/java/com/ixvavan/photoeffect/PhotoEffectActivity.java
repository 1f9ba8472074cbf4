/*
 * Lists the image paths in the media store and pages through them, one PlaceSlideFragment per
 * path, built only when the pager asks for that position. One cursor from a single query serves
 * both adapter methods: getCount sizes the pager from it, and getItem moves it to a row and reads
 * that row's path. The cursor is held for the activity's whole life. Tapping the info image opens
 * AppInfo_Activity.
 */
package com.ixvavan.photoeffect;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * Start screen: pages through the photos that the media store lists, one PlaceSlideFragment each.
 */
public class PhotoEffectActivity extends FragmentActivity {
	/**
	 * Static, so a value set here outlives the activity and survives its recreation. The tests
	 * expect it to hold one of the listed paths once the first page has loaded.
	 */
	static Uri lastLoadedUri;
	
	ViewPager pager;
	
	ImageView info_imgView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photoeffect_activity);
		
		// Only the DATA column is requested, so column 0 in getItem is always the file path.
		final Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.ImageColumns.DATA }, null, null, null);
		
		pager=findViewById(R.id.pager);
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			
			@Override
			public int getCount() {
				return cursor.getCount();
			}
			
			@Override
			public Fragment getItem(int position) {
				// The cursor is shared, so it must be moved to the row before the read. Positions
				// run from 0 to getCount() - 1.
				cursor.moveToPosition(position);
				return PlaceSlideFragment.newInstance(cursor.getString(0));
			}
		});
		
		info_imgView=findViewById(R.id.info_imgView);
		info_imgView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(new Intent(PhotoEffectActivity.this, AppInfo_Activity.class));
			}
		});
	}
}
