// Stands in for TakePhoto's com.jph.takephoto.app.TakePhotoImpl (not on Maven Central). Small working replacement:
// starts the system gallery or camera for an activity or fragment and turns the answer into a TResult (gallery
// content is copied into the app's cache folder so that callers get file paths).
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {
    static final int REQUEST_GALLERY = 1001;
    static final int REQUEST_CAPTURE = 1002;
    private static final String KEY_OUT_URI = "takephoto_out_uri";

    private final Activity activity;
    private final Fragment fragment;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.fragment = null;
        this.listener = listener;
    }

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.activity = null;
        this.fragment = fragment;
        this.listener = listener;
    }

    private Context context() {
        return activity != null ? activity : fragment.getActivity();
    }

    private void start(Intent intent, int requestCode) {
        try {
            if (activity != null) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                fragment.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException e) {
            listener.takeFail(TResult.of(new ArrayList<TImage>()), "没有可用的应用");
        }
    }

    @Override
    public void onPickMultiple(int limit) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limit > 1);
        start(intent, REQUEST_GALLERY);
    }

    @Override
    public void onPickFromGallery() {
        onPickMultiple(1);
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_URI, outPutUri);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_GALLERY && requestCode != REQUEST_CAPTURE) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        ArrayList<TImage> images = new ArrayList<>();
        try {
            if (requestCode == REQUEST_CAPTURE) {
                images.add(new TImage(toPath(outPutUri)));
            } else if (data != null && data.getClipData() != null) {
                ClipData clip = data.getClipData();
                for (int i = 0; i < clip.getItemCount(); i++) {
                    images.add(new TImage(toPath(clip.getItemAt(i).getUri())));
                }
            } else if (data != null && data.getData() != null) {
                images.add(new TImage(toPath(data.getData())));
            }
        } catch (IOException e) {
            listener.takeFail(TResult.of(images), e.getMessage());
            return;
        }
        if (images.isEmpty()) {
            listener.takeFail(TResult.of(images), "没有获取到图片");
        } else {
            listener.takeSuccess(TResult.of(images));
        }
    }

    /** A file path for the uri: file uris as they are, content is copied into the cache folder. */
    private String toPath(Uri uri) throws IOException {
        if (uri == null) {
            throw new IOException("没有获取到图片");
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        Context context = context();
        File dir = new File(context.getCacheDir(), "takephoto");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg");
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("cannot read " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = is.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        }
        return file.getAbsolutePath();
    }
}
