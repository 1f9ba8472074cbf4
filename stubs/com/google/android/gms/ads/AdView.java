// Stand-in for the ad SDK's banner view: it shows no ad and reaches no server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	/**
	 * Only the layout-inflation constructor exists; the SDK's AdView has others.
	 */
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Keeps the request as the view's tag, so that it can be seen to have arrived. */
	public void loadAd(AdRequest request) {
		setTag(request);
	}
}
