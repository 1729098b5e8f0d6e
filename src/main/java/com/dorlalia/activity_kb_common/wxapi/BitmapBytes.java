package com.dorlalia.activity_kb_common.wxapi;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**把bitmap 转换为bytes*/
public class BitmapBytes {
	/**bitmap to bytes, 保存为png
	 * @param bitmap Bitmap
	 * @param needRecycle 是否需要回收 Bitmap
	 * @return bytes
	 * */
	public static byte[] toPngBytes(Bitmap bitmap, boolean needRecycle){
		ByteArrayOutputStream baos;
		baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (needRecycle) {
			bitmap.recycle();
		}
		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
