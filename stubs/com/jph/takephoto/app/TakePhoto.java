// Stands in for TakePhoto's com.jph.takephoto.app.TakePhoto (not on Maven Central). Small working replacement:
// picks images from the gallery or takes one with the camera, through the system's own apps.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Picks up to limit images from the gallery. */
    void onPickMultiple(int limit);

    void onPickFromGallery();

    /** Takes a picture into outPutUri. */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
