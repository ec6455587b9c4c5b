/*
 * Helpers for registration photos. getSmallBitmap downsamples a file by powers of two, and
 * bitmapToString builds on it to produce Base64 JPEG text. The remaining methods manage the album
 * folder, the gallery scan and temporary files.
 */
package com.evsarel.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 图片处理工具类
 */
public class PictureUtil {

	/**
	 * 相册中保存照片的目录
	 */
	public static File getAlbumDir() {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "evsarel");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 按480*800压缩读取图片
	 */
	public static Bitmap getSmallBitmap(String filePath) {
		return getSmallBitmap(filePath, false);
	}

	/**
	 * 压缩读取图片, isClear为true时(承诺书)按960*1600读取以保持清晰
	 */
	public static Bitmap getSmallBitmap(String filePath, boolean isClear) {
		// Sharp mode doubles both limits to keep more detail.
		int reqWidth = isClear ? 960 : 480;
		int reqHeight = isClear ? 1600 : 800;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first decode reads only the image size, without allocating pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		int inSampleSize = 1;
		// Doubles the factor while either side would still reach its limit after another halving.
		// For a 3264×2448 image with limits 480×800, the factor goes to 2, then 4, and stops
		// because 408 and 306 are both below the limits, giving about 816×612. If the file cannot
		// be decoded, the sizes are not positive, the loop does not run, and the second decode
		// returns null.
		while (options.outWidth / (inSampleSize * 2) >= reqWidth || options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 图片圆角处理
	 */
	public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
		if (bitmap == null) {
			return null;
		}
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
		// SRC_IN keeps the bitmap's pixels only where the rounded rectangle was drawn, so the
		// corners stay transparent.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	/**
	 * 把图片压缩成JPEG并转为Base64字符串, 承诺书质量80, 其它40
	 */
	public static String bitmapToString(String filePath, boolean isClear) {
		Bitmap bitmap = getSmallBitmap(filePath, isClear);
		if (bitmap == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, isClear ? 80 : 40, baos);
		// NO_WRAP produces a single line with no line breaks.
		return Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
	}

	/**
	 * 把照片加入系统相册
	 */
	public static void galleryAddPic(Context context, String path) {
		Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		mediaScanIntent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(mediaScanIntent);
	}

	/**
	 * 删除拍照时创建的临时文件
	 */
	public static void deleteTempFile(String path) {
		if (path != null) {
			File file = new File(path);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
