/* Stand-in for the short name of Universal Image Loader's ImageScaleType; f_2 maps it by name. */
package com.a.a.b.a;

public enum e {
	EXACTLY_STRETCHED
}
