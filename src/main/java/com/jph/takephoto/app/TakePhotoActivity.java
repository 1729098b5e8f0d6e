// The app's own copy of TakePhoto's com.jph.takephoto.app.TakePhotoActivity (TakePhoto itself is not on Maven
// Central; the rest of it stands in stubs/): an activity that owns a TakePhoto and receives its results in
// takeSuccess / takeFail / takeCancel. In the app it is one of the title-bar screens (ValvotorActivity: tvTitle,
// blue, context), which its subclasses set up.
package com.jph.takephoto.app;

import android.content.Intent;
import android.os.Bundle;

import com.dorlalia.activity_kb_common.ValvotorActivity;
import com.jph.takephoto.model.TResult;

public class TakePhotoActivity extends ValvotorActivity implements TakePhoto.TakeResultListener {
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
    }

    @Override
    public void takeCancel() {
    }
}
