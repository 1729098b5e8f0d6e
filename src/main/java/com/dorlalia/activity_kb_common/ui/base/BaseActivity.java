/*
 * An empty Activity subclass that adds no behaviour of its own.
 */
package com.dorlalia.activity_kb_common.ui.base;

import android.app.Activity;

public class BaseActivity extends Activity {

}
