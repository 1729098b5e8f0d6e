package com.dorlalia.activity_kb_common.ui.activity.ZSSX.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dorlalia.activity_kb_common.R;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Start;

/** The album picker (MultiImageSelectorActivity with ImageGridFragment) over the phone's gallery. */
@RunWith(RobolectricTestRunner.class)
public class MultiImageSelectorTest {

    @Test
    public void albumPickerReturnsTheFirstPictureTouched() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // the app's Picasso provider, and the phone's gallery with one picture
        Robolectric.setupContentProvider(PicassoProvider.class, "com.dorlalia.activity_kb_common.com.squareup.picasso");
        Robolectric.buildContentProvider(Start.Gallery.class).create(MediaStore.AUTHORITY);
        File picture = new File(app.getExternalFilesDir(null), "a.png");
        Files.copy(new File("stubs/server/data/android/fj/fp1.png").toPath(), picture.toPath());
        ContentValues image = new ContentValues();
        image.put(MediaStore.Images.Media.DATA, picture.getPath());
        image.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
        // as 提交作业 opens it (ImagePicker): no camera cell, so the first cell the grid measures is the picture
        Intent intent = new Intent(app, MultiImageSelectorActivity.class).putExtra("show_camera", false).putExtra("max_select_count", 9);
        MultiImageSelectorActivity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View cell = ((ViewGroup) ((ViewGroup) picker.findViewById(R.id.image_grid)).getChildAt(0)).getChildAt(0).findViewById(R.id.id_item_image);
        long down = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            cell.dispatchTouchEvent(MotionEvent.obtain(down, down, action, cell.getWidth() / 2f, cell.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        picker.findViewById(R.id.commit).performClick();
        assertEquals(Collections.singletonList(picture.getPath()), shadowOf(picker).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
