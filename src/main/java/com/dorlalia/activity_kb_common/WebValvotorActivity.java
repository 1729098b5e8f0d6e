/*
 * Sets up an activity that uses a custom theme, puts the title layout into a custom title bar and
 * the main layout into the content, and registers itself with the shared ActivityManager. The
 * title text is cleared and drawn white, and the title's back image acts like the system back key.
 */
package com.dorlalia.activity_kb_common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import utils.ActivityManager;

/**
 * 使用自定义主题和自定义标题栏的页面
 */
public class WebValvotorActivity extends Activity {
	public ImageView titleBackBtn;
	public TextView titleText;
	public Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme is applied before super.onCreate so it is in effect when the window is built.
		setTheme(R.style.CustomTheme);
		super.onCreate(savedInstanceState);
		// The custom title feature must be requested before setContentView, and setFeatureInt
		// below must come after it, or the title layout is not installed.
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentView(R.layout.main);

		ActivityManager.getInstance().addActivity(this);

		// 解析系统主版本号（结果未使用）
		String release = Build.VERSION.RELEASE;
		int dotIndex = release.indexOf(".");
		Integer.parseInt(dotIndex >= 0 ? release.substring(0, dotIndex) : release);

		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE,
				R.layout.title);

		titleText = (TextView) findViewById(R.id.Titletext);
		titleText.setText("");
		titleText.setTextColor(Color.WHITE);
		titleBackBtn = (ImageView) findViewById(R.id.TitleBackBtn);
		titleBackBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();

			}
		});
		context = this;
	}
}
