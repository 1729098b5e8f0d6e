package photo;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.dorlalia.activity_kb_common.BaseApplication;
import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Starts a TakePhoto pick for the photo screens once their permissions are granted (the app's copy of
 * the TakePhoto demo's CustomHelper): type CAMERA (0) takes one picture, type GALLERY (1) picks from
 * the gallery, up to a limit where one is given. The result comes back to the screen's TakeResultListener.
 */
public class TakePhotoHelper {

    public static final int CAMERA = 0;
    public static final int GALLERY = 1;

    private static final String AUTHORITY = "com.dorlalia.activity_kb_common.fileprovider";

    private TakePhotoHelper() {
    }

    /** The demo read its options from rootView; the screens pass null and the options are fixed. */
    public static TakePhotoHelper create(View rootView) {
        return new TakePhotoHelper();
    }

    /** One picture: from the camera (CAMERA) or the gallery (GALLERY). */
    public void request(int type, TakePhoto takePhoto) {
        request(type, 1, takePhoto);
    }

    /** From the camera (one picture), or up to limit pictures from the gallery. */
    public void request(int type, int limit, TakePhoto takePhoto) {
        if (type == CAMERA) {
            capture(takePhoto, null);
        } else if (limit > 1) {
            takePhoto.onPickMultiple(limit);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    /**
     * The camera picture is written to outPath (folders made as needed); a gallery pick takes one
     * picture (the gallery copy arrives in the result; outPath is for the camera only).
     */
    public void request(int type, TakePhoto takePhoto, String outPath) {
        if (type == CAMERA) {
            capture(takePhoto, outPath);
        } else {
            takePhoto.onPickFromGallery();
        }
    }

    private void capture(TakePhoto takePhoto, String outPath) {
        Context context = BaseApplication.getAppContext();
        File file;
        if (outPath != null && !outPath.isEmpty()) {
            file = new File(outPath);
        } else {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            file = new File(new File(dir, "takephoto"), "IMG_" + System.currentTimeMillis() + ".jpg");
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        } catch (IllegalArgumentException e) {
            // A path outside the provider's folders: the file uri is the only way to name it.
            uri = Uri.fromFile(file);
        }
        takePhoto.onPickFromCapture(uri);
    }
}
