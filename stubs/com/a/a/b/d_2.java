/*
 * Stand-in for the short name of Universal Image Loader's DisplayImageOptions; it holds the real
 * options built by f_2.
 */
package com.a.a.b;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class d_2 {
	final DisplayImageOptions options;

	d_2(DisplayImageOptions options) {
		this.options = options;
	}
}
