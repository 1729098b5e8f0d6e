/*
 * Offers buttons for app update checks, but only the btn_ui button acts. It shows an indeterminate
 * progress dialog and starts the update SDK's UI update flow. The inner callback closes that
 * dialog when the check completes.
 */
package com.dorlalia.activity_kb_common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import config.Logger;

public class AutoMainActivity extends Activity implements View.OnClickListener {
    private ProgressDialog progressDialog;
	private TextView logView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.autoupdate_activity_main);
        findViewById(R.id.btn_ui).setOnClickListener(this);
        findViewById(R.id.btn_silence).setOnClickListener(this);
        findViewById(R.id.btn_as).setOnClickListener(this);
        findViewById(R.id.btn_noui).setOnClickListener(this);
		logView = (TextView)findViewById(R.id.txt_log);
        // One dialog is created here and shared by every click, the callback and onDestroy, so a
        // click before onCreate finishes is not possible and dismiss always has a target.
        progressDialog = new ProgressDialog(this);
        progressDialog.setIndeterminate(true);
    }

    @Override
    protected void onDestroy() {
        progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
		int sdkVersion=Build.VERSION.SDK_INT;
		// On API levels below 14 a click only logs the version and starts no update action.
		if( sdkVersion<14){
			Logger.e("Build.VERSION.SDK_INT=",sdkVersion+"");
		}else{
			Logger.e("Build.VERSION.SDK_INT=",sdkVersion+"");
			switch (v.getId()) {
			case R.id.btn_ui:
				logView.setText("");
				progressDialog.show();
				// The dialog stays up until UpdateCallback.onCheckComplete dismisses it.
				BDAutoUpdateSDK.uiUpdateAction(this, new UpdateCallback());
				break;
			
			// btn_silence, btn_as and btn_noui are registered in onCreate but fall through here
			// and do nothing.
			default:
				break;
			}
		}
    }

    /**
     * As an inner class it reaches the enclosing activity's progressDialog directly.
     */
    private class UpdateCallback implements UICheckUpdateCallback {
        @Override
        public void onCheckComplete() {
            progressDialog.dismiss();
        }

        @Override
        public void onNoUpdateFound() {
        }
    }
}
