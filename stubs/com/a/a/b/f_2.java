/*
 * Stand-in for the short name of Universal Image Loader's DisplayImageOptions.Builder; each call is
 * handed on to the real builder.
 */
package com.a.a.b;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	public f_2 a(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 b(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	/** Image shown while loading. */
	public f_2 a(int imageRes) {
		builder.showImageOnLoading(imageRes);
		return this;
	}

	/** Image shown for an empty uri. */
	public f_2 b(int imageRes) {
		builder.showImageForEmptyUri(imageRes);
		return this;
	}

	/** Image shown when loading fails. */
	public f_2 c(int imageRes) {
		builder.showImageOnFail(imageRes);
		return this;
	}

	public f_2 d(boolean considerExif) {
		builder.considerExifParams(considerExif);
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public f_2 a(com.a.a.b.a.e scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
