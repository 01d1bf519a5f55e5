/* Stand-in for the short name of Universal Image Loader's QueueProcessingType; j maps it by name. */
package com.a.a.b.a;

public enum h {
	LIFO
}
