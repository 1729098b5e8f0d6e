/*
 * Declares an Activity subclass that adds no fields or methods.
 */
package com.dorlalia.activity_kb_common.ui.activity;

import android.app.Activity;

public class KeBiaoActivity extends Activity {
}
