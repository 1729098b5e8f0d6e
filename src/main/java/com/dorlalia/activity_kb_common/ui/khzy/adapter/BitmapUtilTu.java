/*
 * Static bitmap helpers that decode images from files or URIs, scale them, draw an icon over them,
 * and write them out as JPEG. The decoders work in two passes: a bounds-only decode with
 * inJustDecodeBounds fills outWidth and outHeight, and a second decode uses the chosen
 * inSampleSize. qualityImage and compressImage lower the JPEG quality step by step until the data
 * is at most about 100 KB. The class keeps no state between calls.
 */
package com.dorlalia.activity_kb_common.ui.khzy.adapter;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtilTu {
	/*
	 * 图片的缩放方法（按宽度等比缩放）
	 * 
	 * @param bm ：源图片资源
	 * 
	 * @param newWidth ：缩放后宽度
	 * 
	 * @param newHeight ：未使用
	 */
	public static Bitmap zoomDrawable(Bitmap bm, int newWidth, int newHeight) {
		// 获得图片的宽高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// 取得想要缩放的matrix参数
		Matrix matrix1 = new Matrix();
		// One factor is used for both axes, so the aspect ratio is kept. For example, 2000x1500
		// with newWidth 1000 gives a scale of 0.5 and a result of 1000x750.
		float scale = (float) newWidth / width;
		matrix1.postScale(scale, scale);
		// 得到新的图片
		Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, width, height, matrix1,true);
		return newbm;
	}
	public static Bitmap mergeThumbnailBitmap(Bitmap srcBitmap,
			Bitmap iconBitmap, float left, float top, float width, float height) {
		// Draws into a new bitmap of the source's size and config, so srcBitmap itself is not
		// changed.
		Bitmap newSrcBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
				srcBitmap.getHeight(), srcBitmap.getConfig());
		// 创建一个新的和SRC长度宽度一样的位图
		// CANVAS：画布
		Canvas cv = new Canvas(newSrcBitmap);
		// draw src into
		// 根据源生成的位图在画布上绘制
		Paint paint = new Paint();// 画笔
		// An alpha of 150 out of 255 makes the icon partly transparent. The source is drawn with a
		// null paint, so the fading applies only to the icon.
		paint.setAlpha(150);
		// These are ratios of the given size to the source size, and left and top are divided by
		// them. For example, width 500 on a 1000-pixel source gives 0.5, so left 100 places the
		// icon at x 200. The icon itself is drawn at its own size.
		float scaleWidtd = width / srcBitmap.getWidth();
		float scaleHeight = height / srcBitmap.getHeight();
		Matrix matrix = new Matrix();
		cv.drawBitmap(srcBitmap, matrix, null);// 在 0，0坐标开始画入src
		// draw watermark into
		cv.drawBitmap(iconBitmap, left/scaleWidtd, top/scaleHeight, paint);
		// 画入需要的新的东西，和它的坐标
		return newSrcBitmap;
	}



	public static Bitmap mergeThumbnailBitmap(Bitmap srcBitmap,
			Bitmap iconBitmap) {
		Bitmap newSrcBitmap = Bitmap.createBitmap(srcBitmap.getWidth(),
				srcBitmap.getHeight(), srcBitmap.getConfig());
		// 创建一个新的和SRC长度宽度一样的位图
		// CANVAS：画布
		Canvas cv = new Canvas(newSrcBitmap);
		// draw src into
		// 根据源生成的位图在画布上绘制
		Paint paint = new Paint();// 画笔
		paint.setAlpha(150);
		float scaleWidtd = srcBitmap.getWidth();
		float scaleHeight = srcBitmap.getHeight();
		float iconHeight = iconBitmap.getHeight();
		float iconWidth = iconBitmap.getWidth();
		Matrix matrix = new Matrix();
		// Stretches the icon over the whole source. For example, a 800x600 source and a 200x100
		// icon give scale factors of 4 and 6.
		matrix.setScale(scaleWidtd/iconWidth, scaleHeight/iconHeight);
		cv.drawBitmap(srcBitmap, 0, 0, null);// 在 0，0坐标开始画入src
		// draw watermark into
		cv.drawBitmap(iconBitmap, matrix, paint);
		// 画入需要的新的东西，和它的坐标
		return newSrcBitmap;
	}

	/**
	 * options must already hold outWidth and outHeight from a bounds decode. If both sides fit the
	 * target, the result is 1. Otherwise the smaller of the rounded ratios is used. For example,
	 * 2000x3000 against 750x1000 gives widthRatio round(2.67)=3 and heightRatio 3, so the result
	 * is 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		// 源图片的高度和宽度
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			// 计算出实际宽高和目标宽高的比率
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			// 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
			// 一定都会大于等于目标的宽和高。
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}
	/**
	 * The bounds pass fills the option sizes, but inSampleSize is then fixed at 1, so the image is
	 * decoded at full size. Any Throwable from the decode, including running out of memory, is
	 * printed and leads to a null return.
	 */
	public static Bitmap decodeUri(Context context, Uri uri) {

		Bitmap bitmap = null;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		resolveUri(context, uri, options);
		options.inSampleSize = 1;
		options.inJustDecodeBounds = false;
		options.inPreferredConfig = Config.ARGB_8888;

		try {
			bitmap = resolveUriForBitmap(context, uri, options);
		} catch (Throwable t) {
			t.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Only content and file URIs are decoded, both through ContentResolver.openInputStream.
	 * android.resource passes the first check but still yields null, as do other schemes and a
	 * null uri. Exceptions are swallowed and give null, and the stream is closed in finally.
	 */
	private static Bitmap resolveUriForBitmap(Context context, Uri uri, BitmapFactory.Options options) {
		Bitmap bitmap = null;
		if (uri == null) {
			return null;
		}
		String scheme = uri.getScheme();
		InputStream stream = null;
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
		} else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
		} else {
			return null;
		}
		if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
			try {
				stream = context.getContentResolver().openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(stream, null, options);
			} catch (Exception ex) {
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
			}
		} else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
		}
		return bitmap;
	}

	public static Bitmap getBitmap(String path) {
		File file = new File(path);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		int inSampleSize = 1;
		// A portrait or square image is fitted to 750x1000 and a landscape one to 1000x750. For
		// example, 4000x3000 gives ratios of 4 and 4, so it decodes to 1000x750.
		if(options.outHeight >= options.outWidth){
			inSampleSize = BitmapUtilTu.calculateInSampleSize(options, 750, 1000);
		}else{
			inSampleSize = BitmapUtilTu.calculateInSampleSize(options, 1000, 750);
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = inSampleSize;
		options.inPreferredConfig = Config.ARGB_8888;
		bitmap = BitmapFactory.decodeFile(path, options);
		return bitmap;
	}
	/**
	 * Does only the bounds pass. It writes nothing but the out fields of options and returns
	 * nothing.
	 */
	private static void resolveUri(Context context, Uri uri, BitmapFactory.Options options) {
		if (uri == null) {
			return;
		}
		String scheme = uri.getScheme();
		InputStream stream = null;
		if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
		} else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
		} else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
		} else {
			return;
		}
		if (ContentResolver.SCHEME_CONTENT.equals(scheme) || ContentResolver.SCHEME_FILE.equals(scheme)) {
			try {
				stream = context.getContentResolver().openInputStream(uri);
				BitmapFactory.decodeStream(stream, null, options);
			} catch (Exception ex) {
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
					}
				}
			}
		} else if (ContentResolver.SCHEME_ANDROID_RESOURCE.equals(scheme)) {
		}
	}
	 /**
	  * Writes the bitmap as JPEG at quality 100, replacing any existing file. An IOException is
	  * only printed.
	  */
	 public static void saveBitmapFile(Bitmap bitmap, String filePath){
	        File file = new File(filePath);
	        try {
				BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
				try {
					bitmap.compress(CompressFormat.JPEG, 100, bos);
					bos.flush();
				} finally {
					bos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
	        if(bitmap.isRecycled()){
	        }
	      
	    }
	 /**
	  * Same as the method above but with a caller-chosen quality. It returns the absolute path
	  * even when writing failed.
	  */
	 public static String saveBitmapFile(Bitmap bitmap, String filePath, int quite) {
        File file = new File(filePath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            try {
                bitmap.compress(CompressFormat.JPEG, quite, bos);
                bos.flush();
            } finally {
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
	     return file.getAbsolutePath();
    }
	/**
	 * 以JPEG格式压缩至约100KB以内并存储
	 * @param bitmap
	 * @param filePath
	 */
	public static File qualityImage(Bitmap bitmap, String filePath) {
		// Qualities 20, 15, 10 and 5 are tried in turn. The test uses integer division, so
		// anything under 101 KB passes. For example, if 20 gives 150 KB and 15 gives 90 KB, the 15
		// output is kept. A null bitmap returns null without writing anything.
		int options = 20;
		File file = null;
		if(bitmap != null){
	        ByteArrayOutputStream baos = new ByteArrayOutputStream();
	        do {
	            baos.reset();
	            //第一个参数 ：图片格式 ，第二个参数： 图片质量，100为最高，0为最差，第三个参数：保存压缩后的数据的流
	            bitmap.compress(CompressFormat.JPEG, options, baos);
	            options -= 5;
	        } while (baos.toByteArray().length / 1024 > 100 && options > 0);//循环判断压缩后图片是否太大。是则再次压缩，否则退出压缩

	        file = new File(filePath);
	        if(!file.getParentFile().exists()){
	        	// mkdir creates only the immediate parent, not missing ancestors.
	        	file.getParentFile().mkdir();
	        }
			FileOutputStream fileOutputStream = null;
			BufferedOutputStream bos = null;
	        try {
	        	fileOutputStream = new FileOutputStream(file);
	            bos = new BufferedOutputStream(fileOutputStream);
	            //将压缩后的图片输出到文件
	            bos.write(baos.toByteArray());
	        } catch (FileNotFoundException e) {
	        	e.printStackTrace();
	        } catch (IOException e) {
				e.printStackTrace();
			}finally{
				// The streams are flushed and closed only if both file streams were opened.
				if(bos!=null&&fileOutputStream!=null){
					try {
						baos.flush();
						bos.flush();
						fileOutputStream.close();
						bos.close();
						baos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return file;
	}
	public static Bitmap compressImage(final Bitmap image) {//传入的bitmap对象
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The first pass and the first pass of the loop both use quality 100, because options is
		// lowered after each compress. Later passes use 90, 80 and so on down to 0.
		int options = 100;
		image.compress(CompressFormat.JPEG, options, baos);//把压缩后的数据存放到baos中
		int length = baos.toByteArray().length;

		while ((length / 1024) > 100 && options >= 0) {     //循环判断如果压缩后图片是否大于100kb,大于继续压缩
			baos.reset();   //重置输出流
			image.compress(CompressFormat.JPEG, options, baos);//把压缩后的数据存放到baos中
			options -= 10;//每次都减少10
			length = baos.toByteArray().length;     //获取压缩后的大小
		}
		Bitmap bitmap = null;
		InputStream isBitmap = new ByteArrayInputStream(baos.toByteArray());
		// Decodes the compressed JPEG back into a Bitmap. The pixel dimensions are unchanged; only
		// compression artifacts differ.
		bitmap = BitmapFactory.decodeStream(isBitmap, null, null);
		return bitmap;
	}
	
	 /**
     * 以最省内存的方式读取本地较大照片资源
     * 
     * @param pathName 图片的绝对路径
     * @return Bitmap
     * @throws IOException 
     */
  public static Bitmap readBigPicture(String pathName, int weightBig, int heightBig) throws IOException {
      BitmapFactory.Options opts = new BitmapFactory.Options();  
      opts.inJustDecodeBounds = true;  
      
      Bitmap bitmap = BitmapFactory.decodeFile(pathName,opts);
      
      int width = opts.outWidth;
      int height = opts.outHeight;

      int scale = 1;
      // Doubles the sample size until both sides fit the limits, with weightBig as the width
      // limit. For example, 4000x3000 against 1000x1000 tries 2 (2000x1500) and then 4 (1000x750),
      // which fits.
      while ( height / scale > heightBig || width / scale > weightBig) {
          scale *= 2;
      }
 
      opts.inJustDecodeBounds = false; // 已经获得了图片的宽高，下面可以真正的读入图片了  
      opts.inSampleSize = scale; // 设置缩放的比例  
      
      opts.inPreferredConfig = Config.ARGB_8888;
      
      bitmap = BitmapFactory.decodeFile(pathName, opts);// 最终读入图片
      return bitmap;
  }
}
