/*
 * Stand-in for the ad banner view: ads are a service this project does not rebuild, so this view
 * serves no ad and draws nothing; it only lets the layouts and the code that loads it run.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** With no ad to show, the banner takes no room. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Always 0 by 0, unlike the library's AdView, which sizes to its ad.
		setMeasuredDimension(0, 0);
	}

	/** Loads an ad for the request: the stand-in loads nothing. */
	public void a(d_2 request) {
	}
}
