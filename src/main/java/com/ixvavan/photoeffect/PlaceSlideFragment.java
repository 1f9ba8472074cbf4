/*
 * Shows one image as a page, identified by a URI string carried in the arguments bundle, and hands
 * that image to the FeatherActivity editor when tapped. onCreate reads the string back from the
 * arguments, onCreateView inflates an ImageView, and a small AsyncTask sets the image and records
 * the URI in the static PhotoEffectActivity.lastLoadedUri once it finishes on the UI thread.
 * Tapping starts the editor with an output file prepared by getOutTempFileForEffect, which creates
 * the folders, picks a timestamped name and inserts a media store row for that file.
 */
package com.ixvavan.photoeffect;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.aviary.android.feather.FeatherActivity;

import java.io.File;
import java.util.Calendar;

public class PlaceSlideFragment extends Fragment {
 
    int imageResourceId;
    String mUrifile;
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);
       // Relies on the "file" argument set by newInstance; if the fragment is created any other
       // way, getArguments() returns null and this line throws.
       mUrifile=getArguments().getString("file");
    }
 
    /**
     * mUrifile also goes in the arguments bundle, so it is restored when the system recreates the
     * fragment.
     */
    public static Fragment newInstance(String file) {
       PlaceSlideFragment fragment = new PlaceSlideFragment();
       fragment.mUrifile=file;
       Bundle args=new Bundle();
       args.putString("file", file);
       fragment.setArguments(args);
       return fragment;
    }
 
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       // attachToRoot is false because the fragment manager attaches the returned view to the
       // container itself.
       final ImageView v = (ImageView) inflater.inflate(R.layout.image_gallery, container, false);
       
       new AsyncTask<Void, Void, Void>() {
    	   ProgressDialog mProgress;
    	    @Override
    	    protected void onPreExecute() {
    	    };

    	    @Override
    	    protected Void doInBackground(Void... params) {
    	    	// The background step only logs; no loading work is done off the UI thread.
    	    	Log.v("oncreateview", " mUrifile ::::::"+mUrifile.toString());
    	    	return null;
    	    }

    	    @Override
    	    protected void onPostExecute(Void result) {
            	// Runs on the UI thread after doInBackground, so the shared static ends up holding
            	// the URI of whichever page's task finished most recently.
            	PhotoEffectActivity.lastLoadedUri=Uri.parse(mUrifile);
    	    	// setImageURI decodes the image on the UI thread.
    	    	v.setImageURI(Uri.parse(mUrifile));
    	    }
    	    @Override
    	    protected void onCancelled() {
    	        super.onCancelled();
    	      		Log.i("LOG_TAG", "onCancelled");
    	    }
    	}.execute();
       
       
       
       v.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View clicked) {
       		Log.i("LOG_TAG", "setOnClickListener");

			Log.i("TAG", "This page was clicked: ");
	        
			Intent newIntent = new Intent(getActivity(), FeatherActivity.class);
			newIntent.setData(Uri.parse(mUrifile));
			
			newIntent.putExtra("extra-api-key-secret","YOUR_AVIARY_API_SECRET");
			// getOutTempFileForEffect runs on every tap, so each edit gets a fresh file name and
			// its own media store row.
			newIntent.putExtra("output", Uri.fromFile(getOutTempFileForEffect(getActivity())));
			newIntent.putExtra("output-quality", 100);
			newIntent.putExtra("white-label",true);
			newIntent.putExtra("save-on-no-changes", true);
			// Request code 101 identifies this editor launch when its result comes back to the
			// fragment.
			startActivityForResult(newIntent , 101);
		}
	});
       return v;
    }
 
 
    // Creates the output file for the editor and registers it with the media store
    public File getOutTempFileForEffect(Context context) {
        String TAG="getOutTempFile";
        File folder=null;
        File disFile=null;
        String mFileName=null;
        File mfinalFile =null;
        
        try {
	        // mkdir creates only one level, so PhotoEffectInfo under the external storage root is
	        // made before the aviary folder inside it.
	        folder=new File(Environment.getExternalStorageDirectory() + "/PhotoEffectInfo");
	        if(!folder.exists()){
	        	folder.mkdir();
	        }
	        
	        disFile= new File(folder,"aviary");
	        if(!disFile.exists()){
	        	 disFile.mkdir();
	        }
	        
	        // The name is aviary_ followed by the current time in milliseconds, so taps at least a
	        // millisecond apart get distinct files.
	        mFileName="aviary_"+String.valueOf(System.currentTimeMillis()) + ".jpeg";
	        mfinalFile= new File(disFile, mFileName);
	        Log.d("hellooooooo", " mfinalFile "+mfinalFile.getAbsolutePath());
	        
	        
        } catch (Exception e) {
            Log.e(TAG, TAG+" Error :"+e.toString());
        }

        // One timestamp in milliseconds is used for the added, taken and modified columns alike.
        long dateTaken = Calendar.getInstance().getTimeInMillis();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, mfinalFile.getName());
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, dateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, dateTaken);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        // The bucket columns group the image by its folder: the id is the hashCode of the
        // lowercased parent path, and the display name is the lowercased folder name, here
        // "aviary".
        File parent = mfinalFile.getParentFile();
        String path = parent.toString().toLowerCase();
        String name = parent.getName().toLowerCase();
        values.put(MediaStore.Images.ImageColumns.BUCKET_ID, path.hashCode());
        values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, name);
        // length() returns 0 for a file that does not exist yet, so the row starts with size 0
        // unless the file is already there.
        values.put(MediaStore.Images.ImageColumns.SIZE, mfinalFile.length());
        values.put(MediaStore.Images.ImageColumns.DATA, mfinalFile.getAbsolutePath());
        // The row is inserted before the editor writes anything to the file, and the URI returned
        // by insert is not kept.
        getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        
        // This path is what the editor is told to write its output to.
        return mfinalFile;
        
    }
}
