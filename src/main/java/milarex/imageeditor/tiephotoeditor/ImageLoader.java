package milarex.imageeditor.tiephotoeditor;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photos sampled down to the screen, and turns camera photos upright.
 */
public class ImageLoader {

	/**
	 * Decodes the image behind the uri with a power of two sample size, so that its long side is at
	 * most maxSide.
	 */
	public static Bitmap loadBitmap(Context context, Uri uri, int maxSide) throws IOException {
		ContentResolver resolver = context.getContentResolver();
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size, with no pixels. It uses up the stream, so the stream
		// is opened again below.
		options.inJustDecodeBounds = true;
		InputStream in = resolver.openInputStream(uri);
		BitmapFactory.decodeStream(in, null, options);
		in.close();
		int longSide = Math.max(options.outWidth, options.outHeight);
		options.inSampleSize = 1;
		// maxSide must be above zero, or this never ends. A 1600 long side with maxSide 1000 gives
		// a sample of 2, so 800 px. If the size can't be read, outWidth is -1 and the sample stays
		// 1.
		while (longSide > maxSide * options.inSampleSize) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		in = resolver.openInputStream(uri);
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
		in.close();
		return bitmap;
	}

	/**
	 * Decodes the file with the largest power of two sample size that keeps it at least
	 * reqWidth x reqHeight.
	 */
	public static Bitmap decodeBitmap(String path, int reqHeight, int reqWidth) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		// Doubles while half the size still meets both requests. Height is the first argument. A
		// 3000 high by 4000 wide file with a request of 1280 by 720 gives a sample of 2, so 1500
		// by 2000.
		while (options.outHeight / (options.inSampleSize * 2) >= reqHeight
				&& options.outWidth / (options.inSampleSize * 2) >= reqWidth) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** Turns the bitmap upright as the file's EXIF orientation says. */
	public static Bitmap adjustBitmap(String path, Bitmap bitmap) {
		int degrees;
		try {
			// With no tag the default applies. Mirrored orientations also fall to the default, and
			// the bitmap is returned unturned.
			switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degrees = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degrees = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degrees = 270;
				break;
			default:
				return bitmap;
			}
		} catch (IOException e) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// A turn of 90 or 270 swaps the sides, so 800x600 becomes 600x800.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}
}
