package image;

import android.graphics.Bitmap;

/**
 * Bitmap处理接口
 *
 */
public interface BitmapProcessor {

	/**
	 * Bitmap处理方法，需要自行编写处理过程
	 */
	Bitmap process(Bitmap bm);
}
