/*
 * Stand-in for the short name of Universal Image Loader's ImageLoaderConfiguration.Builder; each
 * call is handed on to the real builder.
 */
package com.a.a.b;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	/** Thread pool size. */
	public j a(int threadPoolSize) {
		builder.threadPoolSize(threadPoolSize);
		return this;
	}

	/** Keeps one size of each image in the memory cache. */
	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public j a(com.a.a.a.a.b.c fileNameGenerator) {
		builder.diskCacheFileNameGenerator(fileNameGenerator);
		return this;
	}

	public j a(com.a.a.b.a.h order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	public j a(d_2 defaultOptions) {
		builder.defaultDisplayImageOptions(defaultOptions == null ? null : defaultOptions.options);
		return this;
	}

	public h b() {
		return new h(builder.build());
	}
}
