/*
 * Shows an about screen whose text joins four parts: the app's version name formatted into a
 * string template, the JMessage SDK version, and further string resources. The return button only
 * finishes the activity.
 */
package io.jchat.android.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;

import com.dorlalia.activity_kb_common.R;

import config.Logger;

/**
 * 关于页面
 */

public class AboutActivity extends Activity {

    private ImageButton returnButton;
    private TextView aboutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        returnButton = (ImageButton) findViewById(R.id.return_btn);
        aboutText = (TextView) findViewById(R.id.about_tv);

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 获取软件版本号
        PackageManager manager = getPackageManager();
        try {
            // Looking up the app's own package can throw NameNotFoundException. In that case a log
            // line is written and the text view keeps its layout content.
            String versionCode = manager.getPackageInfo(getPackageName(), 0).versionName;
            String temp = getString(R.string.demo_version_name);
            // The template gets the version name as its argument; versionCode holds the version
            // name, not the code.
            String versionName = String.format(temp, versionCode);
            String SDK = JMessageClient.getSdkVersionString();
            String result = versionName + getString(R.string.sdk_version) + SDK + getString(R.string.about_date) +
                    getString(R.string.new_functions);
            aboutText.setText(result);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("AboutActivity", "Name not Found");
        }
    }
}
