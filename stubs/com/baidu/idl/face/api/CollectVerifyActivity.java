// Stands in for the Baidu face liveness SDK (not on Maven Central). Plain stand-in (face check): the page that would send a passed check to the face service;
// a check never passes here, so it only closes.
package com.baidu.idl.face.api;

import android.app.Activity;
import android.os.Bundle;

public class CollectVerifyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
