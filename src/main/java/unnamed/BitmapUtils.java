/*
 * Android bitmap and URI helpers: they turn content and document URIs into file system paths,
 * decode, rotate, scale and crop bitmaps, mask bitmaps with rounded corners, and draw bitmaps or
 * drawables into a canvas rectangle in stretch, tile, fit or center-crop modes. getImagePath
 * delegates to getRealPathFromUri, which uses the authority predicates and getDataColumn to query
 * the content resolver. loadRotatedBitmap calls getExifRotation, decodeSampledBitmap and
 * rotateBitmap in that order. drawDrawableInMode dispatches to the draw helpers by a mode
 * constant. All members are static and the only fields are final, so calls share no mutable state.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class BitmapUtils {
	/**
	 * Mode values read by drawDrawableInMode; any other value makes it draw nothing for a bitmap
	 * drawable.
	 */
	public static final int MODE_STRETCH = 1;
	public static final int MODE_TILE = 0;
	public static final int MODE_FIT = 2;
	/**
	 * Log tag used by scaleBitmap's info messages.
	 */
	private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

	@TargetApi(19)
	public static String getRealPathFromUri(Context context, Uri uri) {
		long eVT = System.currentTimeMillis();
		int sdk = Build.VERSION.SDK_INT;
		String selection = null;
		String[] selectionArgs = null;
		// DocumentProvider
		if (sdk >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
			if (isExternalStorageDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				// The document id is split into a type before the decoded separator and the
				// remainder after it. An id without the separator leaves split with one element,
				// so reading split[1] throws ArrayIndexOutOfBoundsException.
				String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String type = split[0];

				// Only the one matching type is resolved; other types on this authority skip the
				// return and end in the null at the bottom.
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(type)) {
					// The path is the external storage directory, the decoded joiner and the
					// remainder of the id, concatenated as text.
					String decodedString = Environment.getExternalStorageDirectory() + StringDecoder.decode(new byte[]{}, new byte[]{}) + split[1];
					long elapsedTime = System.currentTimeMillis() - eVT;
					if (elapsedTime > 1699524438215L) {
						System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
						return decodedString;
					}
					return decodedString;

				}
			}
			else if (isContentIdDocument(uri)) {
				String id = DocumentsContract.getDocumentId(uri);
				// The document id is parsed as a long and appended to the decoded base URI; a
				// non-numeric id throws NumberFormatException out of this method.
				uri = ContentUris.withAppendedId(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})), Long.valueOf(id));
				String originalString = getDataColumn(context, uri, null, null);
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return originalString;
				}
				return originalString;

			}
			else if (isMediaDocument(uri)) {
				String docId = DocumentsContract.getDocumentId(uri);
				String[] split = docId.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
				String type = split[0];
				// stays null when the type matches none of the media collections
				Uri contentUri = null;
				// Type is compared case-sensitively here, unlike the case-insensitive test in the
				// external storage branch.
				if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
				} else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(type)) {
					contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
				}

				StringDecoder.decode(new byte[]{}, new byte[]{});
				// The selection is expected to carry one placeholder, bound to the id part after
				// the type.
				selection = StringDecoder.decode(new byte[]{}, new byte[]{});
				selectionArgs = new String[]{split[1]};
				// When no collection matched, the query is skipped and null is returned.
				String originalString = contentUri == null ? null : getDataColumn(context, contentUri, selection, selectionArgs);
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return originalString;
				}
				return originalString;

			}
		}
		else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			// For this authority the last path segment is itself returned as the path, without
			// querying.
			if (isPathInLastSegmentUri(uri)) {
				String lastPathSegment = uri.getLastPathSegment();
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return lastPathSegment;
				}
				return lastPathSegment;

			}

			String originalString = getDataColumn(context, uri, null, null);
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438215L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return originalString;
			}
			return originalString;

		}
		else if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(uri.getScheme())) {
			// For the second scheme the URI path is returned unchanged.
			String originalString = uri.getPath();
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438215L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return originalString;
			}
			return originalString;

		}

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		return null;
	}

	/**
	 * Maps the whole bitmap onto the rectangle (l, t, r, b) with separate x and y scales, so the
	 * aspect ratio is not kept. For example, a 100x50 bitmap drawn into (0, 0, 200, 200) gets sx =
	 * 2 and sy = 4. The translate and scale sit between save and restore, so the caller's canvas
	 * matrix is unchanged afterwards.
	 */
	public static void drawBitmapStretched(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {

		long eVT = System.currentTimeMillis();
		float sx = (float) (r - l) / bitmap.getWidth();
		float sy = (float) (b - t) / bitmap.getHeight();
		canvas.save();

		canvas.translate(l, t);
		canvas.scale(sx, sy);
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		return;

	}

	/**
	 * Reads the orientation tag through ExifInterface, defaulting to 1 when the tag is absent, and
	 * turns it into clockwise degrees for rotateBitmap. Only the values 3, 6 and 8 give a
	 * rotation. Every other value, including the mirrored orientations, gives 0, and an
	 * IOException while reading also leaves 0.
	 */
	public static int getExifRotation(String imgPath) {
		long eVT = System.currentTimeMillis();
		int rotationInDegrees = 0;

		try {
			ExifInterface exif;
			exif = new ExifInterface(imgPath);
			int rotationParam = exif.getAttributeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
			switch (rotationParam) {
				case 3: // ExifInterface.ORIENTATION_ROTATE_180
					rotationInDegrees = 180;
					break;
				case 6: // ExifInterface.ORIENTATION_ROTATE_90
					rotationInDegrees = 90;
					break;
				case 8: // ExifInterface.ORIENTATION_ROTATE_270
					rotationInDegrees = 270;
					break;

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		Log.e(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + rotationInDegrees);
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return rotationInDegrees;
		}
		return rotationInDegrees;
	}

	/**
	 * Scales src uniformly so it covers dstWidth by dstHeight, then crops the overflow equally
	 * from both sides. The scale is the larger of dstHeight/height and dstWidth/width. For a
	 * 400x200 source and a 100x100 target, sy = 0.5 and 400*0.5 = 200 is not below 100, so the
	 * scale stays 0.5. The scaled bitmap is then 200x100 and the crop starts at (50, 0). A null
	 * src, or one already at the target size, is returned as is rather than copied.
	 */
	public static Bitmap scaleAndCropCenter(Bitmap src, int dstWidth, int dstHeight) {
		long eVT = System.currentTimeMillis();
		if (src == null) {
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return src;
			}
			return src;

		}
		int width = src.getWidth();
		int height = src.getHeight();
		if (width == dstWidth && height == dstHeight) {
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return src;
			}
			return src;

		}
		Matrix m = new Matrix();
		float sy = (float) dstHeight / height;
		float sx = (float) width * sy < dstWidth ? (float) dstWidth / width : sy;
		// The same factor on both axes keeps the aspect ratio; sx holds the chosen uniform factor,
		// not an x-only scale.
		m.postScale(sx, sx);
		Bitmap dst = null;
		if ((float) width * sx - dstWidth > 0 || (float) height * sx - dstHeight > 0) {
			Bitmap scaledSrc = Bitmap.createBitmap(src, 0, 0, width, height, m, true);
			// Each offset is half the overflow, truncated to int before halving; an axis without
			// overflow starts at 0.
			int dstHOffset = (float) width * sx - dstWidth > 0 ? (int) ((float) width * sx - dstWidth) / 2 : 0;
			int dstVOffset = (float) height * sx - dstHeight > 0 ? (int) ((float) height * sx - dstHeight) / 2 : 0;
			dst = Bitmap.createBitmap(scaledSrc, dstHOffset, dstVOffset, dstWidth, dstHeight);
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return dst;
			}
			return dst;

		} else {
			// Reached when the scaled size exceeds the target on neither axis, so the scaled
			// bitmap needs no crop.
			dst = Bitmap.createBitmap(src, 0, 0, width, height, m, true);

			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return dst;
			}
			return dst;

		}
	}

	/**
	 * True when the URI's authority equals the decoded authority string; getRealPathFromUri uses
	 * it to pick the numeric-id branch. A null authority gives false.
	 */
	public static boolean isContentIdDocument(Uri uri) {
		long eVT = System.currentTimeMillis();
		boolean originalBoolean = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return originalBoolean;
		}
		return originalBoolean;

	}

	/**
	 * Repeats the bitmap across (l, t, r, b) when it fits inside that rectangle on both axes. A
	 * bitmap wider or taller than the rectangle is drawn stretched instead, through
	 * drawBitmapStretched.
	 */
	public static void drawBitmapTiled(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {
		long eVT = System.currentTimeMillis();
		if (bitmap.getWidth() > (r - l) || bitmap.getHeight() > (b - t)) {
			drawBitmapStretched(canvas, bitmap, l, t, r, b, paint);
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return;
			}
			return;

		}
		Rect targetRect = new Rect(0, 0, (r - l), (b - t));
		// REPEAT on both axes tiles from the shader origin, which the translate below moves to (l,
		// t), so the first tile sits at the rectangle's top-left corner.
		BitmapShader b1 = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		// The paint's current shader is kept and put back after drawing, so the caller's paint is
		// unchanged on return.
		Shader shader = paint.getShader();

		paint.setShader(b1);
		canvas.save();
		canvas.translate(l, t);
		canvas.drawRect(targetRect, paint);

		paint.setShader(shader);
		canvas.restore();

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		return;

	}

	/**
	 * Centers the bitmap in (l, t, r, b) at its own size when it fits, and otherwise scales it
	 * down uniformly to the limiting side; a small bitmap is never scaled up. Comparing w*bHeight
	 * with h*bWidth compares the aspect ratios without division. For a 200x100 bitmap in a 100x100
	 * rectangle, 10000 is not greater than 20000, so the width limits. The scale is then 0.5, the
	 * drawn size is 100x50 and the top offset is 25.
	 */
	public static void drawBitmapFitCenter(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {
		long eVT = System.currentTimeMillis();
		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		int w = r - l;
		int h = b - t;
		canvas.save();
		if (bWidth <= w && bHeight <= h) {
			canvas.translate(l + (w - bWidth) / 2, t + (h - bHeight) / 2);
		} else if (w * bHeight > h * bWidth) {
			float scale = ((float) h) / bHeight;
			canvas.translate(l + (w - (int) (bWidth * scale)) / 2, t + (h - (int) (bHeight * scale)) / 2);
			canvas.scale(scale, scale);
		} else {
			float scale = ((float) w) / bWidth;
			canvas.translate(l + (w - (int) (bWidth * scale)) / 2, t + (h - (int) (bHeight * scale)) / 2);
			canvas.scale(scale, scale);
		}
		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		return;

	}

	/**
	 * Rotates about the origin by the given degrees. createBitmap with the matrix sizes the result
	 * to the rotated bounds, so 90 or 270 swaps width and height. The filter flag smooths the
	 * resampling.
	 */
	public static Bitmap rotateBitmap(int degrees, Bitmap source) {
		long eVT = System.currentTimeMillis();
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		Bitmap newTmp = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return newTmp;
		}
		return newTmp;
	}

	/**
	 * Reads only the image bounds first, then picks the largest power-of-two sample size whose
	 * result still keeps both sides at or above the request. For a 4000x3000 image and a 1000x700
	 * request, the loop goes from 1 to 2 (2000 ≥ 1000, 1500 ≥ 700) and then to 4 (1000, 750). It
	 * stops at 4 because 500 is below 1000, giving about 1000x750. A missing file returns null.
	 */
	public static Bitmap decodeSampledBitmap(String imageFilePath, int reqWidth, int reqHeight) {
		long eVT = System.currentTimeMillis();
		Bitmap filtered;

		try {
			File f = new File(imageFilePath);
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeStream(new FileInputStream(f), null, options);

			int inSampleSize = 1;
			while (options.outWidth / inSampleSize / 2 >= reqWidth
					&& options.outHeight / inSampleSize / 2 >= reqHeight) {
				inSampleSize *= 2;
			}
			// Decode bitmap with inSampleSize set
			options = new BitmapFactory.Options();
			options.inSampleSize = inSampleSize;
			filtered = BitmapFactory.decodeStream(new FileInputStream(f), null, options);
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return filtered;
			}
			return filtered;

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		return null;
	}

	/**
	 * Builds an ARGB_8888 copy of src whose corners are cut to the given radius and left
	 * transparent. An opaque rounded rectangle is drawn first as a mask. SRC_IN then keeps source
	 * pixels only where the mask has alpha, so only the mask's alpha matters, not its colour. A
	 * null src returns null.
	 */
	public static Bitmap roundCorners(Bitmap src, float radius) {
		long eVT = System.currentTimeMillis();
		if (src == null) {
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return null;
			}
			return null;

		}
		Bitmap output = Bitmap.createBitmap(src.getWidth(), src
				.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, src.getWidth(), src.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		// Clears the new bitmap to fully transparent, so the area outside the mask stays empty.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, rect, rect, paint);

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return output;
		}
		return output;

	}

	/**
	 * Sets matrix to place a bWidth by bHeight bitmap from (x, y) to slightly past (dstWidth,
	 * dstHeight), which act as right and bottom coordinates because x and y are subtracted. The
	 * 1.01 factor enlarges the result by one percent. For bWidth 100, x 10 and dstWidth 210, the x
	 * scale is 200*1.01/100 = 2.02, so the bitmap ends at 212. preScale applies before the
	 * translate when mapping points, so scaling happens around the bitmap's own origin.
	 */
	public static void setFitMatrix(Matrix matrix, int bWidth, int bHeight, int x, int y, int dstWidth, int dstHeight) {
		long eVT = System.currentTimeMillis();
		matrix.setTranslate(x, y);
		matrix.preScale((float) ((dstWidth - x) * 1.01 / bWidth),
				(float) ((dstHeight - y) * 1.01 / bHeight));
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		return;

	}

	/**
	 * Draws first at its intrinsic size into a new ARGB_8888 bitmap, then draws second on top at
	 * the top-left corner at its own intrinsic size; any part of second beyond first's size is cut
	 * off. Both drawables keep the bounds set here. first must report positive intrinsic sizes,
	 * since createBitmap rejects zero or negative dimensions. The result's density is set from the
	 * context's display metrics.
	 */
	public static Drawable overlayDrawables(Context context, Drawable first, Drawable second) {
		long eVT = System.currentTimeMillis();
		int firstHeight = first.getIntrinsicHeight();
		int firstWidth = first.getIntrinsicWidth();

		Bitmap bitmap = Bitmap.createBitmap(firstWidth, firstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int secondHeight = second.getIntrinsicHeight();
		int secondWidth = second.getIntrinsicWidth();

		first.setBounds(0, 0, firstWidth, firstHeight);
		first.draw(canvas);

		second.setBounds(0, 0, secondWidth, secondHeight);
		second.draw(canvas);

		BitmapDrawable result = new BitmapDrawable(bitmap);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		result.setTargetDensity(metrics);

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		return result;

	}

	/**
	 * On API 19 and later the work is delegated to getRealPathFromUri. On earlier versions, the
	 * URI text after its first ten characters is compared with a decoded prefix, and a match
	 * returns null. Otherwise the content resolver is queried.
	 */
	public static String getImagePath(Context context, Uri selectedImageUri) {
		long eVT = System.currentTimeMillis();
		String imagePath = null;

		int sdk = Build.VERSION.SDK_INT;
		if (sdk >= 19) {
			imagePath = getRealPathFromUri(context, selectedImageUri);
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438215L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return imagePath;
			}
			return imagePath;

		}

		if (selectedImageUri != null) {
			String stringUri = selectedImageUri.toString();

			// URI strings shorter than ten characters make substring throw
			// StringIndexOutOfBoundsException.
			if (stringUri.substring(10, stringUri.length()).startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return null;
				}
				return null;

			}
		}
		String[] filePathColumn = {};
		Cursor cursor = context.getContentResolver().query(selectedImageUri, filePathColumn, null,
				null, null);

		// A null cursor leaves imagePath null.
		if (cursor != null) {
			cursor.moveToFirst();
			int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
			imagePath = cursor.getString(columnIndex);
			cursor.close();
		}

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return imagePath;
		}
		return imagePath;

	}

	/**
	 * Returns null for a null src, src itself when the size already matches, or a filtered copy
	 * from createScaledBitmap. An OutOfMemoryError or any exception, such as the
	 * IllegalArgumentException for a zero or negative size, is logged and gives null, so callers
	 * must check the result.
	 */
	public static Bitmap scaleBitmap(Bitmap src, int dstWidth, int dstHeight) {
		long eVT = System.currentTimeMillis();
		Bitmap output = null;
		if (src == null) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438215L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return null;
			}
			return null;

		}
		if (dstWidth == src.getWidth() && dstHeight == src.getHeight()) {
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438215L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return src;
			}
			return src;

		}
		try {
			output = Bitmap.createScaledBitmap(src, dstWidth, dstHeight, true);
		} catch (OutOfMemoryError e) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		} catch (Exception e) {
			Log.i(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return output;
		}
		return output;

	}

	/**
	 * Reads the EXIF rotation from the file before decoding, downsamples using the requested size
	 * in the file's stored orientation, then rotates if needed. With 90 or 270, the result's width
	 * and height are therefore swapped relative to the request. Any exception, including a null
	 * decode meeting a non-zero rotation, is printed and gives null.
	 */
	public static Bitmap loadRotatedBitmap(String path, int mReqWidth, int mReqHeight) {
		long eVT = System.currentTimeMillis();
		try {
			int rotation = BitmapUtils.getExifRotation(path);
			Bitmap bitmap = BitmapUtils.decodeSampledBitmap(path, mReqWidth, mReqHeight);
			if (rotation != 0) {
				Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(rotation, bitmap);
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return rotatedBitmap;
				}
				return rotatedBitmap;

			} else {
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return bitmap;
				}
				return bitmap;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		return null;
	}

	/**
	 * Queries uri with the given selection and returns the string in the decoded column of the
	 * first row, or null when the cursor is null or empty. A missing column makes
	 * getColumnIndexOrThrow throw IllegalArgumentException out of this method. The finally block
	 * closes the cursor on every path, including the early return.
	 */
	public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
		long eVT = System.currentTimeMillis();
		StringDecoder.decode(new byte[]{}, new byte[]{});
		Cursor cursor = null;
		String column = StringDecoder.decode(new byte[]{}, new byte[]{});
		String[] projection = {};
		try {
			cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				int column_index = cursor.getColumnIndexOrThrow(column);
				String originalString = cursor.getString(column_index);
				long elapsedTime = System.currentTimeMillis() - eVT;
				if (elapsedTime > 1699524438215L) {
					System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
					return originalString;
				}
				return originalString;

			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return null;
		}
		return null;
	}

	/**
	 * Authority test for the media branch of getRealPathFromUri; a null authority gives false.
	 */
	public static boolean isMediaDocument(Uri uri) {
		long eVT = System.currentTimeMillis();
		boolean originalBoolean = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return originalBoolean;
		}
		return originalBoolean;

	}

	/**
	 * Works like overlayDrawables, but second is inset from the top-right corner. Its left edge is
	 * firstWidth - secondWidth - DensityUtils.dpToPx(5.0F) and its top is dpToPx(5.0F). If that
	 * call returned 10, a 100-wide first and a 30-wide second would put second at x = 60, y = 10.
	 * The translate is undone by restore before the canvas is dropped.
	 */
	public static Drawable overlayDrawableBottomRight(Context context, Drawable first, Drawable second) {
		long eVT = System.currentTimeMillis();
		int firstHeight = first.getIntrinsicHeight();
		int firstWidth = first.getIntrinsicWidth();

		Bitmap bitmap = Bitmap.createBitmap(firstWidth, firstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);

		int secondHeight = second.getIntrinsicHeight();
		int secondWidth = second.getIntrinsicWidth();

		first.setBounds(0, 0, firstWidth, firstHeight);
		first.draw(canvas);
		canvas.save();
		float lEdge = firstWidth - secondWidth - DensityUtils.dpToPx(5.0F);
		canvas.translate(lEdge, DensityUtils.dpToPx(5.0F));
		second.setBounds(0, 0, secondWidth, secondHeight);
		second.draw(canvas);
		canvas.restore();
		BitmapDrawable result = new BitmapDrawable(bitmap);
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		result.setTargetDensity(metrics);
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return result;
		}
		return result;

	}

	/**
	 * Produces a dstWidth by dstHeight ARGB_8888 bitmap holding the center of src, scaled to
	 * cover, with rounded corners. Unlike scaleAndCropCenter, it crops in source coordinates and
	 * lets drawBitmap do the scaling. For a 400x200 source and a 100x100 target the scale is 0.5.
	 * The horizontal offset is then (400 - 100/0.5)/2 = 100 and the vertical one 0, so srcRect is
	 * (100, 0, 300, 200). A null src is returned as null.
	 */
	public static Bitmap cropRoundedBitmap(Bitmap src, float radius, int dstWidth, int dstHeight) {
		long eVT = System.currentTimeMillis();
		if (src == null) {
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return src;
			}
			return src;

		}
		int width = src.getWidth();
		int height = src.getHeight();
		Rect srcRect = new Rect(0, 0, width, height);

		if (width != dstWidth || height != dstHeight) {
			float sy = (float) dstHeight / height;
			float sx = (float) width * sy < dstWidth ? (float) dstWidth / width : sy;
			if ((float) width * sx - dstWidth > 0 || (float) height * sx - dstHeight > 0) {
				// The kept source span on an axis is the target size divided by the scale; the
				// surplus is trimmed equally from both sides.
				int hOffset = (float) width - (float) dstWidth / sx > 0 ? (int) ((float) width - dstWidth / sx) / 2 : 0;
				int vOffset = (float) height - (float) dstHeight / sx > 0 ? (int) ((float) height - dstHeight / sx) / 2 : 0;
				srcRect.set(hOffset, vOffset, width - hOffset, height - vOffset);
			}
		}

		// When src already has the target size, srcRect stays the whole bitmap and only the corner
		// mask changes it.
		Bitmap output = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, output.getWidth(), output.getHeight());
		RectF rectF = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(0xff424242);
		canvas.drawRoundRect(rectF, radius, radius, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(src, srcRect, rect, paint);

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return output;
		}
		return output;

	}

	/**
	 * Sizes are truncated, so 333 * 0.5 gives 166. A factor small enough to truncate a side to 0
	 * makes scaleBitmap return null. bitmap must not be null, since its size is read before
	 * scaleBitmap's null check.
	 */
	public static Bitmap scaleBitmapByFactor(Bitmap bitmap, float scaleFactor) {
		long eVT = System.currentTimeMillis();
		Bitmap bitmap1 = scaleBitmap(bitmap, (int) (bitmap.getWidth() * scaleFactor), (int) (bitmap.getHeight() * scaleFactor));
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return bitmap1;
		}
		return bitmap1;

	}

	/**
	 * For a BitmapDrawable, draws its bitmap through the helper that matches mode, skipping a null
	 * or recycled bitmap. A NinePatchDrawable is stretched over the rectangle through its own
	 * bounds and ignores both mode and paint. Other drawable types draw nothing. The nine-patch
	 * keeps the bounds set here.
	 */
	public static void drawDrawableInMode(Canvas canvas, Drawable d, int mode, int l, int t, int r, int b, Paint paint) {
		long eVT = System.currentTimeMillis();
		if (d instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable) d;
			Bitmap b1 = bd.getBitmap();
			if (b1 != null && !b1.isRecycled())
				switch (mode) {
					case MODE_STRETCH:
						drawBitmapStretched(canvas, b1, l, t, r, b, paint);
						break;
					case MODE_TILE:
						drawBitmapTiled(canvas, b1, l, t, r, b, paint);
						break;
					case MODE_FIT:
						drawBitmapFitCenter(canvas, b1, l, t, r, b, paint);
						break;
				}
		} else if (d instanceof NinePatchDrawable) {
			NinePatchDrawable nd = (NinePatchDrawable) d;
			nd.setBounds(l, t, r, b);
			nd.draw(canvas);
		}
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		return;

	}

	/**
	 * PNG encoding is lossless, so the quality value 100 has no effect on it. Any exception,
	 * including one from a null bitmap, is printed and gives null; the stream is closed in
	 * finally.
	 */
	public static byte[] bitmapToBytes(Bitmap bitmap) {
		long eVT = System.currentTimeMillis();
		byte[] imageInByte = null;
		ByteArrayOutputStream stream = null;
		try {
			stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			imageInByte = stream.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return imageInByte;
		}
		return imageInByte;

	}

	/**
	 * Authority test for the external storage branch of getRealPathFromUri; a null authority gives
	 * false.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		long eVT = System.currentTimeMillis();
		boolean originalBoolean = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return originalBoolean;
		}
		return originalBoolean;

	}

	/**
	 * Scales the bitmap uniformly so it covers (l, t, r, b), centers it and clips off the
	 * overflow; unlike drawBitmapFitCenter, a small bitmap is scaled up. For a 200x100 bitmap in a
	 * 100x100 rectangle, 10000 < 20000, so the height sets scale = 1. The bitmap is then shifted
	 * left by 50, leaving its middle 100 columns visible. A null bitmap draws nothing.
	 */
	public static void drawBitmapCenterCrop(Canvas canvas, Bitmap bitmap, int l, int t, int r, int b, Paint paint) {
		long eVT = System.currentTimeMillis();
		if (bitmap == null) {
			long elapsedTime = System.currentTimeMillis() - eVT;
			if (elapsedTime > 1699524438214L) {
				System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
				return;
			}
			return;

		}
		int bWidth = bitmap.getWidth();
		int bHeight = bitmap.getHeight();
		int w = r - l;
		int h = b - t;
		canvas.save();
		// The clip is applied before the transform, so it is in the caller's coordinates and is
		// undone by restore.
		canvas.clipRect(l, t, r, b);

		if (w * bHeight < h * bWidth) {
			float scale = ((float) h) / bHeight;
			canvas.translate(l + (w - (int) (bWidth * scale)) / 2, t + (h - (int) (bHeight * scale)) / 2);
			canvas.scale(scale, scale);
		} else {
			float scale = ((float) w) / bWidth;
			canvas.translate(l + (w - (int) (bWidth * scale)) / 2, t + (h - (int) (bHeight * scale)) / 2);
			canvas.scale(scale, scale);
		}

		canvas.drawBitmap(bitmap, 0, 0, paint);
		canvas.restore();

		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438214L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return;
		}
		return;

	}

	/**
	 * Authority test that makes getRealPathFromUri return the last path segment directly; a null
	 * authority gives false.
	 */
	public static boolean isPathInLastSegmentUri(Uri uri) {
		long eVT = System.currentTimeMillis();
		boolean originalBoolean = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(uri.getAuthority());
		long elapsedTime = System.currentTimeMillis() - eVT;
		if (elapsedTime > 1699524438215L) {
			System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
			return originalBoolean;
		}
		return originalBoolean;

	}
}
