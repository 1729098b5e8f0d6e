package com.baidu.idl.face.platform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.baidu.idl.face.platform.ui.widget.FaceDetectRoundView;
import com.dorlalia.activity_kb_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The face liveness screen of the face SDK. The SDK starts it (its starter, CollectVerifyActivity, is not in the tree)
 * with "initSuccess", whether the SDK started; the face check is a plain stand-in whose start fails, so the screen
 * says the check cannot be done and never passes.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceColorLivenessActivityTest {

    @Test
    public void faceLivenessAfterAFailedSdkStartSaysTheCheckFailed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaceColorLivenessActivity.class).putExtra("initSuccess", false);
        FaceColorLivenessActivity screen = Robolectric.buildActivity(FaceColorLivenessActivity.class, intent).setup().get();
        FaceDetectRoundView round = screen.findViewById(R.id.liveness_face_round);
        assertEquals(screen.getString(R.string.faceLivenessVerifyFailedText), ReflectionHelpers.getField(round, "tipTop"));
        assertFalse(screen.isFinishing());
    }
}
