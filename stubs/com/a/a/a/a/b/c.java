/* Stand-in for the short name of Universal Image Loader's Md5FileNameGenerator: the real one. */
package com.a.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;

public class c extends Md5FileNameGenerator {
}
