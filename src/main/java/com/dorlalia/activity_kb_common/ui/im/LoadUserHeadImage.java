/*
 * Keeps user head images as PNG files under the app cache directory in im/image, with each file
 * named by user id, and fetches missing ones from the server. getUserHeadImage reads imToken from
 * the personMessage preferences and calls fetchUserHead. When NUM is 1, it strips and decodes DATA
 * through DealBase64, shows the bitmap and saves it with saveImg. readImg later loads the file
 * from the same path, which ChatMessageAdapter relies on, and readPath returns the path for any
 * suffix, or an empty string when the file is missing.
 */
package com.dorlalia.activity_kb_common.ui.im;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.circleImage.CircleImageView;

import request.RequestManager;
import callback.HttpCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import config.DebugLog;

public class LoadUserHeadImage {

    /**
     * 从缓存目录读取头像图片，不存在时返回 null
     */
    public static Bitmap readImg(Context context, String mPersonId) {
        DebugLog.log("=======", mPersonId);
        // This path must match the one saveImg writes, which is the id followed by .png.
        String path = context.getCacheDir() + "/im/image/" + mPersonId + ".png";
        if (new File(path).exists()) {
            // decodeFile can still return null when the file exists but is not a decodable image.
            Bitmap bm = BitmapFactory.decodeFile(path);
            return bm;
        } else {
            return null;
        }
    }

    /**
     * 返回缓存目录中对应文件的路径，不存在时返回空字符串
     */
    public static String readPath(Context context, String mPersonId, String suffix) {
        DebugLog.log("=======", mPersonId);
        // Callers must check for the empty string returned when the file does not exist.
        String path = context.getCacheDir() + "/im/image/" + mPersonId + "." + suffix;
        if (new File(path).exists()) {
            return path;
        } else {
            DebugLog.log("==", "哈哈哈");
            return "";
        }
    }

    /**
     * 将头像以 PNG 格式保存到缓存目录
     */
    public static void saveImg(Context context, String url, Bitmap bitmap){
        // mkdirs creates both im and image when they are missing. Its result is not checked.
        File file_dir=new File(context.getCacheDir(), "/im/image");
        if (!file_dir.exists()) {
            file_dir.mkdirs();
        }
        DebugLog.log("pathname", file_dir.getAbsolutePath());
        // The url parameter becomes the file name. getUserHeadImage passes a user id here, which
        // readImg then finds.
        String fName = url+ ".png";
        File file = new File(file_dir, fName);
        DebugLog.log("pathname", file.getAbsolutePath());
        try {
            // An existing file for the same id is overwritten.
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // The bitmap must be non-null because compress is called on it directly.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void getUserHeadImage(final Context context, final CircleImageView face_view, final String user_id) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("personMessage", Context.MODE_PRIVATE);
        // Falls back to an empty token when none has been stored.
        String token = sharedPreferences.getString("imToken", "");
        RequestManager.getInstance(context).getApi().fetchUserHead(token, user_id, new HttpCallback() {
            @Override
            public void getResult(int status, String responseStr) {
                DebugLog.log("getUserHeadImage", responseStr);
                try {
                    JSONObject object = new JSONObject(responseStr);
                    // A missing NUM or DATA key throws JSONException, which is caught, so the view
                    // keeps whatever image it had.
                    int num = object.getInt("NUM");
                    if (num == 1) {
                        String result = object.getString("DATA");
                        // DATA may carry a prefix before the comma, and sub removes it before
                        // Base64 decoding.
                        result = DealBase64.sub(result);
                        Bitmap bitmap = DealBase64.stringToBitmap(result);
                        face_view.setImageBitmap(bitmap);
                        saveImg(context, user_id, bitmap);
                    } else {
                       // Any NUM other than 1 shows the bundled default head image and saves
                       // nothing.
                       face_view.setImageResource(R.drawable.image_head);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
