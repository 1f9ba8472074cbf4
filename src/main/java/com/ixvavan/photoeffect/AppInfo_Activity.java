/*
 * Shows an info screen with a banner ad and four tappable rows, each firing an implicit intent: an
 * email draft recommending the app, the app's store page, a support email, and a more-apps URL
 * read from resources. The back image and the back key both just finish the activity. Every row
 * handler catches any exception from startActivity and logs it, so a device with no app able to
 * handle the intent logs an error instead of crashing.
 */
package com.ixvavan.photoeffect;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AppInfo_Activity extends Activity {
	/**
	 * Starts as the class name, but each row handler overwrites it with its own row name before
	 * logging, so its value depends on the last row tapped.
	 */
	private String Tag = AppInfo_Activity.class.getSimpleName();
	
	ImageView back_btn_imgView;
	
	RelativeLayout rel_1_tell_friend,rel_2_write_review,rel_3_support,rel_4_more_apps;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appinfo_activity);
		
		// The ad request is built with default options and loaded once each time the activity is
		// created.
		AdView adView = findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		back_btn_imgView=findViewById(R.id.back_btn_imgView);
	
		back_btn_imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			  	// Goes through the overridden onBackPressed below, so the on-screen button and the
			  	// hardware back key behave the same.
			  	onBackPressed();	
			}
		});
		
		
		rel_1_tell_friend=findViewById(R.id.rel_1_tell_friend);
		rel_1_tell_friend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tag="rel_1_tell_friend";
				Log.d(Tag,Tag);
				try{
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					// ACTION_SENDTO with a bare mailto: URI offers only email apps and leaves the
					// recipient empty for the user to fill in.
					intent.setData(Uri.parse("mailto:"));
					intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getText(R.string.app_name) );
					// The store link is built from getPackageName(), so it follows the installed
					// package id rather than a fixed string.
					intent.putExtra(Intent.EXTRA_TEXT, "I have just downloaded "+getString(R.string.app_name)+" application download from https://play.google.com/store/apps/details?id="+getPackageName()); 
					startActivity(intent);
				}catch(Exception e){
					Log.e(Tag, Tag+" Error :"+e.toString());
				}
				
			}
		});
		
		rel_2_write_review=findViewById(R.id.rel_2_write_review);
		rel_2_write_review.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tag="rel_2_write_review";
				Log.d(Tag,Tag);
				try{
					// Opens in whichever installed app handles the store URL.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName()));
					startActivity(browserIntent);
				}catch(Exception e){
					Log.e(Tag, Tag+" Error :"+e.toString());
				}
			}
		});
		rel_3_support=findViewById(R.id.rel_3_support);
		rel_3_support.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tag="rel_3_support";
				Log.d(Tag,Tag);
				try{
					Intent intent = new Intent(Intent.ACTION_SENDTO);
					// Only the subject is set here; the message body stays empty.
					intent.setData(Uri.parse("mailto:support@app.example"));
					intent.putExtra(Intent.EXTRA_SUBJECT,getResources().getText(R.string.app_name)+"- Support");
					startActivity(intent);
				}catch(Exception e){
					Log.e(Tag, Tag+" Error :"+e.toString());
				}
			}
		});
		
		rel_4_more_apps=findViewById(R.id.rel_4_more_apps);
		rel_4_more_apps.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Tag="rel_4_more_apps";
				Log.d(Tag,Tag);
				try{
					// The target URL comes from the more_apps_url string resource, so it can
					// change without editing code.
					Intent moreappsIntent = new Intent( Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps_url)));
					startActivity(moreappsIntent);
				}catch(Exception e){
					Log.e(Tag, Tag+" Error :"+e.toString());
				}
			}
		});
	}
	
	@Override
	public void onBackPressed() {
		// Calls finish() directly instead of super, which simply ends this activity.
		finish();
	}
}
