/*
 * Converts between Bitmap objects and Base64 text. Encoding compresses the bitmap to JPEG at
 * quality 100, decoding lets BitmapFactory parse the decoded bytes, and sub strips any prefix up
 * to the first comma before decoding.
 */
package com.dorlalia.activity_kb_common.ui.im;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class DealBase64 {

    //把bitmap转换成base64String
     public static String bitmapToBase64(Bitmap bitmap) {
        // The method stays null when the bitmap is null or an IOException occurs.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
                // written bytes.
                baos.close();
                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
    public static String sub(String base64) {
        // Example: for input "data:image/png;base64,AAAA" the result is "AAAA". With no comma,
        // indexOf gives -1, so the whole string is returned.
        return base64.substring(base64.indexOf(",") + 1);
    }
    //把base64String 变为bitmap base64编码转位图
     public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Invalid Base64 throws and is caught, which returns null. BitmapFactory also returns
            // null when the bytes are not an image.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
