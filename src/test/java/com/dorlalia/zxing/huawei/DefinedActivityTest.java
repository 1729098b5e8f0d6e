package com.dorlalia.zxing.huawei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;

import com.dorlalia.activity_kb_common.R;
import com.huawei.hms.hmsscankit.RemoteView;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testing.MockSchool;

/**
 * The QR scanner (DefinedActivity) as the sign-in calendar opens it (type "0": the album button shows). The live camera
 * scanner is a device (stand-in: no preview, no result), so the scanner stays open until a code is read.
 */
@RunWith(RobolectricTestRunner.class)
public class DefinedActivityTest {

    @Test
    public void qrScanShowsTheScannerAndOffersAPictureFromTheAlbum() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefinedActivity.class);
        intent.putExtra("type", "0");
        DefinedActivity scanner = MockSchool.open(intent);
        FrameLayout frame = scanner.findViewById(R.id.rim);
        assertEquals(RemoteView.class, frame.getChildAt(frame.getChildCount() - 1).getClass());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.img_btn).getVisibility());

        scanner.findViewById(R.id.img_btn).performClick();
        Intent pick = shadowOf(scanner).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK + "|" + MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "|image/*",
                pick.getAction() + "|" + pick.getData() + "|" + pick.getType());

        // A picture without a code: nothing is handed back and the scanner stays open.
        Uri picked = Uri.parse("content://media/external/images/media/42");
        shadowOf(scanner.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[0]));
        shadowOf(scanner).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertFalse(scanner.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
    }
}
