/*
 * Shows the privacy policy in a WebView below a titled bar with both right-side buttons hidden.
 * The page is loaded from the configured manager URL with JavaScript, file access and built-in
 * zoom turned on.
 */
package com.dorlalia;

import config.AppConfig;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorlalia.activity_kb_common.ValvotorBtnActivity;
import com.dorlalia.activity_kb_common.R;

public class PrivacyActivity extends ValvotorBtnActivity {
    public WebView webView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        tvTitle.setText("云雀隐私保护政策");
        HideRight1AreaBtn();
        HideRight2AreaBtn();
        webView=findViewById(R.id.weiview);
        WebSettings webSettings= webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        // The path is joined by plain concatenation, so a managerUrl ending in a slash produces a
        // double slash before _data.
        webView.loadUrl(AppConfig.managerUrl + "/_data/PrivacyPolicy.html");
    }
}
