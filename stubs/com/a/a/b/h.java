/*
 * Stand-in for the short name of Universal Image Loader's ImageLoaderConfiguration; it holds the
 * real configuration built by j.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
	final ImageLoaderConfiguration configuration;

	h(ImageLoaderConfiguration configuration) {
		this.configuration = configuration;
	}
}
